/*
 * Carries one saved story's fields as non-null values, copied one-to-one by the SavedStory and
 * SavedStoryEntity mapping functions.
 */
package com.dranovan.android.repository.dto

data class SavedStoryDTO(
        val id: Int,
        val title: String,
        val url: String,
        val image: String,
        val extLinkUrl: String,
        val summary: String,
        val published: Long,
        val updated: Long,
        val rute: String,
        val category: String,
        val author: String,
        val partner: Boolean,
        val sponsored: Boolean,
        val paidAd: Boolean,
        val breaking: Boolean,
        val videoFlag: Boolean
)
