package com.ralvevik.irkit

/**
 * The configuration [IRKit.initialize] uses when the app passes none: the production hosts of
 * the recognition engine and the backend.
 */
data class DefaultIRKitConfiguration(
    override val APIKey: String = "",
    override val subscriptionKey: String = "",
    override val environment: String = "production",
    override val preferencesEncryptionKey: String = "",
    override val preferencesEncryptionSalt: String = "",
    override val IREngineUrl: String = "https://ir-engine.ralvevik.example",
    override val backendUrl: String = "https://ir-backend.ralvevik.example",
    override val isDebugMode: Boolean = BuildConfig.DEBUG,
    override val isImageLifecycleLoggingEnabled: Boolean = false,
) : IRKitConfiguration
