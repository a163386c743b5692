/*
 * Draws a full-width tappable card for one option in a list: a tinted icon tile on the left, a
 * title with an optional "Soon" tag and a subtitle in the middle, and a chevron on the right. The
 * caller supplies the icon, the text and the click action. isEnabled both gates the click and
 * swaps the title, subtitle and icon colors to the theme's disabled text color, so one flag drives
 * behavior and look together. Sizes come from OptionCardDimens, and colors and type come from
 * IRKitThemeAccessor. Two previews render the same sample card in the light and dark themes.
 */
package com.ralvevik.irkitui.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralvevik.irkitui.R
import com.ralvevik.irkitui.theme.IRKitThemeAccessor
import com.ralvevik.irkitui.theme.IRKitUITheme

/**
 * iconResId must name a drawable because painterResource loads it directly. onClick runs only
 * while isEnabled is true, since the clickable modifier is turned off otherwise. showSoonTag
 * defaults to false, so callers that leave it out get no tag.
 */
@Composable
fun OptionCard(
    @DrawableRes iconResId: Int,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    isEnabled: Boolean,
    showSoonTag: Boolean = false
) {
    // Colors and typography are read from the theme accessor once here and reused below, so every
    // part of the card follows whichever theme wraps it.
    val colors = IRKitThemeAccessor.colors
    val typography = IRKitThemeAccessor.typography

    // Elevation is set to zero, so only the surface color and the rounded corners set the card
    // apart from the page, with no shadow.
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = isEnabled,
                    onClick = onClick
                ),
        shape = RoundedCornerShape(OptionCardDimens.cardCornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = colors.surface
        ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 0.dp
            )
    ) {
        // The row centers its three parts vertically, so when the subtitle wraps onto several
        // lines the icon tile and the chevron stay level with the middle of the card.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(OptionCardDimens.cardPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon sits in a fixed-size rounded tile. clip comes before background so the fill
            // is drawn inside the rounded corners rather than as a square.
            Box(
                modifier =
                    Modifier
                        .size(OptionCardDimens.iconSize)
                        .clip(RoundedCornerShape(OptionCardDimens.iconCornerRadius))
                        .background(colors.iconBackground),
                contentAlignment = Alignment.Center
            ) {
                // contentDescription is null because the icon is decorative; the title text
                // carries the meaning for screen readers.
                Icon(
                    painter = painterResource(id = iconResId),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(OptionCardDimens.iconInnerSize),
                    tint =
                        if (isEnabled) {
                            colors.textPrimary
                        } else {
                            colors.textDisabled
                        }
                )
            }

            // weight(1f) gives the text column all the width left after the icon tile and chevron
            // are measured. Long titles or subtitles then wrap instead of pushing the chevron out
            // of the card.
            Column(
                modifier =
                    Modifier
                        .weight(
                            1f
                        ).padding(
                            start = OptionCardDimens.textSpacing
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = title,
                        color =
                            if (isEnabled) {
                                colors.textPrimary
                            } else {
                                colors.textDisabled
                            },
                        style = typography.titleMedium
                    )

                    // The tag only marks the option visually and does not touch isEnabled, so a
                    // tagged card stays clickable unless the caller also disables it.
                    if (showSoonTag) {
                        Spacer(modifier = Modifier.padding(start = 8.dp)) // 标题与 "Soon" 标签的间距
                        // Again clip precedes background, and padding follows them, so the tag
                        // color fills the padded area around the label within the rounded corners.
                        Box(
                            modifier =
                                Modifier
                                    .clip(
                                        RoundedCornerShape(
                                            OptionCardDimens.soonTagCornerRadius
                                        )
                                    ).background(colors.tagBackground)
                                    .padding(
                                        horizontal = OptionCardDimens.soonTagPadding,
                                        vertical = 1.dp
                                    ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = "Soon",
                                color = colors.tagText,
                                style = typography.labelMedium
                            )
                        }
                    }
                }

                // When enabled, the subtitle uses textSecondary rather than textPrimary, giving a
                // lighter line under the title. When disabled, the title and subtitle both fall
                // back to textDisabled.
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = 4.dp),
                    color =
                        if (isEnabled) {
                            colors.textSecondary
                        } else {
                            colors.textDisabled
                        },
                    style = typography.bodyMedium
                )
            }

            // The chevron follows the same tint rule as the subtitle. In the disabled state, every
            // icon and text in the card except the Soon tag shows textDisabled.
            Icon(
                painter = painterResource(id = R.drawable.baseline_chevron_right_24),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(OptionCardDimens.chevronSize),
                tint =
                    if (isEnabled) {
                        colors.textSecondary
                    } else {
                        colors.textDisabled
                    }
            )
        }
    }
}

/**
 * Preview using the theme's default settings with showSoonTag on, so the tag's spacing beside the
 * title can be checked.
 */
@Preview(showBackground = true)
@Composable
fun PreviewOptionCard() {
    IRKitUITheme {
        OptionCard(
            iconResId = R.drawable.baseline_add_24,
            title = "Create New",
            subtitle = "Create your own remote control",
            onClick = {},
            isEnabled = true,
            showSoonTag = true
        )
    }
}

/**
 * Same sample card with darkTheme set to true, for checking how the card's colors look in the dark
 * palette.
 */
@Preview(showBackground = true)
@Composable
fun PreviewOptionCardDark() {
    IRKitUITheme(darkTheme = true) {
        OptionCard(
            iconResId = R.drawable.baseline_add_24,
            title = "Create New",
            subtitle = "Create your own remote control",
            onClick = {},
            isEnabled = true,
            showSoonTag = true
        )
    }
}
