package app.core.base.startup.mvp;

/**
 * A view that a presenter drives.
 */
public interface MvpView {
}
