/*
 * Shows a share icon inside a ShadowButton and passes the given image to a callback when clicked.
 * Two previews render the button in the default theme and in the dark theme.
 */
package com.ralvevik.irkitui.ui.baseComponents

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkitui.theme.IRKitUITheme

/**
 * Share button.
 *
 * @param image the image handed to [onShare] when the button is clicked
 */
@Composable
fun ShareButton(modifier: Modifier = Modifier, image: ImageModel, onShare: (ImageModel) -> Unit) {
    // The click lambda captures image, so onShare receives the image from the latest composition.
    // The button keeps no state of its own.
    ShadowButton(
        modifier = modifier,
        onClick = { onShare(image) },
        content = {
            Iconography(
                irKitImage = IconographyConstants.IRPlatformIcons.Share.value,
            )
        },
    )
}

@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
@Preview(showBackground = true, widthDp = 50, heightDp = 50)
@Composable
fun ShareButtonPreview() {
    val mockImage = ImageModel.Placeholder("preview")
    // One value sets both the outer padding and the gap between the two stacked surfaces.
    val padding = 8.dp
    IRKitUITheme {
        Column(
            modifier = Modifier.padding(padding),
            verticalArrangement = Arrangement.spacedBy(padding),
            horizontalAlignment = Alignment.Start,
        ) {
            // The same button on white and on black shows how the icon reads against each
            // background.
            Surface(color = Color.White) { ShareButton(image = mockImage, onShare = {}) }
            Surface(color = Color.Black) { ShareButton(image = mockImage, onShare = {}) }
        }
    }
}



@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
@Preview(showBackground = true, widthDp = 50, heightDp = 50)
@Composable
fun ShareButtonDarkPreview() {
    val mockImage = ImageModel.Placeholder("preview")
    // Only the black surface is previewed in the dark theme.
    IRKitUITheme(darkTheme = true) {
        Surface(color = Color.Black) { ShareButton(image = mockImage, onShare = {}) }
    }
}
