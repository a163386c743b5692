/*
 * Builds fixed sample conversation entries. An extension on DataProvider fills a
 * ConversationEntry.ConversationItem from overridable defaults, and testConversationsData calls it
 * TimesRepeat times to return an immutable list.
 */
package zendesk.ui.compose.android.utils

import java.time.LocalDateTime
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.ui.compose.android.R

/**
 * Sets how many entries testConversationsData adds: with 5, the returned list holds five items.
 */
const val TimesRepeat = 5

/**
 * Every parameter has a default, so callers override only the fields they need, as
 * testConversationsData does with the unread color.
 */
fun DataProvider.createFakeConversationEntryItem(
    id: String = "79b49c4d-29a7-4137-9c03-33e0fad3bae3",
    latestMessage: String = "Sample text",
    formattedDateTimestampString: String = "Nov 21",
    dateTimeStamp: LocalDateTime = dateMsgBusinessUserNov,
    participantName: String = "Name Surname",
    avatarUrl: String = "www.defaultUrl.com",
    unreadMessages: Int = 0,
    unreadMessagesColor: Int = 1111111,
    dateTimestampTextColor: Int = 1111111,
    lastMessageTextColor: Int = 1111111,
    conversationParticipantsTextColor: Int = 1111111
): ConversationEntry.ConversationItem {
    // The first six arguments are passed by position, so their order must match the constructor's.
    // Swapping two String parameters there would still compile but fill the wrong fields.
    return ConversationEntry.ConversationItem(
        id,
        dateTimeStamp,
        formattedDateTimestampString,
        participantName,
        avatarUrl,
        latestMessage,
        unreadMessages = unreadMessages,
        unreadMessagesColor = unreadMessagesColor,
        dateTimestampTextColor = dateTimestampTextColor,
        lastMessageTextColor = lastMessageTextColor,
        conversationParticipantsTextColor = conversationParticipantsTextColor
    )
}

fun testConversationsData(): ImmutableList<ConversationEntry> {
    val data = mutableListOf<ConversationEntry>()
    repeat(TimesRepeat) {
        // All five items share the default id and text. The unread color passed here is an Android
        // color resource id, not a resolved color value.
        data.add(DataProvider.createFakeConversationEntryItem(
            unreadMessagesColor = R.color.zma_color_on_primary)
        )
    }
    return data.toImmutableList()
}
