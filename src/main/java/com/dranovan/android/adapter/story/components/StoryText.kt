/*
 * Renders story body text as Compose text whose links respond to taps, with an optional large
 * first letter (drop cap). StoryText turns the incoming CharSequence into an AnnotatedString. It
 * then picks either the drop-cap layout or a plain ClickableText. DropCapTextInternal measures in
 * three subcompose passes: the letter, a trial layout of the remaining text to find where its
 * second line ends, and a final column. In that column, text up to the break is indented past the
 * letter and the rest is not. ClickableText keeps its latest TextLayoutResult in state so a tap
 * position can be matched to a "URL" string annotation.
 */
package com.dranovan.android.adapter.story.components

import android.text.Spanned
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.dranovan.android.extensions.hasFirstCharacterStyling
import com.dranovan.android.extensions.toAnnotatedString
import com.dranovan.android.ui.theme.KslTheme

/**
 * A specialized text component for displaying story content with optional drop cap styling
 * and clickable links. Handles HTML formatting and text decorations.
 *
 * @param text The formatted text to display (can be any CharSequence from HTML parsing)
 * @param modifier Optional modifier for the text container
 * @param style Text style to apply (defaults to LocalTextStyle.current)
 * @param dropCap Whether to apply drop cap styling to the first letter
 * @param color Color of the drop cap letter (defaults to material theme primary)
 * @param fontFamily Font family to use for the text
 * @param onLinkClick Callback invoked when a link in the text is clicked
 */
@Composable
fun StoryText(
    text: CharSequence,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    dropCap: Boolean = false,
    color: Color = MaterialTheme.colorScheme.primary,
    fontFamily: FontFamily = FontFamily.SansSerif,
    onLinkClick: (String) -> Unit = {},
) {
    // Body color always comes from the theme's onSurface, so any color inside the caller's style
    // is replaced by mergedStyle below.
    val textColor = MaterialTheme.colorScheme.onSurface
    val linkColor = MaterialTheme.colorScheme.primary
    
    val mergedStyle = style.copy(
        color = textColor,
        fontFamily = fontFamily,
    )

    // Keyed on text and linkColor, so a theme change rebuilds the link styling. Only Spanned input
    // can carry annotations; any other CharSequence becomes plain text in which no tap finds a
    // link.
    val annotatedString =
        remember(text, linkColor) {
            if (text is Spanned) {
                text.toAnnotatedString(linkColor)
            } else {
                AnnotatedString(text.toString())
            }
        }

    // The && chain means hasFirstCharacterStyling runs only on a non-empty Spanned, and plain
    // strings always yield false.
    val hasFirstCharacterStyling =
        remember(text) {
            text is Spanned &&
                text.length > 0 &&
                text.hasFirstCharacterStyling()
        }

    // A paragraph whose first letter already carries a span (for example, one that opens with bold
    // text) skips the drop cap even when dropCap is true.
    if (dropCap && annotatedString.text.isNotEmpty() && !hasFirstCharacterStyling) {
        DropCapTextInternal(
            string = annotatedString,
            modifier = modifier,
            style = mergedStyle,
            color = color,
            onLinkClick = onLinkClick,
        )
    } else {
        ClickableText(
            annotatedString = annotatedString,
            modifier = modifier,
            style = mergedStyle,
            onLinkClick = onLinkClick,
        )
    }
}

