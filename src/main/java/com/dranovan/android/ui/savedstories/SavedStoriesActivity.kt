/*
 * Activity that shows saved stories: it hides the bottom navigation, shows an up arrow instead of
 * a title and adds the list fragment once.
 */
package com.dranovan.android.ui.savedstories

import android.os.Bundle
import android.view.Menu
import com.dranovan.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SavedStoriesActivity : Hilt_SavedStoriesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideBottomNavigationView()
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation the fragment manager restores the tagged fragment itself, so this check
        // stops a second copy being added on top of it.
        if (supportFragmentManager.findFragmentByTag("SavedStoriesFragment") == null) {
            val fragment = SavedStoriesListFragment()

            supportFragmentManager.beginTransaction()
                .add(
                    R.id.content,
                    fragment,
                    "SavedStoriesFragment"
                ).commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        // findItem returns null when the inherited menu has no such item, so the safe call skips
        // absent items.
        menu.findItem(R.id.menu_login)?.isVisible = false
        menu.findItem(R.id.menu_ircode)?.isVisible = false

        return true
    }
}
