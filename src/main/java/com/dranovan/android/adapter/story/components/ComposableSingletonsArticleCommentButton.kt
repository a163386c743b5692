package com.dranovan.android.adapter.story.components

import androidx.compose.runtime.Composable

/**
 * Comments button without comment count
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal val `lambda-1814646733` =
    @Composable {
        // Zero is the empty edge case, and the no-op onClick means only the rendering is
        // exercised.
        ArticleCommentButton(commentCount = 0, onClick = { })
    }

/**
 * Comments button with a single comment
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal val `lambda-2083004945` =
    @Composable {
        // One is kept apart from the larger counts so the singular case has its own sample.
        ArticleCommentButton(commentCount = 1, onClick = { })
    }

/**
 * Comments button with comment count
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal val `lambda--2044125397` =
    @Composable {
        // 42 and 15 are two different two-digit counts.
        ArticleCommentButton(commentCount = 42, onClick = { })
    }

/**
 * Comments button with another comment count
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal val `lambda--1386777554` =
    @Composable {
        ArticleCommentButton(commentCount = 15, onClick = { })
    }
