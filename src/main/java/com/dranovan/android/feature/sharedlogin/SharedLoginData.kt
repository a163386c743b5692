package com.dranovan.android.feature.sharedlogin

/**
 * The tokens another authorized app shares through its login provider.
 */
data class SharedLoginData(
    val accessToken: String,
    val refreshToken: String
)
