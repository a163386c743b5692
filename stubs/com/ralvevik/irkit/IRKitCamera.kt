package com.ralvevik.irkit

import android.graphics.Bitmap

/**
 * Stand-in for the camera device of the lens (no CameraX here): it hands out the frame that its
 * [frameProvider] gives (for example an image file), and keeps the torch state.
 */
class IRKitCamera {
    val cameraControl = CameraControl()

    /** Where frames come from; null means no camera device is attached. */
    var frameProvider: (() -> Bitmap?)? = null

    /** The current frame, or null without a frame source. */
    fun takePicture(): Bitmap? = frameProvider?.invoke()

    class CameraControl {
        var isTorchOn: Boolean = false
            private set

        fun enableTorch(enabled: Boolean) {
            isTorchOn = enabled
        }
    }
}
