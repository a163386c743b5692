/*
 * Decodes a content URI into a bitmap and closes the stream afterwards. A null stream or
 * undecodable data yields null, and so does any thrown exception, which is also logged.
 */
package com.ralvevik.irkitui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log

internal fun loadSelectedBitmap(context: Context, selectedUri: Uri): Bitmap? {
    return try {
        context.contentResolver.openInputStream(selectedUri)?.use { inputStream ->
            BitmapFactory.decodeStream(inputStream)
        }
    } catch (e: Exception) {
        Log.e("IRKitLens", "Failed to load image from URI", e)
        null
    }
}
