/*
 * Starts the app process and sets up its third-party SDKs. onCreate publishes the static instance,
 * starts ARouter and MMKV, pre-initializes Umeng and registers an activity tracker, then hands off
 * to initSdks. initSdks branches on isFirstLaunch. In the main process it fully starts Umeng,
 * builds an AdConfig for AdConfigHolder, starts each ad network that has an app id, registers push
 * by ROM, and configures AMap and the share platforms. Other processes on Android P+ only get a
 * per-process WebView data directory. The other branch writes version and install-time records to
 * MMKV once. MMKV.initialize and the instance assignment must come before initSdks, because every
 * branch reads MMKV and most reads go through instance.
 */
package app.startup

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocationClient
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.heytap.msp.push.HeytapPushManager
import com.lanberia.jimiweather.WeatherApp
import com.lanberia.jimiweather.R
import com.qq.e.comm.managers.GDTAdSdk
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.util.VivoPushException
import core.app.ad.sdk.AdConfig
import core.app.ad.sdk.config.AdConfigHolder
import core.app.ad.sdk.platform.csj.CsjAdInitializer
import core.app.ad.sdk.platform.gdt.GdtStartListener
import core.app.ad.sdk.platform.ks.KsAdInitializer
import core.app.base.codec.KeyDecoder
import core.app.base.lifecycle.ActivityLifecycleTracker
import core.app.base.util.PhoneInfoUtils
import core.app.callback.AdInitCallback
import core.app.callback.AdParamsListener
import core.app.callback.AdUserListener
import core.app.callback.PushCallback
import core.app.push.HeytapRegisterCallback
import core.app.push.PushManager
import core.app.push.PushRegisterThread
import core.app.push.VivoPushStateListener
import core.common.android.helper.WeatherIconMapper
import com.tencent.tauth.Tencent
import java.util.UUID

/**
 * Subclasses must be WeatherApp, because the main-process branch of initSdks casts this to
 * WeatherApp and would throw ClassCastException for any other subclass.
 */
abstract class AppBase : Application() {

    companion object {
        /**
         * Stays null until onCreate assigns it, so the metadata, resource and package lookups
         * below take their null fallbacks if they run earlier.
         */
        @JvmField
        var instance: AppBase? = null

        @JvmStatic
        fun getInstance(): AppBase? {
            return instance
        }
    }

