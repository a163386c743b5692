/*
 * Stand-in for the Zendesk messaging SDK, which no registry here serves. Stands for
 * zendesk.android.messaging.Messaging: the messaging (support chat) part of the SDK.
 */
package zendesk.android.messaging

import android.content.Context

interface Messaging {
    fun showMessaging(context: Context)
}
