/*
 * Builds a base activity that gives subclasses a navigation drawer, a bottom navigation bar and a
 * banner ad slot. onCreate wires the views, fills the drawer once from manifest metadata and fixed
 * links, then loads news sections in a coroutine and rebuilds the list through showItemList. The
 * drawer list is assembled in createDrawerItems, which is called both times, so the two passes
 * differ only in the section rows. The public loadAd overloads turn their extras into a bundle and
 * feed one private loadAd, which decides whether a request is sent at all. Subclasses react to
 * bottom-bar taps by overriding the empty on…Tapped hooks.
 */
package com.dranovan.android.activity

import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.mediation.admob.AdMobExtras
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.dranovan.android.Constants
import com.dranovan.android.R
import com.dranovan.android.adapter.DrawerAdapter
import com.dranovan.android.adapter.DrawerItem
import com.dranovan.android.adapter.DrawerItemHeading
import com.dranovan.android.adapter.DrawerItemLauncher
import com.dranovan.android.adapter.DrawerItemMain
import com.dranovan.android.adapter.DrawerItemSection
import com.dranovan.android.adapter.DrawerItemSubWeather
import com.dranovan.android.adapter.DrawerItemSubsection
import com.dranovan.android.adapter.DrawerItemUser
import com.dranovan.android.domain.model.NewsSection
import com.dranovan.android.domain.usecases.account.GetUserAccountUseCase
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryEnableUseCase
import com.dranovan.android.domain.usecases.sections.GetSectionsUseCase
import com.dranovan.android.ui.debug.DebugMenuActivity
import com.dranovan.android.ui.savedstories.SavedStoriesActivity
import com.dranovan.android.util.WrapContentLinearLayoutManager
import com.dranovan.android.util.common.NewsResult
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@AndroidEntryPoint
open class DrawerActivity : Hilt_DrawerActivity() {
    var drawerToggle: ActionBarDrawerToggle? = null
    var drawerLayout: DrawerLayout? = null
    private var drawerLinks: RecyclerView? = null
    private var links: List<DrawerItem>? = null
    /**
     * Holds a selection made by setSelectedDrawerItem before the adapter exists; onCreate hands it
     * to the first adapter and then sets it to -1. It starts at 0, so the first adapter always
     * takes the selecting constructor, with id 0 when nothing was stored.
     */
    private var drawerSelectedId = 0L
    var bottomNavigationView: BottomNavigationView? = null
    private var adapterLinks: DrawerAdapter? = null
    private var adView: AdManagerAdView? = null
    var adContainer: ViewGroup? = null
    /**
     * Read once in onCreate from default preferences; when true, each sent ad request is also
     * shown as a toast.
     */
    private var showAdTags = false

    @Inject
    lateinit var isSavedStoryEnableUseCase: IsSavedStoryEnableUseCase

    @Inject
    lateinit var getUserAccountUseCase: GetUserAccountUseCase

