/*
 * Holds one flag, canPost, which is false unless true is passed.
 */
package com.dranovan.android.repository.remote.response

data class OptionResponse(
    val canPost: Boolean = false
)
