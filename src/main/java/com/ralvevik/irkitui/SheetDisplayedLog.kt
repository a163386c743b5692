/*
 * Writes a single debug log line and nothing else, despite being declared suspend.
 */
package com.ralvevik.irkitui

import android.util.Log

internal suspend fun sheetDisplayedLog() {
    Log.d("IRKitLens", "[STEP 2] CreateIRCodeBottomSheet displayed - showing 'Take Photo' and 'Choose Photo' options")
}
