/*
 * Draws a fixed-height header bar with a back arrow that calls the caller's onBackClick, and a
 * title slot holding an optional logo and an optional text title side by side in one vertically
 * centred row. The colours for the bar, title and back arrow come from app resources. The window
 * insets are set to zero, so the bar adds no system-bar padding around itself.
 */
package com.dranovan.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.LocalIndication
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranovan.android.R

/**
 * The logo and the title are independent, and the back button is always shown. With showLogo false
 * and a null or empty title, the title slot is an empty row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KslTopAppBar(
    onBackClick: () -> Unit,
    showLogo: Boolean = true,
    title: String? = null
) {

    // The bar is pinned to 56 dp. The title row fills that height, so the 24 dp logo and the text
    // are centred vertically within it.
    TopAppBar(
        title = {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {

                if (showLogo) {
                    // KSL Logo
                    Image(
                        painter = painterResource(id = R.drawable.ic_action_logo),
                        contentDescription = null,
                        modifier = Modifier
                            .height(24.dp),
                        contentScale = ContentScale.Fit
                    )
                }

                // Title if provided
                if (!title.isNullOrEmpty()) {
                    // Here title is smart-cast to String because isNullOrEmpty returned false. An
                    // empty string is handled like null and draws no text.
                    Text(
                        text = title,
                        fontSize = 20.sp,
                        fontFamily = FontFamily.SansSerif,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        },
        modifier = Modifier.height(56.dp),
        navigationIcon = {
            // Back button
            val interactionSource = remember { MutableInteractionSource() }

            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .size(48.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = LocalIndication.current,
                        onClick = onBackClick
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The 20 dp arrow is centred in a 48 dp clickable box, which gives a tap target
                // larger than the drawn icon. The remembered interaction source keeps press state
                // across recompositions, and the press feedback comes from LocalIndication.
                Icon(
                    painter = painterResource(id = R.drawable.arrow_back_24px),
                    contentDescription = stringResource(R.string.content_desc_navigate),
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(android.R.color.white)
                )
            }
        },
        windowInsets = WindowInsets(left = 0.dp),
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorResource(R.color.colorHeader),
            navigationIconContentColor = colorResource(android.R.color.white),
            titleContentColor = colorResource(android.R.color.white)
        )
    )
}

@Preview
@Composable
private fun KslTopAppBarPreview() {
    // The preview uses the defaults: the logo is shown, there is no title, and the back action
    // does nothing.
    KslTopAppBar(
        onBackClick = {}
    )
}
