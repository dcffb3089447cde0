package lib.common.base.user;

import com.lanberia.library_base.user.UserManager;
import com.mobile.auth.gatewayauth.TokenResultListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lib.common.base.user.login.presenter.LoginPresenter;

/**
 * Answer of the one-click number authentication: a token signs in and closes the login page; a
 * failure leaves the SMS login in place.
 */
public class AuthResultListener implements TokenResultListener {
    private final Function0<Unit> finishCallback;

    public AuthResultListener(Function0<Unit> finishCallback) {
        this.finishCallback = finishCallback;
    }

    @Override
    public void onTokenSuccess(String ret) {
        if (UserManager.authHelper != null) {
            UserManager.authHelper.quitLoginPage();
        }
        LoginPresenter.loginByAuth(ret, finishCallback::invoke);
    }

    @Override
    public void onTokenFailed(String ret) {
    }
}
