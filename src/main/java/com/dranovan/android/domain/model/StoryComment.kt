/*
 * Represents one story comment; replies nest through children, forming a tree.
 */
package com.dranovan.android.domain.model

/**
 * The children default is evaluated per construction, so instances never share a list.
 */
data class StoryComment(val id: Long, val author: String? = null, val memberId: String? = null,
                        val time: Long = 0, var message: String? = null, val parentId: Int = 0,
                        val avatar: String = "", val body: String = "",
                        val likes: Int = 0, val liked: Boolean = false,
                        val children: ArrayList<StoryComment> = arrayListOf())
