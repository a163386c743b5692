/*
 * Hosts DoNotSellMyDataFragment in the navigation activity's content area, adding it only when no
 * fragment with its tag exists yet.
 */
package com.dranovan.android.activity

import android.os.Bundle

import com.dranovan.android.R
import com.dranovan.android.fragment.DoNotSellMyDataFragment

/**
 * Wrapper for DoNotSellMyDataFragment.
 */

class DoNotSellMyDataActivity : NavigationActivity( ) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the activity is recreated, the fragment manager restores the tagged fragment, and
        // this check keeps a second copy from being added.
        if( supportFragmentManager.findFragmentByTag("DoNotSellMyDataFragment") == null ) {
            if( intent == null ) {
                finish()
            }

            val fragment = DoNotSellMyDataFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.content, fragment, "DoNotSellMyDataFragment")
                .commit()
        }
    }

    companion object {
        private const val TAG = "DoNotSellMyDataActivity"
    }
}
