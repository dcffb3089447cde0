/*
 * A calendar-tab list row that lists festivals in a vertical nested RecyclerView and offers a
 * "more" link. The constructor creates the layout manager and a single
 * CalendarFestivalListAdapter, which every later bind reuses. Each bind casts the data to
 * HistoryController, passes its festival list to that adapter, and sets a
 * FestivalMoreClickListener bound to this holder on the "more" text.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarFestivalListAdapter;
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter;
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;

import com.lanberia.library_weather.R;
import app.modules.weather.almanac.module.calendar.model.item.HistoryController;
import lib.app.weather.almanac.module.calendar.tab.listener.FestivalMoreClickListener;

import java.util.List;

public class CalendarFestivalViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    /**
     * Created once in the constructor and fed a new list on every bind, so the nested list keeps
     * its adapter across recycling.
     */
    public CalendarFestivalListAdapter festivalAdapter;
    public RecyclerView festivalList;
    public TextView moreText;

    public CalendarFestivalViewHolder(@NonNull View view) {
        super(view);
        this.festivalList = view.findViewById(R.id.recycler_calendar_festival);
        this.moreText = view.findViewById(R.id.tv_more);
        this.festivalList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        CalendarFestivalListAdapter calendarFestivalListAdapter = new CalendarFestivalListAdapter();
        this.festivalAdapter = calendarFestivalListAdapter;
        this.festivalList.setAdapter(calendarFestivalListAdapter);
        // Neither the nested list nor touch mode can give it focus; only its item views remain
        // candidates.
        this.festivalList.setFocusable(false);
        this.festivalList.setFocusableInTouchMode(false);
    }

    @Override
    public void bind(Object data, int position) {
        bindFestivals((HistoryController) data);
    }

    public void bindFestivals(HistoryController historyController) {
        // A null controller changes nothing, so the list and the click listener from the previous
        // bind remain.
        if (historyController != null) {
            List<CalendarTabBean.CalendarFestivalBean> list = historyController.festivalList;
            CalendarFestivalListAdapter calendarFestivalListAdapter = this.festivalAdapter;
            if (calendarFestivalListAdapter != null) {
                // The festival list is passed on unchanged, even when null or empty; how that case
                // is shown depends on setData.
                calendarFestivalListAdapter.setData(list);
            }
            // Each bind replaces the previous listener with a new one bound to this holder.
            this.moreText.setOnClickListener(new FestivalMoreClickListener(this));
        }
    }
}
