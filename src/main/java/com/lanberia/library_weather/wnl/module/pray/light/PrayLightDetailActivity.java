/*
 * Shows one prayer light's detail, loaded from the server by the wish id that arrives in the
 * launching intent. onCreate first injects the intent extras, then initView finds the views, sets
 * up the tag list and attaches the listeners, and then initData sends the encrypted request. The
 * request runs on the io scheduler and delivers its result on the main thread. On success,
 * bindInfo fills the views and chooses which buttons and animations to show. On failure, the
 * screen closes. Each nested listener class holds a reference to this activity. onDestroy disposes
 * the request so that no callback arrives after the screen has gone.
 */
package com.lanberia.library_weather.wnl.module.pray.light;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_base.encrypt.CryptoUtils;
import com.lanberia.library_base.net.ApiFactory;
import com.lanberia.library_base.http.data.ApiResponse;
import app.core.base.image.ImageLoader;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.api.PrayApi;
import com.lanberia.library_weather.wnl.module.pray.light.adapter.PrayLightTagAdapter;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightDetailData;
import app.common.base.util.CalendarUtils;
import com.toolkit.view.util.WeatherIconMapper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 祈福灯详情
 */
@Route(path = "/pray/lightDetail")
public class PrayLightDetailActivity extends BaseActivity {

    /**
     * Filled from the "wish_id" extra by the generated injector. It stays 0 when the extra is
     * missing. initData sends this value to the server.
     */
    @Autowired(name = "wish_id")
    public int wishId;
    /**
     * Filled from the "from" extra. It stays 0 when the extra is missing.
     */
    @Autowired(name = "from")
    public int from;

    /**
     * title
     */
    public TitleBar titleBar;
    /**
     * 许愿
     */
    public TextView tvWishLabel;
    /**
     * 续灯
     */
    public TextView tvContinue;
    /**
     * 回向
     */
    public TextView tvGiveBack;
    /**
     * 许愿人
     */
    public TextView tvWishName;
    /**
     * 愿望内容
     */
    public TextView tvWishContent;
    /**
     * 回愿数量
     */
    public TextView tvWishNumber;
    /**
     * 祈福灯介绍
     */
    public TextView tvDesc;
    /**
     * 回向介绍
     */
    public TextView tvGiveBackDesc;

    public ImageView imgLight;
    public ImageView imgLightBgLamp;
    public LottieAnimationView lottieLightFire;
    public RecyclerView recyclerLightTag;
    public PrayLightTagAdapter tagAdapter;
    public ImageView imgGiveBack;

    /**
     * Cached by bindInfo and read by the share action. Both stay null until a detail response has
     * been bound.
     */
    public String wishPeople;
    public String wishDesc;

