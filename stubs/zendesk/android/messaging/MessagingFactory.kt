/*
 * Stand-in for the Zendesk messaging SDK, which no registry here serves. Stands for
 * zendesk.android.messaging.MessagingFactory: makes the Messaging of an initialized Zendesk.
 */
package zendesk.android.messaging

import android.content.Context

fun interface MessagingFactory {
    fun create(context: Context): Messaging
}
