/*
 * Shows IWitnessFragment in the content area with the navigation view hidden, and reacts to the
 * form's cancel and submit callbacks through IWitnessFormFragment.OnFormActionListener.
 */
package com.dranovan.android.activity

import android.os.Bundle
import android.view.Menu

import com.dranovan.android.R
import com.dranovan.android.fragment.IWitnessFormFragment
import com.dranovan.android.fragment.IWitnessFragment

/**
 * Wrapper to launch the form fragment for users to submit an iWitness
 */

class IWitnessActivity : NavigationActivity( ), IWitnessFormFragment.OnFormActionListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideNavigationView()

        // The tag check stops a second fragment being added when the activity is recreated.
        if( supportFragmentManager.findFragmentByTag("IWitnessFragment") == null ) {
            val fragment = IWitnessFragment()
            supportFragmentManager.beginTransaction()
                    .add(R.id.content, fragment, "IWitnessFragment")
                    .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        // The login and IR code items are hidden after the parent has built the menu; findItem may
        // return null, so each is changed only if present.
        menu.findItem(R.id.menu_login)?.isVisible = false
        menu.findItem(R.id.menu_ircode)?.isVisible = false

        return true
    }

    override fun onFormCancel() {
        // Cancel pops the most recent back-stack transaction; on an empty back stack nothing
        // changes.
        supportFragmentManager.popBackStack()
    }

    override fun onFormSubmit() {
    }

    companion object {
        private const val TAG = "IWitnessActivity"
    }

}
