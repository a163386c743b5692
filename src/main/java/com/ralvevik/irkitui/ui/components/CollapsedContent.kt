/*
 * Renders the collapsed form of an image card as one row, with a thumbnail on the left and a text
 * column filling the rest of the width. Contact cards hand the text column to
 * CollapsedContactContent, while every other card type shows a title of up to two lines above a
 * subtitle, both taken from peek helpers on the ImageModel.
 */
package com.ralvevik.irkitui.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkit.cardTypeEmum
import com.ralvevik.irkit.enums.CardTypes
import com.ralvevik.irkitui.ui.baseComponents.ContentSubtitleForCollapsed
import com.ralvevik.irkitui.ui.baseComponents.ContentTitleForCollapsed

@Composable
fun CollapsedContent(
    image: ImageModel,
    showThumbNail: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // The subtitle is read once so that the same string both feeds the subtitle and decides the
    // title's hasPeekExtra flag.
    val peekSubtitle = image.collapsedPeekSubtitle()
    val peekSubtitleBlank = peekSubtitle.isBlank()

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 4.dp,
                end = 14.dp,
                bottom = 4.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ThumbNailScaled(image, showThumbNail)

        // weight(1f) gives this column whatever width the thumbnail and the 12dp gap leave, so
        // long text wraps instead of widening the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // CONTACT CARD LAYOUT
            if (image.cardTypeEmum == CardTypes.Contact) {
                CollapsedContactContent(image)
            } else {
                // DEFAULT CARD LAYOUT
                ContentTitleForCollapsed(
                    text = image.collapsedPeekPrimaryLabel(),
                    maxLines = 2,
                    hasPeekExtra = peekSubtitleBlank
                )
                ContentSubtitleForCollapsed(text = peekSubtitle)
            }

        }
    }
}
