/*
 * Outlined, full-width button that ends a story. It shows a fixed "next story" label above the
 * next story's title and calls onClick on a tap. BodyNextStory draws it only when that title is
 * not null or empty.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranovan.android.R
import com.dranovan.android.ui.theme.KslTextHeader

/**
 * Button at the end of a story that leads to the next story; shows the next story's title.
 */
@Composable
fun NextStoryButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same dimen as the other story parts, so the button lines up with the body text.
    val sidePadding = dimensionResource(R.dimen.story_side_padding)
    // Padding comes after fillMaxWidth in the chain, so the outlined surface is inset by
    // sidePadding on both sides and by 24dp vertically.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = sidePadding, vertical = 24.dp),
        shape = MaterialTheme.shapes.large,
        border = BorderStroke(1.dp, KslTextHeader),
    ) {
        // The column centres both lines horizontally inside the button.
        Column(
            modifier = Modifier.padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label's text comes from a string resource. It shares the KslTextHeader colour
            // with the border.
            Text(
                text = stringResource(R.string.next_story),
                style = MaterialTheme.typography.labelMedium,
                color = KslTextHeader,
            )
            // A long title is cut to three lines and ends with an ellipsis, so the button's height
            // stays bounded.
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
