package com.dranovan.android.feature.sharedlogin

/**
 * Constants for the login ContentProvider shared across apps.
 */
object LoginProviderContract {
    const val AUTHORITY_SUFFIX = ".login.provider"
    const val LOGIN_PATH = "login"
    
    /**
     * Column names for the login query response.
     */
    object Columns {
        const val ACCESS_TOKEN = "access_token"
        const val REFRESH_TOKEN = "refresh_token"
    }
    
    fun getAuthorityForPackage(packageName: String) = "$packageName$AUTHORITY_SUFFIX"
    
    fun getLoginUri(packageName: String) = "content://${getAuthorityForPackage(packageName)}/$LOGIN_PATH"
}
