package app.core.base.startup.mvp;

/**
 * A presenter; the base fragment or activity that creates it sets its view.
 */
public class ActivityPresenter {
    public MvpView view;
}
