/*
 * Ad listener for the clock-in dialog that shows the dialog's ad card once an ad appears; dismiss
 * and error events do nothing.
 */
package weather.clockin.dialog

import android.view.View

import com.lanberia.library_ad.core.listener.AdEventListener

class ClockInAdListener(
    private val dialog: ClockInDialog
) : AdEventListener {

    override fun onAdDismiss() {
        // empty
    }

    override fun onAdShow() {
        dialog.binding?.cardAd?.visibility = View.VISIBLE
    }

    override fun onAdError(code: Int, msg: String?) {
        // empty
    }
}
