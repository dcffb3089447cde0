// Stand-in for AgentWeb's default settings (AgentWeb is not served here): JavaScript on, pages
// fitted to the screen, as a web page in the app expects.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class AbsAgentWebSettings {
    public static AbsAgentWebSettings getInstance() {
        return new AbsAgentWebSettings();
    }

    void apply(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
