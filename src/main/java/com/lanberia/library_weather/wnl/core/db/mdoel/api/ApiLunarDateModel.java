package com.lanberia.library_weather.wnl.core.db.mdoel.api;

import com.nlf.calendar.Lunar;

import java.util.Calendar;

/**
 * A day's lunar date: e.g. 腊月初八, 星期三, week 2 of the year, 甲辰 year [龙], 丙子 month, 辛丑 day.
 */
public class ApiLunarDateModel {

    public final String lunarDate;
    public final String week;
    public final int weekIndex;
    public final String lunarYear;
    public final String zodiac;
    public final String lunarMonth;
    public final String lunarDay;

    public ApiLunarDateModel(Calendar calendar, Lunar lunar) {
        lunarDate = lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
        week = "星期" + lunar.getWeekInChinese();
        weekIndex = calendar.get(Calendar.WEEK_OF_YEAR);
        lunarYear = lunar.getYearInGanZhi();
        zodiac = lunar.getYearShengXiao();
        lunarMonth = lunar.getMonthInGanZhi();
        lunarDay = lunar.getDayInGanZhi();
    }
}
