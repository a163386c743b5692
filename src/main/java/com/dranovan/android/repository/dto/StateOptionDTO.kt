package com.dranovan.android.repository.dto

/**
 * One state of the bundled options list: its code (the option's key) and its display name.
 */
data class StateOptionDTO(
    val code: String,
    val name: String
)
