/*
 * Sets up a shared activity shell with a styled toolbar, a bottom navigation bar and a single
 * banner ad inside an ad container. Bottom bar selections go to overridable no-op hooks. The three
 * public loadAd overloads each turn their own extras format into a Bundle, add the stored US
 * privacy string when one exists, and pass the Bundle to the private loadAd. The private loadAd
 * replaces any current ad view, builds a targeted request and starts loading. The ad view follows
 * the activity's resume, pause and destroy callbacks, and showing the bottom bar hides the ad
 * container and vice versa.
 */
package com.dranovan.android.activity

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.dranovan.android.Constants
import com.dranovan.android.R
import com.dranovan.android.adapter.DrawerItem
import com.dranovan.android.domain.model.NewsSection
import com.dranovan.android.domain.usecases.account.GetUserAccountUseCase
import com.dranovan.android.domain.usecases.main.IsQueueRefreshEnableUseCase
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryEnableUseCase
import com.dranovan.android.domain.usecases.sections.GetSectionsUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hosts the bottom navigation bar and the banner ad. Tab selections are forwarded to
 * open hooks that subclasses override.
 */
@AndroidEntryPoint
open class NavigationActivity : Hilt_NavigationActivity() {

  @Inject
  lateinit var isQueueRefreshEnableUseCase: IsQueueRefreshEnableUseCase

  @Inject
  lateinit var isSavedStoryEnableUseCase: IsSavedStoryEnableUseCase

  @Inject
  lateinit var getSectionsUseCase: GetSectionsUseCase

  @Inject
  lateinit var getUserAccountUseCase: GetUserAccountUseCase

  var bottomNavigationView: BottomNavigationView? = null
  var adContainer: ViewGroup? = null
  /**
   * Only one ad view exists at a time; the private loadAd removes and destroys the previous one
   * before creating the next, and the lifecycle callbacks act on whichever is current.
   */
  private var adView: AdManagerAdView? = null
  private var links: List<DrawerItem>? = null
  /**
   * Read once in onCreate; when true, every ad load also shows the debugAdRequest summary as
   * toasts.
   */
  private var showAdTags = false
  /**
   * Non-null only while the size-taking loadAd overload runs; when it is null, the private loadAd
   * falls back to AdSize.BANNER.
   */
  private var requestedAdSize: AdSize? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must come before the findViewById calls below, which would otherwise find nothing.
    setContentView(R.layout.activity_drawer)

    // The cast throws if the layout lacks this id or the view is not a ViewGroup.
    adContainer = findViewById<View>(R.id.adViewContainer) as ViewGroup
    bottomNavigationView = findViewById(R.id.bottom_nav)

    showAdTags = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("showAdTags", false)

    setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
    window.statusBarColor = resources.getColor(R.color.colorHeader, null)
    supportActionBar?.setBackgroundDrawable(
      ColorDrawable(
        resources.getColor(
          R.color.colorHeader, null
        )
      )
    )
    supportActionBar?.setDisplayUseLogoEnabled(true)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeButtonEnabled(true)
    supportActionBar?.setDisplayShowTitleEnabled(false)

