package com.lanberia.library_base.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanberia.library_base.R;
import app.core.base.image.ImageLoader;
import com.lanberia.library_base.user.bean.UserInfo;

/**
 * 头像显示View
 */
public class UserAvatarView extends FrameLayout {
    public ImageView avatarView;
    public ImageView vipView;

    public UserAvatarView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public UserAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Final because both constructors call it; an override would run before a subclass had
     * finished initialising.
     */
    public final void initView(Context context) {
        // Attaching to this FrameLayout makes the inflated views its children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.uc_view_user_avatar, this, true);
        avatarView = findViewById(R.id.img_avatar);
        vipView = findViewById(R.id.img_vip);
    }

    public void showAvatar(int defaultDrawRes) {
        // user is only dereferenced on the logged-in branch.
        UserInfo user = UserManager.INSTANCE.getUserInfo();
        boolean isLogin = UserManager.INSTANCE.isLogin();
        if (isLogin) {
            // 登录
            ImageLoader.loadUrl(avatarView, user.avatar);

            boolean isVip = UserManager.INSTANCE.isVip();
            // The badge is shown only for a logged-in VIP and hidden in every other case. That way
            // a repeated call after a status change leaves no stale badge.
            if (isVip) {
                vipView.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(vipView, R.drawable.uc_ic_vip_avatar);
            } else {
                vipView.setVisibility(View.GONE);
            }
        } else {
            // 未登录
            vipView.setVisibility(View.GONE);
            // The caller's default drawable is used only when no user is logged in.
            ImageLoader.loadResource(avatarView, defaultDrawRes);
        }
    }
}
