package com.lanberia.library_base.user.event;

/** Hears UserEventBus; from names who caused the change. */
public interface UserChangeListener {
    void onUserChanged(String from);

    void onVipChanged(String from);
}
