package com.dranovan.android.model

import android.os.Bundle
import com.dranovan.android.R
import com.dranovan.android.analytics.GTM
import org.json.JSONException
import org.json.JSONObject

/**
 * A ribbon: a one-line banner at the top of the home list (breaking news, a live stream, a
 * sponsored link). A tap opens [link]: a story when it carries "sid=", else in the browser.
 */
class Ribbon(
    val title: String?,
    val caption: String?,
    val link: String?,
    val type: String?,
    val isExternal: Boolean,
    val logo: String?,
    val sponsorText: String?,
    val sponsor: String?,
    val position: Int
) : ListableModel {

    /** Background of the ribbon row for its [type]. */
    val backgroundColor: Int
        get() = when (type) {
            TYPE_BREAKING -> R.color.ribbonBreaking
            TYPE_LIVE -> R.color.ribbonLive
            else -> R.color.ribbonDefault
        }

    /** The analytics impression of this ribbon, also kept in GTM's impression list. */
    val impression: Bundle = GTM.createRibbonImpression(title, link, "Home", type, position)

    override fun getId(): Int = (link ?: title ?: "").hashCode()

    companion object {
        const val TYPE_BREAKING = "breaking"
        const val TYPE_LIVE = "live"

        /**
         * The ribbons of a getRibbons answer:
         * {"response": [{"title", "caption", "link", "type", "external", "logo", "sponsorText",
         * "sponsorLink"}, ...]}. Entries without a title or link are skipped.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(json: String): List<Ribbon> {
            val data = JSONObject(json).optJSONArray("response") ?: return emptyList()
            val ribbons = ArrayList<Ribbon>()
            for (i in 0 until data.length()) {
                val obj = data.optJSONObject(i) ?: continue
                val title = obj.optString("title").takeIf { it.isNotEmpty() } ?: continue
                val link = obj.optString("link").takeIf { it.isNotEmpty() } ?: continue
                ribbons.add(
                    Ribbon(
                        title = title,
                        caption = obj.optString("caption").takeIf { it.isNotEmpty() },
                        link = link,
                        type = obj.optString("type").takeIf { it.isNotEmpty() },
                        isExternal = obj.optBoolean("external", false),
                        logo = obj.optString("logo").takeIf { it.isNotEmpty() },
                        sponsorText = obj.optString("sponsorText").takeIf { it.isNotEmpty() },
                        sponsor = obj.optString("sponsorLink").takeIf { it.isNotEmpty() },
                        position = ribbons.size
                    )
                )
            }
            return ribbons
        }
    }
}
