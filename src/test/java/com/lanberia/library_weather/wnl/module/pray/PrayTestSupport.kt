package com.lanberia.library_weather.wnl.module.pray

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_base.net.awaitMain
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Opens a route as the app does and starts the activity it asked for. */
fun <T : Activity> route(path: String, extras: Postcard.() -> Unit = {}): T {
    ARouter.getInstance().build(path).apply(extras).navigation()
    return started()
}

/** Starts the activity the app asked for last. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> started(): T {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
}

/** Runs the main looper, advancing its clock so layouts and animations go on, until done() holds. */
fun settle(done: () -> Boolean = { true }) = awaitMain {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    done()
}

fun Activity.rows(id: Int) = findViewById<RecyclerView>(id)!!.adapter!!.itemCount

fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()
