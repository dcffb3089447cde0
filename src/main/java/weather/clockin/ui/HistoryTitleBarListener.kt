/*
 * Closes the history activity when the title bar's left button is clicked.
 */
package weather.clockin.ui

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.clocked.ClockInHistoryActivity

class HistoryTitleBarListener(
    private val activity: ClockInHistoryActivity
) : TitleBar.LeftButtonClickListener {
    override fun onClick() {
        activity.finish()
    }
}
