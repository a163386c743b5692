/*
 * Stand-in for the Zendesk messaging SDK, which no registry here serves. Stands for
 * zendesk.messaging.android.DefaultMessagingFactory: the factory of the SDK's messaging screens.
 * Here its Messaging opens no chat: on an activity it shows a plain dialog saying that support chat
 * is not available, elsewhere it logs so.
 */
package zendesk.messaging.android

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.Log
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory

class DefaultMessagingFactory : MessagingFactory {

    override fun create(context: Context): Messaging = object : Messaging {
        override fun showMessaging(context: Context) {
            if (context is Activity) {
                AlertDialog.Builder(context)
                    .setMessage(NOT_AVAILABLE)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            } else {
                Log.i(TAG, NOT_AVAILABLE)
            }
        }
    }

    private companion object {
        const val TAG = "Zendesk"
        const val NOT_AVAILABLE = "Support chat is not available here."
    }
}
