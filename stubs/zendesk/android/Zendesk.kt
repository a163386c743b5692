/*
 * Stand-in for the Zendesk messaging SDK (zendesk.messaging:messaging-android), which no registry
 * here serves. Stands for zendesk.android.Zendesk: the SDK's entry point. There is no support-chat
 * service here: initialize always succeeds (reported on the main thread) and gives an instance whose
 * messaging only says that support chat is not available.
 */
package zendesk.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory

class Zendesk private constructor(val messaging: Messaging) {

    companion object {
        private const val TAG = "Zendesk"

        private var initialized: Zendesk? = null

        /** Before initialize, the instance's messaging only logs that Zendesk is not initialized. */
        private val notInitialized = Zendesk(loggingMessaging("Zendesk is not initialized"))

        @JvmStatic
        val instance: Zendesk
            get() = initialized ?: notInitialized

        @JvmStatic
        @JvmOverloads
        fun initialize(
            context: Context,
            channelKey: String,
            successCallback: SuccessCallback<Zendesk>,
            failureCallback: FailureCallback<Throwable>,
            messagingFactory: MessagingFactory? = null,
        ) {
            val appContext = context.applicationContext ?: context
            Handler(Looper.getMainLooper()).post {
                val zendesk = Zendesk(
                    messagingFactory?.create(appContext) ?: loggingMessaging("No MessagingFactory was given")
                )
                initialized = zendesk
                successCallback.onSuccess(zendesk)
            }
        }

        private fun loggingMessaging(reason: String) = object : Messaging {
            override fun showMessaging(context: Context) {
                Log.e(TAG, "$reason; showMessaging does nothing")
            }
        }
    }
}
