/*
 * Models the three outcomes of sending an event batch: a parsed server reply, an HTTP error status
 * with an optional retry delay, or a thrown exception.
 */
package com.ralvevik.analytics.network

/**
 * Network response types for handling different status codes
 */
sealed class NetworkResponse {
    data class Success(val response: EventBatchResponse) : NetworkResponse()
    data class Error(
        val statusCode: Int,
        val message: String,
        val retryAfterSeconds: Long? = null
    ) : NetworkResponse() {
        val isRateLimit: Boolean
            get() = statusCode == 429
        
        val isServiceUnavailable: Boolean
            get() = statusCode == 503
        
        /**
         * Combines the 429 and 503 checks, so either status yields true.
         */
        val shouldBackoff: Boolean
            get() = isRateLimit || isServiceUnavailable
    }
    data class Exception(val throwable: Throwable) : NetworkResponse()
}
