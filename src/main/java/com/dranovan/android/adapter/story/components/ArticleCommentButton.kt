/*
 * Renders a full-width outlined button for a story's comments, with a message-bubble icon beside a
 * label chosen from the comment count. A positive count shows a pluralized count string, and zero
 * or a negative count shows a prompt to leave a comment. Clicks go only to the caller's onClick,
 * so the button holds no state. The private previews render it inside KslTheme on a background
 * Surface with counts of 0, 1 and 12, plus 3 in dark theme.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranovan.android.R
import com.dranovan.android.ui.theme.KslTextHeader
import com.dranovan.android.ui.theme.KslTheme

/**
 * Outlined button showing the comment count, or a prompt to leave a comment when there are none.
 */
@Composable
fun ArticleCommentButton(
    commentCount: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val sidePadding = dimensionResource(id = R.dimen.story_side_padding)
    // Modifier order matters: vertical padding sits outside the fixed 50dp height, and the
    // horizontal side padding comes after fillMaxWidth, so the button is inset from both screen
    // edges.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .padding(vertical = 24.dp)
            .height(50.dp)
            .fillMaxWidth()
            .padding(horizontal = sidePadding),
        shape = MaterialTheme.shapes.large,
        border = BorderStroke(1.dp, KslTextHeader),
    ) {
        // The null description marks the icon as decorative, because the label beside it already
        // carries the meaning.
        Icon(
            painterResource(id = R.drawable.message_bubble),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onBackground,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = if (commentCount > 0) {
                // The count is passed twice: the first picks the plural form for the locale, and
                // the second fills the format argument. For 12 in English, the "other" form is
                // formatted with 12.
                pluralStringResource(
                    R.plurals.story_comments_count,
                    commentCount,
                    commentCount,
                )
            } else {
                // Any count of 0 or below reaches this branch, so negative counts also show the
                // prompt.
                stringResource(R.string.article_leave_comment)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

@Preview
@Composable
private fun ArticleCommentButtonPreview_NoComments() {
    KslTheme {
        Surface(color = MaterialTheme.colorScheme.background) {
            ArticleCommentButton(commentCount = 0, onClick = {})
        }
    }
}

@Preview
@Composable
private fun ArticleCommentButtonPreview_OneComment() {
    KslTheme {
        Surface(color = MaterialTheme.colorScheme.background) {
            ArticleCommentButton(commentCount = 1, onClick = {})
        }
    }
}

@Preview
@Composable
private fun ArticleCommentButtonPreview_ManyComments() {
    KslTheme {
        Surface(color = MaterialTheme.colorScheme.background) {
            ArticleCommentButton(commentCount = 12, onClick = {})
        }
    }
}

@Preview
@Composable
private fun ArticleCommentButtonPreview_Dark() {
    // darkTheme = true checks the onBackground tint and the KslTextHeader border against the dark
    // background.
    KslTheme(darkTheme = true) {
        Surface(color = MaterialTheme.colorScheme.background) {
            ArticleCommentButton(commentCount = 3, onClick = {})
        }
    }
}
