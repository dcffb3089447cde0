// Stand-in for Umeng analytics (com.umeng.umsdk:asms), not served here: it records the page
// collection mode and counts each event sent; nothing leaves the device.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static PageMode pageMode = PageMode.AUTO;
    private static final Map<String, Integer> eventCounts = new HashMap<>();

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        synchronized (eventCounts) {
            eventCounts.merge(eventId, 1, Integer::sum);
        }
    }

    /** How many times the event was sent. */
    public static int getEventCount(String eventId) {
        synchronized (eventCounts) {
            return eventCounts.getOrDefault(eventId, 0);
        }
    }
}
