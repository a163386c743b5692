/*
 * Wraps the image-details bottom-sheet content in an object holding its state holder, link
 * callbacks and view source, so callers render it by invoking the instance with a ColumnScope.
 */
package com.ralvevik.irkitui.ui.dialogs.ircode

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.ralvevik.analytics.ViewSource
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkit.dto.MetaContent

internal class ImageDetailsScaffoldContent(
    private val stateHolder: ImageDetailsStateHolder,
    private val onBuyProductClicked: (image: ImageModel, link: MetaContent.Link) -> Unit,
    private val onContentMetaLinksClicked: (image: ImageModel, link: MetaContent.Link) -> Unit,
    private val viewSource: ViewSource
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) = with(columnScope) {
        ImageDetailsBottomSheetContent(
            stateHolder = stateHolder,
            onBuyProductClicked = onBuyProductClicked,
            onContentMetaLinksClicked = onContentMetaLinksClicked,
            viewSource = viewSource
        )
    }
}
