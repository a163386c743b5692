/*
 * Shows the account form in Compose. The view model's UI state and state options are collected
 * only while the activity is at least started, and every form event is sent back to
 * viewModel.onEvent. The back action simply finishes the activity.
 */
package com.dranovan.android.ui.accountsetup.form

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dranovan.android.R
import com.dranovan.android.ui.base.BaseActivity
import com.dranovan.android.ui.theme.KslTheme

/**
 * Personal information form, opened from the account setup screen. The Hilt view model factory
 * comes from BaseActivity's Hilt parent.
 */
class AccountFormActivity : BaseActivity() {

    /**
     * Scoped to this activity, so the view model and its state survive a configuration change.
     */
    private val viewModel: AccountFormViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = ContextCompat.getColor(this, R.color.colorHeader)

        setContent {
            val uiState by viewModel.ui.collectAsStateWithLifecycle()
            // A separate flow from the form state; the list of states for the picker recomposes
            // the screen on its own when it changes.
            val stateOptions by viewModel.states.collectAsStateWithLifecycle()

            KslTheme {
                AccountFormScreen(
                    uiState = uiState,
                    stateOptions = stateOptions,
                    onEvent = viewModel::onEvent,
                    onBack = { finish() }
                )
            }
        }
    }
}
