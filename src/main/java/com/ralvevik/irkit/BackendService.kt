package com.ralvevik.irkit

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.ralvevik.irkit.dto.ImageDto
import com.ralvevik.irkit.models.ClipInfoData
import com.ralvevik.irkit.models.LiveRecognitionApiResponse
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

enum class HttpMethod {
    GET,
    POST,
}

/**
 * The envelope of every backend answer: `{"succeeded": .., "errorMessage": .., "results": ..}`.
 */
data class BaseResponse<T>(
    val succeeded: Boolean = false,
    val errorMessage: String? = null,
    val results: T,
)

/**
 * What [BackendService.request] got: [payload] is the parsed envelope (of the requested type)
 * when the call succeeded.
 */
data class RequestResult(
    val succeeded: Boolean,
    val payload: Any?,
    val errorMessage: String,
    val statusCode: Int,
)

sealed class BackendServiceError(message: String) : Exception(message) {
    class ServerError(message: String) : BackendServiceError(message)
}

/**
 * Calls the recognition backend on the hosts of [IRKit]'s configuration: the IREngine host for
 * recognitions, the backend host for everything else.
 */
object BackendService {
    private val gson = Gson()
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    private val configuration: IRKitConfiguration
        get() = IRKit.getInstance().configuration

    /**
     * Sends one request and parses the answer as [baseType]. Network failures throw
     * [APIError.NetworkError], unreadable answers [APIError.ParsingError]; an HTTP error or an
     * envelope with succeeded=false gives a result that did not succeed.
     */
    fun request(
        endpoint: String,
        method: HttpMethod,
        body: RequestBody? = null,
        baseType: Type,
        baseUrl: String = configuration.backendUrl,
    ): RequestResult {
        val builder = Request.Builder()
            .url(baseUrl.trimEnd('/') + endpoint)
            .header("x-api-key", configuration.APIKey)
            .header("Ocp-Apim-Subscription-Key", configuration.subscriptionKey)
        when (method) {
            HttpMethod.GET -> builder.get()
            HttpMethod.POST -> builder.post(body ?: ByteArray(0).toRequestBody())
        }
        val (code, text) = try {
            client.newCall(builder.build()).execute().use { it.code to it.body?.string().orEmpty() }
        } catch (e: IOException) {
            throw APIError.NetworkError(e.message ?: "network error", -1)
        }
        if (code !in 200..299) {
            return RequestResult(false, null, errorMessageOf(text, code), code)
        }
        val envelope: BaseResponse<*> = try {
            gson.fromJson<BaseResponse<*>>(text, baseType) ?: throw JsonParseException("empty answer")
        } catch (e: RuntimeException) {
            throw APIError.ParsingError(e.message ?: "unreadable answer", e)
        }
        return RequestResult(envelope.succeeded, envelope.takeIf { it.succeeded }, envelope.errorMessage.orEmpty(), code)
    }

    private fun errorMessageOf(text: String, code: Int): String {
        val envelope = runCatching { gson.fromJson(text, BaseResponse::class.java) }.getOrNull()
        envelope?.errorMessage?.takeIf { it.isNotEmpty() }?.let { return it }
        val error = runCatching { gson.fromJson(text, ErrorMessage::class.java) }.getOrNull()
        return error?.getErrorMessage()?.takeIf { it.isNotEmpty() } ?: "HTTP $code"
    }

    private inline fun <reified T> resultsOf(endpoint: String, method: HttpMethod = HttpMethod.GET, body: RequestBody? = null, baseUrl: String = configuration.backendUrl): T? {
        val type: Type = TypeToken.getParameterized(BaseResponse::class.java, T::class.java).type
        val result = request(endpoint, method, body, type, baseUrl)
        if (!result.succeeded) {
            throw BackendServiceError.ServerError(result.errorMessage)
        }
        @Suppress("UNCHECKED_CAST")
        return (result.payload as BaseResponse<T?>).results
    }

    /** The entry of one image, by id. */
    suspend fun getImage(imageId: String): ImageDto = withContext(Dispatchers.IO) {
        resultsOf<ImageDto>("/IREngine/similar?imageID=$imageId")
            ?: throw BackendServiceError.ServerError("No image $imageId")
    }

    /** The entry of the image a live recognition matched. */
    suspend fun getImageFromAsset(clipInfoData: ClipInfoData): ImageDto = getImage(clipInfoData.imageId)

    /**
     * Sends one JPEG frame to the recognition engine; the answer's clip is null when no image
     * matched.
     */
    suspend fun recognize(imageData: ByteArray, trackingId: String, bucketName: String): LiveRecognitionApiResponse =
        withContext(Dispatchers.IO) {
            resultsOf<LiveRecognitionApiResponse>(
                "/IREngine/search?bucketName=$bucketName&trackingID=$trackingId",
                HttpMethod.POST,
                imageData.toRequestBody("image/jpeg".toMediaType()),
                configuration.IREngineUrl,
            ) ?: LiveRecognitionApiResponse(trackingId = trackingId, clip = null)
        }

    /** Reads an image entry from the raw JSON of a recognition answer. */
    internal fun parseImage(rawJson: String): ImageDto =
        gson.fromJson(rawJson, ImageDto::class.java) ?: throw APIError.ParsingError("empty image entry")
}

/**
 * Resolves the image of a raw recognition answer; with [logThisInHistory] the image joins the
 * SDK's scan history.
 */
internal fun lookupImage(rawRecognitionJson: String?, logThisInHistory: Boolean): ImageDto {
    if (rawRecognitionJson.isNullOrBlank()) throw APIError.ParsingError("no recognition data")
    val dto = BackendService.parseImage(rawRecognitionJson)
    if (logThisInHistory) IRKit.getInstance().addToHistory(dto.imageId)
    return dto
}
