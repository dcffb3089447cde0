/*
 * Shows the outcome of a VIP payment as one of two panels chosen by the status extra. onCreate
 * injects status through ARouter, inflates the layout, and makes the success panel visible for
 * status 0 and the failure panel for any other value; the title bar back button and both panel
 * buttons just finish the activity.
 */
package com.lanberia.library_weather.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;

/**
 * 描述：会员支付结果页面
 */
@Route(path = "/vip/orderResult")
public class VipOrderResultActivity extends BaseActivity {
    public TitleBar titleBar;
    public RelativeLayout successLayout;
    public RelativeLayout failLayout;
    public Button backSuccessButton;
    public Button backFailButton;
    /**
     * Filled by ARouter's inject from the extra named status; it stays 0 when the extra is absent,
     * which shows the success panel.
     */
    @Autowired
    public int status = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before the status check below, or status would still hold its
        // default of 0.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.base_lib_activity_vip_result);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .init();

        titleBar = findViewById(R.id.title_bar_order_result);
        successLayout = findViewById(R.id.rel_success);
        failLayout = findViewById(R.id.rel_fail);
        backSuccessButton = findViewById(R.id.bt_back_success);
        backFailButton = findViewById(R.id.bt_back_fail);

        // VipActivity sends 0 after a paid order and 1 otherwise; 1 or any other nonzero value
        // hides the success panel and shows the failure one.
        if (status == 0) {
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
        } else  {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }

        titleBar.setLeftButtonClickListener(new TitleBar.LeftButtonClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        backSuccessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        backFailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
