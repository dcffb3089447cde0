/*
 * Lets the user pick the weather background style and keeps the choice in MMKV under KEY. onCreate
 * sets up the status bar and wires the two rows to choose, then shows the stored value. choose
 * writes the new value first and then redraws both check marks through show.
 */
package com.lanberia.library_weather.weather.style

import android.os.Bundle
import android.widget.ImageView
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.tencent.mmkv.MMKV

/**
 * The weather background style, kept under kv_key_app_style (read by the weather tab): 1 static
 * pictures (the default), 2 animations.
 */
class AppStyleActivity : BaseActivity() {
    private lateinit var staticCheck: ImageView
    private lateinit var dynamicCheck: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_activity_app_style)
        ImmersionBar.with(this).statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true).statusBarColor(R.color.white).init()
        findViewById<TitleBar>(R.id.title_bar_style)!!.setLeftButtonClickListener(TitleBar.LeftButtonClickListener { finish() })
        staticCheck = findViewById(R.id.img_check_static)!!
        dynamicCheck = findViewById(R.id.img_check_dynamic)!!
        findViewById<android.view.View>(R.id.rel_style_static)!!.setOnClickListener { choose(1) }
        findViewById<android.view.View>(R.id.rel_style_dynamic)!!.setOnClickListener { choose(2) }
        // A missing value reads as 1, so a fresh install shows the static row checked.
        show(MMKV.defaultMMKV().decodeInt(KEY, 1))
    }

    /**
     * Each tap rewrites the value, even when that style is already chosen.
     */
    private fun choose(style: Int) {
        MMKV.defaultMMKV().encode(KEY, style)
        show(style)
    }

    private fun show(style: Int) {
        // Only 1 checks the static row; any other value, 2 or an unknown one, checks the dynamic
        // row instead.
        staticCheck.setImageResource(if (style == 1) R.drawable.ic_checked_circle else R.drawable.ic_checked_circle_default)
        dynamicCheck.setImageResource(if (style == 1) R.drawable.ic_checked_circle_default else R.drawable.ic_checked_circle)
    }

    companion object {
        private const val KEY = "kv_key_app_style"
    }
}
