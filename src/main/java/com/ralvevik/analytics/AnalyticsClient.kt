/*
 * Turns the SDK's scan, view, button and status calls into event maps for one process-wide session
 * and hands them to the repository. The public methods fill in the fuller track functions,
 * supplying null where a parameter does not apply. The Sync variants and button presses with
 * sendImmediately then flush the repository. The state the calls share is the session id, the
 * timers, the launch scope and the one buffered view event. The session starts in initialize,
 * which starts its timers and launches a sessionStarted event, and ends in shutdown, which tracks
 * sessionStopped before the client is dropped.
 */
package com.ralvevik.analytics

import com.ralvevik.analytics.network.EventRepository
import com.ralvevik.analytics.utils.SessionTrackingIdGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The SDK's tracking client: scan, view, button and status events. One instance per process,
 * made by [initialize]; [getInstance] throws IllegalStateException before that (callers treat
 * that as "analytics off").
 *
 * A view event can be buffered ([bufferViewEvent]) and is sent later with its timeToDisplay
 * ([sendBufferedViewEvent]); one event is buffered at a time, a newer one replaces it.
 */
class AnalyticsClient private constructor(internal val config: AnalyticsConfig) {
    internal val logger = AnalyticsLogger(config)
    internal val timerManager = TimerManager()
    internal val repository = EventRepository(config)
    internal val viewCompressedDeduplicator = ViewCompressedDeduplicator(config.viewDeduplicationEnabled)
    /**
     * SupervisorJob keeps one failed launched tracking call from cancelling the scope, so later
     * launches still run, on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The session every event belongs to. */
    val sessionTrackingId: String = SessionTrackingIdGenerator.generate()

    /**
     * Holds the arguments of bufferViewEvent, with productId, trackingId and non-null metadata
     * already merged into params.
     */
    private class BufferedViewEvent(
        val viewType: ViewType,
        val viewSource: ViewSource,
        val imageId: String?,
        val campaignId: String?,
        val campaignName: String?,
        val params: Map<String, Any>,
    )

    /**
     * Volatile makes a buffer written on one thread visible to sendBufferedViewEvent on another.
     */
    @Volatile
    private var buffered: BufferedViewEvent? = null

    internal fun buildEventParameters(eventType: String, additionalParams: Map<String, Any>): Map<String, Any> {
        val base = mapOf<String, Any>(
            "eventType" to eventType,
            "sessionTrackingID" to sessionTrackingId,
            "sessionSource" to buildSessionSource("android", config.companyName, config.bucketName),
        )
        // On a key collision the right-hand map wins, so an additionalParams entry named
        // "eventType" replaces the base one.
        return base + additionalParams
    }

    /** Where the backend keeps the query image of a scan. */
    fun getQueryImageUrlForTrackingId(trackingId: String, bucketName: String): String {
        return "${config.apiEndpoint.substringBeforeLast("/events")}/scans/$bucketName/$trackingId.jpg"
    }

    suspend fun trackScanEvent(
        scanType: ScanType,
        recognitionSuccess: Boolean,
        imageId: String?,
        campaignId: String?,
        campaignName: String?,
        trackingCode: String?,
        confidence: Int?,
        deepLink: Boolean,
        queryImageUrl: String?,
        viewSource: ViewSource?,
        title: String?,
        imagePreviewUrl: String?,
        failed: Boolean = false,
    ) {
        // Maps the parameters onto the fuller overload: recognitionSuccess becomes matched,
        // trackingCode becomes scanTrackingId and confidence becomes similarCount. deepLink
        // travels as an extra parameter, and owner, category and bucket are null.
        trackScanEvent(
            matched = recognitionSuccess,
            failed = failed,
            scanType = scanType,
            imageId = imageId,
            campaignId = campaignId,
            campaignName = campaignName,
            scanTrackingId = trackingCode,
            similarCount = confidence,
            imageUrlOfScan = queryImageUrl,
            imageTitle = title,
            imageUrl = imagePreviewUrl,
            viewSource = viewSource,
            userIDOwner = null,
            usernameOwner = null,
            category = null,
            bucketName = null,
            additionalParams = mapOf("deepLink" to deepLink),
        )
    }

    /** Keeps a view event until [sendBufferedViewEvent]; replaces one buffered before. */
    fun bufferViewEvent(
        viewType: ViewType,
        viewSource: ViewSource,
        imageId: String?,
        campaignId: String? = null,
        campaignName: String? = null,
        productId: String? = null,
        trackingId: String? = null,
        metadata: Map<String, Any?> = emptyMap(),
    ) {
        val params = mutableMapOf<String, Any>()
        // Null metadata values are dropped because params holds only non-null values. productId
        // and trackingId are written afterwards, so they override metadata keys of the same name.
        metadata.forEach { (k, v) -> if (v != null) params[k] = v }
        productId?.let { params["productId"] = it }
        trackingId?.let { params["scanTrackingID"] = it }
        buffered = BufferedViewEvent(viewType, viewSource, imageId, campaignId, campaignName, params)
    }

