/*
 * Binds festival list rows: each FestivalListItem becomes a row with its name, full date, a
 * countdown label, a split month and day badge and an optional holiday line. Tapping a row opens
 * the item's URL in the in-app WebpageActivity. BaseRecyclerAdapter calls bindData to display a
 * row and onItemClick on a tap, and this adapter only inflates the single row layout.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_base.web.WebpageActivity;
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.wnl.module.calendar.bean.FestivalListBean;

import com.lanberia.library_weather.R;
import app.time.date.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 节日列表适配器
 */
public class FestivalListAdapter extends BaseRecyclerAdapter {

  @NonNull
  public FestivalListViewHolder createHolder(@NonNull ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_holder_festival_list_item, parent, false);
    return new FestivalListViewHolder(view);
  }

  /**
   * Every view type gets the same holder, since this list has only one row layout.
   */
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createHolder(parent);
  }

  public static class FestivalListViewHolder extends BaseViewHolder {

    public TextView festivalName;
    public TextView festivalDate;
    public TextView distance;
    public TextView dayOfMonth;
    public TextView month;
    public TextView holidayNumbers;

    public FestivalListViewHolder(@NonNull View itemView) {
      super(itemView);
      festivalName = itemView.findViewById(R.id.tv_festival_name);
      festivalDate = itemView.findViewById(R.id.tv_festival_date);
      distance = itemView.findViewById(R.id.tv_festival_distance);
      dayOfMonth = itemView.findViewById(R.id.tv_festival_day_of_month);
      month = itemView.findViewById(R.id.tv_festival_month);
      holidayNumbers = itemView.findViewById(R.id.tv_holiday_numbers);
    }

    @Override
    public void bindData(Object itemData, int pos) {
      // The cast assumes the adapter's data holds FestivalListItem objects; a null item is
      // tolerated because bindItem returns early.
      bindItem((FestivalListBean.FestivalListItem) itemData);
    }

    @Override
    public void onItemClick(Object itemData, int pos) {
      FestivalListBean.FestivalListItem item = (FestivalListBean.FestivalListItem) itemData;
      if (item != null) {
        Context context = itemView.getContext();
        String url = item.getUrl();
        if (context != null) {
          Intent intent = new Intent(context, WebpageActivity.class).putExtra("arg_url", url);
          intent.putExtra("arg_title", "");
          // Starting an activity from a non-Activity context, such as the application context,
          // needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
          if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          }
          context.startActivity(intent);
        }
      }
    }

    public void bindItem(FestivalListBean.FestivalListItem item) {
      if (item == null) {
        return;
      }
      setTextOrDefault(festivalName, item.getFestival(), "");

      // getDate() is treated as epoch milliseconds, and the same value feeds the Calendar below,
      // so the full date text and the month and day badge always agree.
      String festivalDateStr = DateUtils.format(new Date(item.getDate()), "yyyy年MM月dd日");
      setTextOrDefault(festivalDate, festivalDateStr, "");

      // A distance of 0 reads 今天; any other value is shown as a count, so 3 becomes 3天后.
      if (item.getDistance() == 0) {
        setTextOrDefault(distance, "今天", "");
      } else {
        setTextOrDefault(distance, item.getDistance() + "天后", "");
      }

      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(item.getDate()));
      int day = calendar.get(Calendar.DAY_OF_MONTH);
      // Calendar.MONTH is zero-based, so +1 gives the human month: a January date yields 0 and is
      // shown as 1月.
      int mon = calendar.get(Calendar.MONTH) + 1;
      setTextOrDefault(month, mon + "月", "");
      setTextOrDefault(dayOfMonth, String.valueOf(day), "");

      // The holiday line is hidden with GONE rather than left blank, so rows without holiday
      // numbers take no space for it, and VISIBLE is set explicitly because a recycled holder may
      // have been hidden.
      if (! TextUtils.isEmpty(item.getHolidayNumbers())) {
        holidayNumbers.setVisibility(View.VISIBLE);
        setTextOrDefault(holidayNumbers, item.getHolidayNumbers(), "");
      } else {
        holidayNumbers.setVisibility(View.GONE);
      }
    }

  }
}