    /**
     * MMKV key read by isFirstLaunch; the flag stored under it decides which branch of initSdks
     * runs.
     */
    @JvmField
    val agreementKey = "sp_key_agreement"

    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes kept in secondary dex files can be loaded by the time
        // the SDKs are touched.
        MultiDex.install(this)
    }

    fun initSdks() {
        val isFirstLaunch = isFirstLaunch()
        if (isFirstLaunch) {
            //初始化SDK
            if (WeatherIconMapper.isMainProcess(this)) {
                val app = this as WeatherApp

                //友盟SDK初始化
                var mUmengChannel: String? = ""
                // The channel comes from the manifest meta-data UMENG_CHANNEL; it is null when
                // that key is absent and empty when the lookup throws.
                try {
                    val appInfo = instance?.let {
                        it.packageManager?.getApplicationInfo(
                            it.packageName, PackageManager.GET_META_DATA
                        )
                    }
                    mUmengChannel = if (instance == null) "" else appInfo?.metaData?.getString("UMENG_CHANNEL")
                } catch (e: Exception) {
                    e.printStackTrace()
                    mUmengChannel = ""
                }
                // 友盟统计：关闭日志输出
                UMConfigure.setLogEnabled(false)
                // Completes the Umeng setup begun by preInit in onCreate, reusing the same channel
                // lookup.
                UMConfigure.init(app, "", mUmengChannel, UMConfigure.DEVICE_TYPE_PHONE, "")
                //采用自动采集模式
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

                var mApplicationAppName: String?
                try {
                    // Null when instance is unset; a resource lookup failure falls back to an
                    // empty name.
                    mApplicationAppName = instance?.resources?.getString(R.string.app_name)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mApplicationAppName = ""
                }

                //第三方SDK初始化
                val versionName = (if (instance == null) null else "6.2.3")
                val versionCode = (if (instance == null) 1 else 10110).toString()
                val phoneIMEI = PhoneInfoUtils.getPhoneImei()
                // Repeats the channel lookup for the ad config; it stays empty on exception and
                // becomes null when the meta-data key is missing.
                var channelId: String? = ""
                try {
                    val appInfo = instance?.let {
                        it.packageManager?.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA)
                    }
                    if (instance != null) {
                        channelId = appInfo?.metaData?.getString("UMENG_CHANNEL")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // 读取已保存的 CUID，没有则生成一个并保存
                var genUids: String? = null
                // A read failure leaves genUids null, so a new id is generated below.
                try {
                    genUids = MMKV.defaultMMKV().decodeString("", null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    if (TextUtils.isEmpty(genUids)) {
                        // Drops the dashes from a random UUID and keeps its first 16 hex digits,
                        // e.g. 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3.
                        genUids = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
                    }
                    // Writes the id back under the key it was read from, so later launches reuse
                    // the same CUID.
                    if (!TextUtils.isEmpty(genUids)) {
                        val mmkv = MMKV.defaultMMKV()
                        if (genUids != null) {
                            mmkv.encode("", genUids)
                        } else {
                            mmkv.remove("")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val adUserListener = AdUserListener()
                val adParamsListener = AdParamsListener()
                val config = AdConfig()
                // With debug false, none of the Log.e calls in the ad blocks below ever fire.
                config.debug = false
                config.versionName = versionName
                config.versionCode = versionCode
                config.appName = mApplicationAppName
                config.csjAppId = ""
                config.gdtAppId = ""
                config.baiduAppId = ""
                config.ksAppId = ""
                config.phoneIMEI = phoneIMEI
                config.channelId = channelId
                config.adUserListener = adUserListener
                config.cUid = genUids
                config.adParamsListener = adParamsListener
                val adInitCallback = AdInitCallback()
                // The ad blocks below read app ids, appName and debug from AdConfigHolder.config,
                // so it must be assigned first.
                AdConfigHolder.config = config
                AdConfigHolder.context = app

                // 穿山甲
                try {
                    var csjAppId: String? = null
                    try {
                        csjAppId = MMKV.defaultMMKV().decodeString("cache_key_csj_app_id", null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (TextUtils.isEmpty(csjAppId)) {
                        csjAppId = AdConfigHolder.config?.csjAppId ?: ""
                    }
                    if (!TextUtils.isEmpty(csjAppId)) {
                        CsjAdInitializer.init(app, adInitCallback)
                    } else {
                        if (AdConfigHolder.config?.debug == true) {
                            Log.e("", "")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // 广点通
                try {
                    var gdtAppId: String? = null
                    try {
                        gdtAppId = MMKV.defaultMMKV().decodeString("cache_key_gdt_app_id", null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (TextUtils.isEmpty(gdtAppId)) {
                        gdtAppId = AdConfigHolder.config?.gdtAppId ?: ""
                    }
                    if (!TextUtils.isEmpty(gdtAppId)) {
                        if (AdConfigHolder.config?.debug == true) {
                            Log.e("", "\u5e7f\u70b9\u901a appId \u521d\u59cb\u5316\u5f00\u59cb (\u65e0 init callback)")
                        }
                        // Re-reads the id with the same cache-then-config priority;
                        // initWithoutStart must come before start, which reports through
                        // GdtStartListener.
                        var gdtInitAppId: String? = null
                        try {
                            gdtInitAppId = MMKV.defaultMMKV().decodeString("cache_key_gdt_app_id", null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (TextUtils.isEmpty(gdtInitAppId)) {
                            gdtInitAppId = AdConfigHolder.config?.gdtAppId ?: ""
                        }
                        GDTAdSdk.initWithoutStart(app, gdtInitAppId)
                        GDTAdSdk.start(GdtStartListener())
                    } else {
                        if (AdConfigHolder.config?.debug == true) {
                            Log.e("", "")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // 百度
                try {
                    var baiduAppId: String? = null
                    try {
                        baiduAppId = MMKV.defaultMMKV().decodeString("cache_key_baidu_app_id", null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (TextUtils.isEmpty(baiduAppId)) {
                        baiduAppId = AdConfigHolder.config?.baiduAppId ?: ""
                    }
                    if (!TextUtils.isEmpty(baiduAppId)) {
                        // The Baidu config takes the app name from AdConfigHolder and the same
                        // cache-then-config app id. The permission flags are set only after init
                        // succeeds.
                        val builder = BDAdConfig.Builder().setAppName(AdConfigHolder.config?.appName ?: "")
                        var baiduInitAppId: String? = null
                        try {
                            baiduInitAppId = MMKV.defaultMMKV().decodeString("cache_key_baidu_app_id", null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (TextUtils.isEmpty(baiduInitAppId)) {
                            baiduInitAppId = AdConfigHolder.config?.baiduAppId ?: ""
                        }
                        val bdAdConfig = builder.setAppsid(baiduInitAppId).build(app)
                        bdAdConfig.init()
                        MobadsPermissionSettings.setPermissionReadDeviceID(true)
                        MobadsPermissionSettings.setPermissionLocation(true)
                        MobadsPermissionSettings.setPermissionStorage(true)
                        MobadsPermissionSettings.setPermissionAppList(true)
                    } else {
                        if (AdConfigHolder.config?.debug == true) {
                            Log.e("", "")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // 快手
                try {
                    var ksAppId: String? = null
                    try {
                        ksAppId = MMKV.defaultMMKV().decodeString("cache_key_ks_app_id", null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (TextUtils.isEmpty(ksAppId)) {
                        ksAppId = AdConfigHolder.config?.ksAppId ?: ""
                    }
                    if (!TextUtils.isEmpty(ksAppId)) {
                        // Starts Kuaishou only when a cached or configured id exists; the id
                        // itself is not passed in here.
                        KsAdInitializer.init(app)
                    } else {
                        if (AdConfigHolder.config?.debug == true) {
                            Log.e("", "")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                //推送SDK初始化
                val pushManager = PushManager.getInstance()
                val pushCallback = PushCallback()
                if (WeatherIconMapper.isMainProcess(app)) {
                    // Picks a push route by comparing the ROM name from getRomName: a background
                    // PushRegisterThread, OPPO's Heytap registration, vivo's PushClient, or the
                    // default push, which the first and last branches both use.
                    if (!(TextUtils.isEmpty("")
                                || !TextUtils.equals("", WeatherIconMapper.getRomName())
                                && !TextUtils.equals("unknown", WeatherIconMapper.getRomName()))
                    ) {
                        pushManager.registerDefaultPush(app)
                    } else if (!TextUtils.isEmpty("") && TextUtils.equals("", WeatherIconMapper.getRomName())) {
                        PushRegisterThread(pushManager, app).start()
                    } else if (!TextUtils.isEmpty("") && TextUtils.equals("oppo", WeatherIconMapper.getRomName())) {
                        HeytapPushManager.register(app, "", "", HeytapRegisterCallback(pushManager))
                    } else if (!TextUtils.isEmpty("") && TextUtils.equals("vivo", WeatherIconMapper.getRomName())) {
                        try {
                            // Privacy consent is declared in the config before initialize, and
                            // turnOnPush is called only after initialize; VivoPushException from
                            // either call is caught here alone.
                            val pushConfig = PushConfig.Builder().agreePrivacyStatement(true).build()
                            PushClient.getInstance(app).initialize(pushConfig)
                            PushClient.getInstance(app).turnOnPush(VivoPushStateListener(pushManager, app))
                        } catch (e: VivoPushException) {
                            e.printStackTrace()
                        }
                    } else {
                        pushManager.registerDefaultPush(app)
                    }
                    // The callback is attached after registration has been started, whatever route
                    // was taken above.
                    pushManager.callback = pushCallback
                }

                //高德地图
                AMapLocationClient.updatePrivacyShow(instance, true, true)
                AMapLocationClient.updatePrivacyAgree(instance, true)

                //友盟分享SDK初始化
                PlatformConfig.setWeixin(KeyDecoder.decode(""), "")
                // The WeChat and QQ FileProvider authorities are built from the app's own package
                // name plus .fileprovider, e.g. com.example.app gives
                // com.example.app.fileprovider; if the lookup fails the name is null and the
                // string becomes null.fileprovider.
                var wxPackageName: String?
                try {
                    wxPackageName = instance?.let {
                        it.packageManager?.getPackageInfo(it.packageName, 0)?.packageName
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    wxPackageName = null
                }
                PlatformConfig.setWXFileProvider(wxPackageName + ".fileprovider")
                PlatformConfig.setQQZone("", "")
                var qqPackageName: String?
                try {
                    qqPackageName = instance?.let {
                        it.packageManager?.getPackageInfo(it.packageName, 0)?.packageName
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    qqPackageName = null
                }
                PlatformConfig.setQQFileProvider(qqPackageName + ".fileprovider")

                // QQ互联SDK：设置已授权，并同步保存的机型信息
                Tencent.setIsPermissionGranted(true, Build.MODEL)
            } else {
                //因为系统在每个进程开始的时候都会初始化WebView，所以我们需要把每个进程的data目录分开，使得每个进程都有独立的data目录
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Falls back to a pid-based lookup when the first one finds no name; if both
                    // fail, no suffix is set.
                    var processName = WeatherIconMapper.getProcessName(this, Process.myPid())
                    if (processName == null) {
                        processName = WeatherIconMapper.getProcessNameByPid(Process.myPid())
                    }
                    if (!TextUtils.isEmpty(processName)) {
                        WebView.setDataDirectorySuffix(processName)
                    }
                }
            }
        } else {
            //不是第一次启动APP>>刷新应用信息：版本、安装时间
            var mCacheKeyLoadAppInfoAtFirst = false
            // This one-time flag defaults to true when absent, so the block runs on the first pass
            // through this branch and is then turned off at the end.
            try {
                mCacheKeyLoadAppInfoAtFirst = MMKV.defaultMMKV().decodeBool("cache_key_load_app_info_at_first", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (mCacheKeyLoadAppInfoAtFirst) {
                var mCacheKeyVersionName = false
                try {
                    mCacheKeyVersionName = MMKV.defaultMMKV().containsKey("cache_key_version_name")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Each record is written only if missing, so values stored earlier are never
                // overwritten here.
                if (!mCacheKeyVersionName) {
                    val versionName = if (instance == null) null else "6.2.3"
                    val mmkv = MMKV.defaultMMKV()
                    if (versionName != null) {
                        mmkv.encode("cache_key_version_name", versionName)
                    } else {
                        mmkv.remove("cache_key_version_name")
                    }
                }
                var mCacheKeyVersionCode = false
                try {
                    mCacheKeyVersionCode = MMKV.defaultMMKV().containsKey("cache_key_version_code")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!mCacheKeyVersionCode) {
                    val versionCode = if (instance == null) 1 else 10110
                    MMKV.defaultMMKV().encode("cache_key_version_code", versionCode)
                }
                var mCacheKeyInstallDate = false
                try {
                    mCacheKeyInstallDate = MMKV.defaultMMKV().containsKey("cache_key_install_date")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!mCacheKeyInstallDate) {
                    // Records the time this block first runs, which is not necessarily the actual
                    // install time.
                    val installDate = System.currentTimeMillis()
                    MMKV.defaultMMKV().encode("cache_key_install_date", installDate)
                }
                // Clearing the flag stops the version and install-date block from running on later
                // launches until MMKV data is wiped.
                MMKV.defaultMMKV().encode("cache_key_load_app_info_at_first", false)
            }
        }
    }

    /**
     * Returns true only when the stored agreement flag is explicitly false. A missing key decodes
     * to the default true, so the method returns false; an MMKV exception leaves mAgreement false,
     * so it returns true.
     */
    fun isFirstLaunch(): Boolean {
        var mAgreement = false
        try {
            mAgreement = MMKV.defaultMMKV().decodeBool(agreementKey, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return !mAgreement
    }

    override fun onCreate() {
        super.onCreate()
        // Must be assigned before initSdks, because many lookups there go through instance rather
        // than this.
        instance = this

        //路由
        ARouter.init(this)

        // Must run before any MMKV.defaultMMKV call, including the ones in isFirstLaunch and
        // initSdks.
        MMKV.initialize(this)

        //友盟SDK预初始化
        var mUmengChannel: String? = ""
        try {
            val appInfo = instance?.let {
                it.packageManager?.getApplicationInfo(
                    it.packageName, PackageManager.GET_META_DATA
                )
            }
            mUmengChannel = if (instance == null) "" else appInfo?.metaData?.getString("UMENG_CHANNEL")
        } catch (e: Exception) {
            e.printStackTrace()
            mUmengChannel = ""
        }
        UMConfigure.setLogEnabled(false)
        // Only preInit runs at this point; the full UMConfigure.init happens later in initSdks.
        UMConfigure.preInit(this, "", mUmengChannel)

        //注册Activity生命周期监听
        if (instance != null) {
            // Tracks activity lifecycles for the whole process, including processes that skip SDK
            // setup.
            instance!!.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        }

        // Called last, once ARouter, MMKV, Umeng pre-init and the lifecycle tracker are all in
        // place.
        initSdks()
    }
}