@Composable
private fun DropCapTextInternal(
    string: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle,
    color: Color,
    onLinkClick: (String) -> Unit,
) {
    // first() would throw on an empty string, so empty input renders nothing here.
    if (string.text.isEmpty()) return

    // uppercase() works on the whole string and can return more than one character; the drop cap
    // then shows and measures all of them.
    val firstChar = string.text.first().toString().uppercase()
    // Drops exactly index 0, and subSequence keeps the spans and annotations that lie after it.
    val restOfText =
        buildAnnotatedString {
            append(string.subSequence(1, string.length))
        }

    // Written from inside the measure block below and read in the same pass to size the layout
    // height.
    var dropCapSize by remember { mutableIntStateOf(0) }
    // Holds the trial layout's result, reported through onTextLayout; it is null until that pass
    // has reported.
    var textLayout by remember { mutableStateOf<TextLayoutResult?>(null) }

    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()

    // The size and line height are fixed, so the letter does not scale with the body style's font
    // size.
    val dropCapStyle =
        style.copy(
            color = color,
            fontSize = 56.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 48.sp,
        )

    // Measured once per letter and style as its own width; the indent below is built from this
    // value, not from the placeable.
    val dropCapWidthPx =
        remember(firstChar, dropCapStyle) {
            textMeasurer
                .measure(
                    text = firstChar,
                    style = dropCapStyle,
                ).size.width
        }

    // SubcomposeLayout lets the later slots depend on measurements taken from earlier ones within
    // one measure pass.
    SubcomposeLayout(modifier = modifier) { constraints ->
        // Measure Drop Cap
        val dropCapPlaceable =
            subcompose("dropCap") {
                // The offset lifts the glyph visually without changing its measured size, so the
                // height used for layout is unchanged.
                Text(
                    text = firstChar,
                    style = dropCapStyle,
                    modifier = Modifier.offset(x = 0.dp, y = (-8).dp),
                )
            }.first().measure(constraints)

        // Height in pixels; it sets a floor on the component's total height.
        dropCapSize = dropCapPlaceable.height

        // Use character positioning for indent width
        val indentWidthPx = dropCapWidthPx + with(density) { 8.dp.roundToPx() }
        // TextIndent takes text units, so pixels become sp; at density 2 and font scale 1, 86px
        // gives 43sp.
        val indentWidth = with(density) { indentWidthPx.toSp() }

        // Measure and calculate main text layout to find line break
        subcompose("text") {
            // Trial pass whose placeable is never placed; it uses the same indent as the final
            // first part so the line breaks match.
            ClickableText(
                annotatedString = restOfText,
                style =
                    style.copy(
                        textIndent =
                            TextIndent(
                                firstLine = indentWidth.value.sp,
                                restLine = indentWidth.value.sp,
                            ),
                    ),
                onTextLayout = { textLayout = it },
                onLinkClick = onLinkClick,
            )
        }.first().measure(constraints)

        // Calculate where the break should occur (after 2nd line)
        val breakOffset =
            textLayout?.let { result ->
                if (result.lineCount > 2) {
                    // End of the second line (index 1) with trailing whitespace excluded, so a
                    // space after the break starts the second part and is trimmed there.
                    result.getLineEnd(1, visibleEnd = true)
                } else {
                    // With two lines or fewer, all the text stays in the indented part and no
                    // second part is drawn.
                    restOfText.text.length
                }
            } ?: restOfText.text.length
        
        // When textLayout is still null, breakOffset is the full length, so everything lands here.
        val firstPartString: AnnotatedString = restOfText.subSequence(0, breakOffset)
        val secondPartString: AnnotatedString = if (breakOffset < restOfText.length) {
            val sequence = restOfText.subSequence(breakOffset, restOfText.length)
            // indexOfFirst returns -1 for all-whitespace text and 0 when nothing leads, and in
            // both cases the sequence is kept unchanged.
            val firstNonWhitespace = sequence.text.indexOfFirst { !it.isWhitespace() }
            if (firstNonWhitespace > 0) sequence.subSequence(firstNonWhitespace, sequence.length) else sequence
        } else {
            // An empty result makes the final column skip its second ClickableText.
            AnnotatedString("")
        }

        // Final composition with explicit line break
        val finalTextPlaceable =
            subcompose("finalText") {
                // The second part starts as a separate full-width block 4dp below the indented
                // one, not as a continuation of the same paragraph.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // First two lines with indent
                    ClickableText(
                        annotatedString = firstPartString,
                        style =
                            style.copy(
                                textIndent =
                                    TextIndent(
                                        firstLine = indentWidth.value.sp,
                                        restLine = indentWidth.value.sp,
                                    ),
                            ),
                        onLinkClick = onLinkClick,
                    )
                    // Remaining lines without indent
                    if (secondPartString.isNotEmpty()) {
                        ClickableText(
                            annotatedString = secondPartString,
                            style = style,
                            onLinkClick = onLinkClick,
                        )
                    }
                }
            }.first().measure(constraints)

        // The height is the larger of the letter and the text column, so short text still fits the
        // whole drop cap.
        layout(
            width = constraints.maxWidth,
            height = kotlin.math.max(dropCapSize, finalTextPlaceable.height),
        ) {
            // Both are placed at the origin; the letter sits inside the blank indent that the
            // first part leaves.
            dropCapPlaceable.place(0, 0)
            finalTextPlaceable.place(0, 0)
        }
    }
}

