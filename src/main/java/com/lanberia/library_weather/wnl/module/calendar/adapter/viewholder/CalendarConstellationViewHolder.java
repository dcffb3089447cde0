/*
 * A calendar-tab list row for the sign that ConstellationHelper reports as current. It shows the
 * sign's image, description, friend, lucky number, lucky color and star rating, all taken from the
 * matching entry in the HistoryController's constellation list. A bind first fills the views
 * through bindData, then requests a small text ad of 180 × 30 dp into its own container, and
 * finally sets a click listener on the icon. A row click opens ConstellationTabActivity with the
 * sign name from the last successful bindData. The static refreshHolder lets outside code re-run
 * only bindData, without a new ad request or a new icon listener.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter;
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;
import com.lanberia.library_weather.wnl.module.calendar.weight.ConstellationStarView;
import com.lanberia.library_weather.wnl.module.constellation.ConstellationTabActivity;

import kotlin.Unit;
import com.lanberia.library_ad.core.AdManager;
import com.lanberia.library_ad.core.AdRequest;
import app.startup.AppBase;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.constellation.ConstellationInfo;
import app.modules.weather.almanac.module.calendar.model.item.HistoryController;
import lib.app.weather.almanac.module.calendar.tab.listener.ConstellationClickListener;
import lib.app.weather.almanac.module.calendar.tab.listener.ConstellationLoadCallback;
import com.lanberia.library_weather.wnl.module.constellation.ConstellationHelper;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

public class CalendarConstellationViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    /**
     * Set only by bindData and read by onItemClick as the "arg_tag" extra. It keeps its old value,
     * or null, when bindData returns early.
     */
    public String currentConstellation;
    public TextView descText;
    public ImageView iconView;
    public ConstellationStarView starView;
    public FrameLayout textAdContainer;
    public AdManager textAdLoader;
    public TextView friendText;
    public TextView numberText;
    public TextView colorText;

    public CalendarConstellationViewHolder(@NonNull View view) {
        super(view);
        this.descText = view.findViewById(R.id.tv_desc);
        this.starView = view.findViewById(R.id.star_view);
        this.textAdContainer = view.findViewById(R.id.frame_text_ad_container);
        this.iconView = view.findViewById(R.id.img_constellation);

        this.friendText = view.findViewById(R.id.tv_friend);
        this.numberText = view.findViewById(R.id.tv_number);
        this.colorText = view.findViewById(R.id.tv_color);
    }

    /**
     * Re-runs only the view filling; the ad loader and the icon listener are left as they are.
     */
    public static void refreshHolder(CalendarConstellationViewHolder calendarConstellationViewHolder, HistoryController historyController) {
        calendarConstellationViewHolder.bindData(historyController);
    }

    @Override
    public void bind(Object data, int position) {
        // A null controller passes the cast, fills no views, and still triggers the ad request and
        // the icon listener.
        bindConstellation((HistoryController) data);
    }

    @Override
    public void onItemClick(Object data, int position) {
        Context context = this.itemView.getContext();
        if (context != null) {
            Intent intent = new Intent(context, ConstellationTabActivity.class);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // otherwise Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The extra is null if no bind has found a non-empty list yet.
            intent.putExtra("arg_tag", this.currentConstellation);
            context.startActivity(intent);
        }
    }

    public void bindConstellation(HistoryController historyController) {
        bindData(historyController);
        // Created once per holder and reused across binds; each bind still sends a new request
        // through it.
        if (this.textAdLoader == null) {
            this.textAdLoader = new AdManager();
        }
        if (this.itemView != null) {
            AdRequest adRequest = new AdRequest();
            adRequest.container = this.textAdContainer;
            // 180dp x 30dp text ad, 3x density when no display metrics are available
            float adWidth = 0.0f;
            Unit unit = null;
            Application application = AppBase.instance;
            if (application != null) {
                Resources resources = application.getResources();
                if (resources != null) {
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    // Example: density 2 gives 360 px; a zero density uses the 3x value of 540 px.
                    adWidth = displayMetrics.density == 0.0f ? 540.0f : displayMetrics.density * 180.0f;
                    unit = Unit.INSTANCE;
                }
            }
            if (unit == null) {
                adWidth = 540.0f;
            }
            // Example: 360 + 0.5 = 360.5 px at density 2.
            adRequest.width = adWidth + 0.5f;
            float adHeight = 0.0f;
            Unit unit2 = null;
            Application application2 = AppBase.instance;
            if (application2 != null) {
                Resources resources2 = application2.getResources();
                if (resources2 != null) {
                    DisplayMetrics displayMetrics2 = resources2.getDisplayMetrics();
                    // Example: density 2 gives 60 px; a zero density or missing resources give 90
                    // px, the 30 dp height at 3x.
                    adHeight = displayMetrics2.density == 0.0f ? 90.0f : displayMetrics2.density * 30.0f;
                    unit2 = Unit.INSTANCE;
                }
            }
            if (unit2 == null) {
                adHeight = 90.0f;
            }
            adRequest.height = adHeight + 0.5f;
            adRequest.templateId = "";
            this.textAdLoader.loadAd((FragmentActivity) this.itemView.getContext(), adRequest, new ConstellationLoadCallback(this));
        }
        // A new listener replaces the previous one on each bind and holds this bind's controller,
        // which may be null.
        this.iconView.setOnClickListener(new ConstellationClickListener(this, historyController));
    }

    public final void bindData(HistoryController historyController) {
        if (historyController != null) {
            List<CalendarTabBean.Constellation> list = historyController.constellationList;
            // A null or empty list returns before any view changes, so a recycled holder keeps the
            // previous sign's image, texts and currentConstellation.
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            ConstellationHelper constellationHelper = ConstellationHelper.INSTANCE;
            this.currentConstellation = constellationHelper.getCurrentConstellation();
            // The icon is updated before the info lookup, so it can show the new sign even when no
            // text matches below.
            this.iconView.setImageResource(constellationHelper.getConstellationImageRes(this.currentConstellation));
            ConstellationInfo info = constellationHelper.getInfo(this.currentConstellation);
            if (info != null) {
                for (CalendarTabBean.Constellation constellation : list) {
                    // The first entry whose name equals the sign's name wins, and later duplicates
                    // are ignored. If no entry matches, or getInfo returned null, the text fields
                    // and stars keep their previous values.
                    if (constellation != null && TextUtils.equals(info.name, constellation.getName())) {
                        setText(this.descText, constellation.getDesc(), "");
                        setText(this.friendText, constellation.getFriend(), "");
                        setText(this.numberText, constellation.getLuckNumber(), "");
                        setText(this.colorText, constellation.getLuckColor(), "");
                        this.starView.setStars(constellation.getStar(), null);
                        return;
                    }
                }
            }
        }
    }
}
