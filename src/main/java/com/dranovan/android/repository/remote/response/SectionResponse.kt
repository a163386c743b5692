/*
 * Describes a section with mostly nullable fields, ad settings and nested child sections.
 */
package com.dranovan.android.repository.remote.response

data class SectionResponse(
    val id: Int?,
    val label: String?,
    val landing: Int?,
    val tid: Int?,
    val webUrl: String?,
    val useWebView: Boolean = false,
    val adUnitId: String?,
    val adExtras: Map<String, String>?,
    val order: Int?,
    val subsections: List<SectionResponse> = emptyList()
)
