/*
 * Keeps the sign-in in the default MMKV store and passes its changes on. loginSuccess and logout
 * write or clear the token and user keys, then tell the listener lists and UserEventBus. refresh
 * asks the service for the user with the stored token and rewrites only the user entry. token and
 * userInfo read MMKV on each access rather than caching, so ApiFactory's interceptor sees the
 * token as currently stored. Each listener list is iterated through a copy, so a listener may add
 * or remove itself while it is being called.
 */
package com.lanberia.library_base.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.startup.AppBase
import com.google.gson.Gson
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_base.user.bean.UserInfo
import com.lanberia.library_base.user.dto.LoginSmsBean
import com.lanberia.library_base.user.event.UserEventBus
import com.lanberia.library_base.user.listener.LogoutListener
import com.lanberia.library_base.user.listener.UserInfoListener
import com.lanberia.library_base.user.ui.PhoneLoginActivity
import com.lanberia.library_base.user.ui.UserInfoActivity
import com.lanberia.library_weather.api.ApiServiceHolder
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.tencent.mmkv.MMKV
import retrofit2.Call
import retrofit2.Response

/**
 * The signed-in user, kept on the device (MMKV): the token of the sign-in and the user the service
 * sent, whose VIP state comes from the service's billing.
 */
object UserManager {
    private const val KEY_TOKEN = "user_token"
    private const val KEY_USER = "user_info"
    private const val FROM = "user"
    private val gson = Gson()
    private val logoutListeners = ArrayList<LogoutListener>()

    /**
     * Public, so callers add and remove UserInfoListeners on the list directly; this object has
     * add and remove methods only for logoutListeners.
     */
    @JvmField
    val listeners = ArrayList<UserInfoListener>()

    /** The one-click sign-in (Aliyun number authentication), set up by the open login page. */
    @JvmField
    var sdkInitialized = false

    @JvmField
    var authHelper: PhoneNumberAuthHelper? = null

    /** The token of the sign-in, null when signed out. */
    @JvmStatic
    val token: String?
        get() = MMKV.defaultMMKV().decodeString(KEY_TOKEN)

    /**
     * Parsed anew from the stored JSON on each read, so each call returns a new object, or null
     * when no user is stored.
     */
    @JvmStatic
    val userInfo: UserInfo?
        get() = gson.fromJson(MMKV.defaultMMKV().decodeString(KEY_USER), UserInfo::class.java)

    /**
     * Looks only at the token; a stored user without a token counts as signed out.
     */
    @JvmStatic
    fun isLogin(): Boolean = !MMKV.defaultMMKV().decodeString(KEY_TOKEN).isNullOrEmpty()

    /**
     * Needs both a token and a stored user whose is_vip is true, so after logout it is false.
     */
    @JvmStatic
    fun isVip(): Boolean = isLogin() && userInfo?.isVip == true

    @JvmStatic
    fun addListener(listener: LogoutListener) {
        logoutListeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: LogoutListener) {
        logoutListeners.remove(listener)
    }

    /** Keeps the answer of the sign-in call and tells the listeners. */
    @JvmStatic
    fun loginSuccess(result: LoginSmsBean) {
        // Both keys are written before any listener runs, so listeners that read token or userInfo
        // see the new sign-in.
        MMKV.defaultMMKV().encode(KEY_TOKEN, result.token)
        MMKV.defaultMMKV().encode(KEY_USER, gson.toJson(result.user))
        // Listeners get the user read back from the JSON just stored, not the result.user object
        // itself.
        val user = userInfo
        logoutListeners.toList().forEach { it.onLogin(user) }
        listeners.toList().forEach { it.onLoginSuccess(user) }
        UserEventBus.getInstance().userChanged(FROM)
    }

    /** Reloads the signed-in user, and so the VIP state, from the service. */
    @JvmStatic
    fun refresh() {
        val token = MMKV.defaultMMKV().decodeString(KEY_TOKEN)
        if (token.isNullOrEmpty()) return
        ApiServiceHolder.getService().userInfo(token).enqueue(object : QueryResultCallback<UserInfo> {
            override fun onSuccess(data: UserInfo?, code: Int, msg: String?) {
                // wasVip is read before the new user is written. For example, if the stored user
                // has is_vip false and the service sends true, then wasVip is false and isVip()
                // becomes true, so vipChanged fires. An unchanged value fires nothing, and refresh
                // never sends userChanged.
                val wasVip = isVip()
                MMKV.defaultMMKV().encode(KEY_USER, gson.toJson(data))
                listeners.toList().forEach { it.onUserInfoChanged(data) }
                logoutListeners.toList().forEach { it.onUserUpdate(data) }
                if (wasVip != isVip()) UserEventBus.getInstance().vipChanged(FROM)
            }

            // A non-success answer reports the envelope's msg when the body was parsed, otherwise
            // the HTTP reason phrase.
            override fun onResponse(response: Response<*>) =
                failed((response.body() as? ApiResponse<*>)?.msg ?: response.message())

            // No answer came: the throwable's message is reported, or an empty text when it has
            // none.
            override fun onFailure(call: Call<*>, t: Throwable) = failed(t.message ?: "")
        })
    }

    private fun failed(msg: String) = listeners.toList().forEach { it.onUserInfoUpdateFailed(msg) }

    @JvmStatic
    fun logout() {
        // Clears both keys, so isLogin and isVip are false from here on.
        MMKV.defaultMMKV().remove(KEY_TOKEN).remove(KEY_USER)
        // Only LogoutListeners and the bus hear a logout; UserInfoListeners are not called.
        logoutListeners.toList().forEach { it.onLogout() }
        UserEventBus.getInstance().userChanged(FROM)
    }

    @JvmStatic
    fun login() = open(null, PhoneLoginActivity::class.java)

    @JvmStatic
    fun openUserInfo(activity: Activity?) = open(activity, UserInfoActivity::class.java)

    @JvmStatic
    fun share(activity: Activity) {
        // Shares the app's label as plain text through the system chooser.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.applicationInfo.loadLabel(activity.packageManager))
        activity.startActivity(Intent.createChooser(send, null))
    }

    private fun open(context: Context?, screen: Class<*>) {
        // With neither a context nor AppBase.instance, the method returns and no screen opens.
        val from: Context = context ?: AppBase.instance ?: return
        val intent = Intent(from, screen)
        // Starting an activity from a non-Activity context needs a new task.
        if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        from.startActivity(intent)
    }
}
