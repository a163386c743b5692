/*
 * Builds the full list of stream groups, either from a JSON copy kept in NewsRepository or from
 * scratch. A fresh list takes the live group from GetStreamGroupUseCase and the on-demand group
 * from GetVodGroupUseCase. It is then serialised with Gson, stored and stamped with a sync time,
 * so the next call can reuse it. All work runs inside SafeFunctionExecutor, which wraps the
 * outcome in NewsResult.
 */
package com.dranovan.android.domain.usecases.streams

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranovan.android.domain.model.StreamGroup
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class GetAllStreamGroupUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val getStreamGroupUseCase: GetStreamGroupUseCase,
    private val getVodGroupUseCase: GetVodGroupUseCase,
    private val repository: NewsRepository
) {
    suspend operator fun invoke(): NewsResult<List<StreamGroup>> {
        return safeFunctionExecutor.executeSafeFunction {
            val savedData = getData()
            // Saved data is returned when it is present and the last sync is under an hour old or
            // was never recorded (getLastSync at or below zero). An empty saved list always leads
            // to a rebuild.
            if (savedData.isNotEmpty() && !isCacheValid()) {
                return@executeSafeFunction savedData

            } else {
                val data = ArrayList<StreamGroup>()
                data.addAll(getStreamGroupUseCase.invoke())
                val vodGroup = getVodGroupUseCase.invoke()
                // The on-demand group goes after the live groups, and only if it holds at least
                // one item.
                if (vodGroup != null && vodGroup.items.size > 0) {
                    data.add(vodGroup)
                }
                saveData(data)
                saveLastSync()
                return@executeSafeFunction data
            }
        }
    }


    // True when the last sync is more than an hour old, i.e. the cache needs a refresh.
    private fun isCacheValid(): Boolean {
        val lastSync = getLastSync()
        if (lastSync <= 0) {
            return false
        }
        val currentTime = System.currentTimeMillis()
        return lastSync + (60 * 60 * 1000) < currentTime
    }

    private fun saveData(data: List<StreamGroup>) {
        repository.saveStreamsData(Gson().toJson(data))
    }

    private fun getData(): List<StreamGroup> {
        val listType = object : TypeToken<List<StreamGroup>>() {}.type
        val content = repository.getStreamsData()
        return Gson().fromJson(content, listType) ?: emptyList()
    }

    private fun saveLastSync() {
        repository.saveStreamsLastSync()
    }

    private fun getLastSync(): Long {
        return repository.getStreamsLastSync()
    }
}
