/*
 * Builds the yi/ji detail list, where each YiJiBean's item type chooses the row: 1000 gives a top
 * operation ad slot, 1001 an inline ad card, and anything else a labelled group whose entries sit
 * in a nested three-column AlmanacYiJiItemAdapter grid. The adapter keeps one yiMode flag. Both
 * onBindViewHolder overrides copy it into the holder before the base bind runs, and the group
 * holder passes it on to its nested adapter before setting the entries, so a change made through
 * setYiMode reaches every grid cell when the rows rebind. Each ad holder keeps its own lazily
 * created AdManager and requests an ad on every bind.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.startup.AppBase;

import com.blankj.utilcode.util.ScreenUtils;
import com.lanberia.library_ad.core.AdManager;
import com.lanberia.library_ad.core.AdRequest;
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.almanac.bean.YiJiBean;

/**
 * 宜忌详情列表 适配器
 */
public class AlmanacYiJiDetailAdapter extends BaseRecyclerAdapter {

    /**
     * Defaults to true. The value is pushed into holders at bind time rather than read by them
     * directly.
     */
    public boolean yiMode = true;

    public void setYiMode(boolean yiMode) {
        // Only a real change triggers a full rebind, so repeated calls with the same value do
        // nothing.
        if (this.yiMode != yiMode) {
            this.yiMode = yiMode;
            notifyDataSetChanged();
        }
    }

    public static abstract class BaseAlmanacYiJiDetailViewHolder extends BaseViewHolder {

        /**
         * The adapter overwrites this before each bind, so the default matters only if bindData
         * runs outside the adapter.
         */
        public boolean mode = true;

        public BaseAlmanacYiJiDetailViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    public static class AlmanacYiJiDetailViewHolder extends BaseAlmanacYiJiDetailViewHolder {

        public ImageView iconView;

        public TextView labelView;

        public RecyclerView itemList;

        public AlmanacYiJiItemAdapter itemAdapter;

        public AlmanacYiJiDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_icon);
            labelView = itemView.findViewById(R.id.tv_label);
            itemList = itemView.findViewById(R.id.recycler_yi_ji_item);
            itemAdapter = new AlmanacYiJiItemAdapter();
            // Each group lays out its entries three per row; for example, seven entries fill rows
            // of 3, 3 and 1.
            itemList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            itemList.setAdapter(itemAdapter);
        }

        @Override
        public void bindData(Object item, int position) {
            bindData((YiJiBean) item);
        }