@Composable
private fun ClickableText(
    annotatedString: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onLinkClick: (String) -> Unit,
) {
    // Kept so the tap handler can map a pointer position to a character offset; taps before the
    // first layout are ignored.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    BasicText(
        text = annotatedString,
        modifier =
            modifier.pointerInput(annotatedString, onLinkClick) {
                // A tap becomes a character offset, and the first annotation tagged "URL" at that
                // offset passes its item to onLinkClick; taps that match nothing do nothing.
                detectTapGestures { pos ->
                    layoutResult?.let { layout ->
                        val offset = layout.getOffsetForPosition(pos)
                        annotatedString
                            .getStringAnnotations(tag = "URL", start = offset, end = offset)
                            .firstOrNull()
                            ?.let { onLinkClick(it.item) }
                    }
                }
            },
        style = style,
        onTextLayout = {
            layoutResult = it
            onTextLayout(it)
        },
    )
}

/**
 * Exercises the drop-cap path on text whose inline italic and bold spans begin after the first
 * letter.
 */
@Preview(name = "StoryText with Drop Cap - Light", showBackground = true)
@Composable
private fun StoryTextWithDropCapPreview_Light() {
    val htmlText = """
        This is the story about how this is the <i>first paragraph</i> of a news story with a <b>drop cap</b> and some extra text here. The first letter should be large and styled differently. You can read more at <a href="https://dailypaper.example">DailyPaper.example</a> or visit <a href="https://example.com">this link</a>. This text continues for multiple lines to demonstrate how the drop cap interacts with clickable links and how the first two lines are indented while subsequent lines are not.
    """.trimIndent()
    
    // fromHtml yields a Spanned, so StoryText takes the toAnnotatedString branch and the anchors
    // become tappable.
    val spanned = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    
    KslTheme(darkTheme = false) {
        StoryText(
            text = spanned,
            dropCap = true,
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 18.sp,
                lineHeight = 28.sp,
            ),
        )
    }
}

/**
 * Same drop-cap path under the dark theme, which checks the onSurface body color and primary link
 * color there.
 */
@Preview(name = "StoryText with Drop Cap - Dark", showBackground = true)
@Composable
private fun StoryTextWithDropCapPreview_Dark() {
    val htmlText = """
        This is the first paragraph of a news story with a drop cap. The first letter should be large and styled differently. You can read more at <a href="https://dailypaper.example">DailyPaper.example</a> or visit <a href="https://example.com">this link</a>. This text continues for multiple lines to demonstrate how the drop cap interacts with clickable links and how the first two lines are indented while subsequent lines are not.
    """.trimIndent()
    
    val spanned = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    
    KslTheme(darkTheme = true) {
        StoryText(
            text = spanned,
            dropCap = true,
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 18.sp,
                lineHeight = 28.sp,
            ),
        )
    }
}

/**
 * With dropCap false, StoryText goes straight to a single ClickableText with no indent.
 */
@Preview(name = "StoryText Regular - Light", showBackground = true)
@Composable
private fun StoryTextRegularPreview_Light() {
    val htmlText = """
        This is a regular paragraph without a drop cap. It should display as normal body text with proper styling and spacing. For more information, visit <a href="https://dailypaper.example/news">DailyPaper Headlines</a> or check out <a href="https://dailypaper.example/weather">the weather forecast</a>. Links are styled with the theme's primary color.
    """.trimIndent()
    
    val spanned = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    
    KslTheme(darkTheme = false) {
        StoryText(
            text = spanned,
            dropCap = false,
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 18.sp,
                lineHeight = 28.sp,
            ),
        )
    }
}

/**
 * Plain path under the dark theme, with the same links as the light regular preview.
 */
@Preview(name = "StoryText Regular - Dark", showBackground = true)
@Composable
private fun StoryTextRegularPreview_Dark() {
    val htmlText = """
        This is a regular paragraph without a drop cap. It should display as normal body text with proper styling and spacing. For more information, visit <a href="https://dailypaper.example/news">DailyPaper Headlines</a> or check out <a href="https://dailypaper.example/weather">the weather forecast</a>. Links are styled with the theme's primary color.
    """.trimIndent()
    
    val spanned = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    
    KslTheme(darkTheme = true) {
        StoryText(
            text = spanned,
            dropCap = false,
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 18.sp,
                lineHeight = 28.sp,
            ),
        )
    }
}
