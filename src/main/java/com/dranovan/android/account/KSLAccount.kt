/*
 * Holds a signed-in user's profile and reads and writes it through Android's AccountManager for
 * the app's account type, which comes from the authAccountType string resource. Each profile field
 * is stored as account user data under the DATA_* keys. The active account is remembered
 * separately, by its email, in the default SharedPreferences. getCurrentUser and updateCurrentUser
 * find the active account by comparing that saved email with each account's email user data. If
 * that fails, updateCurrentUser tries to match the incoming login email or the account name,
 * overwrites every field and then records that email as active. Helpers taking a nullable context
 * return empty, null, zero or nothing when it is null.
 */
package com.dranovan.android.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import androidx.preference.PreferenceManager
import com.dranovan.android.R
import com.dranovan.android.repository.dto.LoginDTO

/**
 * An immutable profile built by listAccounts and getCurrentUser; isAdmin is derived there from
 * role and is not stored as user data.
 */
class KSLAccount(
    val email: String,
    val authToken: String,
    val id: String,
    val first: String,
    val last: String,
    val role: String,
    val isAdmin: Boolean = false,
    val city: String? = null,
    val state: String? = null,
    val street1: String? = null,
    val street2: String? = null,
    val zip: String? = null,
    val phone: String? = null,
    val persistent: String? = null

) {

    companion object {

        /**
         * This key lives in the default SharedPreferences, not in account user data, and logout
         * removes it.
         */
        private const val PREF_ACTIVE_ACCOUNT = "activeAccountEmail"

        private const val DATA_ID = "id"
        private const val DATA_EMAIL = "email"
        private const val DATA_PERSISTENT = "persistent"
        private const val DATA_FIRST_NAME = "first"
        private const val DATA_LAST_NAME = "last"
        private const val DATA_ROLE = "role"
        private const val DATA_STATE = "state"
        private const val DATA_CITY = "city"
        private const val DATA_STREET1 = "street1"
        private const val DATA_STREET2 = "street2"
        private const val DATA_ZIP = "zip"
        /**
         * The stored key for the phone field is "priPhone", the same name as the LoginDTO property
         * written in updateCurrentUser.
         */
        private const val DATA_PHONE = "priPhone"

        @JvmStatic
        fun getAccountType(context: Context): String {
            return context.getString(R.string.authAccountType)
        }

        fun logout(context: Context?) {
            if (context == null) return
            val accountManager = AccountManager.get(context)
            val accounts = accountManager.getAccountsByType(getAccountType(context))
            for (account in accounts) {
                // Removes every account of the app's type, not only the active one, and then
                // clears the active-email preference.
                accountManager.removeAccountExplicitly(account)
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove(PREF_ACTIVE_ACCOUNT).apply()
        }

        @JvmStatic
        fun listAccounts(context: Context?): List<KSLAccount> {
            val accounts = mutableListOf<KSLAccount>()
            if (context == null) return accounts

            val accountManager = AccountManager.get(context)
            val list = accountManager.getAccountsByType(getAccountType(context))
            if (list.isEmpty()) {
                return accounts
            }
            for (account in list) {
                // A missing role is read as "content", which is not an admin role; only "root" and
                // "admin" set isAdmin.
                val role = accountManager.getUserData(account, DATA_ROLE) ?: "content"
                val email = accountManager.getUserData(account, DATA_EMAIL)
                val persistent = accountManager.getUserData(account, DATA_PERSISTENT)
                val id = accountManager.getUserData(account, DATA_ID)
                val first = accountManager.getUserData(account, DATA_FIRST_NAME)
                val last = accountManager.getUserData(account, DATA_LAST_NAME)
                val isAdmin = role == "root" || role == "admin"
                val state = accountManager.getUserData(account, DATA_STATE)
                val city = accountManager.getUserData(account, DATA_CITY)
                val street1 = accountManager.getUserData(account, DATA_STREET1)
                val street2 = accountManager.getUserData(account, DATA_STREET2)
                val zip = accountManager.getUserData(account, DATA_ZIP)
                val priPhone = accountManager.getUserData(account, DATA_PHONE)
                // The arguments are positional: the persistent value fills the authToken slot,
                // priPhone fills phone, and the persistent property keeps its null default.
                accounts.add(KSLAccount(email, persistent, id, first, last, role, isAdmin, city, state, street1, street2, zip, priPhone))
            }
            return accounts
        }

        @JvmStatic
        fun getCurrentUser(context: Context?): KSLAccount? {
            if (context == null) return null

            val accountManager = AccountManager.get(context)
            val list = accountManager.getAccountsByType(getAccountType(context))
            if (list.isEmpty()) {
                return null
            }

            // Find active account
            val activeAccountEmail = getActiveAccountEmail(context)
            // If no active email was ever saved, activeAccountEmail is null, and only an account
            // with no stored email user data matches.
            for (user in list) {
                val userDataEmail = accountManager.getUserData(user, DATA_EMAIL)
                if (userDataEmail == activeAccountEmail) {
                    val role = accountManager.getUserData(user, DATA_ROLE) ?: "content"
                    val email = accountManager.getUserData(user, DATA_EMAIL)
                    val persistent = accountManager.getUserData(user, DATA_PERSISTENT)
                    val id = accountManager.getUserData(user, DATA_ID)
                    val first = accountManager.getUserData(user, DATA_FIRST_NAME)
                    val last = accountManager.getUserData(user, DATA_LAST_NAME)
                    val isAdmin = role == "root" || role == "admin"
                    val state = accountManager.getUserData(user, DATA_STATE)
                    val city = accountManager.getUserData(user, DATA_CITY)
                    val street1 = accountManager.getUserData(user, DATA_STREET1)
                    val street2 = accountManager.getUserData(user, DATA_STREET2)
                    val zip = accountManager.getUserData(user, DATA_ZIP)
                    val priPhone = accountManager.getUserData(user, DATA_PHONE)
                    // Built the same way as in listAccounts, so authToken again carries the
                    // persistent value; the first matching account wins.
                    return KSLAccount(email, persistent, id, first, last, role, isAdmin, city, state, street1, street2, zip, priPhone)
                }
            }
            // Accounts exist but none matches the active email, so no user is reported.
            return null
        }

        @JvmStatic
        fun getCurrentUserId(context: Context?): Int {
            if (context == null) return 0
            val acct = getCurrentUser(context) ?: return 0
            val id = acct.id
            // A non-numeric id gives 0, the same value returned for a null context or no user; for
            // example "42" gives 42 and "abc" gives 0.
            return try {
                id.toInt()
            } catch (e: NumberFormatException) {
                0
            }
        }

        @JvmStatic
        fun setActiveAccount(context: Context?, email: String) {
            // Only records the email in preferences and does not check that an account with that
            // email exists.
            setActiveAccountEmail(context, email)
        }

        private fun getActiveAccountEmail(context: Context?): String? {
            if (context == null) return null
            return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_ACTIVE_ACCOUNT, null)
        }

        private fun setActiveAccountEmail(context: Context?, email: String) {
            if (context == null) return
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_ACTIVE_ACCOUNT, email).apply()
        }

        @JvmStatic
        fun updateCurrentUser(context: Context?, user: LoginDTO) {
            if (context == null) return

            val accountManager = AccountManager.get(context)
            val list = accountManager.getAccountsByType(getAccountType(context))
            if (list.isEmpty()) {
                return
            }

            // Find active account
            val activeAccountEmail = getActiveAccountEmail(context)
            var account: Account? = null
            // First pass: find the account whose stored email equals the active email.
            for (user2 in list) {
                val userDataEmail = accountManager.getUserData(user2, DATA_EMAIL)
                if (userDataEmail == activeAccountEmail) {
                    account = user2
                    break
                }
            }

            // If no active account, find the one matching the user's email
            if (account == null) {
                for (user2 in list) {
                    val userDataEmail = accountManager.getUserData(user2, DATA_EMAIL)
                    // Fallback when no account matches the active email: an account matches if
                    // either its stored email or its account name equals the login email.
                    if (userDataEmail == user.email || user2.name == user.email) {
                        account = user2
                        break
                    }
                }
            }
            // If neither pass matched an account, nothing is written.
            if (account == null) {
                return
            }

            // Update account data
            accountManager.setUserData(account, DATA_ID, user.id)
            // Optional fields that are null are written as empty strings rather than null, and a
            // null role is written as "content".
            accountManager.setUserData(account, DATA_PERSISTENT, user.persistent ?: "")
            accountManager.setUserData(account, DATA_EMAIL, user.email)
            accountManager.setUserData(account, DATA_FIRST_NAME, user.firstName)
            accountManager.setUserData(account, DATA_LAST_NAME, user.lastName)
            accountManager.setUserData(account, DATA_ROLE, user.role ?: "content")
            accountManager.setUserData(account, DATA_STATE, user.state ?: "")
            accountManager.setUserData(account, DATA_CITY, user.city ?: "")
            accountManager.setUserData(account, DATA_STREET1, user.street1 ?: "")
            accountManager.setUserData(account, DATA_STREET2, user.street2 ?: "")
            accountManager.setUserData(account, DATA_ZIP, user.zip ?: "")
            accountManager.setUserData(account, DATA_PHONE, user.priPhone ?: "")

            // Make this account active if its email is set and differs from the active one
            if (user.email.isNotBlank() && user.email != activeAccountEmail) {
                setActiveAccount(context, user.email)
            }
        }
    }
}
