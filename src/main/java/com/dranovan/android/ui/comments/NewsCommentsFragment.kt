/*
 * Drives the comment list from NewsCommentsViewModel. render turns each view state into changes to
 * the list, progress bar, dialogs or toasts, and navigate opens login, the guidelines page or a
 * comment form. Taps in the list become intents on the view model, and their results come back as
 * states. The fragment therefore holds only the view, the adapter and the comment being flagged.
 * The first state triggers the load, and a successful post or reply reloads the whole list.
 */
package com.dranovan.android.ui.comments

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranovan.android.R
import com.dranovan.android.analytics.GTM
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.databinding.FragmentNewsCommentsBinding
import com.dranovan.android.domain.model.StoryComment
import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase
import com.dranovan.android.ui.comments.ads.CommentsAdsHelper
import com.dranovan.android.util.common.ErrorEntity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The comment board of one story, opened from the story's comment button (StoryClickListener).
 * The story id and title come in the arguments, with the story's ad unit, ad extras and url for
 * the ads placed between the comments.
 */
@AndroidEntryPoint
class NewsCommentsFragment : Hilt_NewsCommentsFragment() {

    /**
     * Filled during attach, so it is ready by onViewCreated, where the screen view is logged.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var isStoryRedesignEnabledUseCase: IsStoryRedesignEnabledUseCase

    /**
     * Null outside the view's lifetime. Every use goes through ?., so states that arrive after
     * onDestroyView are dropped.
     */
    private var binding: FragmentNewsCommentsBinding? = null

    private val viewModel: NewsCommentsViewModel by viewModels()

    /**
     * Built on the first ShowComments and reused for later lists. Cleared with the view, so a new
     * view builds a new adapter.
     */
    private var adapter: NewsCommentsListAdapter? = null

    /**
     * Read once from the arguments in onCreate; a missing id gives 0 and a missing title an empty
     * title.
     */
    private var storyId = 0L
    private var storyTitle = ""

    /** The comment whose flag is being sent; marked flagged once the report is recorded. */
    private var flaggedComment: FlatCommentUI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        storyId = arguments?.getLong(EXTRA_STORY_ID) ?: 0L
        storyTitle = arguments?.getString(EXTRA_STORY_TITLE) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNewsCommentsBinding.inflate(inflater, container, false)
        binding?.commentsList?.layoutManager = LinearLayoutManager(context)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsManager.firebaseAnalyticsTrackScreen(GTM.CONTENT_TYPE_COMMENTS)

