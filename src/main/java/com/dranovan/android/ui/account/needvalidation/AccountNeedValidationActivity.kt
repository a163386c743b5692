/*
 * Shows a screen with one OK button that reports its events to AccountNeedValidationViewModel and
 * closes with RESULT_OK when told to. While the activity is at least STARTED, it collects two
 * flows from the view model: view states, which it renders, and navigation events, which it
 * carries out. Rendering the Init state asks the view model to track the screen. Tapping OK sends
 * OkButtonTapped, and the view model answers it with BackWithOk.
 */
package com.dranovan.android.ui.account.needvalidation

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranovan.android.databinding.AccountNeedValidationActivityBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AccountNeedValidationActivity : Hilt_AccountNeedValidationActivity() {
    internal val viewModel by viewModels<AccountNeedValidationViewModel>()
    /**
     * Cleared in onDestroy.
     */
    private var binding: AccountNeedValidationActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountNeedValidationActivityBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the activity stops and starts again when it
            // returns, so no state or navigation is handled while the screen is in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { render(it) }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect { navigate(it) }
            }
        }

        binding?.okButton?.setOnClickListener {
            viewModel.handleIntent(AccountNeedValidationIntents.OkButtonTapped)
        }
    }

    internal fun render(uiStates: AccountNeedValidationUIStates) {
        when (uiStates) {
            AccountNeedValidationUIStates.Init -> viewModel.handleIntent(AccountNeedValidationIntents.TrackScreen)
        }
    }

    internal fun navigate(navigation: AccountNeedValidationNavigation) {
        return when (navigation) {
            AccountNeedValidationNavigation.BackWithOk -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Dropping the binding frees the inflated views, and any later binding?. call then does
        // nothing.
        binding = null
        super.onDestroy()
    }
}
