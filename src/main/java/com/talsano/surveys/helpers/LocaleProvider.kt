/*
 * Publishes the app's locale through an Observable. The constructor stores the current locale,
 * then a component callback on the application context pushes each change. Configuration changes
 * that keep the same first locale are not sent.
 */
package com.talsano.surveys.helpers

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The locale of the app's configuration. Observers get the current locale when added and each
 * later change.
 */
class LocaleProvider(context: Context) {

    private val localeObservable = Observable<Locale>()

    init {
        val appContext = context.applicationContext ?: context
        localeObservable.notifyObservers(appContext.resources.configuration.primaryLocale())
        appContext.registerComponentCallbacks(object : ComponentCallbacks {
            // Tracks the last locale sent, so other configuration changes, such as rotation, do
            // not repeat it.
            private var locale = appContext.resources.configuration.primaryLocale()

            override fun onConfigurationChanged(newConfig: Configuration) {
                val newLocale = newConfig.primaryLocale()
                if (newLocale != locale) {
                    locale = newLocale
                    localeObservable.notifyObservers(newLocale)
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onLowMemory() {}
        })
    }

    fun observeLocale(): Observable<Locale> = localeObservable

    /**
     * An empty locale list falls back to the JVM's default locale.
     */
    private fun Configuration.primaryLocale(): Locale =
        if (locales.isEmpty) Locale.getDefault() else locales[0]
}
