/*
 * Checks small helper classes on their own by building each one directly and asserting what a
 * caller sees. The helpers are a connectivity receiver, a parcelable parameter bag, a cancellation
 * signal, an SDK version check, a JavaScript bridge, and iterator and array-copy helpers.
 */
package com.cyteto

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Parcel
import app.network.ConnectivityReceiver
import app.ranges.IntProgressionIterator
import bridge.JavascriptBridge
import collections.support.ArrayIterator
import collections.support.toArray
import collections.support.toTypedArray
import os.compat.CancellationSignal
import os.compat.SdkVersion
import parcel.params.ParcelableParams
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Pieces of other versions that stay in the build: what each does for a caller. */
@RunWith(RobolectricTestRunner::class)
class SupportClassesTest {
    @Test
    fun connectivityReceiverReportsOnlyFlips() {
        val ctx = RuntimeEnvironment.getApplication()
        val cm = shadowOf(ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The receiver is built while no network is active, so its starting state is offline.
        cm.setActiveNetworkInfo(null)
        val seen = mutableListOf<Boolean>()
        val receiver = ConnectivityReceiver(ctx) { seen += it }
        // Three broadcasts while connected, with or without extras, report true only once. Going
        // offline then reports false once, so only changes of state reach the callback.
        val broadcast = Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("x", 1)
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        receiver.onReceive(ctx, broadcast)
        receiver.onReceive(ctx, broadcast)
        receiver.onReceive(ctx, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        cm.setActiveNetworkInfo(null)
        receiver.onReceive(ctx, broadcast)
        assertEquals(listOf(true, false), seen)
    }

    @Test
    fun parcelableParamsRoundTripWithDefaults() {
        // An integer key set to null reads as absent, so getInt returns the default of 7; a
        // missing string reads as null.
        val params = ParcelableParams().apply {
            integers["n"] = 3; strings["s"] = "x"; booleans["b"] = true; integers["gone"] = null
        }
        val parcel = Parcel.obtain()
        params.writeToParcel(parcel, 0)
        // The position must be rewound to 0 before reading, or CREATOR would start reading after
        // the written data.
        parcel.setDataPosition(0)
        val read = ParcelableParams.CREATOR.createFromParcel(parcel)
        assertEquals(3, read.getInt("n", 0))
        assertEquals(7, read.getInt("gone", 7))
        assertEquals("x", read.getString("s"))
        assertTrue(read.getBoolean("b", false))
        assertNull(read.getString("missing"))
    }

    @Test
    fun cancellationSignalRunsListenerOnce() {
        var calls = 0
        val signal = CancellationSignal()
        // A listener set before cancel runs only once, however many times cancel is called.
        signal.setOnCancelListener { calls++ }
        signal.cancel()
        signal.cancel()
        assertEquals(1, calls)
        // A listener set on an already cancelled signal runs immediately, taking calls from 1 to
        // 11.
        signal.setOnCancelListener { calls += 10 }
        assertEquals(11, calls)
        // detaching after cancel calls nothing
        signal.setOnCancelListener(null)
        assertEquals(11, calls)
    }

    @Test
    fun sdkVersionAndJavascriptBridge() {
        // isAtLeastSdkS is expected to be true at the SDK level this test runs under.
        assertTrue(SdkVersion.isAtLeastSdkS())
        var action: String? = null
        // performAction passes its argument unchanged to the lambda given to the bridge.
        JavascriptBridge { action = it }.performAction("close")
        assertEquals("close", action)
    }

    @Test
    fun iteratorsAndArrayCopies() {
        val iterator = ArrayIterator(arrayOf("a"))
        assertEquals("a", iterator.next())
        // Past the end, next keeps throwing NoSuchElementException and hasNext stays false.
        repeat(2) { assertTrue(runCatching { iterator.next() }.exceptionOrNull() is NoSuchElementException) }
        assertEquals(false, iterator.hasNext())

        // Start 10, end 1, step -3 gives 10, 7, 4, 1; the end value is included because a step
        // lands exactly on it.
        val steps = IntProgressionIterator(10, 1, -3)
        assertEquals(listOf(10, 7, 4, 1), generateSequence { if (steps.hasNext()) steps.nextInt() else null }.toList())

        // The collection reports a size of 4 but its iterator yields only two elements.
        val shrinking = object : AbstractCollection<Int>() {
            override val size = 4
            override fun iterator() = listOf(1, 2).iterator()
        }
        // toArray keeps only what the iterator yields. toTypedArray copies into the given array,
        // sets the slot after the last element to null, and leaves later slots (the 9) untouched.
        assertArrayEquals(arrayOf<Any?>(1, 2), toArray(shrinking))
        assertArrayEquals(arrayOf<Any?>(1, 2, null, 9), toTypedArray(shrinking, arrayOf<Any?>(0, 0, 0, 9)))
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), toArray(listOf(1, 2, 3)))
    }
}
