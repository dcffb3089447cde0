/*
 * Renders prayer categories as icon, title and description rows. A tap routes through ARouter to a
 * prayer screen chosen from the category's type, status and wish info. Binding and click handling
 * both read the same CalendarTabBean.DTOCategory, and PrayModuleAdapter applies the same routing
 * to its DTOModule items.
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
 * 祈福页，项目分类显示
 */
public class PrayCategoryAdapter extends BaseRecyclerAdapter {

  @NonNull
  public PrayCategoryViewHolder createHolder(@NonNull ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_holder_calendar_category_item, parent, false);
    return new PrayCategoryViewHolder(view);
  }

  /**
   * Only one row layout exists, so viewType is ignored.
   */
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createHolder(parent);
  }

  public static class PrayCategoryViewHolder extends BaseViewHolder {

    public ImageView icon;
    public TextView title;
    public TextView subTitle;

    public PrayCategoryViewHolder(@NonNull View view) {
      super(view);

      icon = view.findViewById(R.id.img_icon);
      title = view.findViewById(R.id.tv_title);
      subTitle = view.findViewById(R.id.tv_sub_title);
    }

    @Override
    public void bindData(Object itemData, int pos) {
      bindItem((CalendarTabBean.DTOCategory) itemData);
    }

    @Override
    public void onItemClick(Object itemData, int pos) {
      CalendarTabBean.DTOCategory item = ((CalendarTabBean.DTOCategory) itemData);
      if (item != null) {
        // TextUtils.equals is null-safe, so a category with no type matches neither branch and the
        // tap does nothing.
        if (TextUtils.equals("god", item.getGodLightType())) {
          // For gods, status 2 opens the invite screen, 1 the wish screen, and any other value the
          // detail screen; all three receive the god code under god_code.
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
          // For lights, wish info that is present sends its wish_id to the detail screen; without
          // it, the light code goes to the wish screen under light_code.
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

    public void bindItem(CalendarTabBean.DTOCategory item) {
      if (item == null) {
        return;
      }

      // The icon is loaded from the category's image URL, while title and description fall back to
      // empty text.
      ImageLoader.loadUrl(icon, item.getImageUrl());
      setTextOrDefault(title, item.getLabel(), "");
      setTextOrDefault(subTitle, item.getDescription(), "");
    }
  }
}
