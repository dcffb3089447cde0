/*
 * Shows a list dialog of the sign names from ConstellationHelper. The tapped index picks from the
 * same list, so the label shown and the name handed on always match.
 */
package app.modules.weather.calendar.module.common.picker

import android.app.Activity
import android.app.AlertDialog
import com.lanberia.library_weather.wnl.module.constellation.ConstellationHelper

/** Lists the twelve signs; a tap hands the name on. */
class ConstellationPicker {
    fun pick(activity: Activity, title: String = "选择星座", onPicked: (String?) -> Unit) {
        val names = ConstellationHelper.infos.map { it.name }
        AlertDialog.Builder(activity).setTitle(title)
            .setItems(names.toTypedArray()) { _, which -> onPicked(names[which]) }
            .show()
    }
}
