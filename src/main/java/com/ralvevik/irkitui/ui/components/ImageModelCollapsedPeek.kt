package com.ralvevik.irkitui.ui.components

import com.ralvevik.irkit.ImageModel

/**
 * Collapsed tile line 1: [ImageModel.line1], trimmed.
 */
fun ImageModel.collapsedPeekPrimaryLabel(): String {
    // Surrounding whitespace is dropped, so a blank line1 yields an empty string.
    return line1.trim()
}

/**
 * Collapsed tile line 2: [ImageModel.line2], trimmed.
 */
fun ImageModel.collapsedPeekSubtitle(): String {
    return line2.trim()
}
