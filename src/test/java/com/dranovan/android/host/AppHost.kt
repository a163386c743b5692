package com.dranovan.android.host

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.dranovan.android.service.AudioStreamingService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.LocalBackend

/**
 * What a device gives the app and Robolectric doesn't: the backends (stubs/server), the AndroidKeyStore,
 * and a bound service that the system creates for bindService.
 */
object AppHost {
    /** Before the application is created (a test class's @BeforeClass). */
    fun start() {
        LocalBackend.start()
        HostKeyStore.install()
    }

    /**
     * What the system gives an installed app: its normal permissions, and bindService to the audio service
     * handing back the created service's binder, and a network with internet.
     */
    fun installed() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK)
        val intent = Intent(app, AudioStreamingService::class.java)
        val binder = Robolectric.buildService(AudioStreamingService::class.java, intent).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioStreamingService::class.java), binder)
        // the active network reaches the internet (Util.isOnline reads its capabilities)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Lets the main looper and the app's background work run for about [millis]. */
    fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
