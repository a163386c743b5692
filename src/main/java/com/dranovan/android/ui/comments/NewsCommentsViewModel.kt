/*
 * Turns comment-screen intents into use-case calls and publishes each outcome as a view state or a
 * navigation event, through BaseViewModel's setViewState and navigate. Loading the comments needs
 * no login. Flag, like, reply and opening the post form check login first and otherwise navigate
 * to login. A successful post or reply logs one comment event and gives PostCommentSuccess, which
 * makes the fragment reload the list.
 */
package com.dranovan.android.ui.comments

import androidx.lifecycle.viewModelScope
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.domain.usecases.account.IsUserLoggedUseCase
import com.dranovan.android.domain.usecases.comment.GetCommentsOptionUseCase
import com.dranovan.android.domain.usecases.comment.GetStoryCommentsUseCase
import com.dranovan.android.domain.usecases.comment.PostAbuseCommentUseCase
import com.dranovan.android.domain.usecases.comment.PostLikeCommentUseCase
import com.dranovan.android.domain.usecases.comment.PostReplyCommentUseCase
import com.dranovan.android.domain.usecases.comment.PostStoryCommentUseCase
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.viewmodels.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts in Initial; the fragment answers that state with the first LoadComments.
 */
class NewsCommentsViewModel @Inject constructor(
    private val getStoryCommentsUseCase: GetStoryCommentsUseCase,
    private val getCommentsOptionUseCase: GetCommentsOptionUseCase,
    private val postStoryCommentUseCase: PostStoryCommentUseCase,
    private val postAbuseCommentUseCase: PostAbuseCommentUseCase,
    private val postLikeCommentUseCase: PostLikeCommentUseCase,
    private val replyCommentUseCase: PostReplyCommentUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel<NewsCommentsUIStates, NewsCommentsNavigation>(NewsCommentsUIStates.Initial) {

    /**
     * Each intent runs in its own coroutine, so overlapping intents are not serialized.
     */
    fun handleIntent(intents: NewsCommentsIntents): Job = viewModelScope.launch {
        // CollapseTapped and GuidesLinesTapped only echo back to the view; every other branch
        // calls at least one use case.
        when (intents) {
            is NewsCommentsIntents.LoadComments -> loadComments(intents.storyId, intents.title)
            is NewsCommentsIntents.FlagTapped -> whenLogged { flagComment(intents.storyId, intents.commentId) }
            is NewsCommentsIntents.LikeTapped -> whenLogged { likeComment(intents.storyId, intents.commentId) }
            is NewsCommentsIntents.ReplyTapped -> whenLogged {
                navigate(NewsCommentsNavigation.NavigateReplyCommentForm(intents.commentId, intents.message))
            }
            is NewsCommentsIntents.CollapseTapped ->
                setViewState(NewsCommentsUIStates.CollapseItem(intents.position, intents.hidden))
            is NewsCommentsIntents.ReplyCommentSent ->
                replyComment(intents.storyId, intents.commentId, intents.commentMessage)
            NewsCommentsIntents.GuidesLinesTapped -> navigate(NewsCommentsNavigation.NavigateToGuidelines)
            is NewsCommentsIntents.PostCommentTapped -> whenLogged {
                navigate(NewsCommentsNavigation.NavigatePostCommentForm)
            }
            is NewsCommentsIntents.PostCommentSent -> postComment(intents.storyId, intents.commentMessage)
        }
    }

    /**
     * Runs [action] for a signed-in user; a signed-out user, or a failed check, is sent to login.
     */
    private suspend fun whenLogged(action: suspend () -> Unit) {
        val logged = isUserLoggedUseCase()
        if (logged is NewsResult.Success && logged.result) {
            action()
        } else {
            navigate(NewsCommentsNavigation.NavigateToLogin)
        }
    }

    /**
     * The board status comes from the comments option: open, closed, or unknown when it could not
     * be read. The comments are shown either way; only a failure to read them is an error.
     */
    private suspend fun loadComments(storyId: Long, title: String) {
        // Loading goes out before both calls, so the fragment shows progress for the whole load.
        setViewState(NewsCommentsUIStates.Loading)
        // The option is read first, and a failure here is not fatal: Success(true) gives
        // STATUS_OPEN, Success(false) gives STATUS_CLOSED and Error gives STATUS_UNKNOWN.
        val status = when (val option = getCommentsOptionUseCase(storyId)) {
            is NewsResult.Success -> if (option.result) {
                NewsCommentsListAdapter.STATUS_OPEN
            } else {
                NewsCommentsListAdapter.STATUS_CLOSED
            }
            is NewsResult.Error -> NewsCommentsListAdapter.STATUS_UNKNOWN
        }
        // The comments are fetched only after the option call returns. An Error here gives
        // GeneralError, whatever the board status.
        when (val comments = getStoryCommentsUseCase(storyId)) {
            is NewsResult.Success -> setViewState(NewsCommentsUIStates.ShowComments(comments.result, title, status))
            is NewsResult.Error -> setViewState(NewsCommentsUIStates.GeneralError)
        }
    }

    private suspend fun flagComment(storyId: Long, commentId: Long) {
        // The id is sent as a string, so comment 42 goes out as "42". The result is passed to the
        // view, which toasts it when it is not null.
        when (val result = postAbuseCommentUseCase(storyId, commentId.toString())) {
            is NewsResult.Success -> setViewState(NewsCommentsUIStates.CommentFlagged(result.result))
            is NewsResult.Error -> setViewState(NewsCommentsUIStates.CommentFlaggedError)
        }
    }

    private suspend fun likeComment(storyId: Long, commentId: Long) {
        // commentId is returned with CommentLiked, because the view finds the comment to update by
        // its id.
        when (val result = postLikeCommentUseCase(storyId, commentId.toString())) {
            is NewsResult.Success -> setViewState(NewsCommentsUIStates.CommentLiked(result.result, commentId))
            is NewsResult.Error -> setViewState(NewsCommentsUIStates.CommentLikeError)
        }
    }

    private suspend fun postComment(storyId: Long, message: String) {
        when (val result = postStoryCommentUseCase(storyId, message)) {
            is NewsResult.Success -> {
                // Logged only on success and before the state is set, so a failed post records no
                // event.
                analyticsManager.logEvent(AnalyticsManager.CommentEvent)
                setViewState(NewsCommentsUIStates.PostCommentSuccess(result.result))
            }
            is NewsResult.Error -> {
                val error = result.error
                // Only a PostCommentError carries its own message for the user; any other error
                // becomes the generic PostCommentError state.
                if (error is ErrorEntity.NewsErrorEntity.PostCommentError) {
                    setViewState(NewsCommentsUIStates.PostCommentErrorMessage(error.error))
                } else {
                    setViewState(NewsCommentsUIStates.PostCommentError)
                }
            }
        }
    }

    private suspend fun replyComment(storyId: Long, commentId: Long, message: String) {
        when (val result = replyCommentUseCase(storyId, commentId, message)) {
            is NewsResult.Success -> {
                analyticsManager.logEvent(AnalyticsManager.CommentEvent)
                // A reply gets the same success state as a new post, so the fragment reloads the
                // list after a reply too.
                setViewState(NewsCommentsUIStates.PostCommentSuccess(result.result))
            }
            is NewsResult.Error -> {
                val error = result.error
                if (error is ErrorEntity.NewsErrorEntity.PostCommentError) {
                    // Reply errors that carry text get their own state, but the fragment shows
                    // both kinds of message the same way.
                    setViewState(NewsCommentsUIStates.PostReplyCommentErrorMessage(error.error))
                } else {
                    setViewState(NewsCommentsUIStates.PostCommentError)
                }
            }
        }
    }
}
