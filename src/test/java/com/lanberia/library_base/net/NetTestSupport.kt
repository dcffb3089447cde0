package com.lanberia.library_base.net

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (where answers are delivered) until done() holds, for at most 5 s. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    check(done()) { "no answer within 5 s" }
}
