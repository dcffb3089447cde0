package com.lanberia.library_base.user.listener;

import com.lanberia.library_base.user.bean.UserInfo;

/** Told by UserManager when the user logs in or is reloaded from the service. */
public interface UserInfoListener {
    default void onLoginSuccess(UserInfo userInfo) {
    }

    default void onUserInfoChanged(UserInfo userInfo) {
    }

    default void onUserInfoUpdateFailed(String msg) {
    }
}
