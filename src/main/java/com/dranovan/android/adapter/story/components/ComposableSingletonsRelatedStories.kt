/*
 * Holds three stored composable lambdas that pass RelatedStories a fixed list of links and an
 * empty onLinkClick handler. The lists hold three, one and two entries and share the same leading
 * items in the same order, so the component is shown at several list lengths with otherwise
 * matching content. Each RelatedLink comes from its no-argument constructor and is then filled in
 * through apply, which relies on title and url being writable properties.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.runtime.Composable
import com.dranovan.android.model.NewsStory

internal object ComposableSingletonsRelatedStoriesKt {
    /**
     * Three entries, the longest list among these lambdas; only title and url are set on each
     * link.
     */
    internal val `lambda$263465923`: @Composable () -> Unit = {
        RelatedStories(
            relatedLinks = listOf(
                NewsStory.RelatedLink().apply {
                    title = "Utah weather forecast: Snow expected in northern mountains"
                    url = "https://example.com/story1"
                },
                NewsStory.RelatedLink().apply {
                    title = "Local school district announces new safety measures"
                    url = "https://example.com/story2"
                },
                NewsStory.RelatedLink().apply {
                    title = "Breaking: Major development in downtown Salt Lake City"
                    url = "https://example.com/story3"
                }
            ),
            onLinkClick = {
            },
        )
    }

    /**
     * A single entry, the smallest non-empty list shown here.
     */
    internal val `lambda$_321464966`: @Composable () -> Unit = {
        RelatedStories(
            relatedLinks = listOf(
                NewsStory.RelatedLink().apply {
                    title = "Utah weather forecast: Snow expected in northern mountains"
                    url = "https://example.com/story1"
                }
            ),
            onLinkClick = {
            },
        )
    }

    /**
     * Two entries, the first two links of the three-entry list, in the same order.
     */
    internal val `lambda$1393246990`: @Composable () -> Unit = {
        RelatedStories(
            relatedLinks = listOf(
                NewsStory.RelatedLink().apply {
                    title = "Utah weather forecast: Snow expected in northern mountains"
                    url = "https://example.com/story1"
                },
                NewsStory.RelatedLink().apply {
                    title = "Local school district announces new safety measures"
                    url = "https://example.com/story2"
                }
            ),
            onLinkClick = {
            },
        )
    }
}
