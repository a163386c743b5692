/*
 * Decides whether a calling package may receive shared login data. The package must be named in
 * the authorized package list. On Android 9 and later, it must also carry a signing certificate
 * whose SHA-256 hex digest is in the authorized signature list. Any lookup error counts as a
 * refusal.
 */
package com.dranovan.android.feature.sharedlogin

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import java.security.MessageDigest

class SignatureVerifier(
    private val context: Context
) {
    
    fun isAuthorizedCaller(callingPackage: String?): Boolean {
        if (callingPackage == null) return false
        if (!SharedLoginApps.AUTHORIZED_PACKAGES.contains(callingPackage)) return false
        
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            verifyPackageSignature(callingPackage)
        } else {
            // Signatures cannot be verified before Android 9, so reject
            false
        }
    }
    
    @RequiresApi(Build.VERSION_CODES.P)
    private fun verifyPackageSignature(packageName: String): Boolean {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNING_CERTIFICATES
            )
            
            val signingInfo = packageInfo.signingInfo ?: return false
            
            // Get signatures based on signing scheme
            val signatures = if (signingInfo.hasMultipleSigners()) {
                signingInfo.apkContentsSigners
            } else {
                signingInfo.signingCertificateHistory
            }
            
            // Verify at least one signature matches whitelist
            signatures.any { signature ->
                val signatureHash = computeSHA256Hash(signature.toByteArray())
                SharedLoginApps.AUTHORIZED_SIGNATURES.contains(signatureHash)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
    
    private fun computeSHA256Hash(data: ByteArray): String {
        val digest = MessageDigest.getInstance("SHA-256")
        // Each byte is formatted as two lowercase hex digits, which gives a 64-character string to
        // compare with the stored hashes.
        return digest.digest(data).joinToString("") { "%02x".format(it) }
    }
}