        with(lifecycleScope) {
            launch {
                // The view lifecycle bounds the collection: it runs while the view is at least
                // CREATED, so states still render while the screen is stopped, and it ends when
                // the view is destroyed.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.viewState.collect(::render)
                }
            }
            // Navigation is a separate flow, collected in its own coroutine within the same
            // lifecycle bounds.
            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.navigation.collect(::navigate)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter with the view means the next ShowComments after the view is
        // recreated builds a fresh adapter and loads the ads again.
        adapter = null
        binding = null
    }

    @VisibleForTesting
    internal fun render(uiState: NewsCommentsUIStates) {
        when (uiState) {
            // The view model starts in Initial, so the first collected state asks for the
            // comments, using the story id and title from the arguments.
            NewsCommentsUIStates.Initial -> viewModel.handleIntent(NewsCommentsIntents.LoadComments(storyId, storyTitle))
            NewsCommentsUIStates.Loading -> binding?.progress?.visibility = View.VISIBLE
            NewsCommentsUIStates.GeneralError -> {
                binding?.progress?.visibility = View.GONE
                // The progress bar is hidden before the dialog, so it does not keep spinning
                // behind it.
                showMessageDialog(message = ErrorEntity.NewsErrorEntity.UnknownError.message)
            }
            // These three failures carry no text, so they share the generic unknown-error message;
            // the progress bar is left as it is.
            NewsCommentsUIStates.CommentLikeError,
            NewsCommentsUIStates.CommentFlaggedError,
            NewsCommentsUIStates.PostCommentError ->
                showMessageDialog(message = ErrorEntity.NewsErrorEntity.UnknownError.message)
            is NewsCommentsUIStates.PostCommentErrorMessage -> showMessageDialog(message = uiState.message)
            is NewsCommentsUIStates.PostReplyCommentErrorMessage -> showMessageDialog(message = uiState.message)
            is NewsCommentsUIStates.CommentFlagged -> {
                // The flag result carries no comment id, so the comment remembered at tap time is
                // marked and then forgotten.
                flaggedComment?.flagged = true
                flaggedComment = null
                // The whole list is refreshed, because the flagged comment's position is not known
                // here.
                adapter?.notifyDataSetChanged()
                uiState.message?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
            }
            is NewsCommentsUIStates.CommentLiked -> {
                // Looked up by id in the adapter's list, and skipped if that comment is no longer
                // there. A comment with 3 likes becomes liked with 4.
                adapter?.comments?.firstOrNull { it.id == uiState.commentId }?.let {
                    it.liked = true
                    it.likes++
                }
                adapter?.notifyDataSetChanged()
            }
            is NewsCommentsUIStates.ShowComments -> showComments(uiState.comments, uiState.title, uiState.status)
            is NewsCommentsUIStates.PostCommentSuccess -> {
                uiState.message?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
                // The list is read again so the new comment shows in its place.
                viewModel.handleIntent(NewsCommentsIntents.LoadComments(storyId, storyTitle))
            }
            is NewsCommentsUIStates.CollapseItem -> {
                // The position is the adapter position recorded at the collapse tap. That row is
                // redrawn with its new hideChildren value before refreshVisibleComments runs on
                // the adapter.
                adapter?.getItem(uiState.position)?.hideChildren = uiState.hidden
                adapter?.notifyItemChanged(uiState.position)
                adapter?.refreshVisibleComments()
            }
        }
    }

    @VisibleForTesting
    internal fun navigate(navigation: NewsCommentsNavigation) {
        when (navigation) {
            NewsCommentsNavigation.NavigateToLogin -> navigateToLogin()
            NewsCommentsNavigation.NavigateToGuidelines -> onExternalLinkSelected(GUIDELINES_URL, 0)
            NewsCommentsNavigation.NavigatePostCommentForm ->
                showCommentForm(R.string.newsCommentsFragmentPostButton, null) {
                    viewModel.handleIntent(NewsCommentsIntents.PostCommentSent(storyId, it))
                }
            is NewsCommentsNavigation.NavigateReplyCommentForm ->
                showCommentForm(R.string.comments_reply, navigation.message) {
                    viewModel.handleIntent(NewsCommentsIntents.ReplyCommentSent(storyId, navigation.commentId, it))
                }
        }
    }

    private fun showComments(comments: List<StoryComment>, title: String, status: Int) {
        binding?.progress?.visibility = View.GONE
        // A detached fragment has no activity, and the adapter needs an AppCompatActivity; in that
        // case the list is left as it is.
        val activity = activity as? AppCompatActivity ?: return
        val current = adapter
        // First list: build the adapter with every tap handler and load the ads. Later lists, such
        // as the reload after a post, reuse it through swapData, so ads load once per adapter.
        if (current == null) {
            val newAdapter = NewsCommentsListAdapter(
                activity = activity,
                data = comments,
                storyTitle = Html.fromHtml(title),
                collapseListener = View.OnClickListener { view ->
                    val holder = view.tag as? CommentHolder ?: return@OnClickListener
                    // The row's holder is kept in the view tag. Its current adapter position picks
                    // the row, and the intent asks for the opposite of its hideChildren, so a
                    // shown thread (false) sends CollapseTapped(position, true).
                    val position = holder.bindingAdapterPosition
                    val item = adapter?.getItem(position) ?: return@OnClickListener
                    viewModel.handleIntent(NewsCommentsIntents.CollapseTapped(position, !item.hideChildren))
                },
                flagListener = View.OnClickListener { view ->
                    val item = view.tag as? FlatCommentUI ?: return@OnClickListener
                    // Remembered so the CommentFlagged state can mark this row; the view model
                    // only receives the id.
                    flaggedComment = item
                    viewModel.handleIntent(NewsCommentsIntents.FlagTapped(storyId, item.id))
                },
                guidelinesListener = View.OnClickListener { viewModel.handleIntent(NewsCommentsIntents.GuidesLinesTapped) },
                likeListener = View.OnClickListener { view ->
                    val item = view.tag as? FlatCommentUI ?: return@OnClickListener
                    viewModel.handleIntent(NewsCommentsIntents.LikeTapped(storyId, item.id))
                },
                postListener = View.OnClickListener { viewModel.handleIntent(NewsCommentsIntents.PostCommentTapped(storyId)) },
                replyListener = View.OnClickListener { view ->
                    val item = view.tag as? FlatCommentUI ?: return@OnClickListener
                    // A null body is passed on as an empty string.
                    viewModel.handleIntent(NewsCommentsIntents.ReplyTapped(storyId, item.id, item.body ?: ""))
                },
                boardStatus = status
            )
            adapter = newAdapter
            binding?.commentsList?.adapter = newAdapter
            loadAds(newAdapter)
        } else {
            current.swapData(activity, comments, true)
        }
    }

    /**
     * Ads come from the story's ad unit; a story without one shows no ads.
     */
    private fun loadAds(adapter: NewsCommentsListAdapter) {
        val adUnitId = arguments?.getString(EXTRA_AD_UNIT_ID) ?: return
        // The story url and the ad extras may be null. The pool is built once per adapter and
        // handed to it to place ads among the comments.
        val pool = CommentsAdsHelper.buildCommentsAdPool(
            context = requireContext(),
            adUnitId = adUnitId,
            baseStoryUrl = arguments?.getString(EXTRA_STORY_URL),
            extrasRaw = CommentsAdsHelper.buildCommentsExtras(arguments?.getString(EXTRA_AD_EXTRAS))
        )
        adapter.setFrequencyAds(pool)
    }

    /**
     * A text box in a dialog; a blank text is not sent.
     */
    private fun showCommentForm(title: Int, quoted: String?, onSend: (String) -> Unit) {
        // Once detached there is no context, so the form is not shown.
        val context = context ?: return
        val input = EditText(context)
        AlertDialog.Builder(context)
            .setTitle(title)
            .apply { quoted?.let { setMessage(Html.fromHtml(it)) } }
            .setView(input)
            .setPositiveButton(title) { _, _ ->
                val text = input.text.toString()
                if (text.isNotBlank()) {
                    onSend(text)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Argument keys. The story id and title keys carry a package and class prefix, while the three
     * ad keys are short names that whoever opens the fragment must use exactly.
     */
    companion object {
        const val TAG = "NewsCommentsFragment"
        const val EXTRA_STORY_ID = "com.dranovan.android.NewsCommentsFragment.storyId"
        const val EXTRA_STORY_TITLE = "com.dranovan.android.NewsCommentsFragment.storyTitle"
        const val EXTRA_AD_UNIT_ID = "storyAdUnitId"
        const val EXTRA_AD_EXTRAS = "storyAdExtras"
        const val EXTRA_STORY_URL = "storyUrl"
        private const val GUIDELINES_URL = "https://www.dranovan.com/"
    }
}
