/*
 * Closed set of destinations the comments screen can request: login, guidelines, the post form,
 * and a reply form that carries a comment id and a message.
 */
package com.dranovan.android.ui.comments

/**
 * List of all NewsComment Navigation targets
 */
sealed class NewsCommentsNavigation {
    object NavigateToLogin : NewsCommentsNavigation()
    data class NavigateReplyCommentForm(
        val commentId: Long,
        val message: String
    ) : NewsCommentsNavigation()

    object NavigateToGuidelines : NewsCommentsNavigation()
    object NavigatePostCommentForm : NewsCommentsNavigation()
}
