/*
 * Shows a label beside a grid of rounded, uppercased tag chips. TagsDisplayPanel splits the row
 * between the label and a column of chip rows, and TagChip draws each tag. All sizes and spacings
 * come from TagsDisplayPanelDimens, and colors come from the Material color scheme.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode.panels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The padding argument is added after the caller's modifier, so it sits inside any padding the
 * caller already set.
 */
@Composable
fun TagsDisplayPanel(
    tags: List<String>,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp),
    label: String = "Tags"
) {
    Row(
        modifier = modifier.padding(padding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 16.sp
        )
        // The label and this column both have weight 1f, so each takes half the row width whatever
        // the label's length. For seven tags, chunked(3) gives rows of 3, 3 and 1. An empty list
        // adds no rows, leaving only the label.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(TagsDisplayPanelDimens.chipVerticalSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Lay the tags out three per row
            tags.chunked(3).forEach { tagRow ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(TagsDisplayPanelDimens.chipHorizontalSpacing),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each chip is as wide as its own text, so chips in one row need not line up
                    // with those in other rows.
                    tagRow.forEach { tag ->
                        TagChip(tag)
                    }
                }
            }
        }
    }
}
@Composable
private fun TagChip(text: String) {
    Surface(
        shape = RoundedCornerShape(TagsDisplayPanelDimens.chipCornerRadius),
        color = MaterialTheme.colorScheme.primary
    ) {
        // The tag is shown uppercased on one line and ends in an ellipsis if it does not fit. It
        // is clipped to the same rounded shape as its Surface.
        Text(
            text = text.uppercase(),
            modifier = Modifier
                .clip(RoundedCornerShape(TagsDisplayPanelDimens.chipCornerRadius))
                .padding(
                    horizontal = TagsDisplayPanelDimens.chipHorizontalPadding,
                    vertical = TagsDisplayPanelDimens.chipVerticalPadding
                ),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = TagsDisplayPanelDimens.fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
