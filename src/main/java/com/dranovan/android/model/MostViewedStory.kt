/*
 * Models one most-viewed story, filled either by Gson from JSON or by the secondary constructor
 * from plain values. Times are kept as epoch seconds. The display title is parsed from HTML on
 * first read and cached in spannedTitle, and Gson skips that field because it is @Transient.
 */
package com.dranovan.android.model

import android.text.Html
import android.text.Spanned
import com.google.gson.annotations.SerializedName

class MostViewedStory() {
  /**
   * A story built in code: [published] is an ISO-8601 instant such as "2025-01-12T10:30:00Z",
   * kept in timestamps.published as epoch seconds.
   */
  constructor(title: String?, image: String?, link: String?, published: String?) : this() {
    this.title = title
    this.image = image
    this.link = link
    this.timestamps = Timestamps().apply {
      // A null published becomes 0. Instant.parse throws on text it cannot read as an instant.
      this.published = published?.let { java.time.Instant.parse(it).epochSecond } ?: 0L
    }
  }

  class Timestamps {
    @SerializedName("modified")
    var modified: Long = 0

    @SerializedName("published")
    var published: Long = 0

    @SerializedName("updated")
    var updated: Long = 0
  }

  @SerializedName("title")
  @JvmField
  var title: String? = null

  @SerializedName("trending")
  @JvmField
  var trending: Int = 0

  @SerializedName("count")
  @JvmField
  var count: Int = 0

  @SerializedName("paidAd")
  @JvmField
  var paidAd: Boolean = false

  @SerializedName("sponsored")
  @JvmField
  var sponsored: Boolean = false

  @SerializedName("image")
  @JvmField
  var image: String? = null

  @SerializedName("link")
  @JvmField
  var link: String? = null

  @SerializedName("visitors")
  @JvmField
  var visitors: Int = 0

  @SerializedName("view_delta")
  @JvmField
  var viewDelta: Int = 0

  @SerializedName("timestamps")
  @JvmField
  var timestamps: Timestamps? = null

  @Transient
  var spannedTitle: Spanned? = null

  @SerializedName("sid")
  @JvmField
  var sid: Long = 0

  // Lazily parses the HTML title and caches the result
  @get:JvmName("getTitle")
  val spTitle: Spanned?
    get() {
      // Once the cache is set, later reads return the same Spanned even if title changes. A null
      // title leaves the cache null, so parsing is tried again on the next read.
      if (spannedTitle == null) {
        title?.let { spannedTitle = Html.fromHtml(it) }
      }
      return spannedTitle
    }
}
