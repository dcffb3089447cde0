package com.lanberia.library_base.web

import android.webkit.WebView
import android.widget.TextView
import com.just.agentweb.WebChromeClient
import com.lanberia.library_base.R

/**
 * Shows the page's own title when the page was opened without one.
 */
class WebpageChromeClient(private val activity: WebpageActivity) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (activity.intent?.getStringExtra("arg_title").isNullOrEmpty() && !title.isNullOrEmpty()) {
            activity.findViewById<TextView>(R.id.tv_title)?.text = title
        }
    }
}
