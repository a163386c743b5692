/*
 * Carries one nullable message string, the only field of this record.
 */
package com.dranovan.android.repository.dto

data class AbuseCommentDTO (
    val message: String?
)
