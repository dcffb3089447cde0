package app.module.weather.calendar.bean;

import java.util.Calendar;

/**
 * The day an almanac page shows; a new one is today.
 */
public class AlmanacData {

    private final Calendar calendar;

    public AlmanacData() {
        this(Calendar.getInstance());
    }

    public AlmanacData(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }
}
