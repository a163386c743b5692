/*
 * Lists the actions the register screen can send its view model: screen tracking, acknowledging
 * success, and registering a member.
 */
package com.dranovan.android.ui.account.register

import com.dranovan.android.domain.model.Member

/**
 * [AccountRegisterViewModel] intents exposed to [AccountRegisterView].
 */
sealed class AccountRegisterIntents {
    object TrackScreen : AccountRegisterIntents()

    object ResultSuccess : AccountRegisterIntents()

    data class RegisterAccount(val member: Member) : AccountRegisterIntents()
}
