/*
 * Shows the app's settings list. onCreatePreferences loads the base preferences, adds the advanced
 * set when the stored showAdvancedSettings flag is on, and adds the debug set for admin users. It
 * also wires listeners that reschedule NewsUpdateJob and set the WeatherManager default city. When
 * the hosting activity's intent carries the AUTO_LAUNCH_NOTIFICATIONS extra, the fragment at once
 * replaces itself with NotificationSettingsFragment. This uses the same transaction that
 * onPreferenceStartScreen runs for any nested screen, and the Home menu item pops that back stack.
 */
package com.dranovan.android.fragment

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceFragmentCompat.OnPreferenceStartScreenCallback
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference
import com.dranovan.android.R
import com.dranovan.android.WeatherManager
import com.dranovan.android.account.KSLAccount
import com.dranovan.android.activity.NavigationActivity
import com.dranovan.android.analytics.GTM
import com.dranovan.android.job.NewsUpdateJob

class SettingsFragment : PreferenceFragmentCompat(), OnPreferenceStartScreenCallback {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)

        // The cast requires the host to be a NavigationActivity; any other host throws
        // ClassCastException.
        val activity = activity as NavigationActivity
        activity.hideAd()

        val prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        val user = KSLAccount.getCurrentUser(context)

        // The flag is written before it is read below, so this one account sees advanced settings
        // on this same load. Nothing here ever clears the flag.
        if (user != null && user.email == "advanced@example.com") {
            val editor = prefs.edit()
            editor.putBoolean("showAdvancedSettings", true)
            editor.apply()
        }

        if (prefs.getBoolean("showAdvancedSettings", false)) {
            addPreferencesFromResource(R.xml.advanced_preferences)
        }

        if (user != null && user.isAdmin) {
            addPreferencesFromResource(R.xml.debug_preferences)
        }

        GTM.trackScreen(SCREEN_NAME)

        // The !! throws if the loaded preferences lack a syncEnabled switch. The new on/off value
        // is passed straight to NewsUpdateJob.schedule.
        val syncPref = findPreference<SwitchPreference>("syncEnabled")!!
        syncPref.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            NewsUpdateJob.schedule(requireContext(), (newValue as Boolean))
            true
        }

        val syncFrequency = findPreference<ListPreference>("syncFrequency")
        if (syncFrequency != null) {
            // At first the summary shows the selected entry's label; after a change it shows the
            // raw value followed by "minutes".
            syncFrequency.summary = "Every " + syncFrequency.entry
        }
        syncFrequency?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            val frequency = newValue as String
            // The value is minutes as a string. For example, "30" gives 1000L*60*30 = 1,800,000
            // ms, kept in Long arithmetic by the 1000L. toLong throws if the value is not numeric.
            NewsUpdateJob.schedule(requireContext(), 1000L * 60 * frequency.toLong())
            preference.summary = "Every $frequency minutes"
            true
        }

        val defaultCityPref = findPreference<ListPreference>("defaultCity")!!
        defaultCityPref.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            val cityCode = newValue as String
            val weatherManager = WeatherManager.getInstance(requireActivity().applicationContext)
            // If getInstance returns null, the change is still accepted and saved but not applied
            // to a WeatherManager.
            weatherManager?.defaultCity = cityCode
            true
        }

        var autoLaunchNotifications = false
        activity?.let {
            it.intent?.let {
                if (null != activity && null != it && null != it.extras) {
                    // getBoolean yields false when the extra is absent, so the notifications
                    // screen opens only when the extra is explicitly true.
                    autoLaunchNotifications = it.extras!!.getBoolean(AUTO_LAUNCH_NOTIFICATIONS)
                }
            }
        }

        // If needed, then lets launch the notifications preferences screen.
        if (autoLaunchNotifications) {
            // The transaction uses the root screen's key as both the fragment tag and the back
            // stack name. That back stack entry lets Home or Back return to this list.
            val fm = parentFragmentManager
            val fragmentTransaction = fm.beginTransaction()
            val fragment = NotificationSettingsFragment()
            val args = Bundle()
            args.putString(ARG_PREFERENCE_ROOT, preferenceScreen.key)
            fragment.arguments = args
            fragmentTransaction.replace(R.id.content, fragment, preferenceScreen.key)
            fragmentTransaction.addToBackStack(preferenceScreen.key)
            fragmentTransaction.commit()
        }
    }

    /**
     * Any nested screen opens NotificationSettingsFragment, with the tapped screen's key as its
     * root argument. Returning true tells the preference library the navigation is handled.
     */
    override fun onPreferenceStartScreen(preferenceFragmentCompat: PreferenceFragmentCompat, preferenceScreen: PreferenceScreen): Boolean {
        val fm = parentFragmentManager
        val transaction = fm.beginTransaction()
        val fragment = NotificationSettingsFragment()
        val args = Bundle()
        args.putString(ARG_PREFERENCE_ROOT, preferenceScreen.key)
        fragment.arguments = args
        transaction.replace(R.id.content, fragment, preferenceScreen.key)
        transaction.addToBackStack(preferenceScreen.key)
        transaction.commit()
        return true
    }

    /**
     * Returning this routes nested-screen taps to onPreferenceStartScreen above.
     */
    override fun getCallbackFragment(): Fragment {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment would not receive onOptionsItemSelected for the Home
        // item.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val fm = parentFragmentManager
            // The back stack is popped only when it holds an entry, but Home is always reported as
            // consumed.
            if (fm.backStackEntryCount > 0) {
                fm.popBackStack()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val AUTO_LAUNCH_NOTIFICATIONS = "autoLaunchNotifications"
        private const val SCREEN_NAME = "Settings / List"
    }
}
