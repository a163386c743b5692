/*
 * Turns the repository's shows into one "Video On-Demand" group of StreamItem entries set up as
 * on-demand, non-live video, then sorts them and keeps at most 20. It returns null only when the
 * repository returns null shows. An empty show list gives an empty group, which
 * GetAllStreamGroupUseCase then leaves out.
 */
package com.dranovan.android.domain.usecases.streams

import com.dranovan.android.domain.model.StreamGroup
import com.dranovan.android.domain.model.StreamItem
import com.dranovan.android.repository.NewsRepository
import javax.inject.Inject

class GetVodGroupUseCase @Inject constructor(
    private val repository: NewsRepository
) {
    suspend operator fun invoke(): StreamGroup? {
        val vodItems = repository.getShows() ?: return null
        val vodGroup = StreamGroup("Video On-Demand")

        for (vodChild in vodItems) {
            val item = StreamItem()

            item.id = vodChild.id
            item.type = "video"
            item.typeLabel = "video"
            item.isVod = true
            item.setIsLive(false)
            item.setThumbnail(vodChild.thumbnail, false)
            item.setThumbnail(vodChild.thumbnail, true)
            item.title = vodChild.title
            item.time = vodChild.time
            item.prettyTime = vodChild.prettyTime
            item.url = vodChild.url
            vodGroup.items.add(item)
        }
        //Sort the items within the group and limit the total number to 20.
        vodGroup.items.sort()
        // For example, 35 items keep the first 20 after sorting, and 7 items keep all 7.
        val max = vodGroup.items.size.coerceAtMost(20)
        vodGroup.items = vodGroup.items.subList(0, max)
        return vodGroup
    }
}
