package com.dranovan.android.extensions

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Whether the first character carries its own styling (bold, italic, underline or a link), as in
 * text that starts with a styled dateline; such text gets no drop cap.
 */
fun Spanned.hasFirstCharacterStyling(): Boolean {
    if (isEmpty()) return false
    return getSpans(0, 1, Any::class.java).any { span ->
        span is StyleSpan || span is UnderlineSpan || span is URLSpan
    }
}

/**
 * This HTML-made text as an AnnotatedString: bold and italic spans keep their style, underline
 * spans their underline, and links are drawn in [linkColor], underlined, with a "URL"
 * annotation holding the link's address.
 */
fun Spanned.toAnnotatedString(linkColor: Color): AnnotatedString = buildAnnotatedString {
    val source = this@toAnnotatedString
    append(source.toString())
    for (span in source.getSpans(0, source.length, Any::class.java)) {
        val start = source.getSpanStart(span)
        val end = source.getSpanEnd(span)
        if (start < 0 || end <= start) continue
        when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                Typeface.BOLD_ITALIC -> addStyle(
                    SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end
                )
            }
            is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            is URLSpan -> {
                addStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline), start, end)
                addStringAnnotation(tag = "URL", annotation = span.url, start = start, end = end)
            }
        }
    }
}
