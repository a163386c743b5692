/*
 * Two previews each render the same OptionCard inside a Surface, with a camera icon, a title, a
 * subtitle, an empty click handler and true.
 */
package com.ralvevik.irkitui.ui.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ralvevik.irkitui.R

@Preview
@Composable
private fun OptionCardPreview(){
    Surface {
        // The lambda and true follow named arguments by position, so they depend on OptionCard's
        // parameter order.
        OptionCard(
            iconResId = R.drawable.baseline_camera_alt_24,
            title = "Take Photo",
            subtitle = "Capture a new IRCODE with your camera",
            {},
            true,
        )
    }
}

@Preview
@Composable
private fun OptionCardSecondPreview(){
    Surface {
        // Same arguments as the first preview.
        OptionCard(
            iconResId = R.drawable.baseline_camera_alt_24,
            title = "Take Photo",
            subtitle = "Capture a new IRCODE with your camera",
            {},
            true,
        )
    }
}
