/*
 * Turns application configuration changes into orientation notifications, and forwards only the
 * changes where the orientation differs from the last one seen.
 */
package com.talsano.surveys.utils

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import com.talsano.surveys.helpers.Observable

/**
 * Tells observers of each change of the screen orientation (Configuration.ORIENTATION_*). Nothing
 * is sent for the orientation the app starts in.
 */
class ScreenOrientationProvider(context: Context) {

    private val orientationChanges = Observable<Int>()

    init {
        // The application context is used when present, so the callback is registered on the app
        // rather than on an activity.
        val appContext = context.applicationContext ?: context
        appContext.registerComponentCallbacks(object : ComponentCallbacks {
            // Starts from the current orientation, so a configuration change that keeps the same
            // orientation sends nothing.
            private var orientation = appContext.resources.configuration.orientation

            override fun onConfigurationChanged(newConfig: Configuration) {
                if (newConfig.orientation != orientation) {
                    orientation = newConfig.orientation
                    orientationChanges.notifyObservers(newConfig.orientation)
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onLowMemory() {}
        })
    }

    fun observeOrientationChanges(): Observable<Int> = orientationChanges
}
