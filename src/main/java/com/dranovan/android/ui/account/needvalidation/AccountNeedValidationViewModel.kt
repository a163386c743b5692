/*
 * Turns intents from the need-validation screen into analytics calls or a navigation event,
 * starting from the Init state.
 */
package com.dranovan.android.ui.account.needvalidation

import androidx.lifecycle.viewModelScope
import com.dranovan.android.analytics.GTM
import com.dranovan.android.util.viewmodels.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AccountNeedValidationViewModel : BaseViewModel<AccountNeedValidationUIStates, AccountNeedValidationNavigation>(AccountNeedValidationUIStates.Init) {

    /**
     * Each intent runs in its own coroutine in viewModelScope, and the returned Job lets a caller
     * wait for it or cancel it.
     */
    fun handleIntent(intents: AccountNeedValidationIntents): Job = viewModelScope.launch {
        when (intents) {
            AccountNeedValidationIntents.TrackScreen -> trackScreen()
            AccountNeedValidationIntents.OkButtonTapped -> navigate(AccountNeedValidationNavigation.BackWithOk)
        }
    }

    internal fun trackScreen() {
        GTM.trackScreen("Account / Need validation")
        GTM.customEventTracker("Account", "Activation email", null, "screenName", "Account / Need validation")
    }
}
