package com.dranovan.android.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import com.dranovan.android.domain.model.User
import com.dranovan.android.repository.dto.LoginDTO
import com.dranovan.android.repository.local.LocalDataSource
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Keeps the member in an AccountManager account of the app's type (named by e-mail, user data
 * written through KSLAccount) and the JWT access and refresh tokens in LocalDataSource.
 */
class AppAccountManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localDataSource: LocalDataSource
) : AppAccountManager {

    override fun login(loginDTO: LoginDTO): User {
        val accountManager = AccountManager.get(context)
        // Returns false when the account already exists; its user data is rewritten below.
        accountManager.addAccountExplicitly(
            Account(loginDTO.email, KSLAccount.getAccountType(context)), null, null
        )
        KSLAccount.setActiveAccount(context, loginDTO.email)
        KSLAccount.updateCurrentUser(context, loginDTO)
        localDataSource.setAccessToken(loginDTO.accessToken)
        localDataSource.setRefreshToken(loginDTO.refreshToken)
        localDataSource.setIsManualLogout(false)
        return User(loginDTO.email, loginDTO.memberId ?: loginDTO.id.toIntOrNull() ?: 0)
    }

    override fun isLoggedIn(): Boolean {
        return loggedInAccount() != null
    }

    override fun loggedInAccount(): KSLAccount? {
        return KSLAccount.getCurrentUser(context)
    }

    override fun getAccessToken(): String? {
        return localDataSource.getAccessToken()
    }

    override fun logout(manual: Boolean) {
        KSLAccount.logout(context)
        localDataSource.setAccessToken("")
        localDataSource.setRefreshToken(null)
        localDataSource.setIsManualLogout(manual)
    }

    override fun updateLocalUserDataFromMember(loginDTO: LoginDTO) {
        KSLAccount.updateCurrentUser(context, loginDTO)
    }
}
