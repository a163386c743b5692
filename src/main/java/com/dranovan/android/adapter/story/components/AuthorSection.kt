/*
 * Renders the author block of a story: one card per author with a circular photo or placeholder
 * icon, name, organization and job title, a row of social icons and a bio that collapses to two
 * lines. AuthorSection loops over the authors and gives each AuthorItem the same background and
 * padding. AuthorItem keeps its own expand and overflow state and passes the author's bio fields
 * to SocialIcons. SocialIcons turns those fields into link targets and hands the tapped string to
 * onSocialClick, which AuthorSection passes down unchanged. The last two functions call
 * AuthorSection with an empty list inside KslTheme, in light and dark mode.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage
import com.dranovan.android.R
import com.dranovan.android.model.Author
import com.dranovan.android.ui.theme.KslTheme

/**
 * Cards appear in list order, 8dp apart; an empty list gives an empty Column. The caller's
 * modifier applies only to that outer Column. Each card gets a fresh modifier chain: background
 * comes before padding, so the surface colour fills the padded area too. The horizontal padding
 * comes from a dimension resource and the vertical padding is a fixed 16dp.
 */
@Composable
fun AuthorSection(
    authors: List<Author>,
    onSocialClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val sidePadding = dimensionResource(R.dimen.story_side_padding)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        authors.forEach { author ->
            AuthorItem(
                author = author,
                onSocialClick = onSocialClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .padding(horizontal = sidePadding, vertical = 16.dp),
            )
        }
    }
}

/**
 * Lays out one author card: a top row holding the photo, text column and social icons, and the
 * optional bio below it.
 */
