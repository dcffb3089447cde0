/*
 * Lists candidate days for a yi/ji query, one DateInfo per row, each carrying a Calendar for the
 * solar side and a Lunar for the traditional side. The holder fills the date, weekend coloring and
 * day offset from the Calendar. It fills the week name, lunar date, ganzhi line, day gods and
 * lunar mansion from the Lunar. The two halves are filled independently, so a null in either
 * leaves only its own views untouched. Every row uses the same holder, created in
 * createViewHolder.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.startup.AppBase;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;

import app.weather.StarUtils;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;

/**
 * 宜忌查询列表 适配器
 */
public class AlmanacYiJiQueryAdapter extends BaseRecyclerAdapter {

    public static class YiJiQueryViewHolder extends BaseViewHolder {

        public TextView monthView;

        public TextView dayView;

        public TextView weekView;

        public TextView lunarView;

        public TextView lunarAllView;

        public TextView offsetView;

        public TextView shenView;

        public TextView xingxiuView;


        public YiJiQueryViewHolder(@NonNull View itemView) {
            super(itemView);
            monthView = itemView.findViewById(R.id.tv_date_month);
            dayView = itemView.findViewById(R.id.tv_date_day);
            weekView = itemView.findViewById(R.id.tv_week);
            lunarView = itemView.findViewById(R.id.tv_lunar);
            lunarAllView = itemView.findViewById(R.id.tv_lunar_all);
            offsetView = itemView.findViewById(R.id.tv_offset);
            shenView = itemView.findViewById(R.id.tv_shen);
            xingxiuView = itemView.findViewById(R.id.tv_xingxiu);
        }

        @Override
        public void bindData(Object item, int position) {
            bindData((DateInfo) item);
        }

        public void bindData(DateInfo dateInfo) {
            if (null != dateInfo) {
                Calendar calendar = dateInfo.calendar;
                if (null != calendar) {
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, hence the +1. Months and days below 10 get a
                    // leading zero, so month index 2 and day 5 show as the year followed by ".03",
                    // and "05".
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String date = year + "." + (month < 10 ? "0" + month : month);
                    setText(monthView, date, "");
                    setText(dayView, String.valueOf(day < 10 ? "0" + day : day), "");

                    int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
                    // Saturday and Sunday rows are drawn in red across all three date views.
                    // Weekdays use two black shades, with the day number in the first.
                    if (weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY) {
                        monthView.setTextColor(AppBase.instance != null ? ContextCompat.getColor(AppBase.instance, R.color.wnl_app_red) : 0);
                        dayView.setTextColor(AppBase.instance != null ? ContextCompat.getColor(AppBase.instance, R.color.wnl_app_red) : 0);
                        weekView.setTextColor(AppBase.instance != null ? ContextCompat.getColor(AppBase.instance, R.color.wnl_app_red) : 0);
                    } else {
                        monthView.setTextColor(AppBase.instance != null ? ContextCompat.getColor(AppBase.instance, R.color.base_black_2) : 0);
                        dayView.setTextColor(AppBase.instance != null ? ContextCompat.getColor(AppBase.instance, R.color.base_black_1) : 0);
                        weekView.setTextColor(AppBase.instance != null ? ContextCompat.getColor(AppBase.instance, R.color.base_black_2) : 0);
                    }

                    // Today is read at bind time, so the offset text changes when rows are rebound
                    // on a later day.
                    Calendar today = Calendar.getInstance();
                    Solar solar2 = new Solar(today);
                    Solar solar1 = new Solar(calendar);
                    // 距今天的天数
                    int offset = solar1.subtract(solar2);
                    // The count comes from Solar.subtract with today as the argument and is
                    // followed by the suffix for "days later". For example, a row three days after
                    // today shows 3天后.
                    setText(offsetView, offset + "天后", "");
                }
                Lunar lunar = dateInfo.lunar;
                if (null != lunar) {
                    // The week text comes from the Lunar while its color comes from the Calendar,
                    // so a row with a null Lunar still gets the color but not the text.
                    setText(weekView, "周" + lunar.getWeekInChinese(), "");
                    String lunarDate = lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
                    setText(lunarView, lunarDate, "");

                    String yearGz = lunar.getYearInGanZhi();
                    String yearSx = lunar.getYearShengXiao();
                    String monthGz = lunar.getMonthInGanZhi();
                    String dayGz = lunar.getDayInGanZhi();
                    // Joins the year ganzhi, the zodiac animal in brackets, then the month and day
                    // ganzhi, each with its unit character and separated by single spaces.
                    String allDay = yearGz + "年" + "[" + yearSx + "]" + " " + monthGz + "月" + " " + dayGz + "日";
                    setText(lunarAllView, allDay, "");

                    String shen = lunar.getDayTianShen();
                    String shierShen = lunar.getZhiXing();
                    // Puts the day deity from getDayTianShen and the value from getZhiXing on one
                    // line.
                    String shenShaString = "值神：" + shen + "   十二神：" + shierShen + "日";
                    setText(shenView, shenShaString, "");

                    // Concatenates the mansion, its getZheng value and the name StarUtils returns
                    // for that mansion.
                    String xingxiu = lunar.getXiu() + lunar.getZheng() + StarUtils.getStarName(lunar.getXiu());
                    String xingxiuString = "星宿：" + xingxiu;
                    setText(xingxiuView, xingxiuString, "");
                }
            }
        }
    }

    /**
     * 当天对应的日历日期与农历对象
     */
    public static class DateInfo {

        /**
         * Drives the date, weekend coloring and offset; may be null.
         */
        public Calendar calendar;

        /**
         * Drives the week text and all lunar lines; may be null.
         */
        public Lunar lunar;

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Casts to the single holder type this adapter creates, then binds through the base class.
        YiJiQueryViewHolder yiJiQueryViewHolder = (YiJiQueryViewHolder) holder;
        super.onBindViewHolder(yiJiQueryViewHolder, position);
    }

    @NonNull
    public YiJiQueryViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_query, parent, false);
        return new YiJiQueryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The same cast for the RecyclerView overload; any other holder type would throw
        // ClassCastException.
        YiJiQueryViewHolder yiJiQueryViewHolder = (YiJiQueryViewHolder) holder;
        super.onBindViewHolder(yiJiQueryViewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}
