/*
 * Holds one suggestion's id, title and description as an immutable value.
 */
package com.dranovan.android.domain.model

data class Suggestions(val id: Long, val title: String, val description: String)
