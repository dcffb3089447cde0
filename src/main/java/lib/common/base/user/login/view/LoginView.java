/*
 * Callback interface that LoginPresenter drives. Countdown events arrive as start, repeated ticks,
 * then end. SMS and login failures come as message strings ready to show.
 */
package lib.common.base.user.login.view;

import com.lanberia.library_base.user.bean.UserInfo;

/** What LoginPresenter tells the login page. */
public interface LoginView {
    void onSmsSent();

    void onCodeCountdownEnd();

    void onCodeCountdownTick(int countdown);

    void onCodeCountdownStart(int countdown);

    void onSmsError(String message);

    void onLoginError(String message);

    void onLoginTypeChanged(int loginType);

    void onLoginSuccess(UserInfo userInfo);
}
