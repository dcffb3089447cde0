package app.weather.callback;

import com.airbnb.lottie.LottieListener;

/**
 * The result must be a Throwable or null. Any other type throws ClassCastException.
 */
public class ErrorLogCallback implements LottieListener {
    @Override
    public void onResult(Object o) {
        // The result is only cast to the error type; nothing else is done with it
        Throwable error = (Throwable) o;
    }
}
