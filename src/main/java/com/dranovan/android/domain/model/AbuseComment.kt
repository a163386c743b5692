package com.dranovan.android.domain.model

/**
 * Server message returned after a comment is reported as abusive.
 */
data class AbuseComment(
    val message: String
)