    // The detail request, released with the screen
    private Disposable detailRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData, because the request body is built from wishId.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.pray_activity_light_detail);
        CalendarUtils.initStatusBar(ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view)), R.color.transparent, false, 0.0F);

        // Views and tagAdapter must exist before the response arrives, because bindInfo writes to
        // them directly.
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        titleBar = findViewById(R.id.title_bar_pray_light_detail);
        tvWishLabel = findViewById(R.id.tv_wish_label);
        tvContinue = findViewById(R.id.tv_continue);
        tvGiveBack = findViewById(R.id.tv_give_back);
        tvWishName = findViewById(R.id.tv_wish_name);
        tvWishContent = findViewById(R.id.tv_wish_content);
        tvWishNumber = findViewById(R.id.tv_wish_number);
        tvDesc = findViewById(R.id.tv_desc);
        tvGiveBackDesc = findViewById(R.id.tv_give_back_desc);
        imgLight = findViewById(R.id.img_light);
        imgLightBgLamp = findViewById(R.id.img_light_bg_lamp);
        lottieLightFire = findViewById(R.id.lottie_light_fire);
        recyclerLightTag = findViewById(R.id.recycler_light_tag);
        imgGiveBack = findViewById(R.id.img_give_back);

        /* 设置font */
        WeatherIconMapper.bindTextStyle(tvWishLabel);
        WeatherIconMapper.bindTextStyle(tvContinue);
        WeatherIconMapper.bindTextStyle(tvGiveBack);

        /* 初始化tag */
        recyclerLightTag.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Created before any data arrives. bindInfo only fills it when it is non-null.
        tagAdapter = new PrayLightTagAdapter();
        recyclerLightTag.setAdapter(tagAdapter);

        // Back closes the screen. Continue only relabels itself. Give-back opens a share chooser.
        titleBar.setLeftButtonClickListener(new DetailBackClickListener(this));
        tvContinue.setOnClickListener(new ContinueClickListener(this));
        tvGiveBack.setOnClickListener(new GiveBackClickListener(this));
    }

    private void initData() {
        // The request body is {"wish_id": n}. put declares JSONException, which is caught and
        // printed here, and the body is still encrypted and sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wish_id", wishId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON string is encrypted as a whole and sent as a single string parameter.
        String params = CryptoUtils.encrypt(jsonObject.toString());
        // The first caller creates the shared PrayApi instance, and later calls from this screen
        // and the list fragments reuse it.
        if (PrayApi.Holder.instance == null) {
            PrayApi.Holder.instance = ApiFactory.create(PrayApi.class, "https://api.calendar-app.example");
        }
        PrayApi prayApi = PrayApi.Holder.instance;
        // The Disposable is kept so that onDestroy can cancel the request while it is still in
        // flight.
        detailRequest = prayApi.getWishDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailSuccessConsumer(this), new DetailErrorConsumer(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the success or error consumer from touching views or calling finish
        // after destroy.
        if (detailRequest != null) {
            detailRequest.dispose();
        }
    }

    /**
     * Static, and it writes straight into the given activity's fields and views. A null info
     * returns at once, so the layout keeps its initial contents.
     */
    public static void bindInfo(PrayLightDetailActivity activity, DTOLightDetailData.DTOLightDetailInfo info) {
        if (info == null) return;

        // Cached so that GiveBackClickListener can share the wisher and the wish text later.
        activity.wishPeople = info.getWishPeople();
        activity.wishDesc = info.getWishDesc();

        activity.titleBar.setTitle(info.getLightName());
        activity.tvWishName.setText(info.getWishPeople());
        activity.tvWishContent.setText(info.getWishDesc());
        activity.tvDesc.setText(info.getLightDesc());
        activity.tvGiveBackDesc.setText(info.getVotiveMerits());
        ImageLoader.display(activity.imgLight, info.getLightImg());
        activity.tvWishNumber.setText(info.getEffectiveDesc());

        // A votive wish shows the give-back image and hides both the continue and give-back
        // buttons. Otherwise the image is hidden and both buttons are shown.
        if (info.isVotive()) {
            /* 是否回向该愿望 */
            activity.imgGiveBack.setVisibility(View.VISIBLE);
            activity.tvContinue.setVisibility(View.GONE);
            activity.tvGiveBack.setVisibility(View.GONE);
        } else {
            activity.imgGiveBack.setVisibility(View.GONE);
            activity.tvContinue.setVisibility(View.VISIBLE);
            activity.tvGiveBack.setVisibility(View.VISIBLE);
        }


        /* 是否过期 */
        if (info.isEffective()) {
            activity.imgLightBgLamp.setVisibility(View.VISIBLE);
            ImageLoader.display(activity.imgLightBgLamp, info.getLightBgImg());

            /* 播放动画，防止报错 */
            if (!TextUtils.isEmpty(info.getLightFireImg())) {
                activity.lottieLightFire.setVisibility(View.VISIBLE);
                activity.lottieLightFire.setAnimationFromUrl(info.getLightFireImg());
                // Without this listener, a failed load would leave the empty animation view
                // visible.
                activity.lottieLightFire.setFailureListener(new LightFireFailureListener(activity));
                // INFINITE loops the fire until the view is hidden or the activity goes away.
                activity.lottieLightFire.setRepeatCount(LottieDrawable.INFINITE);
                activity.lottieLightFire.playAnimation();
            } else {
                activity.lottieLightFire.setVisibility(View.GONE);
            }
        } else {
            activity.imgLightBgLamp.setVisibility(View.GONE);
            activity.lottieLightFire.setVisibility(View.GONE);
        }

        /* 灯的标签 */
        if (activity.tagAdapter != null) {
            // The tag list is replaced by this detail's tags and shown in the horizontal row.
            activity.tagAdapter.setData(info.getLightTag());
        }
    }

    /**
     * 失败获取详情
     */
    private static class DetailErrorConsumer implements Consumer<Throwable> {

        private final PrayLightDetailActivity activity;

        public DetailErrorConsumer(PrayLightDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Any request error closes the screen.
         */
        @Override
        public void accept(Throwable throwable) throws Throwable {
            activity.finish();
        }
    }

    /**
     * 成功获得详情
     */
    private static class DetailSuccessConsumer implements Consumer<ApiResponse<DTOLightDetailData>> {

        private final PrayLightDetailActivity activity;

        public DetailSuccessConsumer(PrayLightDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * A null response or null data leaves the screen unchanged. A null detail inside the data
         * is handled by bindInfo, which returns early.
         */
        @Override
        public void accept(ApiResponse<DTOLightDetailData> apiResult) throws Throwable {
            if (apiResult != null) {
                DTOLightDetailData lightDetailData = apiResult.data;
                if (lightDetailData != null) {
                    DTOLightDetailData.DTOLightDetailInfo detailInfo = lightDetailData.getDetailInfo();
                    bindInfo(activity, detailInfo);
                }
            }
        }
    }

    /**
     * 续灯
     */
    private static class ContinueClickListener implements View.OnClickListener {

        private final PrayLightDetailActivity activity;

        public ContinueClickListener(PrayLightDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Changes the label locally and removes the listener so that later taps do nothing. No
         * request is sent.
         */
        @Override
        @SuppressLint("SetTextI18n")
        public void onClick(View v) {
            activity.tvContinue.setText("已续灯");
            activity.tvContinue.setOnClickListener(null);
        }
    }

    /**
     * 返回
     */
    private static class DetailBackClickListener implements View.OnClickListener {

        private final PrayLightDetailActivity activity;

        public DetailBackClickListener(PrayLightDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * 回向
     */
    private static class GiveBackClickListener implements View.OnClickListener {

        private final PrayLightDetailActivity activity;

        public GiveBackClickListener(PrayLightDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Sends plain text through the system chooser. The title and the chooser label are the
         * wisher's name, and the text is the wish. Before a detail is bound, both are null.
         */
        @Override
        public void onClick(View v) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TITLE, activity.wishPeople);
            shareIntent.putExtra(Intent.EXTRA_TEXT, activity.wishDesc);
            activity.startActivity(Intent.createChooser(shareIntent, activity.wishPeople));
        }
    }

    /**
     * 祈福灯动画播放失败，不再显示
     */
    private static class LightFireFailureListener implements LottieListener<Throwable> {

        private final PrayLightDetailActivity activity;

        public LightFireFailureListener(PrayLightDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Hides the animation when the fire file cannot be loaded or parsed.
         */
        @Override
        public void onResult(Throwable result) {
            activity.lottieLightFire.setVisibility(View.GONE);
        }
    }

}
