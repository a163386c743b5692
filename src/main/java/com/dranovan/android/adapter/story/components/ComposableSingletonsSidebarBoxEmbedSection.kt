/*
 * Holds three stored composable lambdas that call SidebarBoxEmbedSection with fixed strings and an
 * empty onSidebarClick handler. The first two differ only in how long title and description are,
 * and the third passes a null imageUrl, so the section is given short text, long text and a case
 * with no image.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SidebarBoxEmbedSectionKt` {
    internal val `lambda$_660141027`: @Composable () -> Unit = {
        SidebarBoxEmbedSection(
            title = "Utah lawmakers discuss new education funding proposal",
            leadsTo = "Related:",
            description = "The bill would increase funding by 15% over the next two years",
            imageUrl = "https://example.com/image.jpg",
            onSidebarClick = {
            },
        )
    }

    /**
     * Same leadsTo and imageUrl as the lambda above, but title and description are much longer
     * strings.
     */
    internal val `lambda$_484985650`: @Composable () -> Unit = {
        SidebarBoxEmbedSection(
            title = "Utah lawmakers discuss new education funding proposal that will impact schools across the state",
            leadsTo = "Related:",
            description = "The bill would increase funding by 15% over the next two years and includes provisions for teacher salaries",
            imageUrl = "https://example.com/image.jpg",
            onSidebarClick = {
            },
        )
    }

    /**
     * imageUrl is null here, and leadsTo reads "See also:" instead of "Related:".
     */
    internal val `lambda$1514185784`: @Composable () -> Unit = {
        SidebarBoxEmbedSection(
            title = "Breaking news story without an image",
            leadsTo = "See also:",
            description = "Additional information about this developing story",
            imageUrl = null,
            onSidebarClick = {
            },
        )
    }
}
