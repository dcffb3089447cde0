/*
 * Shows a web page inside an embedded AgentWeb view, with a title bar, a back button and an
 * optional share button. onCreate reads the url, title and share flag from the launching intent.
 * It then builds the AgentWeb instance, which starts loading the url, and adjusts the WebView
 * settings. The agentWeb field is shared by the share handler, the lifecycle callbacks and the key
 * handling. Each of them reaches it through safe calls, so they do nothing if it was never
 * created.
 */
package com.lanberia.library_base.web

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.R
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.databinding.BaseLibWebPageBinding
import com.lanberia.library_base.util.ShareHelper
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient

class WebpageActivity : BaseActivity() {

    private lateinit var binding: BaseLibWebPageBinding
    /**
     * Stays null when the intent has no "arg_url" extra, and is passed to go() unchanged.
     */
    private var url: String? = null
    private var title: String? = null
    private var agentWeb: AgentWeb? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BaseLibWebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Styles the status bar through ImmersionBar around binding.statusBarView, using a white
        // color with dark font so the icons stay readable.
        ImmersionBar.with(this)
                .statusBarView(binding.statusBarView)
                .statusBarAlpha(0f)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init()

        intent?.let {
            url = it.getStringExtra("arg_url")
            title = it.getStringExtra("arg_title")
            // A missing or empty title leaves whatever text the layout already gives tvTitle.
            if (!title.isNullOrEmpty()) {
                binding.tvTitle.text = title
            }
            // The share button stays hidden unless the caller passes arg_share as true, because
            // the default here is false.
            if (it.getBooleanExtra("arg_share", false)) {
                binding.imgShare.visibility = View.VISIBLE
            }
        }

        // frameWeb is the container for the web view; when it is null, agentWeb stays null and
        // later calls skip it.
        binding.frameWeb?.let {
            agentWeb = AgentWeb.with(this)//传入Activity
                    .setAgentWebParent(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator(-1, -1)//使用默认进度条
                    .setWebChromeClient(WebpageChromeClient(this))
                    .setWebViewClient(WebViewClient())
                    .interceptUnkownUrl()
                    .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                    .setMainFrameErrorView(R.layout.base_lib_web_error_page, R.id.linear_reload)//错误页的布局，第二个参数,父控件ID
                    .createAgentWeb()
                    .ready()
                    .go(url)
        }

        // These settings are applied after go(url) has already been called; they enable DOM
        // storage and request single-column layout.
        agentWeb?.webCreator?.webView?.settings?.domStorageEnabled = true
        agentWeb?.webCreator?.webView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        binding.imgWebBack.setOnClickListener { onBackClicked(it) }
        binding.imgShare.setOnClickListener { onShareClicked(it) }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onShareClicked(view: View) {
        // Shares the URL the WebView currently shows rather than the url extra, so a page reached
        // by navigation is what gets shared.
        agentWeb?.webCreator?.webView?.url?.let {
            // the share helper has to be available before sharing
            ShareHelper.getInstance()!!
            // Any exception from building or starting the chooser is printed and swallowed, so the
            // page stays open.
            try {
                if (!TextUtils.isEmpty(it)) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, it)
                    startActivity(Intent.createChooser(intent, "分享"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        // Each lifecycle callback forwards to AgentWeb's web lifecycle before calling the
        // superclass.
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // AgentWeb gets the key event first; the activity's default handling runs only when
        // agentWeb is null or does not consume the event.
        return if (agentWeb?.handleKeyEvent(keyCode, event) == true) true else super.onKeyDown(keyCode, event)
    }
}
