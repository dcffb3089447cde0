package app.module.weather.calendar.data.almanac.presenter;

import app.core.base.startup.mvp.ActivityPresenter;

/**
 * The almanac tab's presenter; the tab does its work in its rows.
 */
public class AlmanacTabPresenter extends ActivityPresenter {
}
