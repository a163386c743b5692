/*
 * Maps a SavedStoryDTO into either the SavedStory domain model or a SavedStoryEntity, copying all
 * sixteen fields in the same order with no conversion.
 */
package com.dranovan.android.repository.dto

import com.dranovan.android.domain.model.SavedStory
import com.dranovan.android.repository.local.database.entities.SavedStoryEntity

/**
 * Arguments bind by position, and many fields share a type, so this order must stay in step with
 * SavedStory's constructor.
 */
fun SavedStoryDTO.toDomainModel(): SavedStory {
    return SavedStory(
            id,
            title,
            url,
            image,
            extLinkUrl,
            summary,
            published,
            updated,
            rute,
            category,
            author,
            partner,
            sponsored,
            paidAd,
            breaking,
            videoFlag
    )
}

fun SavedStoryDTO.toEntityModel(): SavedStoryEntity {
    return SavedStoryEntity(
            id,
            title,
            url,
            image,
            extLinkUrl,
            summary,
            published,
            updated,
            rute,
            category,
            author,
            partner,
            sponsored,
            paidAd,
            breaking,
            videoFlag
    )
}
