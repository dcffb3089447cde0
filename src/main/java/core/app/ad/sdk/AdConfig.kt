/*
 * Mutable holder of ad set-up values: a debug flag, app version, per-platform app ids, device and
 * channel ids, and two listeners. Each field starts null or false until set.
 */
package core.app.ad.sdk

import core.app.callback.AdParamsListener
import core.app.callback.AdUserListener

class AdConfig {
    var debug = false
    var versionName: String? = null
    var versionCode: String? = null
    var appName: String? = null
    var csjAppId: String? = null
    var gdtAppId: String? = null
    var baiduAppId: String? = null
    var ksAppId: String? = null
    var phoneIMEI: String? = null
    var channelId: String? = null
    var cUid: String? = null
    var adUserListener: AdUserListener? = null
    var adParamsListener: AdParamsListener? = null
}
