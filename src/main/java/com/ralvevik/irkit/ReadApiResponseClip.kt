/*
 * Evaluates the clip property of the given live-recognition API response and returns Unit.
 */
package com.ralvevik.irkit

import com.ralvevik.irkit.models.LiveRecognitionApiResponse

internal suspend fun readApiResponseClip(apiResponse: LiveRecognitionApiResponse) {
    apiResponse.clip
}
