/*
 * Shows the notification settings screen loaded from R.xml.notifications and keeps its switches
 * consistent. The news and features switches act as masters, and the seven topic switches are
 * enabled only while one of them is on. The masters are greyed out with a "Please select one or
 * more topics" prompt when notification permission is missing or no topic is chosen. A
 * preference-change listener, registered in onResume and removed in onPause, reruns that check
 * after every stored change. When permission is missing and the screen was not opened from
 * onboarding, onCreate asks for it, and every onStop launches a notification sync.
 */
package com.dranovan.android.fragment

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.dranovan.android.R
import com.dranovan.android.analytics.surveys.SurveyScreen
import com.dranovan.android.analytics.surveys.TalsanoSurveyManager
import com.dranovan.android.domain.usecases.account.SyncNotificationsUseCase
import com.dranovan.android.KSLApplication
import com.dranovan.android.util.AppNotificationManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NotificationSettingsFragment(private val fromOnboard: Boolean = false) : Hilt_NotificationSettingsFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned only in registerOnActivityResult, so askForPermission must never run before it or
     * the lateinit access throws; both are called together from onCreate, early enough for
     * registerForActivityResult.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Stays null if onCreatePreferences ran without an attached activity; every read uses a safe
     * call, so a null store makes all switches read as off.
     */
    var sharedPreferences: SharedPreferences? = null

    @Inject
    lateinit var talsanoSurveyManager: TalsanoSurveyManager

    @Inject
    lateinit var syncNotificationsUseCase: SyncNotificationsUseCase

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.notifications, rootKey)
        val context: Context? = activity?.applicationContext
        sharedPreferences = context?.let {
            PreferenceManager.getDefaultSharedPreferences(
                it
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause means changes are only handled while the
        // screen is visible, so the state is re-derived once on resume to catch changes made
        // elsewhere, such as permission granted in system settings.
        sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
        disableTopicsWithNoTypes()
    }

    override fun onPause() {
        sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    /**
     * Only the enabled state and summaries of rows change here; stored values are never written.
     * Example: permission granted, news on, all seven topics off gives enabled topics but disabled
     * masters with the prompt.
     */
    private fun disableTopicsWithNoTypes() {
        val generalNotifications: Preference? = findPreference("generalNotifications")
        val weatherNotifications: Preference? = findPreference("weatherNotifications")
        val sportsNotifications: Preference? = findPreference("sportsNotifications")
        val politicsNotifications: Preference? = findPreference("politicsNotifications")
        val trafficNotifications: Preference? = findPreference("trafficNotifications")
        val religionNotifications: Preference? = findPreference("religionNotifications")
        val dailyBriefNotifications: Preference? = findPreference("dailyBriefNotifications")
        // A missing key or a null store both read as false.
        var newsSwitch: Boolean = sharedPreferences?.getBoolean("newsNotifications", false) ?: false
        var featuresSwitch: Boolean = sharedPreferences?.getBoolean("featuresNotifications", false) ?: false

        val newsNotifications: Preference? = findPreference("newsNotifications")
        val features: Preference? = findPreference("featuresNotifications")

        activity?.let {
            // Without permission the local master flags are forced to false so the topic rows
            // below are disabled too, while the stored switch values stay as they are. If activity
            // is null this whole block is skipped and the masters keep their current state.
            if (!AppNotificationManager.permissionForNotificationsSettings(it)) {
                newsNotifications?.isEnabled = false
                features?.isEnabled = false
                newsNotifications?.summary = "Please select one or more topics"
                features?.summary = "Please select one or more topics"
                newsSwitch = false
                featuresSwitch = false
            } else {
                newsNotifications?.isEnabled = true
                features?.isEnabled = true
                newsNotifications?.summary = ""
                features?.summary = ""
            }
        }

        // Topic rows are usable only when at least one master flag is still true after the
        // permission check above.
        if(!newsSwitch && !featuresSwitch) {
            generalNotifications?.isEnabled = false
            weatherNotifications?.isEnabled = false
            sportsNotifications?.isEnabled = false
            politicsNotifications?.isEnabled = false
            trafficNotifications?.isEnabled = false
            religionNotifications?.isEnabled = false
            dailyBriefNotifications?.isEnabled = false
        } else {
            generalNotifications?.isEnabled = true
            weatherNotifications?.isEnabled = true
            sportsNotifications?.isEnabled = true
            politicsNotifications?.isEnabled = true
            trafficNotifications?.isEnabled = true
            religionNotifications?.isEnabled = true
            dailyBriefNotifications?.isEnabled = true
        }


        // This is reached only with permission and at least one master on. It then checks the
        // reverse rule: an on master with no stored topic chosen is disabled and shown the prompt.
        if(newsSwitch || featuresSwitch) {
            if(sharedPreferences?.getBoolean("generalNotifications", false) == false &&
                sharedPreferences?.getBoolean("sportsNotifications", false) == false &&
                sharedPreferences?.getBoolean("politicsNotifications", false) == false &&
                sharedPreferences?.getBoolean("weatherNotifications", false) == false &&
                sharedPreferences?.getBoolean("trafficNotifications", false) == false &&
                sharedPreferences?.getBoolean("religionNotifications", false) == false &&
                sharedPreferences?.getBoolean("dailyBriefNotifications", false) == false) {
                newsNotifications?.isEnabled = false
                features?.isEnabled = false
                newsNotifications?.summary = "Please select one or more topics"
                features?.summary = "Please select one or more topics"
                return
            }else {
                newsNotifications?.isEnabled = true
                features?.isEnabled = true
                newsNotifications?.summary = ""
                features?.summary = ""
            }
        }
    }

    /**
     * Fires for any key, including the topic and master switches and the permission flag written
     * by the permission callback, so the whole screen is re-derived each time.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        disableTopicsWithNoTypes()
    }

    override fun getCallbackFragment(): Fragment {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        activity?.let {
            // Opening from onboarding never triggers the permission prompt here.
            if (!AppNotificationManager.permissionForNotificationsSettings(it) && !fromOnboard) {
                registerOnActivityResult()
                askForPermission()
            }
        }
        // Paired with exitScreen in onDestroyView.
        talsanoSurveyManager.enterScreen(SurveyScreen.NOTIFICATIONS_SCREEN)
    }

    override fun onStop() {
        super.onStop()
        // Syncs every time the screen stops so changes made here are pushed. The job is not tied
        // to the fragment's lifecycle, so it can finish after the fragment is destroyed.
        (requireActivity().application as KSLApplication).applicationScope.launch(Dispatchers.IO) {
            syncNotificationsUseCase.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        talsanoSurveyManager.exitScreen(SurveyScreen.NOTIFICATIONS_SCREEN)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view is null before the view is created, and in that case the safe call does nothing.
        view?.isClickable = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The elvis binds tighter than the comparison, so a null fragmentManager counts as
                // an empty back stack and the activity is finished. Returning true consumes the Up
                // press.
                if (fragmentManager?.backStackEntryCount ?: 0 > 0) {
                    fragmentManager?.popBackStack()
                } else {
                    activity?.finish()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Modal Dialog asking for permission to send push notifications
     */
    private fun askForPermission() {
        // This shows the system permission dialog; its result arrives in the callback registered
        // by registerOnActivityResult.
        requestPermissionLauncher.launch(
            Manifest.permission.POST_NOTIFICATIONS
        )
    }

    /**
     * Callback from enabling push notification permissions
     */
    private fun registerOnActivityResult() {
        // The launcher is assigned only when an activity is attached. On a grant, true is stored
        // under "permissionNotifications" and the switches are re-derived at once.
        activity?.let { parentActivity ->
            requestPermissionLauncher =
                registerForActivityResult(
                    ActivityResultContracts.RequestPermission(),
                ) { enabled: Boolean ->
                    // Notification SharedPreferences
                    val prefs = PreferenceManager.getDefaultSharedPreferences(parentActivity)
                    // Check Permission
                    if (enabled) {
                        // Save constant flag
                        prefs.edit().putBoolean(
                            "permissionNotifications", enabled
                        ).apply()
                        // Update the disabled settings
                        disableTopicsWithNoTypes()
                    } else {
                        // On a denial, the alert's callback receives a Boolean that overwrites the
                        // same flag. Only a false answer re-derives the switches here; a true
                        // answer relies on the change listener or the next onResume.
                        AppNotificationManager.showEnableNotificationsAlert(parentActivity) { enable ->
                            prefs.edit().putBoolean(
                                "permissionNotifications", enable
                            ).apply()

                            if (!enable) {
                                disableTopicsWithNoTypes()
                            }
                        }
                    }
                }
        }
    }
}
