/*
 * Lists prayer modules as tiles with an icon and title over a background that cycles through four
 * shapes by position. Taps route through ARouter with the same rules PrayCategoryAdapter uses for
 * categories. Both binding and clicks cast the row data to CalendarTabBean.DTOModule and skip null
 * items.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;

import app.core.base.image.ImageLoader;
import com.lanberia.library_weather.R;

/**
 * 祈福模块列表适配器
 */
public class PrayModuleAdapter extends BaseRecyclerAdapter {

  public static String cachedTitle;

  @NonNull
  public PrayModuleViewHolder createHolder(@NonNull ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_holder_calendar_module_item, parent, false);
    return new PrayModuleViewHolder(view);
  }

  /**
   * All rows share one holder type; viewType is not used.
   */
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createHolder(parent);
  }

  public static class PrayModuleViewHolder extends BaseViewHolder {

    public ImageView icon;
    public TextView title;

    public PrayModuleViewHolder(@NonNull View view) {
      super(view);

      icon = view.findViewById(R.id.img_icon);
      title = view.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(Object itemData, int pos) {
      CalendarTabBean.DTOModule item = ((CalendarTabBean.DTOModule) itemData);
      if (item != null) {

        // Image and title are set only for non-null items, so a null item leaves whatever a
        // recycled holder showed before.
        ImageLoader.loadUrl(icon, item.getImageUrl());

        setTextOrDefault(title, item.getTitle(), "");

        // The background is set again on every bind, so a recycled tile never keeps a stale shape.
        // Position modulo 4 picks it: positions 0, 4 and 8 get shape 1, while 5 gets shape 2.
        switch (pos % 4) {
          case 0:
            itemView.setBackgroundResource(R.drawable.shape_calendar_pray_module_1);
            break;
          case 1:
            itemView.setBackgroundResource(R.drawable.shape_calendar_pray_module_2);
            break;
          case 2:
            itemView.setBackgroundResource(R.drawable.shape_calendar_pray_module_3);
            break;
          case 3:
            itemView.setBackgroundResource(R.drawable.shape_calendar_pray_module_4);
            break;
          default:
            break;
        }
      }
    }

    @Override
    public void onItemClick(Object itemData, int pos) {
      CalendarTabBean.DTOModule item = ((CalendarTabBean.DTOModule) itemData);
      if (item != null) {
        // A null or unknown type matches neither branch, so the tap is ignored.
        if (TextUtils.equals("god", item.getGodLightType())) {
          // God modules route by status: 2 to the invite screen, 1 to the wish screen and anything
          // else to the detail screen, each with the god code as god_code.
          if (item.getGodStatus() == 2) {
            ARouter.getInstance().build("/pray/godInVite")
                .withString("god_code", item.getGodLightCode())
                .navigation();
          } else if (item.getGodStatus() == 1) {
            ARouter.getInstance().build("/pray/godWish")
                .withString("god_code", item.getGodLightCode())
                .navigation();
          } else {
            ARouter.getInstance().build("/pray/godDetail")
                .withString("god_code", item.getGodLightCode())
                .navigation();
          }
        } else if (TextUtils.equals("light", item.getGodLightType())) {
          // Light modules with wish info open the light detail screen by wish_id; those without it
          // open the light wish screen with light_code.
          if (item.getWishInfo() != null) {
            CalendarTabBean.DTOWishInfo wishInfo = item.getWishInfo();

            ARouter.getInstance().build("/pray/lightDetail")
                .withInt("wish_id", wishInfo.getWishId())
                .navigation();
          } else {
            ARouter.getInstance().build("/pray/lightWish")
                .withString("light_code", item.getGodLightCode())
                .navigation();
          }
        }
      }
    }
  }
}
