@file:JvmName("MostViewedStoryKt")

package com.dranovan.android.model

import com.dranovan.android.Util

val MostViewedStory.relativeTimeString: String
  get() = timestamps.let {
    // A missing or non-positive published time yields an empty string.
    if ((it?.published ?: 0L) <= 0L) {
      ""
    } else {
      it?.published?.times(1000)
        ?.let { published ->
          Util.toAgeQueueRefresh(
            System.currentTimeMillis(),
            published,
          )
        } ?: ""
    }
  }

/** How long ago [story] was published, e.g. "3h"; empty when its time is unknown. */
@JvmName("relativeTimeStringOf")
fun getRelativeTimeString(story: MostViewedStory): String = story.relativeTimeString
