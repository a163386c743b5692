/*
 * Pairs a video URL with its MIME type; both nullable.
 */
package com.dranovan.android.domain.model

data class VideoAsset(var url: String?, var mimeType: String?)
