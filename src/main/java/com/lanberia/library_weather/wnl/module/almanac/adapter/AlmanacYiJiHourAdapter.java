/*
 * Binds one row per LunarTime from the lunar calendar library, each HourItem wrapping one time
 * slot. HourViewHolder builds every line of the row from the LunarTime getters. These lines are
 * the 干支 name with the start and end of the slot, the 天神 luck and its colour, the clash and 煞, and
 * the joined 宜 and 忌 terms.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.nlf.calendar.LunarTime;

/**
 * The 12 时辰 of a day: name and span, luck (吉 red, 凶 grey), 冲煞, and what suits and what to avoid.
 */
public class AlmanacYiJiHourAdapter extends BaseRecyclerAdapter {

    public static class HourItem {
        public LunarTime yiJi;
    }

    static class HourViewHolder extends BaseViewHolder {
        final TextView hourView;
        final TextView luckView;
        final TextView chongView;
        final TextView yiView;
        final TextView jiView;

        HourViewHolder(View itemView) {
            super(itemView);
            hourView = itemView.findViewById(R.id.tv_hour);
            luckView = itemView.findViewById(R.id.tv_luck);
            chongView = itemView.findViewById(R.id.tv_chongsha);
            yiView = itemView.findViewById(R.id.tv_yi);
            jiView = itemView.findViewById(R.id.tv_ji);
        }

        @Override
        public void bindData(Object data, int position) {
            // If yiJi is null, the method returns before touching any view, so the views keep
            // whatever text the holder showed before.
            LunarTime time = ((HourItem) data).yiJi;
            if (time == null) {
                return;
            }
            // The line reads as the 干支, the character 时, a space, then the start and end times
            // joined by a hyphen.
            setText(hourView, time.getGanZhi() + "时 " + time.getMinHm() + "-" + time.getMaxHm(), "");
            String luck = time.getTianShenLuck();
            setText(luckView, luck, "");
            // Only the exact text 吉 selects red. Any other value, including null, selects grey.
            luckView.setTextColor(ContextCompat.getColor(itemView.getContext(),
                    "吉".equals(luck) ? R.color.wnl_app_red : R.color.wnl_app_grey));
            setText(chongView, "冲" + time.getChongShengXiao() + " 煞" + time.getSha(), "");
            // TextUtils.join puts one space between terms. An empty list leaves only the "宜 "
            // prefix, and the 忌 line below works the same way.
            setText(yiView, "宜 " + TextUtils.join(" ", time.getYi()), "");
            setText(jiView, "忌 " + TextUtils.join(" ", time.getJi()), "");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HourViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.almanac_view_holder_hour, parent, false));
    }
}
