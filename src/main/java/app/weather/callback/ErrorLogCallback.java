package app.weather.callback;

import android.util.Log;

import com.airbnb.lottie.LottieListener;

/**
 * The result must be a Throwable or null. Any other type throws ClassCastException.
 */
public class ErrorLogCallback implements LottieListener {
    @Override
    public void onResult(Object o) {
        // The result is cast to the error type and logged
        Throwable error = (Throwable) o;
        Log.e("ErrorLogCallback", "Lottie failed", error);
    }
}
