/*
 * The app version is read from the package manager through AppBase.instance.
 */
package lib.base.core.utils

import app.modules.base.channel.ChannelUtils
import app.startup.AppBase

/** The installed package's channel, version name and version code. */
object AppInfoUtils {
    @JvmStatic
    fun channel(): String? = ChannelUtils.getChannel()

    /**
     * Null when AppBase.instance is null.
     */
    @JvmStatic
    fun versionName(): String? = AppBase.instance?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }

    /**
     * Gives 0 when AppBase.instance is null.
     */
    @JvmStatic
    fun versionCode(): Long = AppBase.instance?.let { it.packageManager.getPackageInfo(it.packageName, 0).longVersionCode } ?: 0L
}