    /** Sends the buffered view event, if any, with timeToDisplay; true when one was sent. */
    suspend fun sendBufferedViewEvent(timeToDisplay: Long?): Boolean {
        val event = buffered ?: return false
        // Cleared before sending, so a later call returns false instead of sending the same event
        // again.
        buffered = null
        // timeToDisplay is added only when given, and then replaces any metadata entry with that
        // key.
        val params = if (timeToDisplay != null) event.params + ("timeToDisplay" to timeToDisplay) else event.params
        trackViewEvent(
            viewType = event.viewType,
            imageId = event.imageId,
            campaignId = event.campaignId,
            campaignName = event.campaignName,
            userIDOwner = null,
            usernameOwner = null,
            imageUrlOfScan = null,
            additionalParams = params,
            viewSource = event.viewSource,
        )
        return true
    }

    /** Same as [sendBufferedViewEvent], and waits until the queue was posted. */
    suspend fun sendBufferedViewEventSync(timeToDisplay: Long?): Boolean {
        val sent = sendBufferedViewEvent(timeToDisplay)
        // The flush happens only when an event was actually sent.
        if (sent) repository.flush()
        return sent
    }

    /** Queues a button press; sendImmediately false leaves the post to the next flush. */
    fun trackButtonPressedEvent(
        buttonType: ButtonType,
        buttonSource: ButtonSource,
        buttonText: String?,
        imageId: String? = null,
        sendImmediately: Boolean = true,
        metadata: Map<String, Any> = emptyMap(),
    ) {
        // Returns at once; the event is tracked, and flushed if asked, in the client's own scope.
        scope.launch {
            trackButtonPressedEvent(
                buttonSource = buttonSource,
                buttonTitle = buttonText,
                buttonLink = null,
                linkToFollow = null,
                imageId = imageId,
                campaignId = null,
                campaignName = null,
                userIDOwner = null,
                usernameOwner = null,
                buttonType = buttonType,
                failed = false,
                additionalParams = metadata,
            )
            if (sendImmediately) repository.flush()
        }
    }

    /**
     * Runs in the caller's coroutine and always flushes. buttonLink fills both buttonLink and
     * linkToFollow, and interactionBeforeDisplay overrides a same-named key in eventData.
     */
    suspend fun trackButtonPressedEventSync(
        buttonType: ButtonType,
        buttonSource: ButtonSource,
        buttonText: String?,
        imageId: String?,
        interactionBeforeDisplay: Boolean,
        eventData: Map<String, Any>,
        buttonLink: String? = null,
    ) {
        trackButtonPressedEvent(
            buttonSource = buttonSource,
            buttonTitle = buttonText,
            buttonLink = buttonLink,
            linkToFollow = buttonLink,
            imageId = imageId,
            campaignId = null,
            campaignName = null,
            userIDOwner = null,
            usernameOwner = null,
            buttonType = buttonType,
            failed = false,
            additionalParams = eventData + ("interactionBeforeDisplay" to interactionBeforeDisplay),
        )
        repository.flush()
    }

    /** Stops the timer of a view stage and returns how long it ran, in milliseconds. */
    fun stopViewTimer(viewType: ViewType): Long {
        // The when is exhaustive over ViewType, so a new view type needs a timer type here before
        // this compiles.
        val type = when (viewType) {
            ViewType.COMPRESSED -> TimerManager.TimerType.COMPRESSED_VIEW
            ViewType.EXPANDED -> TimerManager.TimerType.EXPANDED_VIEW
            ViewType.FULL -> TimerManager.TimerType.FULL_VIEW
        }
        // Gives 0 when that timer was never started or was already stopped.
        return timerManager.stopTimer(type)
    }

    /**
     * Runs only for a newly created client. Both timers start before the sessionStarted event is
     * launched.
     */
    private fun startSession() {
        timerManager.startTimer(TimerManager.TimerType.GLOBAL_SESSION)
        timerManager.startTimer(TimerManager.TimerType.SCAN_MATCH)
        scope.launch {
            trackStatusEvent(null, null, null, mapOf("timestamp" to System.currentTimeMillis()), StatusType.SESSION_STARTED)
        }
    }

    /** Ends the session: a sessionStopped event, then the queue is posted. */
    fun endSession() {
        // Blocks the calling thread until the event is tracked. getDuration leaves the
        // GLOBAL_SESSION timer running.
        runBlocking(Dispatchers.IO) {
            trackStatusEvent(
                null, null, null,
                mapOf(
                    "sessionEndTime" to System.currentTimeMillis(),
                    "duration" to timerManager.getDuration(TimerManager.TimerType.GLOBAL_SESSION),
                ),
                StatusType.SESSION_STOPPED
            )
        }
    }

    companion object {
        @Volatile
        private var client: AnalyticsClient? = null

        @JvmStatic
        @Synchronized
        fun initialize(config: AnalyticsConfig): AnalyticsClient {
            // Synchronized makes check-and-create atomic. A later call returns the existing client
            // and ignores its config, and startSession runs only for the new one.
            return client ?: AnalyticsClient(config).also {
                client = it
                it.startSession()
            }
        }

        @JvmStatic
        fun getInstance(): AnalyticsClient =
            client ?: throw IllegalStateException("AnalyticsClient is not initialized")

        @get:JvmName("instance")
        val instance: AnalyticsClient
            get() = getInstance()

        val isInitialized: Boolean
            get() = client != null

        @Synchronized
        fun shutdown() {
            // endSession finishes before the reference is cleared; afterwards getInstance throws
            // until initialize makes a new client.
            client?.endSession()
            client = null
        }
    }
}
