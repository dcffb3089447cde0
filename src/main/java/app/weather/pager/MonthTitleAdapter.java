/*
 * Feeds a horizontal navigator of date titles. Each entry in dates becomes one title view with a
 * month line and a week line, and the navigator's selection callbacks restyle that view. Selected
 * titles use selectedColor, bold type and a drawable background. Deselected ones use normalColor,
 * normal type, other font dimensions and a transparent background. No indicator is returned, and
 * clicks go to listener with the title's position.
 */
package app.weather.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.startup.AppBase;
import com.lanberia.library_weather.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MonthTitleAdapter extends CommonNavigatorAdapter {

    /**
     * Both colors are read each time a title changes state, so changing them affects later
     * selection changes, not titles already styled.
     */
    public int selectedColor = Color.BLACK;
    public int normalColor = Color.GRAY;
    public OnItemClickListener listener;
    public List<DateItem> dates;

    @Override
    public int getCount() {
        // A null list counts as zero titles.
        return dates != null ? dates.size() : 0;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

        commonPagerTitleView.setContentView(R.layout.view_fifteen_pageindicator);
        final TextView monthDateView = commonPagerTitleView.findViewById(R.id.tv_month_date);
        final TextView weekDateView = commonPagerTitleView.findViewById(R.id.tv_week_date);
        final LinearLayout rootView = commonPagerTitleView.findViewById(R.id.root_view);

        // position must lie within getCount. If the list holds null at that position, both text
        // views keep the layout's text; a null field in an item is shown as empty text.
        DateItem dateItem = null;
        if (dates != null) {
            dateItem = dates.get(position);
        }
        if (dateItem != null) {
            monthDateView.setText(dateItem.monthDate != null ? dateItem.monthDate : "");
            weekDateView.setText(dateItem.weekDate != null ? dateItem.weekDate : "");
        }

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                monthDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.Font07));
                weekDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.Font06));
                monthDateView.setTextColor(normalColor);
                weekDateView.setTextColor(normalColor);
                AppBase appContext = AppBase.instance;
                // When the application instance is not set, 0 is used, which is a fully
                // transparent ARGB color, so both paths clear the background.
                Integer backgroundColor = appContext != null ? ContextCompat.getColor(appContext, R.color.transparent) : null;
                rootView.setBackgroundColor(backgroundColor == null ? 0 : backgroundColor);
                monthDateView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                weekDateView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // Left empty, so nothing changes during a swipe and a title switches style only when
            // it is selected or deselected.
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }

            @Override
            public void onSelected(int index, int totalCount) {
                monthDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.Font06));
                weekDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.Font05));
                monthDateView.setTextColor(selectedColor);
                weekDateView.setTextColor(selectedColor);
                rootView.setBackgroundResource(R.drawable.shape_fifteen_pageindicator_bg);
                monthDateView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                weekDateView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }
        });
        // position is captured per title view, so each click reports the index the view was built
        // for.
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(v, position);
            }
        });

        return commonPagerTitleView;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Holds one title's two text lines; either line may be null and is then shown as empty text.
     */
    public static class DateItem {
        public String monthDate;
        public String weekDate;
    }
}