        public void bindData(YiJiBean yiJiBean) {
            if (null != yiJiBean) {
                // Ids 1 to 6 each select their own icon; any other id leaves whatever image the
                // view already shows.
                switch (yiJiBean.getId()) {
                    case 1:
                        iconView.setImageResource(R.mipmap.ic_yi_ji_1);
                        break;
                    case 2:
                        iconView.setImageResource(R.mipmap.ic_yi_ji_2);
                        break;
                    case 3:
                        iconView.setImageResource(R.mipmap.ic_yi_ji_3);
                        break;
                    case 4:
                        iconView.setImageResource(R.mipmap.ic_yi_ji_4);
                        break;
                    case 5:
                        iconView.setImageResource(R.mipmap.ic_yi_ji_5);
                        break;
                    case 6:
                        iconView.setImageResource(R.mipmap.ic_yi_ji_6);
                        break;
                    default:
                        break;
                }
                setText(labelView, yiJiBean.getLabel(), "");
                if (null != itemAdapter) {
                    // The nested adapter is refreshed only when its mode actually differs, and
                    // setData then supplies this group's entries.
                    if (itemAdapter.yiMode != mode) {
                        itemAdapter.yiMode = mode;
                        itemAdapter.notifyDataSetChanged();
                    }
                    itemAdapter.setData(yiJiBean.getList());
                }
            }
        }
    }

    public static class AlmanacYiJiDetailAdViewHolder extends BaseAlmanacYiJiDetailViewHolder {

        /**
         * Created on the first load and reused for later binds of the same holder.
         */
        public AdManager adLoader;

        public CardView adCard;

        public FrameLayout adContainer;

        public AlmanacYiJiDetailAdViewHolder(@NonNull View itemView) {
            super(itemView);
            adCard = itemView.findViewById(R.id.card_ad);
            adContainer = itemView.findViewById(R.id.frame_ad_yi_ji);
        }

        @Override
        public void bindData(@Nullable Object item, int position) {
            loadAd();
        }

        public void loadAd() {
            adCard.setVisibility(View.VISIBLE);
            if (null == adLoader) {
                adLoader = new AdManager();
            }
            AdRequest adRequest = new AdRequest();
            adRequest.container = adContainer;
            // The ad width is the screen width minus a side margin of 20 density units converted
            // to pixels, with +0.5 for rounding. At density 3.0 the margin is 20 * 3 + 0.5 = 60.5,
            // the same as the fallback, so a 1080-pixel-wide screen requests 1019.5.
            float screenWidth = ScreenUtils.getScreenWidth();
            // 无法取得屏幕密度时使用默认边距
            float margin = 60.5F;
            Application application = AppBase.instance;
            if (null != application) {
                Resources resources = application.getResources();
                if (null != resources) {
                    float displayMetricsDensity = resources.getDisplayMetrics().density;
                    // A density of 0 would give a margin of only 0.5, so the fallback is used
                    // instead.
                    margin = displayMetricsDensity == 0.0F ? 60.5F : 20 * displayMetricsDensity + 0.5F;
                }
            }
            adRequest.width = screenWidth - margin;
            adRequest.templateId = "10021templateL3QM";
            // The item view's context is cast to FragmentActivity, so this holder works only when
            // the list's context is one; any other context throws ClassCastException.
            adLoader.loadAd((FragmentActivity) itemView.getContext(), adRequest, new AlmanacYiJiDetailAdCallback(this));
        }
    }

    public static class AlmanacYiJiTopViewHolder extends BaseAlmanacYiJiDetailViewHolder {

        public AdManager adLoader;

        public FrameLayout adContainer;

        public AlmanacYiJiTopViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.frame_operation_ad);
        }

        @Override
        public void bindData(@Nullable Object item, int position) {
            loadAd();
        }

        /**
         * Unlike the inline ad, this request sets no width, only the container and the template.
         */
        public void loadAd() {
            adContainer.setVisibility(View.VISIBLE);
            if (null == adLoader) {
                adLoader = new AdManager();
            }
            AdRequest adRequest = new AdRequest();
            adRequest.container = adContainer;
            adRequest.templateId = "10021templateRUZP";
            // This has the same FragmentActivity requirement on the item view's context as the
            // inline ad.
            adLoader.loadAd((FragmentActivity) itemView.getContext(), adRequest, new AlmanacYiJiTopAdCallback(this));
        }
    }

    @Override
    public int getItemViewType(int position) {
        YiJiBean yiJiBean = (YiJiBean) getItem(position);
        if (null != yiJiBean) {
            return yiJiBean.getItemType();
        } else {
            // A null item maps to 1002, which onCreateViewHolder treats as a plain group row.
            return 1002;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The mode must be written before super, so that the bindData reached through it reads the
        // current value. The cast holds because every holder this adapter creates extends
        // BaseAlmanacYiJiDetailViewHolder.
        BaseAlmanacYiJiDetailViewHolder yiJiDetailViewHolder = (BaseAlmanacYiJiDetailViewHolder) holder;
        yiJiDetailViewHolder.mode = this.yiMode;
        super.onBindViewHolder(yiJiDetailViewHolder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The same step for the base class's own overload, so the mode is set whichever path the
        // base adapter binds through.
        BaseAlmanacYiJiDetailViewHolder yiJiDetailViewHolder = (BaseAlmanacYiJiDetailViewHolder) holder;
        yiJiDetailViewHolder.mode = this.yiMode;
        super.onBindViewHolder(yiJiDetailViewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseAlmanacYiJiDetailViewHolder viewHolder;
        // These branches must match the codes that getItemViewType returns.
        if (1000 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_detail_top, parent, false);
            viewHolder = new AlmanacYiJiTopViewHolder(view);
        } else if (1001 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_detail_ad, parent, false);
            viewHolder = new AlmanacYiJiDetailAdViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_detail, parent, false);
            viewHolder = new AlmanacYiJiDetailViewHolder(view);
        }
        return viewHolder;
    }
}
