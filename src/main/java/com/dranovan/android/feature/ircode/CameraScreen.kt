/*
 * Renders the camera feature from the view model's UI state, showing an intro page while the state
 * is Intro and a live IRKit camera view once it is Camera. User input goes back to
 * viewModel.handleAction as CameraAction values, either dismissing the intro or passing on a
 * tapped product's link. The close button calls the host's onClose instead. The camera view builds
 * its IREngine once from the shared IRKit configuration.
 */
package com.dranovan.android.feature.ircode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralvevik.irkit.IREngine
import com.ralvevik.irkit.IRKit
import com.ralvevik.irkitui.CameraMode
import com.ralvevik.irkitui.IRKitLens
import com.ralvevik.irkitui.theme.IRKitUITheme
import com.ralvevik.irkitui.ui.baseComponents.ShadowButton
import com.dranovan.android.R
import com.dranovan.android.ui.components.IntroScreen
import com.dranovan.android.ui.theme.KslTheme

@Composable
fun CameraScreen(viewModel: CameraViewModel, onClose: () -> Unit) {
    // With lifecycle-aware collection, state updates pause while the host is below the started
    // state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    when (uiState) {
        is CameraUiState.Intro -> {
            KslTheme {
                IntroScreen(
                    title = stringResource(R.string.ircode_intro_title),
                    body = stringResource(R.string.ircode_intro_body),
                    buttonText = stringResource(R.string.ircode_intro_button),
                    onButtonClick = { viewModel.handleAction(CameraAction.IntroDismissed) },
                )
            }
        }
        is CameraUiState.Camera -> CameraContent(viewModel::handleAction, onClose)
    }
}

@Composable
private fun CameraContent(
    onAction: (CameraAction) -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    // remember keeps one engine across recompositions; without it each recomposition would build a
    // new IREngine and apply the configuration again.
    val engine = remember {
        IREngine(context).also { it.setConfiguration(IRKit.instance.configuration) }
    }
    // This is the top inset as a Dp, so a 24.dp status bar gives the lens 36.dp of content padding
    // below.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    IRKitUITheme {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            IRKitLens(
                engine = engine,
                mode = CameraMode.LIVE,
                modifier = Modifier.fillMaxSize(),
                onProductTap = { _, product ->
                    onAction(CameraAction.ProductClicked(product.linkToFollow))
                },
                showDismissButton = false,
                showProductCarousel = true,
                showDebugOverlay = false,
                contentPadding = statusBarPadding + 12.dp,
            )

            // Because it is declared after the lens inside the Box, it is drawn over the camera
            // view in the top-left corner.
            ShadowButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(start = 10.dp, top = 4.dp),
                onClick = { onClose() },
                enabled = true,
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
            }
        }
    }
}
