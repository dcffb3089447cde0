/*
 * Drives the phone login page through the LoginView interface. sendCode, login and loginByPassword
 * each send an encoded payload through ApiServiceHolder's service and turn the callback into view
 * calls. A successful code request starts a countdown, which tick posts again once a second on the
 * main-thread handler until it reaches zero. Both login forms share loginCallback, which stores
 * the session with UserManager before telling the view. view must be assigned before any request,
 * because the callbacks and switchLoginType call it directly.
 */
package lib.common.base.user.login.presenter;

import android.os.Handler;
import android.os.Looper;

import com.lanberia.library_base.encrypt.CryptoUtils;
import com.lanberia.library_base.http.callback.QueryResultCallback;
import com.lanberia.library_base.http.data.ApiResponse;
import com.lanberia.library_base.user.UserManager;
import com.lanberia.library_base.user.dto.LoginSmsBean;
import com.lanberia.library_weather.api.ApiServiceHolder;

import org.json.JSONException;
import org.json.JSONObject;

import lib.common.base.user.login.view.LoginView;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sign-in: sends the SMS code (then counts 60 s down), and signs in with phone + code (type 1) or
 * account + password (type 2). The service checks the fields and words the errors.
 */
public class LoginPresenter {
    public static final int TYPE_SMS = 1;
    public static final int TYPE_PASSWORD = 2;
    public static final int COUNTDOWN = 60;

    public LoginView view;
    /**
     * The handler is bound to the main looper, so tick and the countdown view calls run on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public int loginType = TYPE_SMS;
    public boolean agreed;
    /**
     * Seconds left in the code countdown. The sendCode success path sets it, and only tick
     * decrements it.
     */
    private int countdown;

    public void switchLoginType() {
        // Toggles between the two types. Any value other than TYPE_PASSWORD, including TYPE_SMS,
        // becomes TYPE_PASSWORD.
        loginType = loginType == TYPE_PASSWORD ? TYPE_SMS : TYPE_PASSWORD;
        view.onLoginTypeChanged(loginType);
    }

    public void sendCode(String phone) {
        // Only the phone field goes into the payload, because a null key2 makes payload skip the
        // second pair.
        ApiServiceHolder.getService().sendCode(payload("phone", phone, null, null))
                .enqueue(new QueryResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, int code, String msg) {
                        view.onSmsSent();
                        // The countdown starts only after the service reports success. The view
                        // first gets the start value 60, and the first tick arrives one second
                        // later with 59.
                        countdown = COUNTDOWN;
                        view.onCodeCountdownStart(countdown);
                        handler.postDelayed(LoginPresenter.this::tick, 1000);
                    }

                    @Override
                    public void onResponse(Response<?> response) {
                        view.onSmsError(message(response));
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        view.onSmsError(NETWORK_ERROR);
                    }
                });
    }

    private void tick() {
        // Trace from 60: the ticks report 59 down to 1, and the sixtieth call reaches 0, ends the
        // countdown and posts nothing more.
        countdown--;
        if (countdown <= 0) {
            view.onCodeCountdownEnd();
        } else {
            view.onCodeCountdownTick(countdown);
            handler.postDelayed(this::tick, 1000);
        }
    }

    public void login(String phone, String code) {
        ApiServiceHolder.getService().login(payload("phone", phone, "code", code)).enqueue(loginCallback());
    }

    public void loginByPassword(String account, String password) {
        ApiServiceHolder.getService().loginByPassword(payload("account", account, "password", password))
                .enqueue(loginCallback());
    }

    /** Signs in with the token of the one-click authentication; onLoggedIn runs after a sign-in. */
    public static void loginByAuth(String authToken, Runnable onLoggedIn) {
        // This method is static and does not use view. It overrides only onSuccess, so onLoggedIn
        // runs only after a successful answer.
        ApiServiceHolder.getService().loginByAuth(payload("auth_token", authToken, null, null))
                .enqueue(new QueryResultCallback<LoginSmsBean>() {
                    @Override
                    public void onSuccess(LoginSmsBean data, int code, String msg) {
                        UserManager.loginSuccess(data);
                        onLoggedIn.run();
                    }
                });
    }

    private QueryResultCallback<LoginSmsBean> loginCallback() {
        return new QueryResultCallback<LoginSmsBean>() {
            @Override
            public void onSuccess(LoginSmsBean data, int code, String msg) {
                // The session is stored through UserManager before the view is told. loginByAuth
                // keeps the same order before running onLoggedIn.
                UserManager.loginSuccess(data);
                view.onLoginSuccess(data.user);
            }

            @Override
            public void onResponse(Response<?> response) {
                view.onLoginError(message(response));
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                view.onLoginError(NETWORK_ERROR);
            }
        };
    }

    /**
     * Shared fallback text for transport failures and for answers whose body carries no message.
     */
    public static final String NETWORK_ERROR = "网络异常，请稍后重试";

    /** The service's own words for an answer that is not a success. */
    public static String message(Response<?> response) {
        Object body = response.body();
        // A body that is not an ApiResponse, including a null body, gives null here and so falls
        // back to NETWORK_ERROR.
        String msg = body instanceof ApiResponse ? ((ApiResponse<?>) body).msg : null;
        return msg != null ? msg : NETWORK_ERROR;
    }

    /** The fields as the Base64 JSON payload the service reads. */
    public static String payload(String key1, String value1, String key2, String value2) {
        JSONObject json = new JSONObject();
        try {
            // A null value makes JSONObject.put remove the key, so a null value1 leaves that field
            // out of the JSON.
            json.put(key1, value1);
            if (key2 != null) {
                json.put(key2, value2);
            }
        } catch (JSONException e) {
            // The checked JSONException from put is rethrown unchecked, so callers need no try
            // block.
            throw new IllegalArgumentException(e);
        }
        // Example: payload("phone", "123", null, null) encodes the text {"phone":"123"}.
        // BaseFoundationsTest checks that CryptoUtils.encrypt gives single-line Base64 of the
        // UTF-8 bytes.
        return CryptoUtils.encrypt(json.toString());
    }
}