    @Inject
    lateinit var getSectionsUseCase: GetSectionsUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_drawer)

        drawerLayout = findViewById(R.id.drawer_layout)
        drawerLinks = findViewById(R.id.drawer_links)
        adContainer = findViewById(R.id.adViewContainer)
        adView = findViewById(R.id.adView)
        bottomNavigationView = findViewById(R.id.bottom_nav)
        showAdTags = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("showAdTags", false)
        configureAd()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayUseLogoEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Redrawing the options menu on every open and close lets the menu change with the drawer
        // state.
        drawerToggle = object : ActionBarDrawerToggle(
            this@DrawerActivity, drawerLayout, toolbar, R.string.menuOpen, R.string.menuClose
        ) {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                invalidateOptionsMenu()
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                invalidateOptionsMenu()
            }
        }

        bottomNavigationView?.setOnItemSelectedListener(navigationItemSelectedListener)

        // The toggle uses this listener only while its drawer indicator is off, so the toolbar
        // button then acts as Up.
        drawerToggle?.setToolbarNavigationClickListener {
            navigateUp()
        }
        // First pass with no sections, so the drawer shows its fixed links before the network
        // result arrives.
        links = createDrawerItems(null)
        if (drawerSelectedId != -1L) {
            adapterLinks = DrawerAdapter(layoutInflater, links, drawerSelectedId, onItemClicked)
            drawerSelectedId = -1L //reset drawer selected id
        } else {
            adapterLinks = DrawerAdapter(layoutInflater, links, onItemClicked)
        }
        adapterLinks?.setHasStableIds(true)
        adapterLinks?.setOnDrawerEventListener(drawerListener)
        drawerLinks?.setLayoutManager(WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false))
        drawerLinks?.setAdapter(adapterLinks)
        drawerToggle?.let { drawerLayout?.addDrawerListener(it) }
        val accountManager = AccountManager.get(this)
        try {
            // With updateImmediately set to true the listener fires at once as well as on later
            // changes, and the null handler runs it on the main thread. It is removed again in
            // onDestroy.
            accountManager.addOnAccountsUpdatedListener(accountChangeReceiver, null, true)
        } catch (e: SecurityException) {
            Timber.tag(TAG).e("failed to add accounts updated listener: %s", e)
        }

        // Only a successful result refreshes the drawer; any other result leaves the first-pass
        // list in place.
        lifecycleScope.launch {
            when(val result = getSectionsUseCase()) {
                is NewsResult.Success -> {
                    showItemList(result.result)
                }

                else -> {}
            }
        }

        // Starts with the Up arrow rather than the drawer icon; subclasses turn the icon on
        // through resetActionBar.
        showDrawerIndicator(false)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncs the toggle icon with the drawer's open or closed state after the layout has been
        // restored.
        drawerToggle?.syncState()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun onPause() {
        // The ad is paused before the activity pauses; onResume resumes it after super.
        adView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        adView?.destroy()

        val accountManager = AccountManager.get(this)
        accountManager.removeOnAccountsUpdatedListener(accountChangeReceiver)

        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle handles the home button first, opening or closing the drawer; only if it
        // declines does the default handling run.
        return drawerToggle?.onOptionsItemSelected(item) == true || super.onOptionsItemSelected(item)
    }

    /**
     * Builds the full drawer list in a fixed order: user row, manifest-declared activities,
     * obituaries, marketplace, saved stories when enabled, feedback, settings, a section heading
     * with the given sections, and debug links for admins. With data null the section heading is
     * added but no sections follow it.
     */
    private fun createDrawerItems(data: List<NewsSection>?): List<DrawerItem> {
        val drawerItems = mutableListOf<DrawerItem>()
        drawerItems.add(DrawerItemUser())
        try {
            val packageInfo = packageManager.getPackageInfo(
                packageName, PackageManager.GET_ACTIVITIES or PackageManager.GET_META_DATA
            )
            // If the package reports no activities, or cannot be found, only the user row is
            // returned and every fixed link below is skipped.
            if (packageInfo.activities == null) {
                return drawerItems
            }
            for (activityInfo in packageInfo.activities) {
                if (activityInfo.metaData == null) {
                    continue
                }
                val nameResId = activityInfo.metaData.getInt(DRAWER_ITEM_NAME_ATTR, 0)
                val imageResId = activityInfo.metaData.getInt(DRAWER_ITEM_DRAWABLE_ATTR, 0)
                // An activity gets an entry only when both its name and drawable metadata hold a
                // non-zero resource id.
                if (nameResId == 0 || imageResId == 0) {
                    continue
                }

                if (nameResId == R.string.navMainWeather) {
                    // The weather entry is built as a section with id 100 whose children take ids
                    // from 101. For example, two city names give subsections 101 and 102, both
                    // with parentId 100. The link array is indexed with the same index, so it
                    // needs at least as many entries as the name array.
                    val weatherSection = NewsSection(100, 0, "Weather")
                    val sections: Array<String>
                    val resources = resources
                    val urls = resources.getStringArray(R.array.weather_web_links)
                    sections = resources.getStringArray(R.array.weather_web)
                    val subsections: MutableList<NewsSection> = ArrayList()
                    for (i in sections.indices) {
                        val subsection = NewsSection(i + 101, 0, sections[i])
                        subsection.webUrl = urls[i]
                        subsection.parentId = 100
                        subsections.add(subsection)
                    }
                    weatherSection.subsections = subsections

                    val mainItem = DrawerItemSection(weatherSection, false, imageResId)
                    mainItem.setHasSubsections(true)
                    drawerItems.add(mainItem)

                    for (subsection in subsections) {
                        drawerItems.add(DrawerItemSubWeather(subsection))
                    }
                } else {
                    // Any other tagged activity is opened by an explicit component intent naming
                    // that activity in this package.
                    val launchIntent = Intent()
                    launchIntent.setComponent(
                        ComponentName(
                            activityInfo.packageName, activityInfo.name
                        )
                    )
                    drawerItems.add(
                        DrawerItemMain.Builder(nameResId).image(imageResId).intent(launchIntent)
                            .build()
                    )
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return drawerItems
        }

        val obituariesLink = Intent(this, WebActivity::class.java)
        obituariesLink.putExtra("baseUrl", DEFAULT_WEB_URL)
        obituariesLink.putExtra(
            "url",
            ("https://obituaries.example/news/obituaries"
                    + "?utm_source=newsapp&utm_medium=android&utm_campaign=navigation")
        )
        drawerItems.add(
            DrawerItemMain.Builder(R.string.navMainObituaries)
                .image(R.drawable.ic_action_obits).intent(obituariesLink).build()
        )

        val marketplaceItem = resources.getString(R.string.marketplaceWebView)
        // The inline web view is used only when the resource string equals exactly "true"; any
        // other value uses the launcher item.
        if ((marketplaceItem.compareTo("true").toLong()) == 0L) {
            //marketplace is inline web view
            val marketplaceLink = Intent(this, WebActivity::class.java)
            marketplaceLink.putExtra("baseUrl", DEFAULT_WEB_URL)
            marketplaceLink.putExtra("url", DEFAULT_WEB_URL + "classifieds/")
            drawerItems.add(
                DrawerItemMain.Builder(R.string.navMainMarketplace)
                    .image(R.drawable.ic_marketplace).intent(marketplaceLink).build()
            )
        } else {
            //marketplace is the "Classifieds" app
            val marketplaceLauncherItem =
                object : DrawerItemLauncher(
                    R.string.navMainMarketplace,
                    R.drawable.ic_action_exit_to_app,
                    "com.dranovan.android.classifieds"
                ) {
                    // Records in the private app-data preferences that the marketplace item was
                    // tapped before the launcher item runs its own click handling.
                    override fun onClick(v: View) {
                        val appData = v.context.getSharedPreferences(
                            "appData", Context.MODE_PRIVATE
                        )
                        if (appData != null) {
                            val edit = appData.edit()
                            if (edit != null) {
                                edit.putBoolean("clickedMarketplaceItem", true)
                                edit.apply()
                            }
                        }
                        super.onClick(v)
                    }
                }
            drawerItems.add(marketplaceLauncherItem)
        }

        // Saved stories appear only when this use case returns true, and the entry is flagged with
        // the new-item icon.
        val savedStoryFlag = isSavedStoryEnableUseCase()
        if (savedStoryFlag) {
            val galleryLink = Intent(this, SavedStoriesActivity::class.java)

            drawerItems.add(
                DrawerItemMain.Builder(R.string.navSavedStories).image(R.drawable.sharp_bookmark_border_24)
                    .newIcon(true).intent(galleryLink).build()
            )
        }

        val feedback = Intent(Intent.ACTION_SEND)
        // The message/rfc822 type keeps the send chooser to apps that handle email.
        feedback.setType("message/rfc822")
        feedback.putExtra(Intent.EXTRA_EMAIL, FEEDBACK_ADDRESSES)
        feedback.putExtra(Intent.EXTRA_SUBJECT, "General Feedback - News Android")
        feedback.putExtra(Intent.EXTRA_TEXT, "")
        drawerItems.add(
            DrawerItemMain.Builder(R.string.navFeedback)
                .image(R.drawable.ic_communication_email).spacer(true).intent(feedback).build()
        )

        val settingsLink = Intent(this, SettingsActivity::class.java)
        drawerItems.add(
            DrawerItemMain.Builder(R.string.navSettings)
                .image(R.drawable.ic_action_settings).intent(settingsLink).build()
        )

        drawerItems.add(DrawerItemHeading(R.string.navHeadingSection))

        var lastSection: DrawerItemSection? = null
        // Section id 1 is left out. A section with parentId 0 becomes a top-level row and every
        // other one becomes a subsection row under the latest top-level row, so the input must
        // list each parent before its children.
        data?.forEach { section ->
            if (section.id == 1) {
                return@forEach
            } else if (section.parentId == 0) { //hack alert: will only work for two levels of heirarchy
                val sectionItem = DrawerItemSection(section, true, 0)
                lastSection = sectionItem
                drawerItems.add(sectionItem)
            } else {
                drawerItems.add(DrawerItemSubsection(section))
            }
        }

        // Only the last top-level section loses its spacer; with no top-level sections nothing
        // changes.
        lastSection?.setSpacerVisible(false)

        // Blocks the calling thread until the account lookup returns; on success with an admin
        // account a debug heading and link end the list, and any other result adds nothing.
        runBlocking {
            when(val account = getUserAccountUseCase()) {
                is NewsResult.Success -> {
                    if (account.result.isAdmin) {
                        drawerItems.add(DrawerItemHeading(R.string.navMainDebug))
                        val debugLink = Intent(this@DrawerActivity, DebugMenuActivity::class.java)
                        drawerItems.add(
                            DrawerItemMain.Builder(R.string.navDebug).image(R.drawable.adb_24)
                                .spacer(true).intent(debugLink).build()
                        )
                    }
                }
                else -> {}
            }
        }

        return drawerItems
    }

    /**
     * True only while a toggle exists and shows the drawer icon; false before onCreate creates it.
     */
    val isDrawerIconVisible: Boolean
        get() = drawerToggle?.isDrawerIndicatorEnabled == true

    fun refreshDrawer() {
        adapterLinks?.notifyDataSetChanged()
    }

    fun closeDrawer() {
        // Must be called after onCreate has found the layout, because the non-null assertion
        // throws otherwise.
        drawerLayout!!.closeDrawers()
    }

    fun showDrawerIndicator(show: Boolean) {
        drawerToggle?.isDrawerIndicatorEnabled = show
    }

    fun showBottomNavigationView() {
        // The bottom bar and the ad container are shown alternately: showing one hides the other.
        bottomNavigationView?.visibility = View.VISIBLE
        adContainer?.visibility = View.GONE
    }

    fun hideBottomNavigationView() {
        bottomNavigationView?.visibility = View.GONE
        adContainer?.visibility = View.VISIBLE
    }

    /**
     * Puts the action bar back into the Up-arrow mode that onCreate sets and makes room for the ad
     * slot.
     */
    fun hideNavigationView() {
        hideBottomNavigationView()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayUseLogoEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        showDrawerIndicator(false)
    }

    /**
     * The id is the activity's drawer-name metadata value, the same resource id its drawer entry
     * is built from. Before onCreate has made the adapter the id is stored for later; an unknown
     * component is silently ignored.
     */
    fun setSelectedDrawerItem(activity: AppCompatActivity) {
        try {
            val id = getActivityId(activity)
            if (adapterLinks == null) {
                drawerSelectedId = id //item can't be selected yet
            } else {
                adapterLinks?.select(id)
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    private fun getActivityId(activity: AppCompatActivity): Long {
        val info = packageManager.getActivityInfo(
            activity.componentName, PackageManager.GET_META_DATA
        )
        // Activities without metadata, or without the name key, map to id 0.
        return if (info.metaData == null) {
            0L
        } else info.metaData.getInt(DRAWER_ITEM_NAME_ATTR, 0).toLong()
    }

    /**
     * childAction true swaps the drawer icon for the Up arrow; false restores the drawer icon
     * without touching the Up setting. lockMode goes to DrawerLayout unchanged, for example a
     * locked-closed mode to stop swiping it open.
     */
    fun resetActionBar(childAction: Boolean, lockMode: Int) {
        val actionBar = supportActionBar
        if (childAction) {
            drawerToggle?.isDrawerIndicatorEnabled = false
            actionBar?.setDisplayHomeAsUpEnabled(true)
        } else {
            drawerToggle?.isDrawerIndicatorEnabled = true
        }

        drawerLayout?.setDrawerLockMode(lockMode)
    }

    private fun configureAd() {
        // The ad container becomes visible only after an ad loads and is hidden again if a load
        // fails.
        adView?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adContainer?.visibility = ViewGroup.VISIBLE
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                adContainer?.visibility = ViewGroup.GONE
            }
        }
    }

    /**
     * Sends nothing when there is no ad view, the services check fails, the layout uses more than
     * one grid column, or the testing flag is set. Otherwise it sets unit and size, attaches
     * extras and the page URL, applies the test device list and loads the request.
     */
    private fun loadAd(adUnitId: String, size: AdSize, extras: AdMobExtras?) {
        val adView = adView
        if (adView == null || !isGoogleServicesAvailable()) {
            return
        }
        val numColumns = resources.getInteger(R.integer.grid_num_cols)

        if (numColumns > 1) {
            return
        }

        if (Constants.APP_TESTING) {
            return
        }

        // A unit id already set on the view, for example from the layout, is kept; the argument is
        // used only when none is set.
        if (adView.adUnitId.isNullOrEmpty()) {
            adView.adUnitId = adUnitId.ifEmpty { "YOUR_AD_UNIT_ID" }
        }
        adView.setAdSizes(size)

        val builder = AdManagerAdRequest.Builder()

        if (extras != null) {
            builder.addNetworkExtras(extras)
        }

        // Subclasses overriding webUrl decide which page URL goes with the request; null adds
        // none.
        webUrl?.let {
            builder.setContentUrl(it)
        }

        val deviceList: MutableList<String> = ArrayList()
        deviceList.addAll(Constants.DEFAULT_AD_TEST_DEVICES)
        // The test device list is applied to the ads SDK globally before each request.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(deviceList).build()
        )

        val request = builder.build()
        adView.loadAd(request)

        if (showAdTags) {
            val debugAdStr = debugAdRequest(adView, request)
            for (i in 1..2) {
                Toast.makeText(this, debugAdStr, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Defaults to the site root; open so a subclass can report the page it is showing.
     */
    open val webUrl: String?
        get() = DEFAULT_WEB_URL

    /**
     * Each inner array is read as a key at index 0 and a value at index 1, so it needs at least
     * two elements. The stored US privacy string from default preferences is added when it is not
     * empty.
     */
    fun loadAd(adUnitId: String, size: AdSize, extras: Array<Array<String>>?) {
        val bundle = Bundle()
        if (extras != null) {
            for (extra in extras) {
                bundle.putString(extra[0], extra[1])
            }
        }
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val privacyStr = preferences.getString("IABUSPrivacy_String", "")
        if (privacyStr != "") {
            bundle.putString("IABUSPrivacy_String", privacyStr)
        }

        val adMobExtras = AdMobExtras(bundle)
        loadAd(adUnitId, size, adMobExtras)
    }


    /**
     * Same as the array overload, with each map entry becoming one string extra.
     */
    fun loadAd(adUnitId: String, size: AdSize, extras: Map<String, String>?) {
        val bundle = Bundle()
        if (extras != null) {
            for ((key, value) in extras) {
                bundle.putString(key, value)
            }
        }
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val privacyStr = preferences.getString("IABUSPrivacy_String", "")
        if (privacyStr != "") {
            bundle.putString("IABUSPrivacy_String", privacyStr)
        }
        val adMobExtras = AdMobExtras(bundle)
        loadAd(adUnitId, size, adMobExtras)
    }

    /**
     * Parses space-separated key=value pairs. For example, "pos=top a= b=c=d" gives only pos to
     * "top": "a=" drops its empty tail and leaves one part, and "b=c=d" has three parts, so both
     * are skipped.
     */
    fun loadAd(adUnitId: String, size: AdSize, extras: String?) {
        val bundle = Bundle()
        if (extras != null) {
            val params = extras.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
            for (param in params) {
                val keyValue = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                if (keyValue.size == 2) {
                    val key = keyValue[0]
                    val value = keyValue[1]
                    bundle.putString(key, value)
                }
            }
        }

        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val privacyStr = preferences.getString("IABUSPrivacy_String", "")
        if (privacyStr != "") {
            bundle.putString("IABUSPrivacy_String", privacyStr)
        }

        val adMobExtras = AdMobExtras(bundle)
        loadAd(adUnitId, size, adMobExtras)
    }

    /**
     * Pauses the ad and hides its slot; nothing happens before onCreate has found the container.
     * Showing it again needs a successful load or hideBottomNavigationView.
     */
    fun hideAd() {
        if (adContainer != null) {
            adView?.pause()
            adContainer?.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the whole drawer with the given sections and swaps them into the existing adapter.
     * A new adapter is made only if the list has none, and that one is built without the section
     * click callback.
     */
    private fun showItemList(data: List<NewsSection>) {
        val items = createDrawerItems(data)
        links = items
        val adapter = drawerLinks!!.getAdapter() as DrawerAdapter?
        if (adapter != null) {
            adapter.swapData(items)
        } else {
            val drawerAdapter = DrawerAdapter(layoutInflater, items)
            drawerAdapter.setHasStableIds(true)
            drawerAdapter.setOnDrawerEventListener(drawerListener)
            drawerLinks?.setAdapter(drawerAdapter)
        }
    }

    /**
     * Any change to device accounts makes the adapter redraw its views, so the user row shows the
     * current account.
     */
    private val accountChangeReceiver: OnAccountsUpdateListener = OnAccountsUpdateListener {
        adapterLinks?.refreshViews()
    }

    /**
     * A click on a drawer entry turns the drawer icon back on and closes the left drawer.
     */
    private val drawerListener: DrawerAdapter.OnDrawerEventListener = object : DrawerAdapter.OnDrawerEventListener {
        override fun onDrawerClick() {
            if (drawerLayout != null) {
                drawerToggle?.isDrawerIndicatorEnabled = true
                drawerLayout?.closeDrawer(Gravity.LEFT)
            }
        }
    }

    /**
     * Hooks run by the bottom-bar listener below; the base versions do nothing, so a tab has no
     * effect unless a subclass overrides its hook.
     */
    open fun onSearchTabTapped() {
        //this method should be overriden
    }

    open fun onSectionsTabTapped() {
        //this method should be overriden
    }

    open fun onSectionTapped(section: NewsSection) {
        //this method should be overriden
    }

    open fun onStreamingTabTapped() {
        //this method should be overriden
    }

    /**
     * No listener in this class calls this hook.
     */
    open fun onSavedStoriesTapped() {
        //this method should be overriden
    }

    /**
     * The bottom bar calls this without a city, so requestedCity is null from that path.
     */
    open fun onWeatherTabTapped(requestedCity: String? = null) {
        //this method should be overriden
    }

    open fun onHomeTabTapped() {
        //this method should be overriden
    }

    /**
     * Opens the section screen with the tapped section passed as the "newsSection" extra; it is
     * given only to the adapter built in onCreate.
     */
    private val onItemClicked: (NewsSection) -> Unit = {
        val intent = Intent(this, NewsSectionActivity::class.java)
        intent.putExtra("newsSection", it)
        startActivity(intent)
    }

    /**
     * Returning true marks the tapped item as selected in the bar; ids not listed return false and
     * leave the selection as it was.
     */
    private val navigationItemSelectedListener: NavigationBarView.OnItemSelectedListener =
        NavigationBarView.OnItemSelectedListener { item: MenuItem ->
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

                else -> return@OnItemSelectedListener false
            }
        }

    companion object {
        private const val TAG = "DrawerActivity"
        private val FEEDBACK_ADDRESSES = arrayOf("feedback@news.example")
        /**
         * Metadata keys read from manifest activity entries, both to build drawer items and to map
         * an activity to its item id.
         */
        private const val DRAWER_ITEM_DRAWABLE_ATTR = "com.dranovan.android.DRAWER_ITEM_DRAWABLE"
        private const val DRAWER_ITEM_NAME_ATTR = "com.dranovan.android.DRAWER_ITEM_NAME"
        private const val DEFAULT_WEB_URL = "http://www.news.example/"
        /**
         * Builds the toast text for showAdTags: the unit id, each requested size, then every AdMob
         * extra as key=value, each part on its own line. The extras line is left out when the
         * request has no AdMob extras bundle.
         */
        private fun debugAdRequest(adView: AdManagerAdView, adRequest: AdManagerAdRequest): String {
            val sb = StringBuilder()
            sb.append("Unit: ").append(adView.adUnitId)
            sb.append("\n")
            sb.append("Sizes: ")
            for (size in adView.adSizes) {
                sb.append(size.toString()).append(" ")
            }
            sb.append("\n")
            val adMobExtras = adRequest.getNetworkExtrasBundle(AdMobAdapter::class.java)
            if (adMobExtras != null) {
                val keys = adMobExtras.keySet()
                sb.append("Extras: ")
                for (key in keys) {
                    sb.append(key).append("=").append(adMobExtras.get(key)).append(" ")
                }
            }
            return sb.toString()
        }
    }
}
