package core.app.base.util

import android.os.Build

object PhoneInfoUtils {
    /**
     * Apps may not read the IMEI since Android 10, so there it is null.
     */
    @JvmStatic
    fun getPhoneImei(): String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) null else Build.UNKNOWN
}
