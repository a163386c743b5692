/*
 * Wraps a mutable list of featured news stories as a single ListableModel item that always reports
 * the same fixed id.
 */
package com.dranovan.android.domain.model

import com.dranovan.android.model.ListableModel
import com.dranovan.android.model.NewsStory

class NewFeaturedNewsStories : ListableModel {

    companion object {
        const val TAG: String = "FeatureStories"
    }

    var featuredNewsStory: MutableList<NewsStory> = ArrayList()

    override fun getId(): Int = -653186915
}
