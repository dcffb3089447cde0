/*
 * Process-wide static slots for the current AdConfig and a Context, both null until assigned.
 */
package core.app.ad.sdk.config

import android.content.Context
import core.app.ad.sdk.AdConfig

object AdConfigHolder {
    @JvmStatic
    var config: AdConfig? = null

    @JvmStatic
    var context: Context? = null
}
