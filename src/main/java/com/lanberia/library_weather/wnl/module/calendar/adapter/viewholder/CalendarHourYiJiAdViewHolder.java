/*
 * A calendar-tab list row that holds a banner ad in a card, filled again on every bind through
 * refreshAd. The holder keeps one lazily created AdManager, which is created here before the
 * card's visibility is set. The card is shown only if the ad container already has child views.
 * Each request carries its own fixed template id, a width equal to the screen width minus a 20 dp
 * margin, and the container. It is sent with a HourYiJiAdCallback for this holder, but only from a
 * FragmentActivity context.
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
import lib.app.weather.almanac.module.calendar.tab.listener.HourYiJiAdCallback;
import com.blankj.utilcode.util.ScreenUtils;

public class CalendarHourYiJiAdViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public CardView cardAd;
    public FrameLayout adContainer;
    /**
     * Lazily created on the first refreshAd and reused for all later requests from this holder.
     */
    public AdManager adLoader;

    public CalendarHourYiJiAdViewHolder(@NonNull View view) {
        super(view);
        this.cardAd = view.findViewById(R.id.card_ad);
        this.adContainer = view.findViewById(R.id.frame_ad_container);
    }

    @Override
    public void bind(Object data, int position) {
        // The bound data is not used; each bind, including a recycled one, sends a new ad request.
        refreshAd();
    }

    public void refreshAd() {
        if (this.adLoader == null) {
            this.adLoader = new AdManager();
        }
        FrameLayout frameLayout = this.adContainer;
        // Before the first ad view is added the card stays hidden; a recycled holder whose
        // container still holds an ad keeps the card visible.
        if (frameLayout == null || frameLayout.getChildCount() <= 0) {
            this.cardAd.setVisibility(View.GONE);
        } else {
            this.cardAd.setVisibility(View.VISIBLE);
        }
        AdRequest adRequest = new AdRequest();
        adRequest.templateId = "10021templateSSVN";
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
                    // Example: density 2 gives 40.5 px; a zero density gives 60.5 px.
                    margin = displayMetrics.density == 0.0f ? (20.0f * 3.0f) + 0.5f : (20.0f * displayMetrics.density) + 0.5f;
                    unit = Unit.INSTANCE;
                }
            }
            // Reached when AppBase.instance or its resources are null; the 3x margin of 60.5 px is
            // then used.
            if (unit == null) {
                margin = (20.0f * 3.0f) + 0.5f;
            }
        }
        // Example: a 720 px screen at density 2 gives 720 − 40.5 = 679.5 px.
        adRequest.width = screenWidth - margin;
        adRequest.container = this.adContainer;
        Context context = this.itemView.getContext();
        // For any other context kind no request is sent, and the card keeps the visibility set
        // above.
        if (context instanceof FragmentActivity) {
            this.adLoader.loadAd((FragmentActivity) context, adRequest, new HourYiJiAdCallback(this));
        }
    }
}
