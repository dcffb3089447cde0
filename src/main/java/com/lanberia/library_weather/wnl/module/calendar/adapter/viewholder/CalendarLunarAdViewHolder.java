/*
 * A calendar-tab list row that hosts a banner ad in a card, requesting a new ad on each bind.
 * refreshAd sets the card to visible only when the ad container already holds views, then creates
 * the holder's AdManager on first use and keeps it. It builds an AdRequest with its own fixed
 * template id, the container and a width of the screen width minus a 20 dp margin. It passes the
 * request to the loader with a LunarAdCallback for this holder, but only when the row's context is
 * a FragmentActivity.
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
import lib.app.weather.almanac.module.calendar.tab.listener.LunarAdCallback;
import com.blankj.utilcode.util.ScreenUtils;

public class CalendarLunarAdViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public CardView cardAd;
    public FrameLayout adContainer;
    /**
     * Lazily created inside refreshAd; one instance serves every request this holder makes.
     */
    public AdManager adLoader;

    public CalendarLunarAdViewHolder(@NonNull View view) {
        super(view);
        this.cardAd = view.findViewById(R.id.card_ad);
        this.adContainer = view.findViewById(R.id.frame_ad_container);
    }

    @Override
    public void bind(Object data, int position) {
        // Position and data play no part; each bind triggers a fresh ad load.
        refreshAd();
    }

    public void refreshAd() {
        FrameLayout frameLayout = this.adContainer;
        // The card is hidden until the container has at least one child view. A recycled holder
        // that still holds an older ad stays visible during the new load.
        if (frameLayout == null || frameLayout.getChildCount() <= 0) {
            this.cardAd.setVisibility(View.GONE);
        } else {
            this.cardAd.setVisibility(View.VISIBLE);
        }
        if (this.adLoader == null) {
            this.adLoader = new AdManager();
        }
        AdRequest adRequest = new AdRequest();
        adRequest.templateId = "10021templateB9EA";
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
                    // Example: density 3 gives 20 × 3 + 0.5 = 60.5 px, the same as the
                    // zero-density fallback.
                    margin = displayMetrics.density == 0.0f ? (20.0f * 3.0f) + 0.5f : (20.0f * displayMetrics.density) + 0.5f;
                    unit = Unit.INSTANCE;
                }
            }
            // This covers a missing Application instance or missing resources, using the 60.5 px
            // fallback.
            if (unit == null) {
                margin = (20.0f * 3.0f) + 0.5f;
            }
        }
        // Example: a 1440 px screen at density 3.5 gives 1440 − 70.5 = 1369.5 px.
        adRequest.width = screenWidth - margin;
        adRequest.container = this.adContainer;
        Context context = this.itemView.getContext();
        // Contexts that are not a FragmentActivity skip the load entirely.
        if (context instanceof FragmentActivity) {
            this.adLoader.loadAd((FragmentActivity) context, adRequest, new LunarAdCallback(this));
        }
    }
}
