/*
 * Holds one news story for the story body list and renders its headline block. Setting story
 * decodes the HTML title once, and the getters derive the image, the counts, the author and the
 * formatted timestamps from it. onBindViewHolder passes these values into a Compose
 * TitleImageSection, or hands other holders to TitleImageViewHolder. The time strings are computed
 * on first request and cached in fields. The saved state is looked up through the use case
 * whenever the id or refreshKey changes.
 */
package com.dranovan.android.adapter.story

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.dranovan.android.adapter.story.components.TitleImageSection
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryUseCase
import com.dranovan.android.model.NewsStory
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.view.StoryView
import java.text.SimpleDateFormat
import java.util.Locale

class BodyTitleImage : BodyPart() {
    /**
     * Full month names are emitted so that doSpecialFormatting can abbreviate them; because the
     * locale is the device default, those English replacements match only English month names.
     */
    private val formatter = SimpleDateFormat("EEE, MMMM d, yyyy - h:mm a", Locale.getDefault())
    private var storyTitle: Spanned? = null
    private var storyTime: CharSequence? = null
    private var storyUpdatedTime: CharSequence? = null

    var story: NewsStory? = null
        set(value) {
            field = value
            value?.apply {
                // Flag 0 is legacy HTML mode; a null title leaves any previously decoded
                // storyTitle in place.
                title?.let { storyTitle = Html.fromHtml(it, 0) }
            }
        }

    var firstVideo: NewsStory.Video? = null
    var commentCount: Int = 0

    // Saved story integration
    var isSavedStoryUseCase: IsSavedStoryUseCase? = null
    /**
     * Changing this value restarts the LaunchedEffect in onBindViewHolder, so the saved state is
     * queried again.
     */
    var refreshKey: Int = 0

    val id: Long
        get() = story?.id ?: 0

    val title: Spanned
        get() = storyTitle ?: SpannableString("")

    val image: String?
        get() = story?.imageUrl

    val imageCaption: String?
        get() = story?.imageCaption

    fun hasComments(): Boolean = story?.hasComments() ?: false

    val galleryCount: Int
        get() = story?.gallery?.size ?: 0

    fun getStoryAuthor(): CharSequence? = story?.byline

    /**
     * True only when both timestamps exist and the update is strictly later than the publish time;
     * equal times hide the updated line.
     */
    fun showUpdatedTimestamp(): Boolean {
        val localStory = story ?: return false
        val updatedTime = localStory.updatedTime ?: return false
        val publishTime = localStory.time ?: return false
        return updatedTime.time > publishTime.time
    }

    fun getStoryTime(): CharSequence {
        // Formatted once and reused on later calls; a story without a time yields an empty string.
        if (storyTime == null) {
            storyTime = story?.time?.let { formatter.format(it) }
        }
        return doSpecialFormatting(storyTime)
    }

    fun getStoryUpdateTime(): CharSequence {
        if (storyUpdatedTime == null) {
            storyUpdatedTime = story?.updatedTime?.let { formatter.format(it) }
        }
        return doSpecialFormatting(storyUpdatedTime)
    }

    /**
     * True only for a story flagged as updated whose update is less than an hour old, e.g.
     * 1,800,000 ms elapsed is less than 3,600,000, so the result is true.
     */
    fun checkUpdateFlag(): Boolean {
        val localStory = story ?: return false
        if (localStory.isUpdated()) {
            val time = System.currentTimeMillis()
            localStory.updatedTime?.let { updatedTime ->
                if ((time - updatedTime.time) < 3600 * 1000) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * For example, "September" becomes "Sept."; March through July are left unchanged.
     */
    private fun doSpecialFormatting(date: CharSequence?): CharSequence {
        if (date == null) return ""
        return date.toString()
            .replace("January", "Jan.")
            .replace("February", "Feb.")
            .replace("August", "Aug.")
            .replace("September", "Sept.")
            .replace("October", "Oct.")
            .replace("November", "Nov.")
            .replace("December", "Dec.")
    }

    /**
     * View type id that the adapter uses to pick a holder for this part.
     */
    override val type: Int
        get() = 2

    override fun onBindViewHolder(holder: StoryViewHolder) {
        if (holder is ComposeViewHolder) {
            val bodyPart = this
            holder.setContent {
                // Load isSaved state
                val isSavedState = remember { mutableStateOf(false) }
                val currentStoryId = bodyPart.id
                val currentKey = bodyPart.refreshKey

                // Check saved state when storyId or refreshKey changes
                LaunchedEffect(currentStoryId, currentKey) {
                    // Without a use case the flag stays false, and an error result also resets it
                    // to false.
                    bodyPart.isSavedStoryUseCase?.let { useCase ->
                        when (val result = useCase(currentStoryId.toInt())) {
                            is NewsResult.Success -> {
                                isSavedState.value = result.result
                            }
                            is NewsResult.Error -> {
                                isSavedState.value = false
                            }
                        }
                    }
                }

                // The updated date is passed only when showUpdatedTimestamp allows it; otherwise
                // it is null.
                TitleImageSection(
                    isBreaking = bodyPart.story?.isBreakingNews() ?: false,
                    title = bodyPart.title.toString(),
                    author = bodyPart.getStoryAuthor()?.toString() ?: "",
                    postedDate = bodyPart.getStoryTime().toString(),
                    updatedDate = if (bodyPart.showUpdatedTimestamp()) bodyPart.getStoryUpdateTime().toString() else null,
                    isBookmarked = isSavedState.value,
                    imageUrl = bodyPart.image,
                    caption = bodyPart.imageCaption,
                    commentCount = bodyPart.commentCount,
                    showComments = bodyPart.hasComments(),
                    photoCount = bodyPart.galleryCount,
                    isVideo = bodyPart.firstVideo != null,
                    onCommentsClick = {
                        holder.listener?.onCommentsClick(bodyPart.id, bodyPart.title.toString())
                    },
                    onPhotosClick = {
                        holder.listener?.onGalleryClick(bodyPart.id)
                    },
                    onBookmarkClick = {
                        holder.listener?.onSaveClick(bodyPart.id)
                    },
                    onShareClick = {
                        holder.listener?.onShareClick(bodyPart.id)
                    },
                    onImageClick = {
                        bodyPart.firstVideo?.let { firstVideo ->
                            if (!firstVideo.youtubeId.isNullOrEmpty()) {
                                // A non-empty YouTube id takes precedence; otherwise onVideoClick
                                // needs the story, so a tap with no story does nothing.
                                holder.listener?.onYouTubeClick(firstVideo.youtubeId!!, firstVideo.title, firstVideo.contentId)
                            } else {
                                bodyPart.story?.let { story ->
                                    holder.listener?.onVideoClick(firstVideo, story)
                                }
                            }
                        }
                    }
                )
            }
            // Returning here keeps Compose holders from also going through the legacy binder
            // below.
            return
        }
        // Non-Compose holders are bound by TitleImageViewHolder.
        TitleImageViewHolder.onBindViewHolder(holder, this)
    }
}
