package app.core.weather.ui.main.page.presenter;

import app.core.base.startup.mvp.ActivityPresenter;

/**
 * The presenter of pages that need nothing beyond their view.
 */
public class DefaultPresenter extends ActivityPresenter {
}
