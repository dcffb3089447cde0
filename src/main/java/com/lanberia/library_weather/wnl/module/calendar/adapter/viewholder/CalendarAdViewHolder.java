/*
 * A calendar-tab list row that shows a banner ad inside a card, sized to the screen width minus a
 * margin. Each bind calls refreshAd. It sets the card's visibility from whether the ad container
 * already holds views, and reuses one lazily created AdManager for the holder. It then builds an
 * AdRequest with a fixed template id, the computed width and the container. The request is sent
 * only when the row's context is a FragmentActivity, and a CalendarAdCallback tied to this holder
 * receives the result.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter;

import kotlin.Unit;
import com.lanberia.library_ad.core.AdManager;
import com.lanberia.library_ad.core.AdRequest;
import app.startup.AppBase;
import com.lanberia.library_weather.R;
import lib.app.weather.almanac.module.calendar.tab.listener.CalendarAdCallback;
import com.blankj.utilcode.util.ScreenUtils;

public class CalendarAdViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public CardView cardAd;
    public FrameLayout adContainer;
    /**
     * Created on the first refreshAd and kept, so every later bind of this holder reuses the same
     * loader.
     */
    public AdManager adLoader;

    public CalendarAdViewHolder(@NonNull View view) {
        super(view);
        this.cardAd = view.findViewById(R.id.card_ad);
        this.adContainer = view.findViewById(R.id.frame_ad_container);
    }

    @Override
    public void bind(Object data, int position) {
        // Data and position are ignored; every bind, including a rebind of a recycled holder,
        // starts a new ad request.
        refreshAd();
    }

    public void refreshAd() {
        FrameLayout frameLayout = this.adContainer;
        // The card is hidden while the container is missing or empty, and shown if a recycled
        // container still holds an earlier ad view while the new request runs.
        if (frameLayout == null || frameLayout.getChildCount() <= 0) {
            this.cardAd.setVisibility(View.GONE);
        } else {
            this.cardAd.setVisibility(View.VISIBLE);
        }
        if (this.adLoader == null) {
            this.adLoader = new AdManager();
        }
        AdRequest adRequest = new AdRequest();
        adRequest.templateId = "10021templateY2QE";
        float screenWidth = ScreenUtils.getScreenWidth();
        // 20dp margin in pixels, 3x density when no display metrics are available
        float margin = 0.0f;
        if (!(20.0f == 0.0f)) {
            Application application = AppBase.instance;
            Unit unit = null;
            if (application != null) {
                Resources resources = application.getResources();
                if (resources != null) {
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    // Example: density 2.75 gives 20 × 2.75 + 0.5 = 55.5 px; a zero density gives
                    // 60.5 px.
                    margin = displayMetrics.density == 0.0f ? (20.0f * 3.0f) + 0.5f : (20.0f * displayMetrics.density) + 0.5f;
                    unit = Unit.INSTANCE;
                }
            }
            // Unit stays null when there is no Application instance or no resources, so the margin
            // falls back to 60.5 px.
            if (unit == null) {
                margin = (20.0f * 3.0f) + 0.5f;
            }
        }
        // Example: a 1080 px wide screen at density 3 gives 1080 − 60.5 = 1019.5 px.
        adRequest.width = screenWidth - margin;
        adRequest.container = this.adContainer;
        Context context = this.itemView.getContext();
        // Any other context skips the load, leaving the card as set above.
        if (context instanceof FragmentActivity) {
            this.adLoader.loadAd((FragmentActivity) context, adRequest, new CalendarAdCallback(this));
        }
    }
}
