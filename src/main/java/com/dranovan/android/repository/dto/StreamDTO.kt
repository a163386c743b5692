/*
 * Mutable holder for one stream's fields; every property has a default, so an empty instance can
 * be built and filled.
 */
package com.dranovan.android.repository.dto

/**
 * Conversion to StreamItem lives in StreamDTOKt.
 */
data class StreamDTO(
    var id: Int = 0,

    var type: String? = null,

    var title: String? = null,

    var secondaryUrl: String? = null,

    var url: String? = null,
    var category: String? = null,
    var thumbnail: String? = null,

    var thumbnailHd: String? = null,

    var prettyTime: String? = null,
    var startTime: Long = 0L,

    var isLive: Boolean = false,

    var isEnded: Boolean = false
)
