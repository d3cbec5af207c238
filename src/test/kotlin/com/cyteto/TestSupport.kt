package com.cyteto

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until the condition holds (coroutines hop between IO threads and main); the
 * looper clock moves on a frame each round, so frames and delayed posts come too.
 */
fun awaitMain(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each round moves the looper clock 16 ms, about one frame, so delayed posts and frames
        // run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (condition()) return
        // The timeout counts wall time, not looper time.
        if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in $timeoutMs ms")
        // The short sleep gives IO threads time to post results back to main.
        Thread.sleep(5)
    }
}
