package com.dranovan.android.extensions

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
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
import androidx.compose.ui.unit.em

/**
 * True when a style span (bold, italic, color, size, link...) covers the first character, as in
 * text that opens with a bold dateline. Such text gets no drop cap.
 */
fun Spanned.hasFirstCharacterStyling(): Boolean {
    if (isEmpty()) return false
    return getSpans(0, 1, Any::class.java).any { span ->
        span is StyleSpan || span is ForegroundColorSpan || span is RelativeSizeSpan ||
            span is UnderlineSpan || span is StrikethroughSpan || span is URLSpan
    }
}

/**
 * Converts the spans of parsed HTML into an [AnnotatedString]. Links are drawn in [linkColor],
 * underlined, and carry their address as a "URL" string annotation.
 */
fun Spanned.toAnnotatedString(linkColor: Color): AnnotatedString {
    val source = this
    return buildAnnotatedString {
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
                        SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                        start,
                        end
                    )
                }
                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is StrikethroughSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
                is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
                is RelativeSizeSpan -> addStyle(SpanStyle(fontSize = span.sizeChange.em), start, end)
                is URLSpan -> {
                    addStyle(
                        SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline),
                        start,
                        end
                    )
                    addStringAnnotation(tag = "URL", annotation = span.url, start = start, end = end)
                }
            }
        }
    }
}
