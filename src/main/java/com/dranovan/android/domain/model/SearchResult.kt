package com.dranovan.android.domain.model

/** Resultado de búsqueda. */
data class SearchResult(
    val id: Long,
    val title: String,
    val description: String,
)
