package com.dranovan.android.account

import com.dranovan.android.domain.model.User
import com.dranovan.android.repository.dto.LoginDTO

/**
 * The app's signed-in member: the Android account that holds the member's data, and the tokens
 * kept in local storage.
 */
interface AppAccountManager {
    /**
     * Stores the member of a successful login or token refresh as the active account.
     */
    fun login(loginDTO: LoginDTO): User

    fun isLoggedIn(): Boolean

    fun loggedInAccount(): KSLAccount?

    fun getAccessToken(): String?

    /**
     * manual is true when the member chose to sign out.
     */
    fun logout(manual: Boolean)

    fun updateLocalUserDataFromMember(loginDTO: LoginDTO)
}
