/*
 * Both requests build their payload with LoginPresenter.payload and report to the view that
 * ActivityPresenter holds. That view must be set, as a LogoffView, before any call. A successful
 * send resets the countdown and ticks it once a second on the main thread. A successful logoff
 * signs the user out.
 */
package app.module.base.user.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import com.lanberia.library_base.http.callback.QueryResultCallback;
import com.lanberia.library_base.user.UserManager;
import com.lanberia.library_weather.api.ApiServiceHolder;

import app.core.base.startup.mvp.ActivityPresenter;
import app.module.base.user.ui.view.LogoffView;
import lib.common.base.user.login.presenter.LoginPresenter;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Account deletion: sends the SMS code to the phone (then counts 60 s down) and deletes the signed-in
 * account with phone + code; a deleted account is signed out.
 */
public class LogoffPresenterImpl extends ActivityPresenter {
    /**
     * Bound to the main looper, so every tick updates the view on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left before another code can be sent.
     */
    private int countdown;

    /**
     * A view that is not a LogoffView fails this cast on the first callback.
     */
    private LogoffView logoffView() {
        return (LogoffView) view;
    }

    public void sendCode(String phone) {
        ApiServiceHolder.getService().sendCode(LoginPresenter.payload("phone", phone, null, null))
                .enqueue(new QueryResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, int code, String msg) {
                        logoffView().onSendCodeSuccess();
                        // Each successful send restarts the count at LoginPresenter.COUNTDOWN.
                        countdown = LoginPresenter.COUNTDOWN;
                        logoffView().onCountdownStart(countdown);
                        handler.postDelayed(LogoffPresenterImpl.this::tick, 1000);
                    }

                    @Override
                    public void onResponse(Response<?> response) {
                        logoffView().onSendCodeFailed(LoginPresenter.message(response));
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        logoffView().onSendCodeFailed(LoginPresenter.NETWORK_ERROR);
                    }
                });
    }

    /**
     * From a start of 3: ticks show 2, then 1, and the third second calls finish. The view hears
     * onCountdownStart(N), then N-1 ticks, then finish.
     */
    private void tick() {
        countdown--;
        if (countdown <= 0) {
            logoffView().onCountdownFinish();
        } else {
            logoffView().onCountdownTick(countdown);
            handler.postDelayed(this::tick, 1000);
        }
    }

    public void logoff(String phone, String code) {
        ApiServiceHolder.getService().logoff(LoginPresenter.payload("phone", phone, "code", code))
                .enqueue(new QueryResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, int code, String msg) {
                        // Signing out is the only reaction here; the view gets no callback.
                        UserManager.logout();
                    }

                    @Override
                    public void onResponse(Response<?> response) {
                        logoffView().onError(LoginPresenter.message(response));
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        logoffView().onError(LoginPresenter.NETWORK_ERROR);
                    }
                });
    }
}
