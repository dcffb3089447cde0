package com.lanberia.library_base.user.listener;

import com.lanberia.library_base.user.bean.UserInfo;

/** Told by UserManager when the user logs in or out. */
public interface LogoutListener {
    void onLogout();

    default void onLogin(UserInfo userInfo) {
    }

    default void onUserUpdate(UserInfo userInfo) {
    }
}
