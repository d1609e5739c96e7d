/*
 * Checks that NetworkStateListener stays connected while any added network remains, goes offline
 * when the last one is lost, and starts offline without an active network.
 */
package com.cleversolutions.internal

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class NetworkStateListenerTest {
    private val manager = RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun listener() = NetworkStateListener(manager, Handler(Looper.getMainLooper()))

    @Test
    fun tracksAvailableAndLostNetworks() {
        val listener = listener()
        // A fresh listener reports connected before any callback.
        assertTrue(listener.isConnected)
        val wifi = ShadowNetwork.newInstance(1)
        val mobile = ShadowNetwork.newInstance(2)
        listener.onAvailable(wifi)
        listener.onAvailable(mobile)
        listener.onLost(wifi)
        // Losing one of two networks keeps it connected.
        assertTrue(listener.isConnected)
        listener.onLost(mobile)
        assertFalse(listener.isConnected)

        shadowOf(manager).setActiveNetworkInfo(null)
        assertFalse(listener().isConnected)
    }
}
