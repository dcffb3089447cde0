/*
 * A process-wide broadcaster that UserManager calls after sign-in, sign-out and a VIP change. Its
 * CopyOnWriteArrayList lets a listener unregister while it is being called without breaking the
 * loop.
 */
package com.lanberia.library_base.user.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserEventBus {
    private static final UserEventBus INSTANCE = new UserEventBus();
    private final List<UserChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static UserEventBus getInstance() {
        return INSTANCE;
    }

    /**
     * No duplicate check: a listener registered twice is called twice per event.
     */
    public void register(UserChangeListener listener) {
        listeners.add(listener);
    }

    public void unregister(UserChangeListener listener) {
        listeners.remove(listener);
    }

    public void userChanged(String from) {
        for (UserChangeListener listener : listeners) {
            listener.onUserChanged(from);
        }
    }

    public void vipChanged(String from) {
        for (UserChangeListener listener : listeners) {
            listener.onVipChanged(from);
        }
    }
}
