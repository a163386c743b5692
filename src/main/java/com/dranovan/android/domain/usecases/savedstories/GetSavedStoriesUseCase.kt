/*
 * Builds the list of saved stories for display. If a user account exists, it first calls
 * getAllSavedStoriesFromAPI with that user's id, then reads all saved stories from the repository.
 * Each one is mapped into a NewsStory marked as saved, and the list is returned reversed inside
 * the NewsResult from executeSafeFunction.
 */
package com.dranovan.android.domain.usecases.savedstories

import com.dranovan.android.Util
import com.dranovan.android.domain.model.SavedStory
import com.dranovan.android.model.ListableModel
import com.dranovan.android.model.NewsStory
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import java.util.Date
import javax.inject.Inject

class GetSavedStoriesUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    suspend operator fun invoke(): NewsResult<List<ListableModel>> {
        return safeFunctionExecutor.executeSafeFunction {
            val user = repository.getUserAccount()
            // The return value of this call is not used, and with no account the call is skipped;
            // either way the list below comes from getAllSavedStories.
            user?.let { repository.getAllSavedStoriesFromAPI(it.id.toLong()) }
            val results = repository.getAllSavedStories()
            val list = mutableListOf<ListableModel>()
            val currentTime  = System.currentTimeMillis()
            results.forEach {
                val story = NewsStory()
                story.isSaved = true
                story.description = it.summary
                story.title = it.title
                story.byline = it.author
                story.extLinkUrl = it.externalLink
                story.imageUrl = it.image
                story.imageThumbnailUrl = it.image
                story.contentCategory = it.category
                story.id = it.id.toLong()
                // Saved times are in seconds and Date needs milliseconds, so 1700000000 becomes
                // 1700000000000.
                story.time = Date(it.published * 1000)
                story.updatedTime = Date(it.updated * 1000)
                story.modifyTime = Date(it.updated * 1000)
                story.shareLink = it.url
                story.shareSubject = it.title
                story.shareText = it.url
                story.videoFlag = it.videoFlag
                story.setFlags(getFlags(it))

                // The age label uses the updated time only when it is strictly later than the
                // published time; equal times fall to the published branch.
                if (story.updatedTime?.after(story.time) == true) {
                    story.formattedTime = Util.toAgeQueueRefresh(currentTime, it.updated * 1000)
                } else {
                    story.formattedTime = Util.toAgeQueueRefresh(currentTime, it.published * 1000)
                }

                list.add(story)
            }

            // Reversing puts the last record the repository returned at the top of the list.
            list.reverse()
            list
        }
    }

    /**
     * At most one flag is returned, checked in the order partner, sponsored, paidAd, breaking. A
     * story both sponsored and breaking yields ["sponsored"], and one with no flags yields an
     * empty array.
     */
    fun getFlags(savedStory: SavedStory) : Array<String>{
        return if (savedStory.partner){
            arrayOf("partner")
        } else if (savedStory.sponsored) {
            arrayOf("sponsored")
        } else if (savedStory.paidAd){
            arrayOf("paidAd")
        } else if (savedStory.breaking) {
            arrayOf("breaking")
        } else {
            arrayOf()
        }
    }
}