    // The ad container gets the story background only with queue refresh enabled and outside
    // tablet landscape; otherwise it keeps the layout's own background.
    if (isQueueRefreshEnableUseCase.invoke()
      && !resources.getBoolean(R.bool.isTabletLandscape)
    ) {
      adContainer?.background = ColorDrawable(resources.getColor(R.color.itemStoryBackground, null))
    }
    bottomNavigationView?.setOnItemSelectedListener(navigationItemSelectedListener)
  }

  /**
   * These hooks are empty here, so a selected tab does nothing beyond being shown as selected
   * until a subclass overrides them.
   */
  open fun onHomeTabTapped() {}

  open fun onSectionsTabTapped() {}

  open fun onSectionTapped(section: NewsSection) {}

  open fun onSavedStoriesTapped() {}

  open fun onStreamingTabTapped() {}

  open fun onSearchTabTapped() {}

  /**
   * The bottom bar listener calls this without an argument, so requestedCity is null for tab taps.
   */
  open fun onWeatherTabTapped(requestedCity: String? = null) {}

  override fun onResume() {
    super.onResume()
    if (adView != null) {
      adView!!.resume()
    }
  }

  override fun onPause() {
    if (adView != null) {
      // Paused before super.onPause so the ad stops while the activity is still fully valid.
      adView!!.pause()
    }
    super.onPause()
  }

  public override fun onDestroy() {
    if (adView != null) {
      // Destroyed before super.onDestroy to release the ad view while the activity is still alive.
      adView!!.destroy()
    }
    super.onDestroy()
  }

  /**
   * The bottom bar and the ad container are shown in turn: showing one sets the other to GONE.
   */
  fun showBottomNavigationView() {
    bottomNavigationView?.visibility = View.VISIBLE
    adContainer?.visibility = View.GONE
  }

  fun hideBottomNavigationView() {
    bottomNavigationView?.visibility = View.GONE
    adContainer?.visibility = View.VISIBLE
  }

  fun hideNavigationView() {
    hideBottomNavigationView()
    // Restores the same action bar flags that onCreate sets.
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeButtonEnabled(true)
    supportActionBar?.setDisplayUseLogoEnabled(true)
    supportActionBar?.setDisplayShowTitleEnabled(false)
  }

  /**
   * Returns the int stored under DRAWER_ITEM_NAME_ATTR in the activity's manifest metadata, or 0
   * when there is no metadata or no such key.
   */
  private fun getActivityId(activity: AppCompatActivity): Long {
    val info =
      packageManager.getActivityInfo(
        activity.componentName,
        PackageManager.GET_META_DATA
      )
    if (null == info.metaData) {
      return 0
    }

    return info.metaData
      .getInt(DRAWER_ITEM_NAME_ATTR, 0).toLong()
  }

  /**
   * A non-null value becomes the content URL of each ad request; an override returning null skips
   * setContentUrl.
   */
  open val webUrl: String?
    get() = "http://www.newsapp.example/"

  /**
   * Returns without loading when isGoogleServicesAvailable() is false; the ad is also loaded only
   * for single-column grids and when Constants.APP_TESTING is off.
   */
  private fun loadAd(extras: Bundle?, adBannerVisibility: Int = View.VISIBLE) {
    if (!this.isGoogleServicesAvailable()) {
      return
    }

    // Do not try and load ad into grid view.
    if (resources.getInteger(R.integer.grid_num_cols) <= 1 && !Constants.APP_TESTING) {
      // Use the ad unit from the extras, or the default one
      val adUnitId = extras?.getString("adUnitId") ?: "YOUR_AD_UNIT_ID"

      // Release any previously referenced object then reset it.
      adView?.let {
        // Release the ad view and remove it from parent
        adContainer?.removeView(it)
        it.destroy()
      }

      val context: Context = this
      // Ad Container is gone in case ad has failed to load
      adView = AdManagerAdView(context).apply view@{
        adSize = requestedAdSize ?: AdSize.BANNER
        // this. is needed because the local adUnitId val shadows the view's property.
        this.adUnitId = adUnitId
        adListener = object: AdListener() {
          override fun onAdLoaded() {
            super.onAdLoaded()
            // Bring in "adBannerVisibility" - VISIBLE (default), etc..
            adContainer?.visibility = adBannerVisibility
          }

          override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            // Hide the ad container when the ad fails to load
            adContainer?.visibility = View.GONE
          }
        }
      }

      // Added to the container before the request is sent, so the ad renders in place when it
      // loads.
      adContainer?.addView(adView)

      val adRequestBuilder = AdManagerAdRequest.Builder()

      extras?.let {
        // Push every string extra into the ad request as custom targeting
        for (key in it.keySet() ?: setOf()) {
          // Every string extra becomes a targeting pair, including the adUnitId and
          // IABUSPrivacy_String entries; keys whose values are not strings give null and are
          // skipped.
          it.getString(key)?.let { value ->
            adRequestBuilder.addCustomTargeting(key, value)
          }
        }
      }
      webUrl?.let { adRequestBuilder.setContentUrl(it) }

      val testDeviceIds = mutableListOf<String>()
      testDeviceIds.addAll(Constants.DEFAULT_AD_TEST_DEVICES)
      // This configuration applies to MobileAds as a whole and is set again on every load.
      MobileAds.setRequestConfiguration(
        RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
      )

      // Build the ad request
      val adRequest = adRequestBuilder.build()

      // Start loading the ad in the background
      adView!!.loadAd(adRequest)

      if (showAdTags) {
        val mesg = debugAdRequest(adView!!, adRequest)
        // The range 1 until 3 covers i = 1 and 2, so the same toast is queued twice.
        for (i in 1 until 3) {
          Toast.makeText(context, mesg, Toast.LENGTH_SHORT).show()
        }
      }
    }
  }

  fun loadAd(extras: Array<Array<String>>?, adBannerVisibility: Int = View.VISIBLE) {
    val bundle = Bundle()
    // Each inner array gives key [0] and value [1]; extra elements are ignored, an array with
    // fewer than two throws, and a later duplicate key overwrites an earlier one.
    extras?.forEach { strings -> bundle.putString(strings[0], strings[1]) }

    // Grab out US Privacy String if we have one
    val iabusprivacyString =
      PreferenceManager.getDefaultSharedPreferences(this).getString("IABUSPrivacy_String", "")
    // An absent or empty preference reads as "" and adds nothing; when present, it is put after
    // the extras and overrides any caller value under the same key.
    if (iabusprivacyString != "") {
      bundle.putString("IABUSPrivacy_String", iabusprivacyString)
    }

    loadAd(bundle, adBannerVisibility)
  }

  fun loadAd(extras: Map<String, String>?, adBannerVisibility: Int = View.VISIBLE) {
    val bundle = Bundle()
    // Same flow as the array overload, taking entries from a map.
    extras?.forEach { (key, value) -> bundle.putString(key, value) }

    // Grab out US Privacy String if we have one
    val iabusprivacyString =
      PreferenceManager.getDefaultSharedPreferences(this).getString("IABUSPrivacy_String", "")
    if (iabusprivacyString != "") {
      bundle.putString("IABUSPrivacy_String", iabusprivacyString)
    }
    loadAd(bundle, adBannerVisibility)
  }

  fun loadAd(adUnitId: String?, size: AdSize?, extras: String?, adBannerVisibility: Int = View.VISIBLE) {
    val bundle = Bundle()
    // Extras come as "key=val key2=val2"
    extras?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.forEach { keyValue ->
      keyValue.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let { strings ->
          if (strings.size == 2) {
            bundle.putString(strings[0], strings[1])
          }
        }
    }

    // Grab out US Privacy String if we have one
    val iabusprivacyString =
      PreferenceManager.getDefaultSharedPreferences(this).getString("IABUSPrivacy_String", "")
    if (iabusprivacyString != "") {
      bundle.putString("IABUSPrivacy_String", iabusprivacyString)
    }
    // Put after the parsed extras, so a non-empty adUnitId overrides an adUnitId token in the
    // string.
    if(!adUnitId.isNullOrEmpty()) bundle.putString("adUnitId", adUnitId)
    requestedAdSize = size
    loadAd(bundle, adBannerVisibility)
    // Reset right after the load call, which has already read the size, so later loads through the
    // other overloads fall back to BANNER.
    requestedAdSize = null
  }

  fun hideAd() {
    if (adContainer != null) {
      // Paused but not destroyed; the ad resumes only through onResume or gets replaced by the
      // next loadAd.
      adView?.pause()
      adContainer?.visibility = View.GONE
    }
  }

  /**
   * Returns true for the five handled ids so the bar marks the item selected; any other id returns
   * false and leaves the selection unchanged.
   */
  private val navigationItemSelectedListener =
    NavigationBarView.OnItemSelectedListener { item ->
      when (item.itemId) {
        R.id.home -> {
          onHomeTabTapped()
          return@OnItemSelectedListener true
        }
        R.id.section -> {
          onSectionsTabTapped()
          return@OnItemSelectedListener true
        }
        R.id.weather -> {
          onWeatherTabTapped()
          return@OnItemSelectedListener true
        }
        R.id.streaming -> {
          onStreamingTabTapped()
          return@OnItemSelectedListener true
        }
        R.id.search -> {
          onSearchTabTapped()
          return@OnItemSelectedListener true
        }
      }

      false
    }

  companion object {
    private const val TAG = "DrawerActivity"
    private const val DRAWER_ITEM_NAME_ATTR = "com.dranovan.android.DRAWER_ITEM_NAME"
    /**
     * Builds "Unit: <id>\nSizes: <sizes>\n" and appends "Extras: k=v …" only when the request has
     * an AdMob network extras bundle.
     */
    private fun debugAdRequest(
      adView: AdManagerAdView, adRequest: AdManagerAdRequest
    ): String {
      val message = StringBuilder()

      message
        .append("Unit: ")
        .append(adView.adUnitId)
        .append("\nSizes: ")
      // A null adSizes array is treated as empty, leaving the Sizes line blank.
      for (adSize in adView.adSizes ?: arrayOf()) {
        message.append(adSize.toString()).append(" ")
      }
      message.append("\n")
      val adMobExtrasBundle = adRequest.getNetworkExtrasBundle(
        AdMobAdapter::class.java
      )
      if (adMobExtrasBundle != null) {
        val keys: Set<*> = adMobExtrasBundle.keySet()
        message.append("Extras: ")
        for (key in keys) {
          message.append(key).append("=").append(adMobExtrasBundle[key as String?]).append(" ")
        }
      }
      return message.toString()
    }
    private const val DEFAULT_WEB_URL = "http://www.newsapp.example/"
  }
}
