/*
 * Holds an author's details as Gson reads them from JSON. Each field takes the key named in its
 * @SerializedName, and a key missing from the JSON leaves that field null.
 */
package com.dranovan.android.model

import com.google.gson.annotations.SerializedName

class Author {
  /**
   * Read from the JSON key "bio"; each contact link and the text may be absent.
   */
  class Bio {
    @SerializedName("email")
    var email: String? = null

    @SerializedName("facebook")
    var facebook: String? = null

    @SerializedName("instagram")
    var instagram: String? = null

    @SerializedName("linkedin")
    var linkedin: String? = null

    @SerializedName("photo")
    var photo: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("twitter")
    var twitter: String? = null
  }

  @SerializedName("bio") @JvmField var bio: Bio? = null
  @SerializedName("byline") @JvmField var byline: String? = null
  @SerializedName("jobTitle") @JvmField var jobTitle: String? = null
  @SerializedName("name") @JvmField var name: String? = null
  @SerializedName("organization") @JvmField var organization: String? = null
}
