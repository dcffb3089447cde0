package com.lanberia.library_weather.wnl

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanberia.library_base.net.awaitMain
import org.robolectric.Robolectric

/** Every text shown in the view tree. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Waits until some text on the page starts with [prefix]; returns it. */
fun awaitText(activity: Activity, prefix: String): String {
    awaitMain { texts(activity.window.decorView).any { it.startsWith(prefix) } }
    return texts(activity.window.decorView).first { it.startsWith(prefix) }
}

fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(cls, intent).setup().get()
