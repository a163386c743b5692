package com.dranovan.android.feature.sharedlogin

/**
 * Whitelist of all apps that support shared login.
 * Add new app package names here.
 */
object SharedLoginApps {
    /**
     * Includes this app's own package, which the requester skips. Signature entries are lowercase
     * hex SHA-256, the format SignatureVerifier produces.
     */
    val AUTHORIZED_PACKAGES = setOf(
        "com.dranovan.android.classifieds",
        "com.dranovan.android",
        "com.dranovan.android.debug"
    )
    
    // Add SHA-256 signature hashes for signed APK security verification (Android 9+)
    // Find these from each app's signing certificate
    val AUTHORIZED_SIGNATURES = setOf(
        "e31cabc5cb42bf31af797a8da5ed866a08c2845316423e0e4bc75884171f2f3f",
        "739fd36932bf575292ea9b52aaf1721bb012911b162647c409f7942c6a56dd7e",
        "b02976dfe10ec429731deec3357719c3a701b9ec903bd212ae326bc42f3b812c",
    )
}
