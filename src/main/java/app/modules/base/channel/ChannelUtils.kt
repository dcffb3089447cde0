package app.modules.base.channel

import android.content.pm.PackageManager
import app.startup.AppBase

/**
 * The channel the app was built for: the manifest meta-data UMENG_CHANNEL, null when absent.
 */
object ChannelUtils {
    @JvmStatic
    fun getChannel(): String? {
        val app = AppBase.instance ?: return null
        return try {
            app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("UMENG_CHANNEL")
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
