/*
 * Holds one search hit: a Long id, title and description.
 */
package com.dranovan.android.repository.dto

data class SearchDTO(val id: Long, val title: String, val description: String)
