/*
 * A base activity that screens extend to share start-up work, the options menu, dialogs, the
 * camera permission flow, update prompts and tutorial timing. onCreate marks the app as opened,
 * sets up remote config and copies three of its values into analytics user properties, cleans the
 * launch intent, and then starts collecting the view model's state and navigation flows. Menu taps
 * either start an activity directly or go to the view model through handleIntent. The view model's
 * answers return through render and navigate. Update checks and dialog buttons also report to the
 * view model. Tutorials run once per trigger, guarded by displayedTutorials.
 */
package com.dranovan.android.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.ParseException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.appindexing.AndroidAppUri
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.dranovan.android.KSLApplication
import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.activity.SettingsActivity
import com.dranovan.android.analytics.GTM
import com.dranovan.android.feature.ircode.CameraActivity
import com.dranovan.android.feature.ircode.IRCodeManager
import com.dranovan.android.ui.about.AboutActivity
import com.dranovan.android.ui.accountsetup.AccountSetupActivity
import com.dranovan.android.ui.tutorial.Tutorial
import com.dranovan.android.ui.tutorial.TutorialManager
import com.dranovan.android.util.AppStoreUri
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber
import zendesk.android.Zendesk

@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {

    companion object {
        /**
         * Log tag, used only when the publisher page in the app store cannot be opened.
         */
        private const val TAG = "BaseActivity"
        /** remote config timeout in seconds */
        private const val REMOTE_CONFIG_CACHE_TIMEOUT: Long = 43200 /* 12 hours */

        /**
         * Used to extract the referrer from an App Crawler user-agent
         * found in {@link #isBotUser}
         */
        private const val REFERRER_GOOGLE_CRAWLER = "com.google.appcrawler"
        /**
         * String extra that getReferrerCompatible reads as a fallback when no Uri is stored under
         * Intent.EXTRA_REFERRER.
         */
        private const val EXTRA_REFERRER_NAME = "android.intent.extra.REFERRER_NAME"
    }

    /**
     * reportShortcutUsed sends the constant's name, for example "WEATHER", as the shortcut ID, so
     * renaming a constant changes the ID that is reported.
     */
    enum class Shortcuts {
        WEATHER,
        STREAMING,
    }

    /**
     * Injected by Hilt. It is used by dismissTutorials and displayTutorials to check, show and
     * dismiss tutorials.
     */
    @Inject
    lateinit var tutorialManager: TutorialManager

    @Inject
    lateinit var irCodeManager: IRCodeManager

    /**
     * Receives user actions only through handleIntent. Its viewState and navigation flows are
     * collected in onCreate.
     */
    private val viewModel: BaseActivityViewModel by viewModels()

    /**
     * Set in onCreate. While it is null, the user properties below are skipped.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Created on the first checkForUpdate call and reused by later calls.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Set to true by triggerTutorialsDisplay and reset only by dismissTutorials, and only when a
     * tutorial is showing. While it is true, further triggers do nothing.
     */
    private var displayedTutorials = false

    /**
     * A result launcher must be registered before the activity reaches STARTED, so it is created
     * as a field. A denial shows a dialog that leads the user to the app's system settings.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            startCamera()
        } else {
            showCameraPermissionDeniedDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This code only ever sets the application flag to true and never clears it.
        if (isBotUser()) {
            (application as KSLApplication).isBot = true
        }

        Util.markAppLastOpen(this@BaseActivity)
        mFirebaseAnalytics = GTM.getFirebaseAnalytics()

        // Remote config gets a 43200-second (12-hour) minimum fetch interval and defaults from
        // XML. activate then applies the last fetched values, so the getString calls below read
        // those values or the defaults.
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(REMOTE_CONFIG_CACHE_TIMEOUT)
            .build()

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        firebaseRemoteConfig.activate() // Ensure cached values are set on app start.

        mFirebaseAnalytics?.let {
            it.setUserProperty("Control", firebaseRemoteConfig.getString("control"))
            it.setUserProperty("LinkAppearance", firebaseRemoteConfig.getString("link_appearance"))
            it.setUserProperty("BodyFont", firebaseRemoteConfig.getString("body_font"))
        }
        // Fetched values are not activated here. They take effect at a later activate call, such
        // as the one in the next onCreate.
        firebaseRemoteConfig.fetch(REMOTE_CONFIG_CACHE_TIMEOUT)

        parseCreateIntent(intent)

        // Collects only while the lifecycle is at least CREATED and stops on destroy. For an Init
        // state, render sends Init back to the view model.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.viewState.collect { state ->
                    render(state)
                }
            }
        }

        // Navigation runs in its own coroutine so that it does not wait on the state collector.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigation.collect { effect ->
                    navigate(effect)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The new intent gets the same campaign-extra stripping as the one from onCreate.
        parseCreateIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_activity_base, menu)
        // All four items start hidden. Subclasses override this method to show them again.
        menu.run {
            findItem(R.id.menu_login)?.isVisible = false
            findItem(R.id.menu_ircode)?.isVisible = false
            findItem(R.id.menu_feedback)?.isVisible = false
            findItem(R.id.menu_product_updates)?.isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The superclass is always called first. Its result is returned only for ids not handled
        // here; handled ids return true.
        val ret = super.onOptionsItemSelected(item)
        when (id) {
            android.R.id.home -> navigateUp()
            R.id.menu_about -> startActivity(Intent(this, AboutActivity::class.java))
            R.id.menu_ircode -> viewModel.handleIntent(BaseIntents.IRCodeIconTapped)
            R.id.menu_login -> viewModel.handleIntent(BaseIntents.LoginTapped)
            R.id.menu_settings -> onSettingsClick()
            R.id.menu_feedback -> viewModel.handleIntent(BaseIntents.SupportTapped)
            // If no app can open the publisher URI, an ActivityNotFoundException is thrown and
            // only logged.
            R.id.menu_apps -> try {
                val mIntent = Intent(Intent.ACTION_VIEW)
                mIntent.data = AppStoreUri.getPublisherUri("com.dranovan.android", "com.dranovan.android", "otherapps")
                mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(mIntent)
            } catch (e: ActivityNotFoundException) {
                Log.e(TAG, "ERROR: unable to find app in app store")
            }
            R.id.menu_product_updates -> {
                val iMenuPrdUp = Intent(Intent.ACTION_VIEW)
                iMenuPrdUp.data = Uri.parse(getString(R.string.productUpdatesUrl))
                startActivity(iMenuPrdUp)
            }
            else -> return ret
        }
        return true
    }

    /**
     * Maps each UI state to an action: Init is passed back to the view model, and
     * ShowAppUpdateDialog opens the update dialog.
     */
    private fun render(base: BaseUIStates) {
        when (base) {
            is BaseUIStates.Init ->  viewModel.handleIntent(BaseIntents.Init)
            is BaseUIStates.ShowAppUpdateDialog -> displayUpdateRequiredAlert()
        }
    }

    /**
     * Carries out one-off navigation effects from the view model. Each effect maps to one of the
     * private or open methods below.
     */
    private fun navigate(base: BaseNavigation) {
        when (base) {
            is BaseNavigation.NavigateToAccountSetup -> navigateToAccountSetup()
            is BaseNavigation.NavigateToSupport -> openZendesk()
            is BaseNavigation.NavigateToPlayStore -> navigateToPlayStore()
            is BaseNavigation.NavigateToIRCode -> onIRCodeClick()
        }

    }

    /**
     * Navigate one level upward within this application's task hierarchy as defined by the app
     * developer's manifest declarations.
     */
    protected fun navigateUp() {
        // With no parent activity declared, getParentActivityIntent returns null and Up does
        // nothing.
        val upIntent = NavUtils.getParentActivityIntent(this) ?: return
        // True when this activity runs in another app's task. A back stack of parents is then
        // built in a new task.
        if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
            TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(upIntent)
                .startActivities()
        } else {
            // CLEAR_TOP brings back an existing parent instance instead of stacking a new one.
            // finish removes this activity.
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(upIntent)
            finish()
        }
    }

    /**
     * Open so that subclasses can replace the account setup destination.
     */
    open fun navigateToAccountSetup() {
        val aSAActivity = Intent(this@BaseActivity, AccountSetupActivity::class.java)
        startActivity(aSAActivity)
    }

    private fun openZendesk() {
        Zendesk.instance.messaging.showMessaging(this@BaseActivity)
    }

    private fun navigateToPlayStore() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // Uses this app's package name. A missing app store is only logged.
            intent.data = AppStoreUri.getAppUri(packageName, "com.dranovan.android", "appnav")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e("ERROR: unable to find app in app store")
        }
    }

    /**
     * Compatible version of [getReferrer]
     */
    private fun getReferrerCompatible(): Uri? {
        // Prefers the Uri in Intent.EXTRA_REFERRER. Otherwise it parses the string extra, and a
        // ParseException gives null.
        val intent = intent
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_REFERRER)
        return uri ?: intent.getStringExtra(EXTRA_REFERRER_NAME)
            ?.let { referrer ->
                try {
                    Uri.parse(referrer)
                } catch (e: ParseException) {
                    null
                }
            }
    }

    override fun getReferrer(): Uri? = super.getReferrer()

    /**
     * Detects if the user has been referred by a google app crawler
     *
     * @return "true" if a user is from a bot.
     */
    protected fun isBotUser(): Boolean =
        referrer?.let {
            try {
                val appUri = AndroidAppUri.newAndroidAppUri(it)
                REFERRER_GOOGLE_CRAWLER == appUri.packageName
            } catch (e: IllegalArgumentException) {
                false
            }
        } ?: false

    /**
     * Parses the intent for values.
     */
    private fun parseCreateIntent(intent: Intent?) {
        if (intent == null) return

        // Removes the extra from the intent object itself. For the launch intent this also affects
        // later getIntent reads.
        if (intent.hasExtra("campaignSource")) {
            intent.removeExtra("campaignSource")
        }

        // Intents without a data URI stop here.
        val data = intent.dataString ?: return

        if (data.startsWith("app://dranovan.com")) {
            // Can optionally implement custom actions
        }
    }

    /**
     * Open the settings screen when settings is selected
     */
    private fun onSettingsClick() {
        val intentSettings = Intent(this@BaseActivity, SettingsActivity::class.java)
        startActivity(intentSettings)
    }

    /**
     * Open the camera for the IR code feature
     */
    private fun onIRCodeClick() {
        // The manager gets both the launcher and a granted callback. startCamera is reached either
        // directly, when permission is already granted, or through the launcher's result.
        irCodeManager.checkPermissions(
            activity = this@BaseActivity,
            cameraPermissionLauncher = cameraPermissionLauncher,
            onPermissionGranted = { startCamera() }
        )
    }

    private fun startCamera() {
        // The manager is initialized before CameraActivity starts.
        irCodeManager.initialize()
        val camIntent = Intent(this@BaseActivity, CameraActivity::class.java)
        startActivity(camIntent)
    }

    private fun showCameraPermissionDeniedDialog() {
        AlertDialog.Builder(this@BaseActivity)
            .setTitle(R.string.camera_permission_denied_title)
            .setMessage(R.string.camera_permission_denied_message)
            .setCancelable(true)
            .setPositiveButton(R.string.open_settings) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A package URI for this app opens its system settings page, where the user can
                // grant camera access.
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * Hook for subclasses, empty by default. triggerTutorialsDisplay calls it after its one-second
     * delay.
     */
    protected open fun onDisplayTutorials() {}

    /**
     * Report a dynamic shortcut was used
     *
     * @param shortcut shortcut used
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    protected fun reportShortcutUsed(shortcut: Shortcuts) {
        // Only for API 25 and above, as the annotation requires. Callers must check the version
        // first.
        val shortcutManager = getSystemService(ShortcutManager::class.java)
        shortcutManager.reportShortcutUsed(shortcut.name)
    }

    /**
     * Used to check if Google Play services is available.
     * @return {@code true} if Google Play services is available.
     */
    fun isGoogleServicesAvailable(): Boolean = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

    /*
     * Used to update the application if available.
     */
    fun checkForUpdate() {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        }

        // Failures of the update-info task are ignored. Only UPDATE_AVAILABLE forwards the
        // available version code, and the dialog appears only if viewState later emits
        // ShowAppUpdateDialog.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                viewModel.handleIntent(BaseIntents.AppUpdateAvailable(appUpdateInfo.availableVersionCode()))
            }
        }
    }

    /*
     * Display App update dialog when an app update is required.
     */
    private fun displayUpdateRequiredAlert() {
        val dialog = AlertDialog.Builder(this@BaseActivity)
        dialog.setTitle(getString(R.string.update_app_to_continue_using))
        dialog.setMessage(getString(R.string.made_important_changes))
        // Back and outside taps cannot close the dialog. Only the buttons can, and each one
        // reports its choice to the view model.
        dialog.setCancelable(false)
        dialog.setPositiveButton(getString(R.string.update)) { _, _ ->
            viewModel.handleIntent(BaseIntents.UpdateAppButtonTapped)
        }
        dialog.setNegativeButton(getString(R.string.cancel)) { cancelDialog, _ ->
            viewModel.handleIntent(BaseIntents.CancelAppButtonTapped)
            cancelDialog.dismiss()
        }
        dialog.create().show()
    }

    /**
     * Dismiss other tutorials running in the queue.
     */
    protected fun dismissTutorials() {
        // The flag is cleared only when a tutorial is showing. Otherwise it stays true and later
        // triggers are still blocked.
        if (tutorialManager.isDisplaying()) {
            tutorialManager.dismiss()
            displayedTutorials = false
        }
    }

    /**
     * Trigger the display of a tutorial. Handles delaying it by 1 second.
     */
    protected fun triggerTutorialsDisplay() {
        if (displayedTutorials) {
            return
        }
        // The flag is set before the coroutine starts, so repeated calls within the 1000 ms delay
        // schedule only one display.
        displayedTutorials = true
        // Runs in lifecycleScope. If the activity is destroyed during the delay,
        // onDisplayTutorials is never called and the flag stays true.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            onDisplayTutorials()
        }
    }

    /**
     * Display the list of tutorials in the specified queue.
     */
    protected fun displayTutorials(tutorials: List<Tutorial>?) {
        // A null list or a tutorial already on screen skips the call. An empty list is still
        // passed to the manager.
        if (tutorialManager.isDisplaying() || tutorials == null) {
            return
        }

        tutorialManager.display(tutorials, this@BaseActivity)
    }

    /**
     * Display a general alert dialog
     *
     * @param icon    Image resource ID of the icon to draw in the dialog The icon size is controlled in the layout
     * @param message Text resource ID of the message used in the dialog
     * @param callback Callback to perform when the dialog is dismissed
     */
    open fun showAlertDialog(@DrawableRes icon: Int?, @StringRes message: Int, callback: (() -> Unit)? = null) {
        val dialog = AlertDialog.Builder(this@BaseActivity)
        // Inflated without a parent because the dialog attaches the view itself.
        val dialogView = layoutInflater.inflate(R.layout.dialog_base, null)
        // A null icon keeps whatever image the layout defines.
        icon?.let { dialogView.findViewById<ImageView>(R.id.dialog_icon).setImageResource(it) }
        dialogView.findViewById<TextView>(R.id.message).apply {
            text = getString(message)
        }
        dialog.setView(dialogView)
        dialog.setCancelable(false)
        // The callback runs before the dialog is dismissed, and the dialog cannot be cancelled any
        // other way.
        dialog.setPositiveButton(R.string.menuClose) { arg0, _ ->
            callback?.invoke()
            arg0.dismiss()
        }
        dialog.create().run {
            show()
        }
    }

    /**
     * Subclasses with a navigation drawer override this. The default reports no drawer.
     */
    open fun isDrawerVisible(): Boolean = false

}
