/*
 * Previews WebViewButton with two different message texts and a no-op click handler, so the layout
 * of each wording can be checked without wiring any action.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun webViewButtonPreview() {
    WebViewButton(
        text = "This story is best displayed as a webview. Click here to open this story in your browser.",
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
private fun webViewButtonBrowserPreview() {
    WebViewButton(
        text = "This story is best displayed in your browser for the best experience.",
        onClick = {},
    )
}
