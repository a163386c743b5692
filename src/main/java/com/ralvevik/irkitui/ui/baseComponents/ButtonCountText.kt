/*
 * Renders an integer count as text and draws nothing when the count is below
 * ButtonCountTextDimens.minCount, so with a minimum of 1, zero and negative counts stay hidden.
 * Color and font size default to theme and dimension values. Two previews show a count of 3 under
 * the light and dark themes.
 */
package com.ralvevik.irkitui.ui.baseComponents

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit

import com.ralvevik.irkitui.theme.IRKitUITheme
import com.ralvevik.irkitui.theme.buttonCountTextColor

@Composable
fun ButtonCountText(
    count: Int,
    modifier: Modifier = Modifier,
    color: Color = buttonCountTextColor,
    fontSize: TextUnit = ButtonCountTextDimens.fontSize
) {
    // Counts below the minimum are not shown at all
    if (count >= ButtonCountTextDimens.minCount) {
        Text(
            text = count.toString(),
            modifier = modifier,
            color = color,
            fontSize = fontSize
        )
    }
}

@Preview(name = "Light Mode")
@Composable
fun ButtonCountTextPreview() {
    IRKitUITheme {
        ButtonCountText(3)
    }
}

@Preview(name = "Night Mode")
@Composable
fun ButtonCountTextDarkPreview() {
    IRKitUITheme(darkTheme = true) {
        ButtonCountText(3)
    }
}
