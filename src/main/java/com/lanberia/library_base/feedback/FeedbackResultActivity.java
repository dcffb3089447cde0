/*
 * Displays the feedback result layout with a transparent status bar and dark status-bar icons; its
 * back button closes only this activity.
 */
package com.lanberia.library_base.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

import com.lanberia.library_base.R;

public class FeedbackResultActivity extends FragmentActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before findViewById below, otherwise btnBack is null and the
        // listener call throws.
        super.onCreate(savedInstanceState);

        // 绑定视图/状态栏
        setContentView(R.layout.base_lib_activity_feedback_result);
        // 修改状态栏
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.transparent)
                     .init();

        //点击事件
        Button btnBack = findViewById(R.id.bt_back);
        // 返回
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the activity beneath it in the back stack.
                finish();
            }
        });
    }
}
