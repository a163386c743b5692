/*
 * Lists the user and loading actions of the comments screen. Because the class is sealed, a when
 * over it can cover every case. All but two actions carry a storyId, and the comment-level ones
 * also carry a commentId.
 */
package com.dranovan.android.ui.comments

sealed class NewsCommentsIntents {
    data class LoadComments(val storyId: Long, val title: String) : NewsCommentsIntents()

    data class FlagTapped(val storyId: Long, val commentId: Long) : NewsCommentsIntents()
    data class ReplyTapped(val storyId: Long, val commentId: Long, val message: String) : NewsCommentsIntents()
    data class LikeTapped(val storyId: Long, val commentId: Long) : NewsCommentsIntents()
    /**
     * Names a list position rather than a comment id, so its meaning depends on the current list
     * order.
     */
    data class CollapseTapped(val position: Int, val hidden: Boolean) : NewsCommentsIntents()
    data class ReplyCommentSent(val storyId: Long, val commentId: Long, val commentMessage: String) : NewsCommentsIntents()

    /**
     * Carries no data, so one shared object stands for every tap.
     */
    object GuidesLinesTapped : NewsCommentsIntents()

    data class PostCommentTapped(val storyId: Long) : NewsCommentsIntents()
    data class PostCommentSent(val storyId: Long, val commentMessage: String) : NewsCommentsIntents()

}
