/*
 * Keeps the analytics session state in one private SharedPreferences file: a session cookie, the
 * time it was created, and a longer-lived cookie. Each value is written on its own through apply.
 * The getters fall back to -1 or an empty string when nothing is stored, and SmartOctoRepository
 * treats those fallbacks as a sign to create and save a new value.
 */
package com.dranovan.android.smart_octo

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SmartOctoPreferences @Inject constructor(@ApplicationContext private val context: Context) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        PREF_NAME, Context.MODE_PRIVATE
    )

    /**
     * Takes epoch milliseconds. The repository compares this value with the current time to decide
     * when the session cookie has aged out.
     */
    fun saveSessionCreatedAt(sessionCreatedAt: Long) {
        sharedPreferences.edit()
            .putLong(KEY_SESSION_COOKIE_CREATED_AT, sessionCreatedAt)
            .apply()
    }

    fun saveSessionCookie(sessionCookie: String) {
        sharedPreferences.edit()
            .putString(KEY_SESSION_COOKIE, sessionCookie)
            .apply()
    }

    fun saveSessionLifetimeCookie(sessionLifetimeCookie: String) {
        sharedPreferences.edit()
            .putString(KEY_SESSION_LIFETIME_COOKIE, sessionLifetimeCookie)
            .apply()
    }

    fun getSessionCreatedAt(): Long {
        return sharedPreferences.getLong(KEY_SESSION_COOKIE_CREATED_AT, SESSION_CREATED_AT_DEFAULT)
    }

    fun getSessionCookie(): String {
        // The elvis covers a null from getString, so callers always get a string, which is blank
        // when nothing is stored.
        return sharedPreferences.getString(KEY_SESSION_COOKIE, "") ?: ""
    }

    fun getSessionLifetimeCookie(): String {
        return sharedPreferences.getString(KEY_SESSION_LIFETIME_COOKIE, "") ?: ""
    }

    /**
     * Wipes every key in the file, including the lifetime cookie, so all three values are
     * regenerated on the next story event.
     */
    fun clearSession() {
        sharedPreferences.edit()
            .clear()
            .apply()
    }

    companion object {
        const val PREF_NAME = "smart_octo"

        private const val KEY_SESSION_COOKIE_CREATED_AT = "session_cookie_created_at"
        private const val KEY_SESSION_COOKIE = "session_cookie"
        private const val KEY_SESSION_LIFETIME_COOKIE = "session_lifetime_cookie"
        /**
         * Marks a missing creation time. It is public because the repository compares against it.
         */
        const val SESSION_CREATED_AT_DEFAULT = -1L
    }
}
