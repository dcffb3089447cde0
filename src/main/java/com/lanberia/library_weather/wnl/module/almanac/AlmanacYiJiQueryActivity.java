/*
 * Builds the list of days, from today to 89 days ahead, whose 宜 or 忌 list contains the item named
 * in the intent, and shows them in a RecyclerView. onCreate reads the two extras and sets the
 * title. It then walks the days with one Calendar that it advances in place and computes each
 * day's Lunar with the lunar calendar library. Matching days go to AlmanacYiJiQueryAdapter as
 * DateInfo entries, in date order.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiQueryAdapter;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The days from today on (the next 90) that suit ("isYiMode") or are to be avoided for one 宜忌 item
 * ("name").
 */
@Route(path = "/wnl/yiJiQuery")
public class AlmanacYiJiQueryActivity extends BaseActivity {

    /**
     * Length of the window: i runs from 0 to 89, so today is the first of the 90 days checked and
     * the last is today plus 89 days.
     */
    static final int DAYS = 90;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.almanac_activity_yi_ji_query);
        // If the extra is missing, the page runs in 宜 mode.
        boolean yiMode = getIntent().getBooleanExtra("isYiMode", true);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_title)).setText((yiMode ? "宜" : "忌") + name);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());

        List<AlmanacYiJiQueryAdapter.DateInfo> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // The update step both counts and moves day forward one date, so the body always sees the
        // day for index i.
        for (int i = 0; i < DAYS; i++, day.add(Calendar.DATE, 1)) {
            Lunar lunar = Solar.fromCalendar(day).getLunar();
            // contains looks for an equal list entry, so name must match a whole 宜/忌 term, not
            // part of one.
            if ((yiMode ? lunar.getDayYi() : lunar.getDayJi()).contains(name)) {
                AlmanacYiJiQueryAdapter.DateInfo info = new AlmanacYiJiQueryAdapter.DateInfo();
                // day is the one Calendar the loop changes. Without the clone, every DateInfo
                // would share that object and all of them would show today plus 90 days after the
                // loop.
                info.calendar = (Calendar) day.clone();
                info.lunar = lunar;
                days.add(info);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_yi_ji_query);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AlmanacYiJiQueryAdapter adapter = new AlmanacYiJiQueryAdapter();
        recyclerView.setAdapter(adapter);
        // The list is complete before it reaches the adapter. If no day matches, the adapter gets
        // an empty list.
        adapter.setData(days);
    }
}
