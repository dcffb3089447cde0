package com.lanberia.library_base.user.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanberia.library_base.net.awaitMain
import org.robolectric.shadows.ShadowToast

/** The text of the latest toast (ToastUtils shows it in a view of its own). */
fun toastText(): String? = textIn(ShadowToast.getLatestToast()?.view)

private fun textIn(view: View?): String? = when (view) {
    is TextView -> view.text.toString()
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it)) }
    else -> null
}

fun awaitToast(text: String) = awaitMain { toastText() == text }

/** Signs in as the login page would, through the sign-in service. */
fun signIn(phone: String) {
    val answer = com.lanberia.library_weather.api.ApiServiceHolder.getService()
        .login(lib.common.base.user.login.presenter.LoginPresenter.payload("phone", phone, "code", "2468")).execute()
    com.lanberia.library_base.user.UserManager.loginSuccess(answer.body()!!.data!!)
}

/** The activity the app just started, built from its intent. */
fun <T : android.app.Activity> started(type: Class<T>): T {
    val intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
    check(intent.component?.className == type.name) { "started " + intent.component }
    return org.robolectric.Robolectric.buildActivity(type, intent).setup().get()
}
