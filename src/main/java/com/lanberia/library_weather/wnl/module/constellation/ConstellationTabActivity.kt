/*
 * Opens the constellation tab as a page of its own, with a title bar whose back button closes it.
 * The fragment receives arg_tag from the intent, or null when the intent has none, in which case
 * the fragment falls back to today's sign.
 */
package com.lanberia.library_weather.wnl.module.constellation

import android.os.Bundle
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R

/** The constellation tab as a page of its own; extra arg_tag is the sign shown first. */
class ConstellationTabActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.star_activity_constellation_tab)
        findViewById<TitleBar>(R.id.title_bar_constellation_tab)?.setLeftButtonClickListener(TitleBarBackListener(this))
        // On a recreated activity the fragment manager restores the fragment itself, so it is
        // added only the first time.
        if (savedInstanceState == null) {
            val fragment = ConstellationTabFragment()
            fragment.arguments = Bundle().apply { putString("arg_tag", intent.getStringExtra("arg_tag")) }
            supportFragmentManager.beginTransaction().replace(R.id.frame_constellation, fragment).commit()
        }
    }
}
