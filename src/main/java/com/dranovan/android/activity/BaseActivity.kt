/*
 * Shared base for the app's screens. onCreate marks crawler-referred sessions as bots and records
 * the app open. It also sets up remote config and copies three of its values into analytics user
 * properties. Each incoming intent, on create and in onNewIntent, has its campaign-source extra
 * removed. onStart stores the last-run time in shared preferences on a background task. The class
 * also gives subclasses the common options menu, up navigation, shortcut reporting and a tutorial
 * display. That display is guarded by a flag, waits one second, and then calls the overridable
 * onDisplayTutorials hook.
 */
package com.dranovan.android.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.ParseException
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.appindexing.AndroidAppUri
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.dranovan.android.KSLApplication
import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.analytics.GTM
import com.dranovan.android.ui.about.AboutActivity
import com.dranovan.android.ui.tutorial.Tutorial
import com.dranovan.android.ui.tutorial.TutorialManager
import com.dranovan.android.util.AppStoreUri
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {

    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * reportShortcutUsed passes the constant's name as the shortcut id, so these names must match
     * the ids the shortcuts are published under.
     */
    enum class Shortcuts {
        WEATHER,
        STREAMING
    }

    @Inject lateinit var tutorialManager: TutorialManager

    /**
     * Set when a tutorial display is scheduled and cleared only when dismissTutorials actually
     * dismisses one, so repeated triggers schedule one display at most.
     */
    private var displayedTutorials = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Determine if we are running as a Robot
        if (isBotUser) {
            (application as KSLApplication).isBot = true
        }

        Util.markAppLastOpen(this)

        mFirebaseAnalytics = GTM.getFirebaseAnalytics()

        // Minimum fetch interval and defaults are set first, then activate makes the last fetched
        // values visible to the getString calls below.
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(REMOTE_CONFIG_CACHE_TIMEOUT)
                .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        mFirebaseRemoteConfig.activate()

        mFirebaseAnalytics?.setUserProperty("Control", mFirebaseRemoteConfig.getString("control"))
        mFirebaseAnalytics?.setUserProperty("LinkAppearance", mFirebaseRemoteConfig.getString("link_appearance"))
        mFirebaseAnalytics?.setUserProperty("BodyFont", mFirebaseRemoteConfig.getString("body_font"))

        // fetch only downloads values without activating them, so they reach getString after a
        // later activate, such as the one in the next onCreate; a cache younger than 43200 s is
        // reused.
        mFirebaseRemoteConfig.fetch(REMOTE_CONFIG_CACHE_TIMEOUT)

        val createIntent = intent
        parseCreateIntent(createIntent)

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only on create, so returning to the app also refreshes the
        // last-run time.
        Util.executeAsyncTask(MarkLastRunTask(this), "")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        parseCreateIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_activity_base, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The superclass is asked first, and its answer is returned only for items not matched
        // below; every matched item returns true.
        val handled = super.onOptionsItemSelected(item)

        when (item.itemId) {
            android.R.id.home -> {
                navigateUp()
                return true
            }
            R.id.menu_settings -> onSettingsClick()
            R.id.menu_apps -> {

                val otherAppsIntent = Intent(Intent.ACTION_VIEW)
                otherAppsIntent.data = AppStoreUri.getPublisherUri("com.dranovan.android",
                        "com.dranovan.android", "otherapps")
                // The store is opened as a new task; if no app can handle the URI, the error is
                // logged and the menu still reports the item as handled.
                otherAppsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                try {
                    startActivity(otherAppsIntent)
                } catch (nfEx: ActivityNotFoundException) {
                    Log.e(TAG, "ERROR: unable to find app in app store")
                }

            }
            R.id.menu_about -> {
                val aboutPage = Intent(this, AboutActivity::class.java)
                startActivity(aboutPage)
            }
            else -> return handled
        }

        return true

    }

    /**
     * Does nothing when no parent activity is declared. If going up needs a new task, a synthetic
     * back stack is built. Otherwise the existing parent is brought forward with CLEAR_TOP and
     * this screen finishes.
     */
    protected fun navigateUp() {
        val upIntent = NavUtils.getParentActivityIntent(this)
        if (upIntent != null) {
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities()
            } else {
                upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(upIntent)
                finish()
            }
        }
    }

    override fun getReferrer(): Uri? {
        return super.getReferrer()
    }

    /**
     * Tries the EXTRA_REFERRER Uri first, then parses the referrer-name string; null when the
     * intent carries neither.
     */
    private val referrerCompatible: Uri?
        get() {
            val intent = intent
            var referrer: Uri? = intent.getParcelableExtra(Intent.EXTRA_REFERRER)
            if (referrer != null) {
                return referrer
            }

            val referrerName = intent.getStringExtra(EXTRA_REFERRER_NAME)
            if (referrerName != null) {
                try {
                    referrer = Uri.parse(referrerName)
                } catch (e: ParseException) {
                    // NOP
                }

            }
            return referrer
        }

    protected val isBotUser: Boolean
        get() {
            val referrer = getReferrer()
            if (referrer != null) {
                try {
                    val referrerAppUri = AndroidAppUri.newAndroidAppUri(referrer)
                    val referrerPackage = referrerAppUri.packageName
                    if (REFERRER_GOOGLE_CRAWLER == referrerPackage) {
                        return true
                    }
                } catch (e: IllegalArgumentException) {
                    return false
                }

            }
            return false
        }

    private fun parseCreateIntent(intent: Intent?) {

        if (intent == null) {
            return
        }

        // Removing the extra means later reads of this intent no longer see the campaign source.
        if (intent.hasExtra(EXTRA_CAMPAIGN_SOURCE)) {
            intent.removeExtra(EXTRA_CAMPAIGN_SOURCE)
        }

        // App deep links are recognized but not acted on
        if (intent.dataString != null) {
            val intentDataStr = intent.dataString
            if (intentDataStr!!.startsWith("app://dranovan.com")) {
            }
        }

    }

    open fun isDrawerVisible(): Boolean {
        return false
    }

    fun onSettingsClick() {
        val settingsIntent = Intent(this, SettingsActivity::class.java)
        startActivity(settingsIntent)
    }

    protected fun reportShortcutUsed(shortcut: Shortcuts) {
        // ShortcutManager exists only from API 25 (N_MR1), so older devices skip reporting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }

        val shortcutManager = getSystemService(ShortcutManager::class.java)
        shortcutManager.reportShortcutUsed(shortcut.name)
    }

    val isGoogleServicesAvailable: Boolean
        get() = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

    protected fun dismissTutorials() {
        // The flag is reset only when a tutorial was showing, so a later triggerTutorialsDisplay
        // can schedule a new one.
        if (tutorialManager.isDisplaying()) {
            tutorialManager.dismiss()
            displayedTutorials = false
        }
    }

    protected fun triggerTutorialsDisplay() {
        if (!displayedTutorials) {
            // The flag is set before launching, so calls during the one-second wait are ignored.
            // The coroutine is tied to lifecycleScope and is cancelled if the activity is
            // destroyed before the delay ends.
            displayedTutorials = true
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1000)
                onDisplayTutorials()
            }
        }
    }

    /**
     * Does nothing here; subclasses override it to build their tutorial list and pass it to
     * displayTutorials.
     */
    protected open fun onDisplayTutorials() {

    }

    /**
     * Ignored while a tutorial is already showing or when the list is null.
     */
    protected fun displayTutorials(tutorials: List<Tutorial>?) {
        if (tutorialManager.isDisplaying()) {
            return
        }

        if (tutorials != null) {
            tutorialManager.display(tutorials, this)
        }
    }

    /**
     * Writes System.currentTimeMillis() under "appLastRun" in the private "appData" preferences.
     * apply() commits asynchronously. It returns 0 only if no preferences object is returned,
     * otherwise null.
     */
    inner class MarkLastRunTask(var context: Context) : AsyncTask<String, Void?, Int?>() {
        override fun doInBackground(vararg args: String?): Int? {

            val sharedPref = context.getSharedPreferences(
                    "appData", Context.MODE_PRIVATE) ?: return 0

            val appLastRunTime = System.currentTimeMillis()
            with(sharedPref.edit()) {
                putLong("appLastRun", appLastRunTime)
                apply()
            }

            return null
        }
    }

    companion object {
        private val TAG = "BaseActivity"
        private val SOURCE_GOOGLE_APP_SEARCH = "GoogleAppSearch"
        private val REFERRER_GOOGLE_CRAWLER = "com.google.appcrawler"
        /**
         * 43200 seconds is 12 × 3600, used both as the minimum fetch interval and as the fetch
         * cache expiry.
         */
        private val REMOTE_CONFIG_CACHE_TIMEOUT: Long = 43200 // 12hrs
        const val EXTRA_CAMPAIGN_SOURCE = "campaignSource"
        private val EXTRA_REFERRER_NAME = "android.intent.extra.REFERRER_NAME"
        const val SOURCE_PUSH_NOTIFICATION = "PushNotification"
        const val SOURCE_WEATHER_LIST_ITEM = "WeatherListItem"
    }
}
