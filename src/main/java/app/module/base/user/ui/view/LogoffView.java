/*
 * Messages arrive as ready text; counts arrive as whole seconds.
 */
package app.module.base.user.ui.view;

import app.core.base.startup.mvp.MvpView;

/** What LogoffPresenterImpl tells the logoff page. */
public interface LogoffView extends MvpView {
    void onError(String msg);

    void onSendCodeSuccess();

    void onCountdownFinish();

    /**
     * From the presenter's tick, num is always above zero.
     */
    void onCountdownTick(int num);

    void onCountdownStart(int num);

    void onSendCodeFailed(String msg);
}
