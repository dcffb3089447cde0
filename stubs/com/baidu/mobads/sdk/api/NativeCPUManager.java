// Stand-in for the Baidu Mobads content SDK's NativeCPUManager: loads one page of a content channel.
// Baidu's content service is not reached here: the feed comes from the local backend (system
// property api.base.url, path news/list); without it the load fails.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class NativeCPUManager {
    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int code);
    }

    private final CPUAdListener listener;

    /**
     * Both context and appsid are dropped, while the Baidu SDK uses the appsid to fetch this app's
     * content.
     */
    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.listener = listener;
    }

    /**
     * isRefresh is ignored, and every failure, including a missing api.base.url, reaches onAdError
     * with the code -1.
     */
    public void loadAd(int pageIndex, int channelId, boolean isRefresh) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String base = System.getProperty("api.base.url");
                if (base == null) {
                    throw new IllegalStateException("no content service");
                }
                HttpURLConnection c = (HttpURLConnection) new URL(base + "news/list?page=" + pageIndex
                        + "&channel=" + channelId).openConnection();
                JsonObject body = JsonParser.parseReader(new InputStreamReader(c.getInputStream(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                List<IBasicCPUData> items = new ArrayList<>();
                for (Item item : new Gson().fromJson(body.get("data"), Item[].class)) {
                    items.add(item);
                }
                main.post(() -> listener.onAdLoaded(items));
            } catch (Exception e) {
                main.post(() -> listener.onAdError(String.valueOf(e.getMessage()), -1));
            }
        }).start();
    }

    static class Item implements IBasicCPUData {
        String title, type, brandName, author, updateTime, thumbUrl, url;
        List<String> imageUrls = new ArrayList<>(), smallImageUrls = new ArrayList<>();

        public String getTitle() { return title; }
        public String getType() { return type; }
        public String getBrandName() { return brandName; }
        public String getAuthor() { return author; }
        public String getUpdateTime() { return updateTime; }
        public List<String> getImageUrls() { return imageUrls; }
        public List<String> getSmallImageUrls() { return smallImageUrls; }
        public String getThumbUrl() { return thumbUrl; }

        /**
         * creativeViews and cb are ignored, so no status callback ever fires, whereas the Baidu
         * SDK reports such events to cb.
         */
        public void registerViewForInteraction(View root, List<View> clickViews, List<View> creativeViews,
                CpuNativeStatusCB cb) {
            for (View v : clickViews) {
                v.setOnClickListener(view -> view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            }
        }
    }
}
