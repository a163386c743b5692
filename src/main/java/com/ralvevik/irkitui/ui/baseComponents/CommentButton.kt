/*
 * Renders a comment button by passing a ShadowButton an icon and a ButtonCountText showing
 * `count`. The icon alternates between the filled and outline vectors according to `added`. A
 * preview composable stacks two identical buttons, each inside a MaterialTheme whose background
 * color is overridden.
 */
package com.ralvevik.irkitui.ui.baseComponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Comment
import androidx.compose.material.icons.outlined.Comment
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Because `added` defaults to true, the filled variant is the default icon, and each tap runs
 * `onCommentClick` through ShadowButton's `onClick`.
 */
@Composable
fun CommentButton (
    modifier: Modifier = Modifier,
    onCommentClick: () -> Unit ,
    added: Boolean = true,
    count: Int = 0,
    addedIcon: ImageVector? = null,
    outlineIcon: ImageVector? = null,
)
{
    val addedIconState = addedIcon
    val outlineIconState = outlineIcon
    // Builds the content lambda that ShadowButton hosts; with both vectors set and `added =
    // false`, the outline vector is drawn, always tinted white regardless of the theme. The count
    // text is emitted after the icon even when no icon is drawn.
    val buttonContent: @Composable () -> Unit = {
        // The icon is only shown when both variants are provided
        addedIconState?.let { icon ->
            outlineIconState?.let { outlineIcon ->
                Icon(imageVector = if (added) { icon } else { outlineIcon }, contentDescription = "Comment",modifier = Modifier.padding(8.dp), Color.White)
            }

        }

        ButtonCountText(count)
    }

    // The caller's modifier and click handler are passed through unchanged.
    ShadowButton(
        modifier = modifier,
        onClick = onCommentClick,
        content = buttonContent
    )
}

/**
 * Both buttons use count 8 and the default `added = true`, so each shows the filled icon.
 */
@Composable
fun CommentButtonPreview() {


    // The 8 dp spacing separates the two themed previews vertically.
    Column (Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Light Theme Preview
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme.copy(background = Color.White) // Light theme background color
        ) {
            Box( modifier = Modifier.padding(16.dp)) {
                CommentButton(
                    modifier = Modifier.wrapContentSize()
                        .padding(8.dp),
                    count = 8,
                    onCommentClick = {},
                    addedIcon = Icons.Filled.Comment,
                    outlineIcon = Icons.Outlined.Comment
                )
            }
        }

        // Dark Theme Preview
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme.copy(background = Color.Black) // Dark theme background color
        ) {
            Box( modifier = Modifier.padding(16.dp)) {
                CommentButton(
                    modifier = Modifier.wrapContentSize()
                        .padding(8.dp),
                    count = 8,
                    onCommentClick = {},
                    addedIcon = Icons.Filled.Comment,
                    outlineIcon = Icons.Outlined.Comment
                )
            }
        }
    }

}
