/*
 * Hosts the camera feature: gets a Hilt-provided CameraViewModel, draws edge to edge, shows
 * CameraScreen and finishes when the screen asks to close.
 */
package com.dranovan.android.feature.ircode

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.ralvevik.irkitui.IRKitUI
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CameraActivity : Hilt_CameraActivity() {

    private val viewModel: CameraViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            CameraScreen(viewModel, onClose = { finish() })
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, not only on destroy, so IRKitUI is also deinitialized when the app
        // goes to the background.
        IRKitUI.deInitialize()
    }
}
