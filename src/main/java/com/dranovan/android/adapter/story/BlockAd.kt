/*
 * Describes an ad block in a story body. It holds an ad unit id and a Bundle of targeting extras,
 * and binding hands both to BlockAdViewHolder, which builds the request. setAdExtras has to run
 * before binding for any extras to reach the request.
 */
package com.dranovan.android.adapter.story

import android.content.Context
import android.os.Bundle

import androidx.preference.PreferenceManager

class BlockAd : BodyPart() {
    var adExtras: Bundle? = null
        private set
    override val type: Int
        get() = 14

    override fun onBindViewHolder(holder: StoryViewHolder) {
        BlockAdViewHolder.onBindViewHolder(holder, this)
    }

    var adUnitId: String? = null
        set(adUnitId) {
            // Null and empty input both store the fallback unit: takeIf keeps null because null !=
            // "" is true, and the elvis operator then replaces it.
            field = adUnitId.takeIf { it != "" } ?: "/0000/ExampleMob/news"
        }

    fun setAdExtras(adExtras: String, context: Context?) {
        val extras = Bundle()
        // Parses space-separated key=value pairs and drops any token that does not split into
        // exactly two parts. For example, "a=1 b c=2=3 d=" keeps only a=1, because trailing empty
        // parts are trimmed first and so "d=" becomes a single part.
        val keyValues = adExtras.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
        for (kv in keyValues) {
            val key_value = kv.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (key_value.size == 2) {
                extras.putString(key_value[0], key_value[1])
            }
        }

        // assume default "" if not set
        val ccpaString = PreferenceManager.getDefaultSharedPreferences(context!!).getString("IABUSPrivacy_String", "")
        if(ccpaString != "") {
            extras.putString("IABUSPrivacy_String", ccpaString)
        }


        this.adExtras = extras
    }
}
