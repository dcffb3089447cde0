/*
 * Binds the sections of the almanac detail to rows, each row holding a title and two nested
 * vertical lists fed from one ApiModernModel. AlmanacModernModel tells a row its section
 * (itemType), its data and its title. On each bind, ModernViewHolder chooses by item type which
 * ApiModernModel list or single entry goes to the good list and which to the bad list. A list the
 * section does not use is given null. An item type outside 0 to 9, or a null ApiModernModel, gives
 * null to both lists.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiModernModel;

import java.util.Collections;
import java.util.List;

/**
 * The sections of the almanac detail page, by item type 0 to 9: 宜忌, 冲煞, 值神, 五行, 吉神, 凶神,
 * 胎神, 彭祖, 建除, 星宿. 宜 and 吉神 entries are listed in green, 忌 and 凶神 in red.
 */
public class AlmanacModernAdapter extends BaseRecyclerAdapter {

    /**
     * Row model with chained setters: each setter returns this, so a row can be built in one
     * expression.
     */
    public static class AlmanacModernModel {
        public int itemType;
        public ApiModernModel apiModernModel;
        public String label;

        public AlmanacModernModel setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public AlmanacModernModel setApiModernModel(ApiModernModel apiModernModel) {
            this.apiModernModel = apiModernModel;
            return this;
        }

        public AlmanacModernModel setLabel(String label) {
            this.label = label;
            return this;
        }
    }

    static class ModernViewHolder extends BaseViewHolder {
        final TextView titleView;
        /**
         * Each holder owns its pair of nested adapters. They are created once and fed again on
         * every bind. Only the argument differs between them, 1 for the good list and 0 for the
         * bad one.
         */
        final AlmanacModernYiJiAdapter goodAdapter = new AlmanacModernYiJiAdapter(1);
        final AlmanacModernYiJiAdapter badAdapter = new AlmanacModernYiJiAdapter(0);

        ModernViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            list(R.id.recycler_good, goodAdapter);
            list(R.id.recycler_bad, badAdapter);
        }

        /**
         * Gives one nested RecyclerView a vertical LinearLayoutManager and its adapter. The
         * constructor calls it once for each of the two lists.
         */
        private void list(int id, AlmanacModernYiJiAdapter adapter) {
            RecyclerView view = itemView.findViewById(id);
            view.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            view.setAdapter(adapter);
        }

        @Override
        public void bindData(Object data, int position) {
            AlmanacModernModel model = (AlmanacModernModel) data;
            setText(titleView, model.label, "");
            ApiModernModel m = model.apiModernModel;
            // Both start as null, and both setData calls below run on every bind, so a recycled
            // holder always has its two lists replaced, not only the one the section uses.
            List<ApiModernModel.ModernItem> good = null;
            List<ApiModernModel.ModernItem> bad = null;
            if (m != null) {
                // Example: itemType 0 sends yi to the good list and ji to the bad list. Type 5
                // sends xiongShen to the bad list and null to the good one. Types 1, 2, 3, 6, 8
                // and 9 each wrap a single entry for the good list.
                switch (model.itemType) {
                    case 0: good = m.yi; bad = m.ji; break;
                    case 1: good = one(m.chongSha); break;
                    case 2: good = one(m.zhiShen); break;
                    case 3: good = one(m.wuXing); break;
                    case 4: good = m.jiShen; break;
                    case 5: bad = m.xiongShen; break;
                    case 6: good = one(m.taiShen); break;
                    case 7: good = m.pengZu; break;
                    case 8: good = one(m.jianChu); break;
                    case 9: good = one(m.xingXiu); break;
                    default: break;
                }
            }
            goodAdapter.setData(good);
            badAdapter.setData(bad);
        }

        /**
         * Wraps a single entry as a one-element immutable list so it can feed the same list
         * adapter. A null entry stays null instead of becoming a list that holds null.
         */
        private static List<ApiModernModel.ModernItem> one(ApiModernModel.ModernItem item) {
            return item == null ? null : Collections.singletonList(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ModernViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.almanac_view_holder_modern, parent, false));
    }
}
