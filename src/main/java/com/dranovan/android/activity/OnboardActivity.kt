/*
 * Runs first-time onboarding: an intro fragment fills the screen, and when it reports next, the
 * activity moves to a notification-settings fragment. If
 * AppNotificationManager.permissionForNotifications returns true, the settings screen opens
 * directly; otherwise the POST_NOTIFICATIONS request goes through the launcher registered in
 * onCreate. The result is stored under the "permissionNotifications" preference, and a denial
 * shows an alert whose answer is stored the same way. Opening the settings screen records the
 * current version code under the onboard version key. shouldShowOnboard later reads that key.
 */
package com.dranovan.android.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.dranovan.android.R
import com.dranovan.android.domain.usecases.analytics.FirstOpenUseCase
import com.dranovan.android.fragment.IntroFragment
import com.dranovan.android.fragment.NotificationSettingsFragment
import com.dranovan.android.util.AppNotificationManager
import com.dranovan.android.util.AppVersion
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Simple activity for onboarding dialogs. This activity should be shown to new
 * users when they first open the app and any time when we need to prompt about
 * permissions/notifications.
 */
@AndroidEntryPoint
class OnboardActivity : Hilt_OnboardActivity(), IntroFragment.OnIntroNextListener {

    /**
     * Use case for handling first open events
     */
    @Inject
    lateinit var firstOpenUseCase: FirstOpenUseCase

    /**
     * Assigned in onCreate; askForPermission relies on it, so the permission request can only run
     * after onCreate has completed.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar and any bottom navigation or ad are hidden so that only the onboarding
        // fragments are shown.
        this.findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        this.hideBottomNavigationView()
        this.hideAd()

        // Clearing the content container's margins lets the intro fragment span the container's
        // whole area.
        val params =
            this.findViewById<ViewGroup>(R.id.content).layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, 0)

        // The tag check stops a recreated activity from stacking a second intro on top of the one
        // the fragment manager restored.
        if (supportFragmentManager.findFragmentByTag(INTRO_FRAGMENT_TAG) == null) {
            val intent = intent
            if (intent == null) {
                finish()
            }

            val fragment = IntroFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.content, fragment, INTRO_FRAGMENT_TAG).commit()
        }

        // A restored settings fragment needs the layout that holds its container.
        if (supportFragmentManager.findFragmentByTag(NOTIFICATIONS_FRAGMENT_TAG) != null) {
            setContentView(R.layout.fragment_notification_settings)
        }

        // Call use case to handle first open logic
        lifecycleScope.launch {
            // Runs in lifecycleScope, so any suspending work in the use case is cancelled when the
            // activity is destroyed.
            firstOpenUseCase()
        }

        // registerForActivityResult has to be called before the activity starts, which is why the
        // launcher is created here and not in askForPermission.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            val settings =
                PreferenceManager.getDefaultSharedPreferences(this)
            // On a grant, true is stored and the flow continues straight to the settings screen.
            if (isGranted) {
                settings.edit().putBoolean(
                    "permissionNotifications",
                    isGranted
                ).apply()
                showPermissionNotificationsPrompt()
            } else {
                // On a denial, the alert's callback stores its own answer. The settings screen is
                // shown only when that answer is false; when it is true, this callback does
                // nothing further.
                AppNotificationManager.showEnableNotificationsAlert(this) { isEnabled ->
                    settings.edit().putBoolean(
                        "permissionNotifications",
                        isEnabled
                    ).apply()
                    if (!isEnabled) {
                        showPermissionNotificationsPrompt()
                    }
                }
            }
        }
    }

    /**
     * Finishes the intro when the user moves on
     */
    override fun onNext() = complete()

    /**
     * Closes the onboarding screen
     * @param target the clicked view
     */
    @Suppress("UNUSED_PARAMETER")
    fun backToHome(target: View) {
        // The View argument is ignored. Finishing this way ends onboarding without recording the
        // onboard version.
        finish()
    }

    /**
     * If the version code can't be read, the error is logged and the stored onboard version is
     * left unchanged. shouldShowOnboard then keeps comparing against the older value.
     */
    private fun markOnboardVersion() {
        val versionCode: Int
        try {
            versionCode = AppVersion.getCode(this)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "couldn't find package name: $e")
            return
        }
        val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
        editor.putInt(PREF_ONBOARD_VERSION, versionCode)
        editor.apply()
    }

    private fun complete() {
        // Either branch ends in showPermissionNotificationsPrompt: directly here, or later from
        // the permission launcher's callback.
        if (AppNotificationManager.permissionForNotifications(this)) {
            showPermissionNotificationsPrompt()
        } else {
            askForPermission()
        }
    }

    private fun askForPermission() {

        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Start a new fragment for configuring notifications
     */
    private fun showPermissionNotificationsPrompt() {
        // Recording the version before switching screens means the onboard version is saved every
        // time the settings screen is reached.
        markOnboardVersion()
        // Replacing the whole content view removes the layout that held the intro. The new layout
        // supplies the notifications_placeholder_preferences container used below.
        setContentView(R.layout.fragment_notification_settings)
        // The tag check keeps repeated calls, or a restored activity, from adding a second
        // settings fragment.
        if (supportFragmentManager.findFragmentByTag(NOTIFICATIONS_FRAGMENT_TAG) == null) {
            val fragment = NotificationSettingsFragment(true)
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.notifications_placeholder_preferences,
                    fragment,
                    NOTIFICATIONS_FRAGMENT_TAG
                ).commit()
        }
    }

    companion object {
        private const val TAG = "OnboardActivity"

        /**
         * Stored onboard versions below this show onboarding again after an update
         */
        private const val VERSION_CUTOFF = 148

        // Fragment tags
        private const val INTRO_FRAGMENT_TAG = "IntroFragment"
        private const val NOTIFICATIONS_FRAGMENT_TAG = "NotificationSettings"

        // Preference keys
        private const val PREF_ONBOARD_VERSION = "onboardVersion"

        /**
         * Decide whether the user should be shown the onboarding screen
         */
        fun shouldShowOnboard(context: Context): Boolean {
            // A missing key reads as 0, which always falls below VERSION_CUTOFF.
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val onboardVersion = preferences.getInt(PREF_ONBOARD_VERSION, 0)
            var currentVersion = 0
            try {
                // If the lookup fails, currentVersion stays 0. The first branch then yields false
                // whenever the stored value is 0 or more.
                currentVersion = AppVersion.getCode(context)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(TAG, "couldn't find package name: $e")
            }
            // Stored values below the cutoff compare versions. For example, stored 0 with current
            // 150 gives true, and stored 120 with current 120 gives false. Stored values of 148 or
            // more ignore the app version and show onboarding only while
            // permissionForNotifications returns false.
            return if (VERSION_CUTOFF > onboardVersion)
                currentVersion > onboardVersion
            else
                !AppNotificationManager
                    .permissionForNotifications(context)
        }
    }
}