@Composable
private fun AuthorItem(
    author: Author,
    onSocialClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // expanded switches the bio between a two-line limit and no limit. overflowing records whether
    // the collapsed layout cut text off. Both are remembered by position inside the parent's
    // forEach, which has no key, so the state stays with the slot and not with the author.
    var expanded by remember { mutableStateOf(false) }
    var overflowing by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Author row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Left side: photo and name/organization
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Profile photo
                val photoUrl = author.bio?.photo
                if (!photoUrl.isNullOrEmpty()) {
                    // A URL that starts with two slashes gets the https: scheme added in front;
                    // any other non-empty value is used as it is.
                    val resolvedUrl = if (photoUrl.startsWith("//")) "https:$photoUrl" else photoUrl
                    // The circular clip is on the image's own modifier, so the loading and error
                    // slots fill the same 64dp circle. On error the card shows the same
                    // placeholder icon as the no-URL branch below, so a failed load looks the same
                    // as a missing photo.
                    SubcomposeAsyncImage(
                        model = resolvedUrl,
                        contentDescription = "${author.name}'s photo",
                        modifier = Modifier
                            .size(64.dp)
                            .clip(CircleShape),
                        loading = {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(MaterialTheme.colorScheme.secondaryContainer),
                            )
                        },
                        error = {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(MaterialTheme.colorScheme.secondaryContainer),
                                contentAlignment = Alignment.Center,
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_author_pic),
                                    contentDescription = "Default author photo",
                                    modifier = Modifier.size(38.dp),
                                    tint = MaterialTheme.colorScheme.onSecondaryContainer,
                                )
                            }
                        },
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // Default author photo
                    Box(
                        modifier = Modifier
                            .size(64.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.secondaryContainer),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_author_pic),
                            contentDescription = "Default author photo",
                            modifier = Modifier.size(38.dp),
                            tint = MaterialTheme.colorScheme.onSecondaryContainer,
                        )
                    }
                }

                // Name and organization
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // The name is left out when it is null or empty. The !! repeats the check
                    // above, because the compiler does not smart-cast a property read from another
                    // class.
                    if (!author.name.isNullOrEmpty()) {
                        Text(
                            text = author.name!!,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        val org = author.organization
                        val title = author.jobTitle
                        if (!org.isNullOrEmpty()) {
                            // weight(1f, fill = false) lets the organization and the job title
                            // share the row's width. Each one shrinks and ellipsizes only when
                            // space runs out and does not stretch when short. The title at the
                            // bottom of this row uses the same rule.
                            Text(
                                text = org,
                                modifier = Modifier.weight(1f, fill = false),
                                color = MaterialTheme.colorScheme.primary,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    fontWeight = FontWeight.Bold,
                                ),
                            )
                        }
                        // The bullet separator appears only when both the organization and the
                        // title are present.
                        if (!org.isNullOrEmpty() && !title.isNullOrEmpty()) {
                            Text(
                                text = "•",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                        if (!title.isNullOrEmpty()) {
                            Text(
                                text = title,
                                modifier = Modifier.weight(1f, fill = false),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                }
            }

            // Social icons
            SocialIcons(
                email = author.bio?.email,
                twitter = author.bio?.twitter,
                facebook = author.bio?.facebook,
                instagram = author.bio?.instagram,
                linkedin = author.bio?.linkedin,
                onSocialClick = onSocialClick,
            )
        }

        // Bio
        val bioText = author.bio?.text
        // The bio and its toggle appear only when the bio text is non-empty.
        if (!bioText.isNullOrEmpty()) {
            // Tapping the text toggles expanded only while overflowing is true, so a bio that fits
            // in two lines is not clickable.
            Text(
                text = bioText,
                modifier = Modifier.clickable(enabled = overflowing) { expanded = !expanded },
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (expanded) Int.MAX_VALUE else 2,
                onTextLayout = { textLayoutResult ->
                    if (!expanded) {
                        // overflowing is updated only while the bio is collapsed. Once it is
                        // expanded with no line limit, the layout never overflows. Recording that
                        // false would hide the "Show less" toggle and turn off the tap. Example: a
                        // five-line bio laid out at two lines overflows, so overflowing becomes
                        // true. After expanding, the layout reports false, but the check skips it
                        // and the toggle stays.
                        overflowing = textLayoutResult.didOverflowHeight
                    }
                },
                style = MaterialTheme.typography.bodyMedium,
            )
            // The toggle label follows expanded and flips the same state as tapping the bio text.
            if (overflowing) {
                Text(
                    text = if (expanded) "Show less" else "Show more",
                    modifier = Modifier.clickable { expanded = !expanded },
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Shows one tappable icon for each non-empty social field and nothing at all when every field is
 * null or empty.
 */
@Composable
private fun SocialIcons(
    email: String?,
    twitter: String?,
    facebook: String?,
    instagram: String?,
    linkedin: String?,
    onSocialClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // SocialLink is declared inside the function, so only this composable uses it.
    data class SocialLink(val iconRes: Int, val url: String, val contentDescription: String)

    // The list is rebuilt on each recomposition in a fixed order: email, Twitter, Facebook,
    // Instagram, LinkedIn. A field that is null or an empty string adds no entry.
    val socialLinks = buildList {
        email?.takeIf { it.isNotEmpty() }?.let {
            // Only the email gets a prefix. For example, an address a@b becomes "mailto:a@b". The
            // other fields are passed to onSocialClick exactly as stored.
            add(SocialLink(R.drawable.ic_communication_email, "mailto:$it", "Email"))
        }
        twitter?.takeIf { it.isNotEmpty() }?.let {
            add(SocialLink(R.drawable.ic_twitter, it, "Twitter"))
        }
        facebook?.takeIf { it.isNotEmpty() }?.let {
            add(SocialLink(R.drawable.ic_facebook, it, "Facebook"))
        }
        instagram?.takeIf { it.isNotEmpty() }?.let {
            add(SocialLink(R.drawable.ic_instagram, it, "Instagram"))
        }
        linkedin?.takeIf { it.isNotEmpty() }?.let {
            add(SocialLink(R.drawable.ic_linked_in, it, "LinkedIn"))
        }
    }

    // Leaving the Row out when there are no links means the author row reserves no space on the
    // right for icons.
    if (socialLinks.isNotEmpty()) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each icon is 22dp tall with a fixed gray tint. Its width comes from the painter's
            // own size. A tap sends that link's url string to onSocialClick.
            socialLinks.forEach { link ->
                Icon(
                    painter = painterResource(link.iconRes),
                    contentDescription = link.contentDescription,
                    modifier = Modifier
                        .height(22.dp)
                        .clickable { onSocialClick(link.url) },
                    tint = Color.Gray,
                )
            }
        }
    }
}

/**
 * With an empty author list, this renders only the empty outer Column, in the light theme.
 */
@Composable
private fun AuthorSectionPreview() {
    KslTheme(darkTheme = false) {
        AuthorSection(authors = emptyList(), onSocialClick = {})
    }
}

/**
 * Same as the call above, but with darkTheme set to true.
 */
@Composable
private fun AuthorSectionPreview_Dark() {
    KslTheme(darkTheme = true) {
        AuthorSection(authors = emptyList(), onSocialClick = {})
    }
}
