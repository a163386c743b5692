/*
 * Hosts the debug menu. It inflates the layout, makes the toolbar the action bar with an up arrow
 * and no title, and puts a new DebugMenuFragment into content_frame. The up arrow finishes the
 * activity.
 */
package com.dranovan.android.ui.debug

import android.os.Bundle
import android.view.MenuItem

import androidx.activity.viewModels

import com.dranovan.android.R
import com.dranovan.android.databinding.DebugMenuActivityBinding

import dagger.hilt.android.AndroidEntryPoint

/**
 * Debug menu for users to view the app's data and settings.
 */
@AndroidEntryPoint
class DebugMenuActivity : Hilt_DebugMenuActivity() {
    private lateinit var binding: DebugMenuActivityBinding

    /**
     * Created on first access, scoped to this activity and kept across configuration changes.
     */
    private val viewModel: DebugMenuViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DebugMenuActivityBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)

        // supportActionBar can be null, hence the safe calls.
        with(supportActionBar) {
            this?.setDisplayShowTitleEnabled(false)
            this?.setDisplayHomeAsUpEnabled(true)
        }

        setContentView(binding.root)

        // Runs on every onCreate, including recreation, so any fragment in content_frame is
        // replaced by a new one under the same tag.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, DebugMenuFragment(), "DebugMenuFragment")
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Up closes the activity instead of navigating to a parent screen.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
