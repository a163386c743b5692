package com.ralvevik.analytics

import kotlin.time.Duration

/**
 * Settings of the analytics client; [createAnalyticsConfig] fills them for the SDK.
 */
data class AnalyticsConfig(
    val apiEndpoint: String,
    val apiKey: String,
    val companyName: String,
    val bucketName: String,
    val logDebugEnabled: Boolean,
    val loggingEnabled: Boolean,
    val sendOnDeactivate: Boolean,
    val sendOnTerminate: Boolean,
    val networkTimeout: Duration,
    val retryMaxAttempts: Int,
    val parallelPostEnabled: Boolean,
    val cacheRetentionPolicy: CacheRetentionPolicy,
    val viewDeduplicationEnabled: Boolean,
)
