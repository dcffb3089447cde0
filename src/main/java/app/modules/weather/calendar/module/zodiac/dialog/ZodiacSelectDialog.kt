/*
 * Shows the ZodiacImages names in a list dialog and reports the tapped name, which
 * ZodiacImages.resIdOf accepts, to callback. With no callback set, a tap only closes the dialog.
 */
package app.modules.weather.calendar.module.zodiac.dialog

import android.app.AlertDialog
import android.content.Context
import app.modules.weather.calendar.module.zodiac.ZodiacImages

/** Lists the twelve animals; a tap hands the name to [callback]. */
class ZodiacSelectDialog(private val context: Context) {

    interface Callback {
        fun onSelected(name: String?)
    }

    var callback: Callback? = null

    fun show() {
        AlertDialog.Builder(context).setTitle("选择生肖")
            .setItems(ZodiacImages.NAMES.toTypedArray()) { _, which -> callback?.onSelected(ZodiacImages.NAMES[which]) }
            .show()
    }
}
