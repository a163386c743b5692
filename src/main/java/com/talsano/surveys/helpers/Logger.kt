/*
 * Writes debug messages and exceptions to logcat under the tag Talsano.
 */
package com.talsano.surveys.helpers

import android.util.Log

class Logger {

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun logException(exception: Throwable) {
        Log.e(TAG, exception.message, exception)
    }

    private companion object {
        const val TAG = "Talsano"
    }
}
