package com.dranovan.android.feature.sharedlogin

/**
 * A null result means no other app returned credentials.
 */
interface SharedLoginRequester {
    /**
     * Queries all other authorized apps for shared login data.
     * Returns the first successful login found, or null if none exists.
     */
    suspend fun requestLogin(): SharedLoginData?
}
