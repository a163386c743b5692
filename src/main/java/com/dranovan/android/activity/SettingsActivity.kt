/*
 * Hosts the settings fragment in the content container with the navigation view hidden, passing
 * the launching intent's extras to the fragment as its arguments.
 */
package com.dranovan.android.activity

import android.os.Bundle
import com.dranovan.android.R
import com.dranovan.android.fragment.SettingsFragment

class SettingsActivity : NavigationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideNavigationView()

        // The tag check prevents a duplicate fragment after recreation, and the restored one keeps
        // its own arguments.
        if (supportFragmentManager.findFragmentByTag(SETTINGS_FRAGMENT_TAG) == null) {
            val fragment = SettingsFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .add(R.id.content, fragment, SETTINGS_FRAGMENT_TAG).commit()
        }
    }

    companion object {
        private const val TAG = "SettingsActivity"
        private const val SETTINGS_FRAGMENT_TAG = "SettingsFragment"
    }
}
