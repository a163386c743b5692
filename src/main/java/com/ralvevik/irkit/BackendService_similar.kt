/*
 * Fetches the results similar to one image from the engine backend on the IO dispatcher, returning
 * the unwrapped results or throwing a server error.
 */
package com.ralvevik.irkit

import com.google.gson.reflect.TypeToken
import com.ralvevik.irkit.response.SimilarResponse
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackendService.similar(imageID: String): SimilarResponse {
    return withContext(Dispatchers.IO) {
        val endpoint = "/IREngine/similar?imageID=$imageID"
        // The anonymous TypeToken subclass keeps the generic argument, which a plain class literal
        // would erase, so request gets the full envelope type.
        val baseType: Type = object : TypeToken<BaseResponse<SimilarResponse>>() {}.type
        val result = request(endpoint, HttpMethod.GET, baseType = baseType)

        if (!result.succeeded || result.payload == null) {
            throw BackendServiceError.ServerError(result.errorMessage)
        }
        val payload = requireNotNull(result.payload) { "Payload should not be null after null check" }
        @Suppress("UNCHECKED_CAST")
        (payload as BaseResponse<SimilarResponse>).results
    }
}
