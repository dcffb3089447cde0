package com.lanberia.library_weather.wnl.module

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds (network answers and Room arrive on other threads). */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    shadowOf(Looper.getMainLooper()).idle()
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
