/*
 * Runs the VIP purchase screen: onCreate fills the header from the signed-in user, requests the
 * product list, and registers with UserEventBus until onDestroy. product and selectedIndex
 * together decide the price shown by updateSelectedPrice, and order, once set, identifies the
 * payment that loadPaymentResult checks. When a user or VIP change arrives tagged "vip", the
 * order's status is queried and the result page opens with status 0 for paid or 1 otherwise, with
 * this screen closed only on success.
 */
package com.lanberia.library_weather.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_base.net.ApiFactory;
import com.lanberia.library_base.http.data.ApiResponse;
import com.lanberia.library_base.user.UserManager;
import com.lanberia.library_base.user.UserAvatarView;
import com.lanberia.library_base.user.bean.UserInfo;
import com.lanberia.library_base.user.event.UserChangeListener;
import com.lanberia.library_base.user.event.UserEventBus;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.AppFlags;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.api.VipApi;
import com.lanberia.library_weather.vip.adapter.VipPageAdapter;
import com.lanberia.library_weather.vip.bean.OrderBean;
import com.lanberia.library_weather.vip.bean.QueryOrderBean;
import com.lanberia.library_weather.vip.bean.VipProductBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 描述：购买会员页面
 */
@Route(path = "/vip/vip")
public class VipActivity extends BaseActivity implements UserChangeListener {
    public TitleBar titleBar;
    public RecyclerView pageRecycler;
    public VipPageAdapter pageAdapter;
    public TextView userNameText;
    public TextView vipDescText;
    public TextView paymentResultText;
    public TextView payButton;
    public UserAvatarView avatarView;

    public int selectedIndex;
    public int pageIndex;

    public VipProductBean product;
    public OrderBean order;

    /**
     * 用户改变时响应
     */
    @Override
    public void onUserChanged(String from) {
        // Only events from the "vip" source start a status check, and loadPaymentResult itself
        // does nothing until order is set.
        if (TextUtils.equals("vip", from)) {
            loadPaymentResult();
        }
    }

    /**
     * vip改变时响应
     */
    @Override
    public void onVipChanged(String from) {
        // Uses the same filter as onUserChanged, so either callback can start an order query.
        if (TextUtils.equals("vip", from)) {
            loadPaymentResult();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .init();

        titleBar = findViewById(R.id.title_bar_vip);
        pageRecycler = findViewById(R.id.recycler_vip_page);
        avatarView = findViewById(R.id.img_user_avatar);
        userNameText = findViewById(R.id.tv_user_name);
        vipDescText = findViewById(R.id.tv_vip_desc);
        paymentResultText = findViewById(R.id.tv_payment_result);
        payButton = findViewById(R.id.tv_pay);

        titleBar.setLeftButtonClickListener(new VipBackListener(this));
        titleBar.setRightButtonClickListener(new VipRightListener(this));
        payButton.setOnClickListener(new PayClickListener(this));

        pageAdapter = new VipPageAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        pageRecycler.setLayoutManager(linearLayoutManager);
        pageRecycler.setAdapter(pageAdapter);
        pageAdapter.listener = new PageSelectListener(this);

        // 首次使用时创建接口实例
        if (VipApi.Companion.instance == null) {
            VipApi.Companion.instance = ApiFactory.create(VipApi.class, "https://api.app-backend.example");
        }
        VipApi vipApi = VipApi.Companion.instance;
        // Products are fetched once per creation, on the io scheduler with results on the main
        // thread; success and failure handling live in the two consumer objects, each given this
        // activity.
        vipApi.getProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProductLoadConsumer(this),
                        new ProductErrorConsumer(this));

        // With no user info the header keeps the layout's defaults; otherwise the avatar
        // placeholder depends on AppFlags.is_weather_app and the name is set only for a non-empty
        // nickname.
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            int defaultRes = AppFlags.is_weather_app ? R.drawable.ic_default_avatar_logout : R.drawable.ic_default_avatar_logout_wnl;
            avatarView.showAvatar(defaultRes);
            if (!TextUtils.isEmpty(userInfo.nickname)) {
                userNameText.setText(userInfo.nickname);
            }
            // VIP status is read from UserManager, while the expiry appended after the label comes
            // from userInfo.vipExpire.
            if (UserManager.isVip()) {
                String vipDesc = new StringBuilder("VIP会员到期时间：")
                        .append(userInfo.vipExpire).toString();
                vipDescText.setText(vipDesc);
            } else {
                vipDescText.setText("您当前还不是VIP会员");
            }
        }

        // Registered after the views are found so callbacks can update them; paired with the
        // unregister in onDestroy.
        UserEventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserEventBus.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 更新选中价格
     */
    public final void updateSelectedPrice() {
        // The size check keeps selectedIndex within the list: with three products, index 2 shows
        // the third product's present price and index 3 leaves the text unchanged.
        if (product != null && product.getProduct() != null
                && product.getProduct().size() > selectedIndex) {
            VipProductBean.VipProduct vipProduct = product.getProduct().get(selectedIndex);
            if (vipProduct != null) {
                paymentResultText.setText(vipProduct.getPresentPrice());
            }
        }
    }

    /**
     * 获取支付结果
     */
    public final void loadPaymentResult() {
        // With no order or no payment part no request is made, so change events before an order
        // exists have no effect.
        if (order != null && order.getPayment() != null) {
            String orderId = order.getPayment().getOrderId();
            // 首次使用时创建接口实例
            if (VipApi.Companion.instance == null) {
                VipApi.Companion.instance = ApiFactory.create(VipApi.class, "https://api.app-backend.example");
            }
            VipApi vipApi = VipApi.Companion.instance;
            vipApi.queryOrder(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ApiResponse<QueryOrderBean>>() {
                        @Override
                        public void accept(ApiResponse<QueryOrderBean> response) throws Throwable {
                            // Server status 1 is mapped to result status 0; any other status, null
                            // data, or a request error opens the result page with status 1. Only
                            // the paid case refreshes the user through UserManager and finishes
                            // this screen, so after a failure the purchase page stays open for
                            // another try.
                            if (response.data != null && response.data.getStatus() == 1) {
                                UserManager.refresh();
                                ARouter.getInstance().build("/vip/orderResult")
                                        .withInt("status", 0).navigation();
                                finish();
                            } else {
                                ARouter.getInstance().build("/vip/orderResult")
                                        .withInt("status", 1).navigation();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            ARouter.getInstance().build("/vip/orderResult")
                                    .withInt("status", 1).navigation();
                        }
                    });
        }
    }
}
