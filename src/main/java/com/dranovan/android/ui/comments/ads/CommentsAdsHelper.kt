package com.dranovan.android.ui.comments.ads

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.dranovan.android.model.NativeAdModel

/**
 * CommentsAdsHelper
 * -----------------
 * Preloads a pool of comments native ads with GAM targeting
 * (default pt/pos values + optional "key=value" extras string).
 *
 * The returned list is indexed by slot.
 */
object CommentsAdsHelper {

    private const val DEFAULT_POOL_SIZE = 10
    const val TARGETING_VALUE_POS = "appcomments"
    const val TARGETING_VALUE_PT  = "Comment Board"

    // GAM manual sample unit (Google's generic test unit)
    private const val SAMPLE_AD_UNIT_ID = "/6499/example/native"

    const val DEFAULT_CONTENT_URL = "https://www.dranovan.com/"
    const val TARGETING_KEY_POS = "pos"
    const val TARGETING_KEY_PT  = "pt"
    const val KEY_IAB_PRIVACY   = "IABUSPrivacy_String"

    // Parse simple "key=value" or key="value with spaces"
    private val extrasKeyValueRegex = Regex("""(\w+)=(".*?"|\S+)""")

    /**
     * Appends the default pt and pos entries to the extras string when it doesn't already contain them.
     */
    fun buildCommentsExtras(raw: String?, posValue: String = TARGETING_VALUE_POS): String {
        // Null or whitespace-only input becomes "", so the result is just the defaults, e.g. null
        // -> "pt=Comment Board pos=appcomments".
        val base = (raw ?: "").trim()
        // The word boundary and case-insensitive match mean "PT=x" counts as present, but "xpt=x"
        // does not.
        val hasPt = Regex("\\bpt=", RegexOption.IGNORE_CASE).containsMatchIn(base)
        val hasPos = Regex("\\bpos=", RegexOption.IGNORE_CASE).containsMatchIn(base)
        return (base +
                (if (!hasPt) " pt=$TARGETING_VALUE_PT" else "") +
                (if (!hasPos) " pos=$posValue" else "")).trim()
    }

    /**
     * Build a pool of comments native ads, one per slot.
     *
     * @param context Host context
     * @param adUnitId Test or prod native ad unit id
     * @param baseStoryUrl URL of the comment article used as content URL. Null or blank falls back to DEFAULT_CONTENT_URL.
     * @param extrasRaw The extras string. Example: pt="Comment Board" pos=appcomments
     * @param poolSize How many ads to preload (aligned to slot indexes)
     */
    fun buildCommentsAdPool(
        context: Context,
        adUnitId: String,
        baseStoryUrl: String?,
        extrasRaw: String?,
        poolSize: Int = DEFAULT_POOL_SIZE,
        //Optional injection hooks
        adRequestFactory: (TargetingParams) -> AdManagerAdRequest = ::defaultAdRequestFactory,
        nativeAdFactory: (Context, String, AdManagerAdRequest, Boolean) -> NativeAdModel = ::defaultNativeAdFactory
    ): List<NativeAdModel> {
        // Sample unit: skip warm-up
        if (adUnitId == SAMPLE_AD_UNIT_ID) {
            // The sample unit yields an empty pool, so callers get no ad slots at all.
            return ArrayList()
        }

        // A missing preference reads as "", which keeps the privacy key out of the targeting.
        val iab = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(KEY_IAB_PRIVACY, "") ?: ""

        // poolSize must not be negative, because the ArrayList capacity constructor throws. Zero
        // gives an empty pool.
        val pool = ArrayList<NativeAdModel>(poolSize)
        // Targeting is rebuilt for every slot because only the "slot" value differs between ads.
        repeat(poolSize) { slot ->
            val targeting = computeTargetingParams(
                baseStoryUrl = baseStoryUrl,
                extrasRaw = extrasRaw,
                iab = iab,
                slotIndex = slot
            )

            // Build the request & ad (useBlockingLoad=false)
            val req = adRequestFactory(targeting)
            // Ads are appended in slot order, so list index n holds the ad targeted with slot=n.
            val ad = nativeAdFactory(context, adUnitId, req, /*useBlockingLoad=*/false)
            pool += ad
        }
        return pool
    }

    /**
     * Compute final targeting given overrides and defaults.
     */
    private fun computeTargetingParams(
        baseStoryUrl: String?,
        extrasRaw: String?,
        iab: String,
        slotIndex: Int
    ): TargetingParams {
        val extras = mutableMapOf<String, String>()

        // Parse extras first (supports quoted values)
        extras.putAll(extrasStringToMap(extrasRaw))

        // Backfill defaults *after* extras so we don't overwrite overrides
        extras.putIfAbsent(TARGETING_KEY_PT, TARGETING_VALUE_PT)
        // Keys here are case-sensitive, so a parsed "PT" entry still gets a separate lowercase
        // "pt" default.
        extras.putIfAbsent(TARGETING_KEY_POS, TARGETING_VALUE_POS)

        if (iab.isNotEmpty()) {
            // This replaces any same-named entry parsed from the extras string.
            extras[KEY_IAB_PRIVACY] = iab
        }

        // Slot index of this ad
        extras["slot"] = slotIndex.toString()
        //Prefer incoming url if present
        val contentUrl = baseStoryUrl?.takeIf { it.isNotBlank() } ?: DEFAULT_CONTENT_URL

        return TargetingParams(contentUrl = contentUrl, extras = extras)
    }

    /** Container for GAM request config. */
    data class TargetingParams(
        val contentUrl: String,
        val extras: Map<String, String>
    )

    /**
     * Parse: key="quoted value" key2=noSpaces.
     * Supports double-quoted values and unquoted values without spaces.
     */
    fun extrasStringToMap(raw: String?): Map<String, String> {
        /**
         * Null or blank input gives an empty map rather than an error.
         */
        if (raw.isNullOrBlank()) return emptyMap()
        val map = mutableMapOf<String, String>()
        /**
         * Text that is not key=value is skipped, and a repeated key keeps its last value. For
         * example, a="x y" junk b=2 -> {a=x y, b=2}.
         */
        extrasKeyValueRegex.findAll(raw).forEach { m ->
            val k = m.groupValues[1]
            var v = m.groupValues[2]
            if (v.length >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                // Only a value both opening and closing with a quote is unwrapped. An unclosed
                // quote stays part of the value.
                v = v.substring(1, v.length - 1)
            }
            map[k] = v
        }
        return map
    }

    // Default factory: builds the GAM AdManagerAdRequest
    private fun defaultAdRequestFactory(p: TargetingParams): AdManagerAdRequest {
        val b = AdManagerAdRequest.Builder()
        // The map keeps insertion order, so entries are added as extras, then defaults, privacy
        // and slot.
        p.extras.forEach { (k, v) -> b.addCustomTargeting(k, v) }
        b.setContentUrl(p.contentUrl)
        return b.build()
    }

    //Default factory for native ads
    private fun defaultNativeAdFactory(
        context: Context,
        adUnitId: String,
        req: AdManagerAdRequest,
        useBlockingLoad: Boolean
    ): NativeAdModel = NativeAdModel(context, adUnitId, req, useBlockingLoad)
}
