/*
 * Describes one video asset with its ids, captions, credit, preroll flag and length.
 */
package com.dranovan.android.repository.remote.response

data class VideoResponse(
	val type: String,
	val assetID: String,
	val title: String,
	val previewImageURL: String,
	val captions: String,
	val youTubeID: String,
	val preroll: Boolean,
	val credit: String,
	val length: Long

)
