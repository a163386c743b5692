package com.dranovan.android.analytics.managers

import android.content.Context
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.dranovan.android.R

/**
 * Starts Datadog with Real User Monitoring (screens, taps, long tasks). The client token, the RUM
 * application id and the environment come from string resources; without a client token or
 * application id Datadog stays off.
 */
object DatadogManager {

    fun initialize(context: Context) {
        if (Datadog.isInitialized()) return
        val clientToken = context.getString(R.string.datadog_client_token)
        val applicationId = context.getString(R.string.datadog_application_id)
        if (clientToken.isBlank() || applicationId.isBlank()) return

        val configuration = Configuration.Builder(
            clientToken = clientToken,
            env = context.getString(R.string.datadog_environment),
            variant = "",
            service = context.packageName
        ).setCrashReportsEnabled(true)
            .build()
        Datadog.initialize(context, configuration, TrackingConsent.GRANTED)

        val rumConfiguration = RumConfiguration.Builder(applicationId)
            .trackUserInteractions()
            .trackLongTasks()
            .build()
        Rum.enable(rumConfiguration)
    }
}
