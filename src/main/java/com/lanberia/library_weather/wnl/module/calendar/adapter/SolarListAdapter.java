/*
 * Shows solar terms by name as rows with a term icon, the term's date and time, its lunar-calendar
 * reading and a highlight on the selected row, and opens a festival web page for the term on tap.
 * The adapter owns selectedPosition and copies it into each holder just before the base class
 * binds, so bindData can compare it with the row position. The value given to the constructor
 * reaches each holder as its year, the year used to look up each term's moment. When that lookup
 * returns nothing, the row falls back to the current time.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_base.web.WebpageActivity;
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;

import app.startup.AppBase;
import app.core.base.image.ImageLoader;
import com.lanberia.library_weather.R;
import app.core.weather.calendar.solar.term.CalendarLookup;
import app.time.date.utils.DateUtils;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.Date;

/**
 * 节气列表适配器
 */
public class SolarListAdapter extends BaseRecyclerAdapter {

  /**
   * -1 means no row is highlighted, since no valid adapter position equals it.
   */
  public int selectedPosition = -1;
  /**
   * Handed to every holder when it is created, where it is stored as the holder's year.
   */
  public int layoutType = 0;

  public SolarListAdapter(int layoutType) {
    this.layoutType = layoutType;
  }

  /**
   * Both overloads set selectedPos before delegating, so the highlight follows the adapter's
   * current selection; after selectedPosition changes, a row only repaints once it is bound again.
   */
  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
    SolarListViewHolder holder = (SolarListViewHolder) viewHolder;
    if (holder != null) {
      holder.selectedPos = selectedPosition;
    }
    super.onBindViewHolder(holder, position);
  }

  @NonNull
  public SolarListViewHolder createHolder(@NonNull ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_holder_solar_list, parent, false);
    return new SolarListViewHolder(view, layoutType);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    SolarListViewHolder holder = (SolarListViewHolder) viewHolder;
    if (holder != null) {
      holder.selectedPos = selectedPosition;
    }
    super.onBindViewHolder(holder, position);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createHolder(parent);
  }

  public static class SolarListViewHolder extends BaseViewHolder {

    /**
     * Year passed to CalendarLookup.findSolarTerm; set from the adapter's constructor argument.
     */
    public int year = 0;

    /**
     * Copied from the adapter on each bind; the row is highlighted when it equals the bound
     * position.
     */
    public int selectedPos;
    public RelativeLayout root;
    public ImageView icon;
    public TextView name;
    public TextView lunarDate;
    public TextView solarDate;

    public SolarListViewHolder(@NonNull View itemView, int year) {
      super(itemView);
      this.year = year;
      icon = itemView.findViewById(R.id.img_solar_icon);
      name = itemView.findViewById(R.id.tv_solar_name);
      solarDate = itemView.findViewById(R.id.tv_solar_date);
      lunarDate = itemView.findViewById(R.id.tv_lunar_date);
      root = itemView.findViewById(R.id.rel_root);
    }

    @Override
    public void bindData(Object itemData, int pos) {
      String solarName = ((String) itemData);

      // Each known term name selects its drawable; a null or unrecognised name keeps 0, which is
      // still passed to loadResource.
      int solarIcon = 0;
      if (solarName != null) {
        switch (solarName) {
          case "立春":
            solarIcon = R.drawable.ic_solar_lichun;
            break;
          case "雨水":
            solarIcon = R.drawable.ic_solar_yushui;
            break;
          case "惊蛰":
            solarIcon = R.drawable.ic_solar_jingzhe;
            break;
          case "春分":
            solarIcon = R.drawable.ic_solar_chunfen;
            break;
          case "清明":
            solarIcon = R.drawable.ic_solar_qingming;
            break;
          case "谷雨":
            solarIcon = R.drawable.ic_solar_guyu;
            break;
          case "立夏":
            solarIcon = R.drawable.ic_solar_lixia;
            break;
          case "小满":
            solarIcon = R.drawable.ic_solar_xiaoman;
            break;
          case "芒种":
            solarIcon = R.drawable.ic_solar_mangzhong;
            break;
          case "夏至":
            solarIcon = R.drawable.ic_solar_xiazhi;
            break;
          case "小暑":
            solarIcon = R.drawable.ic_solar_xiaoshu;
            break;
          case "大暑":
            solarIcon = R.drawable.ic_solar_dashu;
            break;
          case "立秋":
            solarIcon = R.drawable.ic_solar_liqiu;
            break;
          case "处暑":
            solarIcon = R.drawable.ic_solar_chushu;
            break;
          case "白露":
            solarIcon = R.drawable.ic_solar_bailu;
            break;
          case "秋分":
            solarIcon = R.drawable.ic_solar_qiufen;
            break;
          case "寒露":
            solarIcon = R.drawable.ic_solar_hanlu;
            break;
          case "霜降":
            solarIcon = R.drawable.ic_solar_shuangjiang;
            break;
          case "立冬":
            solarIcon = R.drawable.ic_solar_lidong;
            break;
          case "小雪":
            solarIcon = R.drawable.ic_solar_xiaoxue;
            break;
          case "大雪":
            solarIcon = R.drawable.ic_solar_daxue;
            break;
          case "冬至":
            solarIcon = R.drawable.ic_solar_dongzhi;
            break;
          case "小寒":
            solarIcon = R.drawable.ic_solar_xiaohan;
            break;
          case "大寒":
            solarIcon = R.drawable.ic_solar_dahan;
            break;
          default:
            break;
        }
      }
      ImageLoader.loadResource(icon, solarIcon);

      setTextOrDefault(name, solarName, "");

      // The lookup returns the term's moment in the holder's year, or null. Calendar.MONTH is
      // zero-based, so it gets +1 before building the Solar: a March moment gives 2 and becomes 3.
      Calendar cal = CalendarLookup.findSolarTerm(year, solarName);
      Lunar lunar = null;
      if (cal != null) {
        Solar solar = Solar.fromYmdHms(
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH),
            cal.get(Calendar.HOUR_OF_DAY),
            cal.get(Calendar.MINUTE),
            cal.get(Calendar.SECOND)
        );
        lunar = solar.getLunar();
      }
      // lunar is null here only when the lookup failed, so a lunar value always exists by the time
      // the text is built.
      if (lunar == null) {
        // 节气时间未取到时，退回到当前时间
        Calendar calNow = Calendar.getInstance();
        Solar solarNow = Solar.fromYmdHms(
            calNow.get(Calendar.YEAR),
            calNow.get(Calendar.MONTH) + 1,
            calNow.get(Calendar.DAY_OF_MONTH),
            calNow.get(Calendar.HOUR_OF_DAY),
            calNow.get(Calendar.MINUTE),
            calNow.get(Calendar.SECOND)
        );
        lunar = solarNow.getLunar();
      }
      // Joins the year's stem and branch, the month and day in Chinese, and the hour branch,
      // separated by double spaces.
      String lunarStr = lunar.getYearGan() + lunar.getYearZhi() + "年  " +
          lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "  " + lunar.getTimeZhi() + "时";
      setTextOrDefault(lunarDate, lunarStr, "");

      // The same fallback applies here: without a lookup result the shown time is the current
      // clock, which matches the lunar text built from now.
      String solarDateStr = DateUtils.format(
          new Date(cal != null ? cal.getTimeInMillis() : System.currentTimeMillis()),
          "yyyy-MM-dd HH:mm:ss");
      setTextOrDefault(solarDate, solarDateStr, "");

      // The selected row uses base_app_red_10 and other rows use white; if AppBase.instance is
      // null the color stays null and 0, a fully transparent color, is applied instead.
      Integer color = null;
      if (selectedPos == pos) {
        AppBase app = AppBase.instance;
        if (app != null) {
          color = ContextCompat.getColor(app, R.color.base_app_red_10);
        }
        root.setBackgroundColor(color != null ? color : 0);
      } else {
        AppBase app = AppBase.instance;
        if (app != null) {
          color = ContextCompat.getColor(app, R.color.white);
        }
        root.setBackgroundColor(color != null ? color : 0);
      }

    }

    @Override
    public void onItemClick(Object itemData, int pos) {
      // The term name is appended as the name query parameter of a fixed festival page address.
      String url = "http://www.almanac.example/index/h5/festival.html?name=" +
          (String) itemData;
      // 使用内置Webview
      Context context = itemView.getContext();
      if (context != null) {
        Intent intent = new Intent(context, WebpageActivity.class).putExtra("arg_url", url);
        intent.putExtra("arg_title", "");
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, so the flag is
        // added only then.
        if (! (context instanceof Activity)) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
      }
    }

  }
}
