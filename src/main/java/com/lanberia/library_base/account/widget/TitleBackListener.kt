/*
 * Closes the given activity when the title bar's left button is clicked.
 */
package com.lanberia.library_base.account.widget

import android.app.Activity
import com.lanberia.library_ui.app.TitleBar

class TitleBackListener(private val activity: Activity) : TitleBar.LeftButtonClickListener {
    override fun onClick() = activity.finish()
}
