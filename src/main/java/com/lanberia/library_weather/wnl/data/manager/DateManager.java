package com.lanberia.library_weather.wnl.data.manager;

import com.lanberia.library_weather.wnl.model.SelectedDate;

/** The day handed to the almanac page that opens next. */
public class DateManager {
    private static final DateManager INSTANCE = new DateManager();
    private SelectedDate selected;

    public static DateManager getInstance() { return INSTANCE; }

    public SelectedDate getSelected() { return selected; }

    public void setSelected(SelectedDate selected) { this.selected = selected; }
}
