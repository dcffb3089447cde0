/*
 * Keeps two flags: an in-memory checked flag set by handleLocation, and a persisted asked flag in
 * MMKV that survives restarts. Each entry point tests the granted permission first, so asked and
 * the rationale answer only steer the not-granted cases. The fall-through branches mark asked
 * before calling their callback. The dialog classes below carry a confirm callback that can be
 * replaced.
 */
package com.lanberia.library_weather.permission

import android.app.Activity
import android.app.AlertDialog
import android.provider.Settings
import app.weather.tab.ui.LocationPermissions
import com.lanberia.library_weather.location.LocationViewModel
import com.tencent.mmkv.MMKV
import permissions.dispatcher.PermissionUtils

/**
 * Chooses the next step of getting a location: ask for the permission, explain it again after a
 * refusal, send to the settings after a refusal for good, or turn on the location service.
 */
object PermissionFlow {
    private const val KEY_ASKED = "weather_location_permission_asked"
    /**
     * Lives only as long as the process, so needCheck returns true again after a restart even
     * though KEY_ASKED persists.
     */
    private var checked = false

    fun needCheck(): Boolean = !checked

    private fun granted(activity: Activity) = PermissionUtils.hasSelfPermissions(activity, *LocationPermissions.permissions)

    private fun asked() = MMKV.defaultMMKV().decodeBool(KEY_ASKED, false)

    private fun markAsked() = MMKV.defaultMMKV().encode(KEY_ASKED, true)

    /**
     * Android answers false both before the first request and after a permanent refusal. So this
     * is read only together with asked(), to tell those two cases apart.
     */
    private fun rationale(activity: Activity) =
        PermissionUtils.shouldShowRequestPermissionRationale(activity, *LocationPermissions.permissions)

    private fun serviceOn(activity: Activity): Boolean = try {
        Settings.Secure.getInt(activity.contentResolver, Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF
    } catch (e: Settings.SettingNotFoundException) {
        true
    }

    @Suppress("UNUSED_PARAMETER")
    fun handleLocation(
        activity: Activity,
        showPermissionDialog: () -> Unit,
        requestPermissionAction: (() -> Unit)? = null,
        requestLocationPermissionAction: (() -> Unit)? = null,
        showResetHintAction: () -> Unit,
        openDeviceLocation: () -> Unit,
        settingDeviceLocation: (() -> Unit)? = null,
        closeDeviceLocationAction: (() -> Unit)? = null
    ) {
        checked = true
        when {
            // Trace of the branches: if granted but location mode is off, showPermissionDialog
            // runs; if granted and on, showResetHintAction runs. If not granted, asked before and
            // a rationale allowed, openDeviceLocation runs. If asked with no rationale,
            // settingDeviceLocation runs, or showPermissionDialog when it is null. If never asked,
            // asked is marked and requestLocationPermissionAction runs, or showResetHintAction
            // when it is null.
            granted(activity) && !serviceOn(activity) -> showPermissionDialog()
            granted(activity) -> showResetHintAction()
            asked() && rationale(activity) -> openDeviceLocation()
            asked() -> (settingDeviceLocation ?: showPermissionDialog)()
            else -> {
                markAsked()
                (requestLocationPermissionAction ?: showResetHintAction)()
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun request(
        activity: Activity,
        withEducational: Boolean,
        onAlreadyGranted: () -> Unit,
        onEducationAccepted: () -> Unit,
        onSystemDialogShown: () -> Unit,
        onSystemResult: () -> Unit,
        onEducationDeclined: () -> Unit
    ) {
        when {
            granted(activity) -> onAlreadyGranted()
            // Confirming marks asked, then calls onEducationAccepted. The negative button calls
            // cancel, which like a back press reaches onEducationDeclined. Confirming only
            // dismisses, so it does not trigger the cancel listener.
            withEducational -> LocationServiceDialog(activity).apply {
                callback = { markAsked(); onEducationAccepted() }
                setOnCancelListener { onEducationDeclined() }
            }.show()
            else -> {
                // Without the explanation step the request proceeds at once, still marking asked
                // first.
                markAsked()
                onEducationAccepted()
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun requestLocationPermission(
        activity: Activity,
        onSettingsRequired: () -> Unit,
        onBackgroundRequired: () -> Unit,
        onForegroundDenied: () -> Unit,
        onBackgroundDenied: () -> Unit,
        onForegroundRationale: () -> Unit,
        onBackgroundRationale: () -> Unit,
        onNotificationRationale: () -> Unit
    ) {
        when {
            granted(activity) -> LocationViewModel.startLocationRequest(activity)
            // Once asked, and with Android no longer offering a rationale, only the settings path
            // remains.
            asked() && !rationale(activity) -> onSettingsRequired()
            else -> {
                markAsked()
                onForegroundRationale()
            }
        }
    }
}

/** A guide with one action: the callback runs on its confirm button. */
open class LocationGuideDialog(activity: Activity, title: String, message: String, confirm: String) : AlertDialog(activity) {
    /**
     * The callback is read when the button is pressed, not when it is set. So assigning it after
     * construction, as request does, takes effect.
     */
    var callback: () -> Unit = {}

    init {
        setTitle(title)
        setMessage(message)
        setButton(BUTTON_POSITIVE, confirm) { _, _ -> callback() }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> cancel() }
    }
}

/** Sends to the settings to turn on the location permission or service. */
class PermissionDialog(activity: Activity) :
    LocationGuideDialog(activity, "开启定位", "请在系统设置中开启定位权限和定位服务，以获取所在城市的天气", "去设置")

/** Tells what the location is used for before asking for it. */
class LocationServiceDialog(activity: Activity) :
    LocationGuideDialog(activity, "位置权限使用说明", "用于提供定位城市的天气预报。", "允许")
