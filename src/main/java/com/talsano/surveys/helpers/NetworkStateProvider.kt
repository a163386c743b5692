/*
 * Reports connectivity in two ways. isNetworkAvailable checks the active network at the moment of
 * the call, and observeNetworkChanges pushes changes to the default network.
 */
package com.talsano.surveys.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Connectivity as the system reports it. Observers are told when the default network becomes
 * available (true) or is lost (false).
 */
class NetworkStateProvider(context: Context) {

    private val connectivityManager =
        context.applicationContext.getSystemService(ConnectivityManager::class.java)

    /**
     * Lazy, so the callback is registered only when something first asks for the Observable. A
     * missing ConnectivityManager leaves an Observable that never fires.
     */
    private val networkChanges: Observable<Boolean> by lazy {
        Observable<Boolean>().also { observable ->
            connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = observable.notifyObservers(true)

                override fun onLost(network: Network) = observable.notifyObservers(false)
            })
        }
    }

    fun isNetworkAvailable(): Boolean {
        val manager = connectivityManager ?: return false
        // No active network or no capabilities means offline. A network counts only if it declares
        // the internet capability, which does not prove the connection works.
        val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) } ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun observeNetworkChanges(): Observable<Boolean> = networkChanges
}
