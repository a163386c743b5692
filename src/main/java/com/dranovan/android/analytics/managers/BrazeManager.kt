/*
 * Sets up the Braze SDK and keeps its current user in step with the app's member id. initialize
 * chooses a debug or release key, builds the config and applies it before setting the logger
 * level. changeUser reads and switches the user through Braze.getInstance.
 */
package com.dranovan.android.analytics.managers

import android.content.Context
import android.util.Log
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.braze.support.BrazeLogger

object BrazeManager {
        fun initialize(context: Context, isDebug: Boolean) {

            val apiKey = if (isDebug)
                            "YOUR_BRAZE_DEBUG_API_KEY"
                        else
                            "YOUR_BRAZE_API_KEY"

            val brazeConfig = BrazeConfig.Builder()
                .setApiKey(apiKey)
                .setCustomEndpoint("sdk.iad-07.braze.com")
                .build()

            Braze.configure(context, brazeConfig)
            BrazeLogger.logLevel = Log.INFO
        }

        /**
         * Switches the Braze user to the given member unless it is already current or empty
         */
        fun changeUser(context: Context, memberId: String){
            val currentUser = Braze.getInstance(context).currentUser
            // With no current user, the null userId never equals memberId, so any non-empty id is
            // applied.
            if (memberId != currentUser?.userId && memberId.isNotEmpty()) {
                Braze.getInstance(context).changeUser(memberId)
            }
        }
}
