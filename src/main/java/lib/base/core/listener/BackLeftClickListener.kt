/*
 * Title bar left-button handler that finishes the given activity.
 */
package lib.base.core.listener

import android.app.Activity
import com.lanberia.library_ui.app.TitleBar

class BackLeftClickListener(private val activity: Activity) : TitleBar.LeftButtonClickListener {
    override fun onClick() = activity.finish()
}
