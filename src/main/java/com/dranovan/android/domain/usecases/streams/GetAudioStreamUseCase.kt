/*
 * Looks up the URL of the first live audio stream from the repository, inside SafeFunctionExecutor
 * so the caller gets a NewsResult.
 */
package com.dranovan.android.domain.usecases.streams

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class GetAudioStreamUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    suspend operator fun invoke(): NewsResult<String?> {
        return safeFunctionExecutor.executeSafeFunction {
            val streamList = repository.getStreams()
            if (streamList != null) {
                // first throws NoSuchElementException when no item has a URL, is live and has type
                // "audio"; a null list instead yields a null URL.
                val stream = streamList.first {
                    it.url != null && it.isLive && it.type == "audio"
                }
                return@executeSafeFunction stream.url
            } else {
                return@executeSafeFunction null
            }
        }
    }
}
