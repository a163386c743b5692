/*
 * Toggles a story's saved state for a logged-in user and returns the new state. Everything runs
 * inside executeSafeFunction, and each failure is thrown there. A failed login check rethrows its
 * error, and a logged-out user raises UserNotLogged. A story already saved in the repository is
 * deleted and the result is false. Otherwise the story is found in the GetAllStoriesUseCase list,
 * copied into a SavedStoryDTO, stored with setSavedStory, and the result is true.
 */
package com.dranovan.android.domain.usecases.savedstories

import com.dranovan.android.domain.usecases.account.IsUserLoggedUseCase
import com.dranovan.android.domain.usecases.newsstories.GetAllStoriesUseCase
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.repository.dto.SavedStoryDTO
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class SaveSavedStoryUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getAllStoriesUseCase: GetAllStoriesUseCase
) {
    suspend operator fun invoke(id: Int) : NewsResult<Boolean>{
        return safeFunctionExecutor.executeSafeFunction {
            when (val resultIsLogged = isUserLoggedUseCase()) {
                is NewsResult.Error -> {
                    throw resultIsLogged.error
                }
                is NewsResult.Success -> {
                    val isUserLogged = resultIsLogged.result
                    if (!isUserLogged) {
                        throw ErrorEntity.NewsErrorEntity.UserNotLogged
                    } else {
                        // A non-null record means the story is already saved, so this call removes
                        // it; a null record means it gets saved.
                        val savedStory = repository.getSavedStoryById(id)
                        if (savedStory == null) {
                            // The story is looked up in the full story list. If that list fails to
                            // load, its error is rethrown; if it lacks the id, nothing is saved and
                            // an error is raised.
                            when (val resultAllStories = getAllStoriesUseCase.invoke()) {
                                is NewsResult.Error -> {
                                    throw resultAllStories.error
                                }
                                is NewsResult.Success -> {
                                    // Ids are compared as Long and null entries in the list never
                                    // match; if several stories share the id, the first one is
                                    // used.
                                    val found = resultAllStories.result.firstOrNull {
                                        it?.id == id.toLong()
                                    }
                                    if (found != null) {
                                        // Missing strings become "". Times go from milliseconds
                                        // back to the seconds GetSavedStoriesUseCase reads, so
                                        // 1700000000123 becomes 1700000000, and a missing time
                                        // becomes 0. Both url and extLinkUrl take the story's
                                        // extLinkUrl. videoFlag is true only when the story has at
                                        // least one video.
                                        val dto = SavedStoryDTO(
                                            id = id,
                                            title = found.title ?: "",
                                            url = found.extLinkUrl ?: "",
                                            image = found.imageUrl ?: "",
                                            extLinkUrl = found.extLinkUrl ?: "",
                                            summary = found.description ?: "",
                                            published = found.time?.time?.div(1000) ?: 0L,
                                            updated = found.modifyTime?.time?.div(1000) ?: 0L,
                                            rute = "",
                                            category = found.contentCategory ?: "",
                                            author = found.byline ?: "",
                                            partner = found.isPartner,
                                            sponsored = found.isSponsored,
                                            paidAd = found.isPaidAd,
                                            breaking = found.isBreakingNews,
                                            videoFlag = found.videos?.isNotEmpty() == true
                                        )
                                        // The save happens only when an account is found, but true
                                        // is returned either way.
                                        val user = repository.getUserAccount()
                                        if (user != null) {
                                            repository.setSavedStory(
                                                user_id = user.id.toLong(),
                                                story = dto
                                            )
                                        }
                                        true
                                    } else {
                                        throw ErrorEntity.NewsErrorEntity.UnknownError
                                    }
                                }
                            }
                        } else {
                            // The delete happens only when an account is found, but false is
                            // returned either way.
                            val user = repository.getUserAccount()
                            if (user != null) {
                                repository.deleteSavedStory(
                                    user_id = user.id.toLong(),
                                    id = id.toLong()
                                )
                            }
                            false
                        }
                    }
                }
            }
        }
    }
}
