/*
 * Maps each comment-related DTO to its domain model through one extension function per type. Where
 * a message is null, it becomes an empty string.
 */
@file:JvmName("StoryCommentDTOKt")

package com.dranovan.android.repository.dto

import com.dranovan.android.domain.model.AbuseComment
import com.dranovan.android.domain.model.LikeComment
import com.dranovan.android.domain.model.PostComment
import com.dranovan.android.domain.model.StoryComment

/**
 * The Int id is widened to Long, and the other fields are copied unchanged.
 */
fun StoryCommentDTO.toDomainModel() = StoryComment(
    id = this.id.toLong(),
    author = this.author,
    memberId = this.memberId,
    time = this.time,
    message = this.message,
    parentId = this.parentId,
    likes = this.likes,
    liked = this.liked
)

fun PostCommentDTO.toDomainModel() = PostComment(
    message = this.message ?: "",
    code = this.code,
    status = this.status
)

fun AbuseCommentDTO.toDomainModel() = AbuseComment(message = this.message ?: "")

/**
 * The DTO's code becomes the domain status, whereas PostComment keeps code and status as separate
 * fields.
 */
fun LikeCommentDTO.toDomainModel() = LikeComment(status = this.code, message = this.message ?: "")
