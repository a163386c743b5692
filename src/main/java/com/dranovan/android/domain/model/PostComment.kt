package com.dranovan.android.domain.model

/** Mensaje con código y estado; el estado vale 0 por defecto. */
data class PostComment(
    val message: String,
    val code: Int,
    val status: Int = 0,
)
