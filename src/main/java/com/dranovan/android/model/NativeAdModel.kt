package com.dranovan.android.model

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import timber.log.Timber

class NativeAdModel(context: Context, val adUnitId: String, adRequest: AdManagerAdRequest?,
  private var isBlockAd: Boolean) : ListableModel {

  companion object {
    private const val TAG = "NativeAd"
    const val FORMAT_BLANK = 0
    const val FORMAT_CONTENT = 1
    const val FORMAT_APP_INSTALL = 2
    const val FORMAT_CUSTOM = 3
    const val FORMAT_LIST = 4
  }

  private var adFormat = 0

  /**
   * Assigning also sets adsLoaded; the setter is private, so only the native-ad callback assigns
   * it.
   */
  var nativeAd: NativeAd? = null
    private set(value) {
      adsLoaded = true
      field = value
    }

  private var adsLoaded = false
  var adRequest: AdManagerAdRequest?

  val adType: Int get() {
    if (nativeAd == null) return FORMAT_BLANK
    if (isBlockAd) return FORMAT_LIST
    return if (nativeAd != null) FORMAT_APP_INSTALL else FORMAT_CUSTOM
  }

  override fun getId() = HASHCODE

  /**
   * Random value in 0..999999 picked per instance, so two models can share an id.
   */
  private val HASHCODE = (Math.random() * 1000000).toInt()

  /**
   * With a null adRequest nothing is requested, so nativeAd stays null and getAdType returns
   * FORMAT_BLANK.
   */
  init {
    val adLoader = getAdLoader(context, adUnitId)
    this.adRequest = adRequest
    adRequest?.let { adLoader.loadAd(it) }
  }

  /**
   * Both outcomes set adsLoaded, so it marks that the attempt finished, not that an ad exists.
   */
  private fun getAdListener() = object : AdListener() {
    override fun onAdLoaded() {
      super.onAdLoaded()
      Timber.tag(TAG).i("onAdLoaded()")
      adsLoaded = true
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
      super.onAdFailedToLoad(error)
      Timber.tag(TAG).i("onAdFailedToLoad() %s", error)
      adsLoaded = true
    }
  }

  /**
   * Returns an [AdLoader] instance configured to load native ads.
   *
   * @param context the context for [AdLoader]
   *
   * @param adUnitId the ad unit ID for [AdLoader]
   *
   * @return the configured [AdLoader]
   */
  private fun getAdLoader(context: Context, adUnitId: String): AdLoader {
    val preferredAdUnitId = mergedAdUnitId(context, adUnitId)
    Timber.tag(TAG).i("getAdLoader.preferredAdUnitId: $preferredAdUnitId")

    val builder = AdLoader.Builder(context, preferredAdUnitId)

    builder.forNativeAd {
      adFormat = FORMAT_APP_INSTALL
      nativeAd = it
    }

    // Image assets come back as URLs without the SDK downloading them, so the images must be
    // loaded elsewhere.
    builder.withAdListener(getAdListener())
      .withNativeAdOptions(
        NativeAdOptions.Builder()
          .setReturnUrlsForImageAssets(true)
          .build()
      )

    return builder.build()
  }

  /**
   * Parses [PreferenceManager.getDefaultSharedPreferences] for value supplied via key
   * `nativeAdTag`. If found, its value is used in place of [fallbackAdUnitId].
   *
   * @param context the [Context]
   *
   * @param fallbackAdUnitId default ad unit ID used if `nativeAdTag` is not in
   * [PreferenceManager.getDefaultSharedPreferences]
   *
   * @return `nativeAdTag` value if not null and starts with `/`, or [fallbackAdUnitId]
   */
  private fun mergedAdUnitId(context: Context, fallbackAdUnitId: String): String {
    val preferredTag = PreferenceManager.getDefaultSharedPreferences(context)
      .getString("nativeAdTag", null)
    return preferredTag?.let {
      // Only values starting with "/" override; any other stored value is ignored and the fallback
      // is used.
      if (it.startsWith("/")) {
        Timber.tag(TAG).i("overriding ad tag %s with %s", fallbackAdUnitId, it)
        it
      } else fallbackAdUnitId
    } ?: fallbackAdUnitId
  }

  fun releaseAd() {
    // Does nothing before an ad loads; the reference is still held after destroy.
    nativeAd?.destroy()
  }
}
