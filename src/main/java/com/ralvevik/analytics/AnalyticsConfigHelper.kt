/*
 * Helpers that build a lowercase session-source string and an AnalyticsConfig in which only the
 * endpoint, key, company, bucket and build flag vary.
 */
package com.ralvevik.analytics

import kotlin.time.Duration.Companion.seconds

fun buildSessionSource(
    platform: String,
    companyName: String,
    bucketName: String
): String {
    // For example, ("Android", "Shop", "Main") gives "android-shop-main".
    return "$platform-$companyName-$bucketName".lowercase()
}

fun createAnalyticsConfig(
    apiEndpoint: String,
    apiKey: String,
    companyName: String,
    bucketName: String,
    isDebugBuild: Boolean
): AnalyticsConfig {
    return AnalyticsConfig(
        apiEndpoint = apiEndpoint,
        apiKey = apiKey,
        companyName = companyName,
        bucketName = bucketName,
        logDebugEnabled = true,
        loggingEnabled = isDebugBuild,
        sendOnDeactivate = true,
        sendOnTerminate = true,
        networkTimeout = 10.seconds,
        retryMaxAttempts = 100,
        parallelPostEnabled = true,
        cacheRetentionPolicy = CacheRetentionPolicy.CLEAR_ON_SUCCESS,
        viewDeduplicationEnabled = true
    )
}
