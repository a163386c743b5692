/*
 * Describes a section that may hold child sections, forming a tree through subsections.
 */
package com.dranovan.android.repository.dto

/**
 * Only subsections is mutable; useWebView defaults to false and parentId to zero.
 */
data class SectionDTO(
        val id: Int?, val label: String?, val landing: Int?,
        val tid: Int?, val webUrl: String?, val useWebView: Boolean = false,
        val adUnitId: String?, val adExtras: String?, val order: Int?, var subsections: List<SectionDTO> = emptyList(),
        val parentId: Int = 0
)
