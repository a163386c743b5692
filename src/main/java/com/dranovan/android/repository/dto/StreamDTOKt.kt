/*
 * Top-level extension functions that turn repository DTOs into domain models. Each builds a new
 * StreamItem, VodItem or VideoAsset from the receiver's fields, and the receiver itself is left
 * unchanged. The JvmName annotation sets the facade class name that Java callers use.
 */
@file:JvmName("StreamDTOKt")

package com.dranovan.android.repository.dto

import com.dranovan.android.domain.model.StreamItem
import com.dranovan.android.domain.model.VideoAsset
import com.dranovan.android.domain.model.VodItem

fun StreamDTO.toDomainModel(): StreamItem {
    return StreamItem().also { domain ->
        domain.id = id
        domain.category = category
        domain.type = type
        domain.title = title
        domain.secondaryUrl = secondaryUrl
        domain.url = url
        // One setter takes both thumbnails, and the boolean picks the slot: false for the
        // thumbnail field, true for thumbnailHd.
        domain.setThumbnail(thumbnail, false)
        domain.setThumbnail(thumbnailHd, true)
        domain.prettyTime = prettyTime
        domain.startTime = startTime
        domain.setIsLive(isLive)
        domain.isEnded = isEnded
    }
}

/**
 * The fields are copied through Java-style setters, in contrast to the property assignments above.
 */
fun ShowDTO.toDomainModel(): VodItem {
    return VodItem().also { domain ->
        domain.setId(id)
        domain.setThumbnail(thumbnail)
        domain.setTitle(title)
        domain.setTime(time)
        domain.setPrettyTime(prettyTime)
        domain.setUrl(url)
        domain.setCategory(category)
    }
}

/**
 * The arguments are passed by position, so their order must match VideoAsset's constructor.
 */
fun AssetsDTO.toDomainModel(): VideoAsset {
    return VideoAsset(
        url,
        type,
    )
}
