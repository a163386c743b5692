/*
 * Supplies the setup screen's login state as a three-valued flow. It is null until the single
 * check started at construction finishes, then holds AppAccountManager.isLoggedIn(), or false if
 * that call throws.
 */
package com.dranovan.android.ui.accountsetup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranovan.android.account.AppAccountManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AccountSetupViewModel @Inject constructor(
    private val accountManager: AppAccountManager
) : ViewModel() {

    private val _isLoggedIn = MutableStateFlow<Boolean?>(null)
    val isLoggedIn: StateFlow<Boolean?> = _isLoggedIn

    init {
        checkLoginStatus()
    }

    private fun checkLoginStatus() {
        viewModelScope.launch {
            try {
                _isLoggedIn.value = accountManager.isLoggedIn()
            } catch (e: Exception) {
                // A failed check is shown as logged out.
                _isLoggedIn.value = false
            }
        }
    }
}
