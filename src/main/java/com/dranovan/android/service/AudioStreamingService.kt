package com.dranovan.android.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Binder
import android.os.Bundle
import android.os.IBinder

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dranovan.android.R
import com.dranovan.android.analytics.GTM
import com.dranovan.android.domain.usecases.streams.GetAudioStreamUseCase
import com.dranovan.android.util.AppNotificationManager
import com.dranovan.android.util.LollipopMediaCompat
import com.dranovan.android.util.MediaCompat
import com.dranovan.android.util.MediaPlayerCompat
import com.dranovan.android.util.common.NewsResult

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Service that handles streaming audio for the mobile and car version.
 */
@AndroidEntryPoint
class AudioStreamingService : Hilt_AudioStreamingService(), AudioManager.OnAudioFocusChangeListener {

    /**
     * The player reports its state changes through these callbacks.
     */
    interface OnAudioAction {
        fun onLoading()
        fun onPlay()
        fun onStop()
        fun onError()
    }

    var player: MediaPlayerCompat? = null

    var session: MediaCompat? = null

    /**
     * Flag if the media is currently loading media.
     */
    var isLoading: Boolean = false
        private set

    /**
     * Flag if the service is currently streaming a song.
     */
    var isPlaying: Boolean = false
        private set

    /**
     * Media session stream song url.
     */
    var url: String? = null

    /**
     * Audio source title.
     */
    var songTitle: String? = null

    /**
     * Notification title when show within the device notification panel.
     */
    var notificationTitle: String? = null

    /**
     * Notification id to fire.
     */
    var notificationId: Int = 0

    /**
     * Notification builder instance that this service uses to create a system notifications.
     */
    var builder: Notification.Builder? = null

    /**
     * Notification that this will display.
     */
    var notification: Notification? = null

    private val mBinder: IBinder = AudioStreamingBinder()
    private var streamBitmap: Bitmap? = null
    private var notificationText: CharSequence? = null
    private var notificationIntent: PendingIntent? = null
    private var notificationDrawable: Int = 0
    /**
     * -1 means no playback start has been recorded since the last stop.
     */
    private var audioStartTimestamp = -1L
    private var broadcastManager: LocalBroadcastManager? = null
    private var bitmapResource: Int = 0
    private var audioManager: AudioManager? = null
    private var currentState = STATE_OTHER

    /**
     * The SupervisorJob keeps one failed lookup from cancelling the scope for later lookups.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    @Inject
    lateinit var getAudioStreamUseCase: GetAudioStreamUseCase

    /**
     * A null url does nothing. Otherwise the default title and notification id replace whatever an
     * earlier intent set.
     */
    internal fun getMediaStream(streamUrl: String?) {
        streamUrl?.let {
            session?.setPlaybackState(1)
            url = it
            songTitle = KSL_NEWS_RADIO
            notificationId = DEFAULT_ID
            notificationTitle = "Streaming $songTitle"
            play()
        }
    }

