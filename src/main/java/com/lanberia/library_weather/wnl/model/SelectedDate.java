package com.lanberia.library_weather.wnl.model;

import com.nlf.calendar.Solar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A day the user picked: the calendar holds its solar date, the type says whether it was picked
 * (and is shown) as a lunar or a solar date.
 */
public class SelectedDate {
    public enum CalendarType { LUNAR, SOLAR }

    private Calendar calendar = Calendar.getInstance();
    private CalendarType calendarType = CalendarType.SOLAR;

    public Calendar getCalendar() { return calendar; }

    public void setCalendar(Calendar calendar) { this.calendar = calendar; }

    public CalendarType getCalendarType() { return calendarType; }

    public void setCalendarType(CalendarType calendarType) { this.calendarType = calendarType; }

    public boolean isLunar() { return calendarType == CalendarType.LUNAR; }

    public Calendar toCalendar() { return calendar; }

    public Date date() { return calendar.getTime(); }

    /** e.g. 周三 */
    public String weekText() { return "周" + Solar.fromDate(date()).getLunar().getWeekInChinese(); }

    public String formatDate(String pattern) { return new SimpleDateFormat(pattern, Locale.CHINA).format(date()); }
}
