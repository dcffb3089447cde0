/*
 * Lists the twelve two-hour periods of a lunar day for a chosen date and scrolls to the period the
 * clock is in now. The "from" route value picks the source: 1 reads AlmanacDataManager.getData,
 * anything else reads getCurrent. The source's Calendar is converted to a Solar and then a Lunar
 * through the lunar calendar library, falling back to the present moment when there is no
 * Calendar.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiHourAdapter;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.lanberia.library_weather.R;
import app.module.weather.calendar.bean.AlmanacData;
import app.module.weather.calendar.data.almanac.AlmanacDataManager;
import app.common.base.util.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Des:        宜忌时辰吉凶界面
 **/
@Route(path = "/wnl/yiJiHour")
public class AlmanacYiJiHourActivity extends BaseActivity {

    public ImageView backButton;

    public RecyclerView recyclerView;

    public AlmanacYiJiHourAdapter adapter;

    public LinearLayoutManager layoutManager;

    /**
     * Filled in by ARouter.inject from the "from" route parameter; it stays 0 when that is absent.
     */
    @Autowired(name = "from")
    public int fromType = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before fromType is read when the data source is chosen.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_yi_ji_hour);
        CalendarUtils.initStatusBar(
                ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)),
                R.color.transparent,
                false,
                0f
        );

        backButton = findViewById(R.id.img_back);
        recyclerView = findViewById(R.id.recycler_yi_ji_hour);
        backButton.setOnClickListener(v -> finish());
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AlmanacYiJiHourAdapter();
        recyclerView.setAdapter(adapter);
        AlmanacData data = fromType == 1 ?
                AlmanacDataManager.getInstance().getData() :
                AlmanacDataManager.getInstance().getCurrent();
        // With no data the adapter is never filled and the list stays empty.
        if (data != null) {
            Lunar lunarDate = null;
            Calendar calendar = data.getCalendar();
            if (calendar != null) {
                // Calendar months run from 0 while Solar takes 1 to 12, hence the +1; the full
                // time is kept as well.
                Solar solarDate = Solar.fromYmdHms(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND)
                );
                lunarDate = new Lunar(solarDate);
            }
            // Reached only when the data has no Calendar; the current moment is used instead.
            if (lunarDate == null) {
                Calendar nowCalendar = Calendar.getInstance();
                Solar now = Solar.fromYmdHms(
                        nowCalendar.get(Calendar.YEAR),
                        nowCalendar.get(Calendar.MONTH) + 1,
                        nowCalendar.get(Calendar.DAY_OF_MONTH),
                        nowCalendar.get(Calendar.HOUR_OF_DAY),
                        nowCalendar.get(Calendar.MINUTE),
                        nowCalendar.get(Calendar.SECOND)
                );
                lunarDate = CalendarUtils.toLunar(now,
                        "let {\n            val cu\u2026        ).lunar\n        }");
            }
            // 当前时辰
            int nowHour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
            List<LunarTime> lunarYiJiList = lunarDate.getTimes();
            List<AlmanacYiJiHourAdapter.HourItem> hourItemList = new ArrayList<>();
            // Always builds exactly twelve items; if getTimes returns fewer, the extra items keep
            // a null yiJi, and any entries past the twelfth are not shown.
            for (int i = 0; i < 12; i++) {
                AlmanacYiJiHourAdapter.HourItem item = new AlmanacYiJiHourAdapter.HourItem();
                if (lunarYiJiList.size() > i) {
                    item.yiJi = lunarYiJiList.get(i);
                }
                hourItemList.add(item);
            }
            adapter.setData(hourItemList);
            if (recyclerView != null) {
                recyclerView.scrollToPosition(nowHour);
            }
            if (layoutManager != null) {
                // Also puts the current period at the very top of the viewport (offset 0), not
                // just somewhere on screen.
                layoutManager.scrollToPositionWithOffset(nowHour, 0);
            }
        }
    }

}
