/*
 * Declares the settings an implementer supplies: keys, salt, service URLs, environment and debug
 * flags.
 */
package com.ralvevik.irkit

interface IRKitConfiguration {
    val APIKey: String
    val subscriptionKey: String
    val environment: String
    val preferencesEncryptionKey: String
    val preferencesEncryptionSalt: String
    val IREngineUrl: String
    val backendUrl: String
    val isDebugMode: Boolean
    val isImageLifecycleLoggingEnabled: Boolean

    /**
     * Defaults to false, so implementers must override it to opt in.
     */
    fun enforceRequiredPermissionsAtInit(): Boolean {
        return false
    }
}
