/*
 * Asks the other authorized apps for login tokens through each one's login content provider, in
 * list order and skipping this app. The first provider that belongs to its expected package and
 * returns a row wins. Any failure along the way yields null, so the next package is tried.
 */
package com.dranovan.android.feature.sharedlogin

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedLoginRequesterImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : SharedLoginRequester {
    
    override suspend fun requestLogin(): SharedLoginData? {
        // Try querying each authorized app until we find one with credentials
        SharedLoginApps.AUTHORIZED_PACKAGES
            .filter { it != context.packageName }
            .forEach { packageName ->
                queryLoginFromPackage(packageName)?.let {
                    // Returns straight out of requestLogin, so later packages are not queried.
                    return it
                }
            }
        return null
    }
    
    private fun queryLoginFromPackage(packageName: String): SharedLoginData? {
        return try {
            val loginUri = LoginProviderContract.getLoginUri(packageName)
            val authority = Uri.parse(loginUri).authority ?: return null
            // Rejects the authority unless its provider belongs to the package being asked, so a
            // different app that registers that authority can't answer. A provider that isn't
            // found resolves to null and is skipped.
            if (context.packageManager.resolveContentProvider(authority, 0)?.packageName != packageName) return null
            val cursor = context.contentResolver.query(
                Uri.parse(loginUri),
                null,
                null,
                null,
                null
            )
            
            // Only the first row is read; an empty or null cursor gives null.
            cursor?.use { c ->
                if (c.moveToFirst()) {
                    val accessToken: String = c.getString(
                        c.getColumnIndexOrThrow(LoginProviderContract.Columns.ACCESS_TOKEN)
                    )
                    val refreshToken: String = c.getString(
                        c.getColumnIndexOrThrow(LoginProviderContract.Columns.REFRESH_TOKEN)
                    )
                    
                    SharedLoginData(
                        accessToken = accessToken,
                        refreshToken = refreshToken
                    )
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
