package com.dranovan.android.ui.about

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts AboutFragment, opened from the toolbar's About item.
 */
@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, AboutFragment())
                .commit()
        }
    }
}
