// Stand-in for AgentWeb (com.just.agentweb), not served here: it hands on to the platform WebView.
// The builder puts a WebView into the given parent with the given clients and settings, shows the
// given error layout when the main frame fails (its reload view loads the page again), and passes
// lifecycle and back-key events to the WebView.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class AgentWeb {
    private final WebView webView;
    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(WebView webView) {
        this.webView = webView;
        this.webCreator = new WebCreator(webView);
        this.webLifeCycle = new WebLifeCycle(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }
    }

    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private android.webkit.WebChromeClient chromeClient;
        private android.webkit.WebViewClient viewClient;
        private AbsAgentWebSettings settings;
        private int errorLayout;
        private int reloadId;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Draws no progress bar and ignores color and height, whereas AgentWeb's default indicator
         * is a progress bar along the top of the page.
         */
        public AgentBuilder useDefaultIndicator(int color, int height) {
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient client) {
            viewClient = client;
            return this;
        }

        /**
         * Does nothing in this stub; in AgentWeb it holds back links with unknown URL schemes
         * instead of handing them to other apps.
         */
        public AgentBuilder interceptUnkownUrl() {
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int reloadViewId) {
            errorLayout = layoutRes;
            reloadId = reloadViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView webView = new WebView(activity);
            parent.addView(webView, layoutParams);
            // With no settings given, the WebView keeps the platform defaults, JavaScript off,
            // whereas AgentWeb applies its own default settings.
            if (settings != null) {
                settings.apply(webView);
            }
            if (chromeClient != null) {
                webView.setWebChromeClient(chromeClient);
            }
            webView.setWebViewClient(new ErrorPageClient(this, webView));
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    /** Hands every page event to the caller's client and shows the error layout on a main-frame failure. */
    private static class ErrorPageClient extends android.webkit.WebViewClient {
        private final AgentBuilder builder;
        private final WebView webView;
        private View errorView;

        ErrorPageClient(AgentBuilder builder, WebView webView) {
            this.builder = builder;
            this.webView = webView;
        }

        /**
         * Only page start, page finish and errors reach the caller's client here; other callbacks
         * such as shouldOverrideUrlLoading take the platform default, whereas AgentWeb passes them
         * all on.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (builder.viewClient != null) {
                builder.viewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (builder.viewClient != null) {
                builder.viewClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (builder.viewClient != null) {
                builder.viewClient.onReceivedError(view, request, error);
            }
            if (request.isForMainFrame()) {
                showError();
            }
        }

        void showError() {
            if (builder.errorLayout == 0) {
                return;
            }
            if (errorView == null) {
                errorView = LayoutInflater.from(builder.activity).inflate(builder.errorLayout, builder.parent, false);
                builder.parent.addView(errorView, builder.layoutParams);
                View reload = errorView.findViewById(builder.reloadId);
                (reload != null ? reload : errorView).setOnClickListener(v -> {
                    errorView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.reload();
                });
            }
            webView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
