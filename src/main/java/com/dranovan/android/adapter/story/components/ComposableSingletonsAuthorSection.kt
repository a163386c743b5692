/*
 * Builds sample authors and renders them through AuthorSection, and supplies the placeholder shown
 * for an author photo while it loads or after it fails. Each sample Author is filled by apply on
 * its mutable properties, with a nested Author.Bio holding the bio text and social or contact
 * fields. The authors are then passed to AuthorSection in a list, together with a social click
 * handler that does nothing. The two typed lambdas match the slot shape of Coil's
 * SubcomposeAsyncImage for the Loading and Error states. Both draw the same icon placeholder and
 * differ only in content description.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope
import com.dranovan.android.R
import com.dranovan.android.model.Author

/**
 * Author section with a single author with organization and job title
 */
@Suppress("unused")
internal val `lambda--1382485691` =
    @Composable {
        // Author with organization and job title
        @Suppress("ktlint:standard:property-naming")
        val org1Author =
            Author().apply {
                name = "Alex Carter"
                organization = "Valley Herald"
                jobTitle = "Staff Writer"
                // The bio is a separate Author.Bio object assigned as a whole, so its fields are
                // set inside its own apply block rather than on the author.
                bio =
                    Author.Bio().apply {
                        text =
                            "Alex Carter is a Valley Herald staff writer on the Politics and the West team. He has won multiple awards from the Utah Society of Professional Journalists. Carter was raised in the Beehive State and graduated from the University of Utah. He is a husband and father \u2014 and has a stack of novels and sports biographies cluttering his nightstand."
                        twitter = "https://twitter.com/alexcarter"
                        facebook = "https://facebook.com/alexcarter"
                    }
            }
        // A one-element list gives the single-author case, and the empty social click callback
        // means tapping a social link here has no effect.
        AuthorSection(
            authors =
                listOf(
                    org1Author,
                ),
            onSocialClick = { },
        )
    }

/**
 * Author section with multiple authors
 */
@Suppress("unused")
internal val `lambda--334835742` =
    @Composable {
        @Suppress("ktlint:standard:property-naming")
        val org2Authors =
            listOf(
                Author().apply {
                    name = "Jane Smith"
                    organization = "Channel Five News"
                    // No job title is set on this author, so it keeps whatever Author defaults to,
                    // in contrast with the second author in the list, which sets one.
                    bio =
                        Author.Bio().apply {
                            twitter = "https://twitter.com/janesmith"
                            // Of the sample authors here, only this bio sets a photo URL, so only
                            // this author gives the image loader something to fetch.
                            photo =
                                "https://images.news.example/slc/3024/302477/30247788.jpg?filter=v2/responsive_200"
                            text = "Short bio for testing."
                        }
                },
                Author().apply {
                    name = "John Doe"
                    organization = "Channel Five Sports"
                    jobTitle = "Senior Reporter"
                    // This bio sets all five social and contact fields plus a longer text.
                    // Together with the first author, the list covers both a sparse bio and a full
                    // one.
                    bio =
                        Author.Bio().apply {
                            twitter = "https://twitter.com/johndoe"
                            facebook = "https://facebook.com/johndoe"
                            linkedin = "https://linkedin.com/in/johndoe"
                            instagram = "https://instagram.com/johndoe"
                            email = "test@mail.example"
                            text = "Another author with a longer bio that should trigger the show more/less functionality when it gets too long."
                        }
                },
            )
        AuthorSection(
            authors = org2Authors,
            onSocialClick = { },
        )
    }

/**
 * Loading state icon - shows ic_author_pic on a circular secondary-container background while the image loads
 */
@Suppress("ktlint:standard:function-naming")
internal val `lambda--2075323019`: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
    {
        Box(
            modifier =
                Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.secondaryContainer),
            contentAlignment = Alignment.Center,
        ) {
            // The 38dp icon is centered in the 64dp circle, leaving a 13dp margin on each side:
            // (64 - 38) / 2 = 13. The onSecondaryContainer tint pairs with the secondaryContainer
            // background behind it.
            Icon(
                painter = painterResource(id = R.drawable.ic_author_pic),
                contentDescription = "Loading author photo",
                modifier = Modifier.size(38.dp),
                tint = MaterialTheme.colorScheme.onSecondaryContainer,
            )
        }
    }

/**
 * Error state icon - shows ic_author_pic on a circular secondary-container background when the image fails to load
 */
@Suppress("ktlint:standard:function-naming")
internal val `lambda--411316737`: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
    {
        Box(
            modifier =
                Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.secondaryContainer),
            contentAlignment = Alignment.Center,
        ) {
            // The layout matches the loading placeholder exactly. Only the content description
            // differs, so accessibility services can tell a failed load from one still in
            // progress.
            Icon(
                painter = painterResource(id = R.drawable.ic_author_pic),
                contentDescription = "Default author photo",
                modifier = Modifier.size(38.dp),
                tint = MaterialTheme.colorScheme.onSecondaryContainer,
            )
        }
    }
