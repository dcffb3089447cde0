// Stand-in for the Baidu Mobads content SDK's IBasicCPUData (one item of the content feed).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    interface CpuNativeStatusCB {
        void onAdDownloadWindowShow();

        void onPermissionShow();

        void onPermissionClose();

        void onPrivacyClick();

        void onPrivacyLpClose();

        void onNotifyPerformance(String info);
    }

    String getTitle();

    String getType();

    String getBrandName();

    String getAuthor();

    String getUpdateTime();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    /** A tap on any of the click views opens the item's page. */
    void registerViewForInteraction(View root, List<View> clickViews, List<View> creativeViews, CpuNativeStatusCB cb);
}
