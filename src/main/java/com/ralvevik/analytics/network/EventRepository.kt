/*
 * Buffers analytics events in memory and posts the whole buffer as one JSON batch over OkHttp.
 * enqueueEvent appends and then flushes. flush snapshots the queue, posts it through post on the
 * IO dispatcher, then trims the queue by the snapshot's size. Two locks split the work: flushMutex
 * lets one flush run at a time, and mutex guards pending and failedAttempts.
 */
package com.ralvevik.analytics.network

import com.google.gson.Gson
import com.ralvevik.analytics.AnalyticsConfig
import com.ralvevik.analytics.CacheRetentionPolicy
import com.ralvevik.analytics.models.EventPayload
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Queues events and posts them as one [EventBatchPayload] to the config's endpoint. Events stay
 * cached until a post succeeds (CLEAR_ON_SUCCESS) or they failed retryMaxAttempts times.
 */
internal class EventRepository(private val config: AnalyticsConfig) {
    private val gson = Gson()
    private val mutex = Mutex()
    private val flushMutex = Mutex()
    private val pending = ArrayDeque<EventPayload>()
    /**
     * Counts failed flushes in a row; a clear or a drop resets it to 0.
     */
    private var failedAttempts = 0
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .callTimeout(config.networkTimeout.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            .build()
    }

    suspend fun enqueueEvent(payload: EventPayload) {
        mutex.withLock { pending.addLast(payload) }
        // The caller suspends until its own flush ends, waiting behind any flush already running;
        // the answer is discarded.
        flush()
    }

    /** Posts every queued event; returns what the server answered. */
    suspend fun flush(): NetworkResponse = flushMutex.withLock {
        val batch = mutex.withLock { pending.toList() }
        // An empty queue answers success without touching the network.
        if (batch.isEmpty()) return@withLock NetworkResponse.Success(EventBatchResponse(success = true))
        val response = post(EventBatchPayload(batch))
        mutex.withLock {
            val sent = response is NetworkResponse.Success
            if (sent && config.cacheRetentionPolicy == CacheRetentionPolicy.CLEAR_ON_SUCCESS) {
                // Removing batch.size events from the front is exact: only flush removes, under
                // flushMutex, and events enqueued during the post sit behind the snapshot.
                repeat(batch.size) { pending.removeFirstOrNull() }
                failedAttempts = 0
            } else if (!sent && ++failedAttempts >= config.retryMaxAttempts) {
                // The increment runs only after a failed post; with retryMaxAttempts 3, the third
                // failure in a row drops the batch.
                repeat(batch.size) { pending.removeFirstOrNull() }
                failedAttempts = 0
            }
        }
        response
    }

    private suspend fun post(payload: EventBatchPayload): NetworkResponse = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder()
                .url(config.apiEndpoint)
                .header("x-api-key", config.apiKey)
                .post(gson.toJson(payload).toRequestBody("application/json".toMediaType()))
                .build()
            client.newCall(request).execute().use { response ->
                val body = response.body?.string().orEmpty()
                if (response.isSuccessful) {
                    // A success body that doesn't parse still counts as sent, with a reply built
                    // from the batch size.
                    val parsed = runCatching { gson.fromJson(body, EventBatchResponse::class.java) }.getOrNull()
                    NetworkResponse.Success(parsed ?: EventBatchResponse(success = true, eventsReceived = payload.events.size))
                } else {
                    // Retry-After is kept only as whole seconds; the date form gives null.
                    NetworkResponse.Error(
                        statusCode = response.code,
                        message = body.ifEmpty { response.message },
                        retryAfterSeconds = response.header("Retry-After")?.toLongOrNull()
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception, a malformed endpoint URL included, is returned rather than thrown, so
            // flush counts it as a failed attempt.
            NetworkResponse.Exception(e)
        }
    }
}
