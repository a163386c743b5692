package com.ralvevik.irkitui.ui.baseComponents

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/** Title of a details card. */
@Composable
fun ContentTitle(
    title: String,
    modifier: Modifier = Modifier,
    fontColor: Color = MaterialTheme.colorScheme.onSurface,
) {
    Text(
        text = title,
        modifier = modifier,
        color = fontColor,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
    )
}

/**
 * Description of a details card, cut after [lengthLimitChar] characters with an ellipsis.
 */
@Composable
fun ContentDescription(
    text: String,
    modifier: Modifier = Modifier,
    lengthLimitChar: Int = Int.MAX_VALUE,
    fontColor: Color = MaterialTheme.colorScheme.onSurface,
) {
    if (text.isBlank()) return
    val shown = if (text.length > lengthLimitChar) text.take(lengthLimitChar).trimEnd() + "…" else text
    Text(
        text = shown,
        modifier = modifier,
        color = fontColor,
        fontSize = 16.sp,
    )
}

/**
 * First line of the collapsed card. With [hasPeekExtra] (no second line) the title may use the
 * second line's room.
 */
@Composable
fun ContentTitleForCollapsed(
    text: String,
    maxLines: Int,
    hasPeekExtra: Boolean,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = if (hasPeekExtra) maxLines + 1 else maxLines,
    )
}

/** Second line of the collapsed card; nothing when blank. */
@Composable
fun ContentSubtitleForCollapsed(
    text: String,
    modifier: Modifier = Modifier,
) {
    if (text.isBlank()) return
    Text(
        text = text,
        modifier = modifier,
        color = Color.White.copy(alpha = 0.7f),
        fontSize = 14.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