    /*
     * Callback for when the local media session is started, stopped, etc
     */
    private var sessionCallback: MediaCompat.Callback = object : MediaCompat.Callback {
        override fun onPlayFromMediaId(mediaId: String, extras: Bundle) {
            session!!.setPlaybackState(1)
            // The media id is used directly as the stream url.
            url = mediaId
            songTitle = KSL_NEWS_RADIO
            notificationId = DEFAULT_ID
            notificationTitle = "Streaming $songTitle"
            play()
        }

        override fun onPlayFromSearch(query: String, extras: Bundle) {
            session?.setPlaybackState(4)
            // The search query is ignored. The stream url comes from the use case on an IO thread,
            // and an error result leaves the state set above unchanged.
            scope.launch {
                when (val result = getAudioStreamUseCase.invoke()) {
                    is NewsResult.Error -> { // NO-OP
                    }
                    is NewsResult.Success -> {
                        withContext(Dispatchers.Main) { getMediaStream(result.result) }
                    }
                }
            }
        }

        override fun onPlay() {
            // Without a url from an earlier request there is nothing to resume.
            if (url == null) { return }

            session?.setPlaybackState(1)
            play()
        }

        override fun onPause() {
            session?.setPlaybackState(3)
            stop()
        }

        override fun onStop() {
            session?.setPlaybackState(3)
            stop()
        }
    }

    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_STOP_AUDIO || intent.action == ACTION_PAUSE_AUDIO) {
                stop()
            } else {
                play()
            }
        }
    }

    /**
     * Lifecycle event when the service is created.
     */
    override fun onCreate() {
        super.onCreate()
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        isLoading = false
        isPlaying = false
        player = MediaPlayerCompat.getMediaPlayer(applicationContext, callbacks)

        session = MediaCompat.create(this)
        session?.setCallback(sessionCallback)

        broadcastManager = LocalBroadcastManager.getInstance(this)
        val filter = IntentFilter()
        filter.addAction(ACTION_STOP_AUDIO)
        filter.addAction(ACTION_PAUSE_AUDIO)
        filter.addAction(ACTION_PLAY_AUDIO)
        // This registration is undone in onDestroy.
        broadcastManager!!.registerReceiver(receiver, filter)
    }

    /**
     * Life cycle event handling incoming intents.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A sticky restart delivers a null intent. There is no stream to resume, so the service
        // shuts down.
        if (intent == null) {
            stopSelf()
            return Service.START_STICKY
        }

        // An intent without an action is handled as play.
        var action = if (intent.getAction() != null) intent.getAction() else ACTION_PLAY
        // Pause is handled the same as stop. The stream is dropped rather than held.
        if (ACTION_STOP == action) {
            this.stop()
        } else if (ACTION_PAUSE == action) {
            this.stop()
        } else {
            url = intent.getStringExtra(EXTRA_URL)
            songTitle = intent.getStringExtra(EXTRA_TITLE)
            notificationId = intent.getIntExtra(EXTRA_ID, DEFAULT_ID)
            notificationTitle = "Streaming $songTitle"
            notificationDrawable = intent.getIntExtra(EXTRA_DRAWABLE, 0)
            notificationIntent = intent.getParcelableExtra(EXTRA_PENDING_INTENT)

            bitmapResource = intent.getIntExtra(EXTRA_BITMAP_RESOURCE, 0)
            // Without a bitmap resource extra, streamBitmap keeps its earlier value.
            if (bitmapResource != 0) {
                streamBitmap = BitmapFactory.decodeResource(resources, bitmapResource)
            }
            this.play()
        }

        return Service.START_STICKY
    }

    /**
     * Service client binder.
     */
    override fun onBind(intent: Intent): IBinder { return mBinder }

    /**
     * Activity unbinding from this service.
     */
    override fun onUnbind(intent: Intent): Boolean {
        super.onUnbind(intent)
        // The service stays alive after the last client unbinds only while audio is playing or
        // loading. Returning true makes the system call onRebind when a client binds again.
        if (player == null || (!isPlaying && !isLoading)) { stopSelf() }
        return true
    }

    /**
     * Clean up local resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        broadcastManager?.unregisterReceiver(receiver)
        session?.onDestroy()
        // An active player is stopped before the service goes, and onAudioStop reports the timing,
        // releases focus and removes the notification.
        if (player != null && (isPlaying || isLoading)) {
            player!!.stop()
            this.onAudioStop()
        }
        // This cancels any stream lookup still running from onPlayFromSearch.
        job.cancel()
    }

    /**
     * Callback invoked when the player first plays/buffers sound.
     */
    private fun onAudioStart() {
        audioStartTimestamp = System.currentTimeMillis()
        this.startNotification()
    }

    /**
     * Callback invoked when the player is buffering to play sound.
     */
    fun onAudioBuffering() {
        isLoading = true
        isPlaying = false
        this.updateNotification(R.string.audioStreamingServiceBuffering)
        this.notifyState(STATE_BUFFERING)
    }

    /**
     * Callback invoked when the player begins to playback sound.
     */
    fun onAudioPlaying() {
        isLoading = false
        isPlaying = true
        this.audioManager?.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        this.session?.setPlaybackState(1)
        this.session?.setTitle(songTitle)
        this.session?.setIsActive(true)

        val filter = IntentFilter()
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        this.registerReceiver(this.noisyReceiver, filter)

        this.updateNotification(R.string.audioStreamingServicePlaying)
        this.notifyState(STATE_PLAYING)
    }

    /**
     * Callback invoked when the player has paused playack.
     */
    fun onAudioPaused() {
        isLoading = false
        isPlaying = true
        session?.setPlaybackState(2)
        session?.setIsActive(false)
        // unregisterReceiver throws IllegalArgumentException when the noisy receiver is not
        // registered, which happens if playback never reached onAudioPlaying.
        try { this.unregisterReceiver(this.noisyReceiver) } catch (e: IllegalArgumentException) {
            // -- noop
        }
        this.audioManager?.abandonAudioFocus(this)

        this.updateNotification(R.string.audioStreamingServicePaused)
        this.notifyState(STATE_PAUSED)
    }

    /**
     * Callback invoked when the player has stopped playing sound or was not able to buffer sound.
     */
    fun onAudioStop() {
        isLoading = false
        isPlaying = false

        // The timing is reported only once per start, because the timestamp is reset to -1 right
        // after. For example, a start at 10,000 ms and a stop at 95,500 ms gives 85,500 ms, sent
        // as "85" since integer division drops the fraction.
        if (audioStartTimestamp > 0) {
            val duration = System.currentTimeMillis() - audioStartTimestamp
            audioStartTimestamp = -1L

            GTM.trackTiming("Audio", "Stop stream", "Playback duration", (duration / 1000).toString())
        }

        this.session?.setPlaybackState(3)
        this.session?.setIsActive(false)
        try { this.unregisterReceiver(this.noisyReceiver) } catch (e: IllegalArgumentException) {
            // noop -- the noisy receiver may not be registered
        }
        this.audioManager?.abandonAudioFocus(this)

        this.stopNotification()
        this.notifyState(STATE_STOPPED)
    }

    /**
     * Play the currently loaded stream if not already playing.
     */
    fun play() {
        // Without a url, or while buffering, this does nothing. When already playing it stops
        // instead of restarting, so two calls in a row end playback.
        if (url == null || isLoading) {
            return
        } else if (isPlaying) {
            Timber.tag(TAG).i("already playing -- stopping audio source")
            this.player!!.stop()
            this.onAudioStop()
            return
        }

        // Order matters here: the volume is restored first in case an earlier focus loss left it
        // ducked, and onAudioStart must run before onAudioBuffering because startNotification
        // creates the builder that updateNotification needs and otherwise returns false without
        // showing anything.
        try {
            this.unduckAudio()
            this.player?.play(url)
            this.onAudioStart()
            this.onAudioBuffering()
        } catch (e: Exception) {
            Timber.tag(TAG).e("unable to play stream: $e")
            this.onAudioStop()
        }
    }

    /**
     * Stop if the currently loaded stream is playing.
     */
    fun stop() {
        // A stream that is playing or still buffering is stopped; otherwise this returns.
        if (!isPlaying && !isLoading) {
            return
        }

        this.player?.stop()
        this.onAudioStop()
    }

    /**
     * Tell the player to play softer (duck)
     */
    private fun duckAudio() {
        this.player?.setVolume(0.15f)
    }

    /**
     * Tell the player to resume it's previous playback volume.
     */
    private fun unduckAudio() {
        player?.setVolume(1.0f)
    }

    /**
     * Send a local broadcast notification when the audio player changes states.
     * @param state The audio player state to notify
     */
    private fun notifyState(state: Int) {
        val stateIntent = Intent(ACTION_DDM_AUDIO_STATE_CHANGE)
        stateIntent.putExtra(EXTRA_STATE, state)
        // STATE_NAMES is indexed by the state value, so its order must stay aligned with the
        // STATE_ constants; a value outside 0..5 throws ArrayIndexOutOfBoundsException.
        stateIntent.putExtra(EXTRA_STATE_NAME, STATE_NAMES[state])
        this.broadcastManager?.sendBroadcast(stateIntent)
        this.currentState = state
    }

    private fun inCarMode(): Boolean {
        val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_CAR
    }

    private fun isNotificationsEnabled(): Boolean {
        return AppNotificationManager.permissionForNotifications(applicationContext)
    }

    /**
     * Begin a foreground service notification with current notification configuration.
     */
    private fun startNotification(): Boolean {
        // In car mode, or without notification permission, no foreground notification is posted,
        // and the update and stop calls below return early as well.
        if (inCarMode() || !isNotificationsEnabled()) {
            return false
        }

        builder = Notification.Builder(this).setSmallIcon(R.drawable.ic_stat_av_play_arrow)
        builder?.setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
        builder?.setContentTitle(notificationTitle)
        builder?.setContentIntent(notificationIntent)
        builder?.setOngoing(true)
        builder?.setChannelId("media")
        builder?.setVisibility(Notification.VISIBILITY_PUBLIC)
        builder?.setCategory(Notification.CATEGORY_TRANSPORT)

        val pauseIntent = Intent(this, AudioStreamingService::class.java)
        // This pause action comes back through onStartCommand, where it stops the stream.
        pauseIntent.setAction(ACTION_PAUSE)
        val pausePendingIntent = PendingIntent.getService(this, 0,
            pauseIntent, PendingIntent.FLAG_MUTABLE)
        builder?.addAction(R.drawable.ic_stat_av_pause, "Pause", pausePendingIntent)
        builder?.setStyle(
            Notification.MediaStyle()
                .setMediaSession((this.session as LollipopMediaCompat).getSessionToken())
                .setShowActionsInCompactView(0))

        notification = builder!!.getNotification()
        notificationText = null;
        // The same notificationId is later passed to notify() in updateNotification, so those
        // updates replace this foreground notification instead of adding a new one.
        this.startForeground(notificationId, notification)
        return true
    }

    /**
     * Update the notification currently showing in the device panel.
     * @param textResId The text ID to show in the notification
     */
    private fun updateNotification(textResId: Int): Boolean {
        if (inCarMode() || !isNotificationsEnabled()) {
            return false
        }

        val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The builder stays null until startNotification has run, for example when notifications
        // were off or car mode was on at start.
        if (builder == null) {
            return false
        }

        val text = this.getString(textResId)
        builder?.setContentText(text as CharSequence)
        notificationText = text;
        notificationManager.notify(notificationId, builder?.getNotification()!!)
        return true
    }

    /**
     * Remove the notification from the device panel.
     */
    private fun stopNotification(): Boolean {
        if (inCarMode() || !isNotificationsEnabled()) {
            return false
        }

        notificationText = null
        // Passing true also removes the notification from the panel.
        this.stopForeground(true)
        return true
    }

    /**
     * Callback when the audio focus changes.
     */
    override fun onAudioFocusChange(change: Int) {
        // Focus changes are ignored once nothing is playing or loading.
        if (!isPlaying && !isLoading) {
            return
        }

        // A duckable loss only lowers the volume to 0.15. A full or transient loss stops the
        // stream, and any gain restores the volume to 1.0.
        if (change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            this.duckAudio()
        } else if ((change == AudioManager.AUDIOFOCUS_LOSS ||
                    change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)) {
            this.stop()
        } else if ((change == AudioManager.AUDIOFOCUS_GAIN || change == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT ||
                    change == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK ||
                    change == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)) {
            this.unduckAudio()
        }
    }

    private val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.tag(TAG).i("noisy receiver")
            // ACTION_AUDIO_BECOMING_NOISY is sent, for example, when headphones are unplugged, so
            // playback stops instead of moving to the speaker.
            if (intent.action != null && intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                if (isPlaying || isLoading) {
                    stop()
                }
            }
        }
    }

    /**
     * Binding interface instance to bind to this service.
     */
    inner class AudioStreamingBinder : Binder() {
        /**
         * This hands in-process clients the service instance itself.
         */
        fun getService(): AudioStreamingService {
            return this@AudioStreamingService
        }

        @get:JvmName("service")
        val service: AudioStreamingService
            get() = this@AudioStreamingService
    }

    /**
     * The player reports errors through the same path as a normal stop.
     */
    private var callbacks: OnAudioAction = object : OnAudioAction {
        override fun onLoading() { onAudioBuffering() }
        override fun onPlay() { onAudioPlaying() }
        override fun onStop() { onAudioStop() }
        override fun onError() { onAudioStop() }
    }

    companion object {
        /**
         * Tag name to report service errors
         */
        private const val TAG = "AudioStreamingService"

        /**
         * Prefix for the broadcast actions of this service.
         */
        private const val PACKAGE = "com.dranovan.android.service.AudioStreamingService"

        /**
         * Broadcast action when the song title changes.
         */
        const val ACTION_NEW_SONG_TITLE = PACKAGE + ".songtitle"

        /**
         * Broadcast action to start playing audio.
         */
        const val ACTION_PLAY_AUDIO = PACKAGE + ".playAudio"

        /**
         * Broadcast action to stop playing audio.
         */
        const val ACTION_STOP_AUDIO = PACKAGE + ".stopAudio"

        /**
         * Broadcast action to pause playing audio.
         */
        const val ACTION_PAUSE_AUDIO = PACKAGE + ".pauseAudio"

        /**
         * Broadcast action sent when the audio state changes.
         */
        const val ACTION_DDM_AUDIO_STATE_CHANGE = PACKAGE + ".audiostatechange"

        /**
         * Heading audio stream extra title key.
         */
        const val EXTRA_TITLE = "title"

        /**
         * Heading audio stream extra album key.
         */
        const val EXTRA_ALBUM = "album"

        /**
         * Heading audio stream extra artist key.
         */
        const val EXTRA_ARTIST = "artist"

        /**
         * Audio state extra key.
         */
        const val EXTRA_STATE = "state"

        /**
         * Audio state name extra key.
         */
        const val EXTRA_STATE_NAME = "stateName"

        const val KSL_NEWS_RADIO = "KSL NewsRadio"

        const val KSL_NEWS_RADIO_TITLE = "KSL News Radio"

        /**
         * Default notification id.
         */
        private const val DEFAULT_ID = 9721856

        /**
         * Heading audio stream notification id key.
         */
        const val EXTRA_ID = "id"

        /**
         * Heading audio stream extra drawable key.
         */
        const val EXTRA_DRAWABLE = "drawable"

        /**
         * Heading audio stream extra url key.
         */
        const val EXTRA_URL = "url"

        /**
         * Heading audio stream extra intent key.
         */
        const val EXTRA_PENDING_INTENT = "pendingIntent"

        /**
         * Heading audio stream extra monitor call state key.
         */
        const val EXTRA_MONITOR_CALL_STATE = "monitorCallState"

        /**
         * Audio stream type used for playback.
         */
        private const val AUDIO_STREAM_TYPE = AudioManager.STREAM_MUSIC

        /**
         * Heading audio stream extra bitmap resource key.
         */
        const val EXTRA_BITMAP_RESOURCE = "bitmapResource"

        /**
         * Intent action value for stop.
         */
        const val ACTION_STOP = "stop"

        /**
         * Intent action value for play.
         */
        const val ACTION_PLAY = "play"

        /**
         * Intent action value for pause.
         */
        const val ACTION_PAUSE = "pause"

        /**
         * Integer flag to indicate an unknown audio state.
         */
        const val STATE_OTHER = 0

        /**
         * Integer flag to indicate the audio is buffering (e.g. "loading").
         */
        const val STATE_BUFFERING = 1

        /**
         * Integer flag to indicate the audio is currently playing.
         */
        const val STATE_PLAYING = 2

        /**
         * Integer flag to indicate the audio has stopped.
         */
        const val STATE_STOPPED = 3;

        /**
         * Integer flag to indicate the audio is currently in the process of stopping.
         */
        const val STATE_STOPPING = 4;

        /**
         * Integer flag to indicate the audio is paused.
         */
        const val STATE_PAUSED = 5;

        /**
         * State name array constants
         */
        val STATE_NAMES: Array<String> = arrayOf(
            "",
            "Buffering",
            "Playing",
            "Stopped",
            "Stopping",
            "Paused")
    }
}
