/*
 * Closed set of states for a comments screen: loading, several error kinds, the list of comments,
 * results of liking, flagging and posting, and a collapse toggle. Being sealed, a `when` over it
 * can cover every case without an else branch.
 */
package com.dranovan.android.ui.comments

import com.dranovan.android.domain.model.LikeComment
import com.dranovan.android.domain.model.StoryComment

sealed class NewsCommentsUIStates {
    object Initial : NewsCommentsUIStates()
    object Loading : NewsCommentsUIStates()
    object GeneralError : NewsCommentsUIStates()
    object CommentLikeError : NewsCommentsUIStates()
    object CommentFlaggedError : NewsCommentsUIStates()
    data class PostCommentErrorMessage(val message: String) : NewsCommentsUIStates()
    data class PostReplyCommentErrorMessage(val message: String) : NewsCommentsUIStates()
    object PostCommentError : NewsCommentsUIStates()
    data class CommentFlagged(val message: String?) : NewsCommentsUIStates()
    /**
     * commentId is non-null even when likeComment is null, so the id is always available.
     */
    data class CommentLiked(val likeComment: LikeComment?, val commentId: Long) : NewsCommentsUIStates()
    data class ShowComments(val comments: List<StoryComment>, val title: String, val status: Int) : NewsCommentsUIStates()
    data class PostCommentSuccess(val message: String?) : NewsCommentsUIStates()
    data class CollapseItem(val position: Int, val hidden: Boolean) : NewsCommentsUIStates()
}
