/*
 * Supplies the news section list. It serves the database copy while the last sync is under 24
 * hours old, and otherwise fetches from the API, renumbers and saves the sections, records the
 * sync time and rereads the database. All of invoke runs inside executeSafeFunction, which returns
 * a NewsResult.
 */
package com.dranovan.android.domain.usecases.sections

import com.dranovan.android.domain.model.NewsSection
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

const val CACHE_EXPIRATION_TIME = 86400000 // 24 hour in milliseconds

class GetSectionsUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository,
) {
    suspend operator fun invoke(): NewsResult<List<NewsSection>> {
        return safeFunctionExecutor.executeSafeFunction{
            val data = repository.getSectionsFromDB()
            // A null or empty stored list forces a refetch even inside the 24-hour window.
            if (isCacheValid() && data != null && data.isNotEmpty()) {
                data
            } else {
                val apiData = repository.getSectionsFromApi()
                saveData(apiData)
                saveLastSync()
                // The list is read back from the database, so callers get the stored rows rather
                // than apiData.
                repository.getSectionsFromDB()
            }
        }
    }
    suspend fun getSectionByIdFromDB(id: Int): NewsSection? {
        return repository.getSectionFromDB(id)
    }

    private fun isCacheValid(): Boolean {
        // A stored sync time of zero or less counts as never synced.
        if(getLastSync() <= 0){
            return false
        }
        val currentTime = System.currentTimeMillis()
        return getLastSync() + CACHE_EXPIRATION_TIME > currentTime
    }

    private suspend fun saveData(data: List<NewsSection>?) {
        var order = 1
        data?.forEach { section ->
            section.order = order * 1000
            repository.saveSection(section)
            section.subsections.onEachIndexed { index, subsection ->
                subsection.apply {
                    parentId = section.id ?: 0
                    // For the second section (order 2000), a subsection with order 3 becomes 2003,
                    // and one with a null order at index 0 becomes 2001.
                    this.order = order * 1000 + (this.order ?: (index + 1))
                    repository.saveSection(this)
                }
            }
            order++
        }
    }

    private fun saveLastSync() {
        return repository.saveSectionsLastSync()
    }

    private fun getLastSync(): Long {
        return repository.getSectionsLastSync()
    }

}
