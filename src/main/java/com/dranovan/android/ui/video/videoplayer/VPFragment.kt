/*
 * Plays one video in a fragment with ExoPlayer, can wrap it in IMA ads, and reports start, resume,
 * pause and view events to VideoPlayerViewModel. Settings arrive once through the arguments bundle
 * in onCreate. onStart then builds a player through startVideo when a saved position exists or
 * auto start is set. onStop saves the position, releases the player and ads loader, and gives up
 * audio focus. While the video plays, a Player.Listener forwards track formats, state changes and
 * errors to an optional OnPlayerEventListener and toggles the poster, spinner and keep-screen-on
 * flag, while audio focus callbacks pause, resume or duck the player through the shared shouldPlay
 * and hasAudioFocus flags.
 */
package com.dranovan.android.ui.video.videoplayer

import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.CaptioningManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaItem.SubtitleConfiguration
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.common.collect.ImmutableList
import com.dranovan.android.databinding.FragmentVpBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@AndroidEntryPoint
class VPFragment : Hilt_VPFragment(), AudioManager.OnAudioFocusChangeListener {
    /**
     * Holds the inflated layout from onCreateView until onDestroy sets it back to null.
     */
    private var binding: FragmentVpBinding? = null
    /**
     * Optional outside observer; when it is null, eventListener skips the track scan entirely.
     */
    var playerEventListener: OnPlayerEventListener? = null
    /**
     * Ads loader of the current playback, present only when monetizing; startVideo and onStop
     * release it before replacing or clearing it.
     */
    private var imaLoader: ImaAdsLoader? = null
    private var videoURL: String? = null
    private var posterUrl: String? = null
    private var captionsUrl: String? = null
    private var contentId: String? = null
    private var autoStart = false
    private var storyHomeSectionName: String? = null
    private var shouldMonetize = false
    private var isLiveVideo = false
    private var storyId: String? = null
    /**
     * Guards startVideo against building a second player; startVideo sets it and the end of
     * onStart clears it.
     */
    private var isPlaying = false
    /**
     * Saved playback position in milliseconds. -1 means nothing is saved, and 0 is saved for
     * dynamic windows such as live streams, so the next onStart restarts playback without seeking.
     */
    var contentPosition: Long = -1L
    var player: ExoPlayer? = null
    private val viewModel: VideoPlayerViewModel by viewModels()
    private var videoTitleRaw: String? = null
    /**
     * Volume from before ducking; -1 after a restore marks that no ducked volume is pending.
     */
    private var savedVolume = 0f
    /**
     * shouldPlay is whether playback is wanted and hasAudioFocus is whether focus is held; once a
     * focus callback has run, the player plays only when both are true.
     */
    private var shouldPlay = false
    private var hasAudioFocus = false
    private var audioManager: AudioManager? = null
    private var progressJob: Job? = null

    /**
     * Reads every setting from the arguments bundle once. With no arguments, all strings stay
     * null, autoStart and isLiveVideo are false and shouldMonetize is true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = arguments
        videoURL = intent?.getString(EXTRA_VIDEO_URL)
        posterUrl = intent?.getString(EXTRA_POSTER_URL)
        captionsUrl = intent?.getString(EXTRA_CAPTIONS_URL)
        contentId = intent?.getString(EXTRA_CONTENT_ID)
        autoStart = intent?.getBoolean(EXTRA_AUTO_START, false) ?: false
        shouldMonetize = intent?.getBoolean(EXTRA_MONETIZE, true) ?: true
        isLiveVideo = intent?.getBoolean(EXTRA_IS_LIVE, false) ?: false
        storyId = intent?.getString(EXTRA_STORY_ID)
        storyHomeSectionName = intent?.getString(EXTRA_HOME_SECTION_NAME)
        videoTitleRaw = ""
        // The title stays empty unless the key exists; a key that maps to null makes it null.
        if (intent != null && intent.containsKey(EXTRA_VIDEO_TITLE)) {
            videoTitleRaw = intent.getString(EXTRA_VIDEO_TITLE)
        }
        // Kept so that onStart can request audio focus and onStop can abandon it.
        audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVpBinding.inflate(layoutInflater)

        // The poster is loaded only for a non-empty URL and stays on screen until the player first
        // reaches the ready state.
        if (posterUrl != null && posterUrl != "") {
            Glide.with(this)
                .load(posterUrl)
                .apply(RequestOptions().centerCrop())
                .into(binding?.poster!!)
        }

        // Dims the system bars until onConfigurationChanged replaces these flags.
        binding?.player?.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE

        return binding?.root
    }

    override fun onStart() {
        super.onStart()

        viewModel.handleIntents(
            VideoPlayerIntents.VideoStartEvent(
                title = videoTitleRaw,
                contentId = contentId.toString(),
                url = videoURL
            )
        )

        // This fragment is passed as the focus listener, so onAudioFocusChange receives every
        // later focus change until onStop abandons focus.
        audioManager?.requestAudioFocus(
            this@VPFragment,
            AudioManager.USE_DEFAULT_STREAM_TYPE,
            AudioManager.AUDIOFOCUS_GAIN
        )

        // A position saved by onStop restarts playback even without autoStart; after a live
        // stream, 0 is saved, so playback starts at the default position. With nothing saved, the
        // video plays only with autoStart, and a null URL starts nothing and leaves the poster
        // showing.
        if (videoURL != null) {
            if (contentPosition != -1L) {
                startVideo(contentPosition)
                // Reset only after the call, because startVideo reads this field to decide whether
                // to seek.
                contentPosition = -1L
            } else if (autoStart) {
                startVideo()
            }
        }
        // Cleared after starting, so a later startVideo call from the host is not stopped by the
        // guard.
        isPlaying = false
    }

    override fun onResume() {
        viewModel.handleIntents(
            VideoPlayerIntents.VideoResumeEvent(
                title = videoTitleRaw,
                contentId = contentId.toString()
            )
        )
        super.onResume()
    }

    override fun onPause() {
        viewModel.handleIntents(
            VideoPlayerIntents.VideoPauseEvent(
                title = videoTitleRaw,
                contentId = contentId.toString()
            )
        )
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        if (player != null) {
            player?.stop()
            // Dynamic windows such as live streams save 0; otherwise the content position is kept,
            // for example 42500 for 42.5 s.
            if (player?.isCurrentWindowDynamic == true) {
                contentPosition = 0
            } else {
                contentPosition = player?.contentPosition!!
            }
            // Released only after the position is read; the field is nulled below, so later
            // player?. calls do nothing.
            player?.release()
        }
        // Stops the progress poll, which holds its own reference to the released player.
        progressJob?.cancel()
        progressJob = null
        imaLoader?.release()
        imaLoader = null
        // Lets the screen sleep again once playback has stopped.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        player = null
        audioManager?.abandonAudioFocus(this)
    }

    override fun onDestroy() {
        imaLoader?.release()
        // Drops the view references so the layout is not held after the fragment is destroyed.
        binding = null
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait shows the system bars. Landscape hides the status and navigation bars in sticky
        // immersive mode, where a swipe shows them only for a moment.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding?.player?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.player?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    fun setOnPlayerEventListener(playerEventListener: OnPlayerEventListener?) {
        this.playerEventListener = playerEventListener
    }

    fun setVideoUrl(videoUrl: String?) {
        // Affects only the next startVideo call; a player that is already running keeps its
        // current media.
        videoURL = videoUrl
    }

    fun startVideo() {
        // Public entry point; it passes -1 as the position argument.
        startVideo(-1L)
    }

    /**
     * Builds a new player for videoURL and connects the player view, optional captions, an HLS or
     * progressive source and optional IMA ads, then prepares the player and starts polling
     * progress.
     */
    private fun startVideo(contentPosition: Long) {
        // Returns without effect when there is no URL, a player is already started, or the
        // fragment is detached.
        if (videoURL == null || isPlaying || activity == null) {
            return
        }

        isPlaying = true
        // The spinner stays visible until onPlayerStateChanged sees the ready state.
        binding?.progressBar?.visibility = View.VISIBLE

        val trackSelector: TrackSelector = DefaultTrackSelector(requireContext())
        // Cross-protocol redirects let an http request follow a redirect to https and the other
        // way round.
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setUserAgent("ExoPlayer (mobile; Android)")

        // DefaultDataSource wraps the HTTP factory, so local file, asset and content URIs load as
        // well as network ones.
        val dataSourceFactory = DefaultDataSource.Factory(requireActivity(), httpDataSourceFactory)

        imaLoader?.release()
        imaLoader = null

        player =
            ExoPlayer.Builder(requireContext())
                .setTrackSelector(trackSelector)
                .build()

        player?.volume = AUDIO_DEFAULT_VOLUME
        binding?.player?.setPlayer(player)
        // The playback controls hide after 3000 ms without interaction.
        binding?.player?.setControllerShowTimeoutMs(CONTROLS_TIMEOUT)

        val captioningManager = requireActivity().getSystemService(
            Context.CAPTIONING_SERVICE
        ) as CaptioningManager
        var subtitle: SubtitleConfiguration? = null
        // Captions are attached only when the system caption setting is on and captionsUrl is
        // non-empty; otherwise the item gets an empty subtitle list.
        if (captioningManager.isEnabled && (captionsUrl != null && captionsUrl?.compareTo("") != 0)) {
            // A SubRip track marked as default, so the track selector picks it without user
            // action.
            subtitle = SubtitleConfiguration.Builder(Uri.parse(captionsUrl))
                .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                .setLanguage("fa")
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .build()
        }

        val mediaItem = MediaItem.Builder()
            .setUri(videoURL!!)
            .setSubtitleConfigurations(subtitle?.let { ImmutableList.of(it) } ?: emptyList())
            .build()

        // Any URL containing .m3u8, even inside a query string, is played as HLS; anything else,
        // such as an .mp4, goes through the progressive source.
        val mediaSource: MediaSource = if (videoURL?.contains(".m3u8") == true) {
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        } else {
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        }
        // The ad tag is built even when ads are off, but only the ads source below uses it.
        val adTagUri = DataSpec(getVideoAdTag())

        val sdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()

        // An ads loader exists only when shouldMonetize is true; otherwise the plain content
        // source is prepared.
        val adsLoader: ImaAdsLoader? = if (shouldMonetize)
            ImaAdsLoader.Builder(requireContext()).setImaSdkSettings(sdkSettings).build() else null
        imaLoader = adsLoader

        // The loader is given the player before the ads source is prepared, so it can follow that
        // player's playback.
        adsLoader?.setPlayer(player)

        // Wraps the content with ads id 0, the default factory for loading ad media, and the
        // player view as the place for the ad UI.
        val adsMediaSourceWithAds: MediaSource = if (adsLoader != null) AdsMediaSource(
            mediaSource,
            adTagUri,
            0,
            DefaultMediaSourceFactory(dataSourceFactory),
            adsLoader,
            binding?.player!!
        ) else mediaSource

        // shouldPlay is set so that a later focus gain resumes playback; playWhenReady is set
        // directly here, before any focus callback has run.
        shouldPlay = true
        player?.playWhenReady = true
        // The listener is added before prepare, so the first buffering and ready states reach it.
        player?.addListener(eventListener)
        player?.prepare(adsMediaSourceWithAds)
        // Reads the field, which onStart resets only after this method returns. A saved 42500
        // seeks to 42.5 s, while -1 and 0 skip the seek.
        if (this.contentPosition > 0) {
            player?.seekTo(contentPosition)
        }

        // Runs in lifecycleScope and stops when the fragment stops. The view event fires on
        // every poll that reads 30 s, so pausing within that second or seeking back to it sends it
        // again.
        progressJob?.cancel()
        // The poll reads the player passed in here, so it keeps reading that instance even after
        // the player field changes.
        progressJob = lifecycleScope.launch {
            videoProgress(player).collect {
                if (it == 30) {
                    viewModel.handleIntents(VideoPlayerIntents.VideoViewEvent)
                }
            }
        }
    }

    /**
     * A single listener object, added to each player that startVideo builds.
     */
    private val eventListener: Player.Listener = object : Player.Listener {
        // Scans every track of every group and skips tracks with no sample MIME type. When there
        // are several video or audio tracks, the last one of each kind is reported, and either
        // format is null when no track of that kind exists.
        override fun onTracksChanged(tracks: Tracks) {
            super.onTracksChanged(tracks)
            if (playerEventListener != null) {
                var videoFormat: Format? = null
                var audioFormat: Format? = null
                for (i in 0 until tracks.groups.size) {
                    val trackGroup = tracks.groups[i]
                    for (j in 0 until trackGroup.length) {
                        val trackFormat = trackGroup.getTrackFormat(j)
                        if (trackFormat.sampleMimeType == null) {
                            continue
                        }
                        if (trackFormat.sampleMimeType!!.startsWith("video/")) {
                            videoFormat = trackFormat
                        } else if (trackFormat.sampleMimeType!!.startsWith("audio/")) {
                            audioFormat = trackFormat
                        }
                    }
                }

                playerEventListener?.onFormatChanged(videoFormat, audioFormat)
            }
        }

        // 3 and 4 are ExoPlayer's STATE_READY and STATE_ENDED. Ready hides the poster and spinner
        // and keeps the screen on only while playing; ended lets the screen sleep.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            playerEventListener?.onPlayerStateChanged(playWhenReady, playbackState)
            if (playbackState == 3) {
                binding?.poster?.visibility = View.GONE
                binding?.progressBar?.visibility = View.GONE
                if (playWhenReady) {
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            } else if (playbackState == 4) {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        // Errors are passed to the host; the player itself is left as it is here.
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            playerEventListener?.onPlayerError(error)
        }
    }

    /**
     * Emits the position in whole seconds once a second, so 30999 ms gives 30. The position is
     * read on the main thread, where ExoPlayer expects access. A null player only skips the emit,
     * so the loop runs until the collector is cancelled.
     */
    private fun videoProgress(exoPlayer: ExoPlayer?): Flow<Int> = flow {
        while (true) {
            withContext(Dispatchers.Main) {
                if (exoPlayer == null) return@withContext
                val progress = (exoPlayer.currentPosition / 1000).toInt()
                withContext(Dispatchers.IO) {
                    emit(progress)
                }
            }
            delay(1000)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Builds a VAST ad request URI for Google Ad Manager. The correlator is the current time in
     * milliseconds, so each call produces a different request.
     */
    private fun getVideoAdTag(): Uri {
        val ord = System.currentTimeMillis()
        var videoAdTag: Uri
        var iuTarget: String? = null

        // The section name is lowercased, stripped of whitespace and written back into the field,
        // so repeated calls give the same value. For example, World News becomes worldnews, and
        // the unit path ends in /ReaderApp/worldnews/ followed by storyId. Without a section name,
        // the fixed fallback unit below is used.
        if (storyHomeSectionName != null) {
            val sb = StringBuilder()
            for (c in storyHomeSectionName!!.lowercase(Locale.ROOT)) {
                if (!c.isWhitespace()) {
                    sb.append(c)
                }
            }
            storyHomeSectionName = sb.toString()
            iuTarget =
                "/AD_NETWORK_CODE/AD_UNIT/ReaderApp/" + this.storyHomeSectionName + "/" + this.storyId
        }

        // Build the video tag URI.
        val videoAdTagBuilder = Uri.Builder()
            .scheme("https")
            .authority("pubads.g.doubleclick.net")
            .path("/gampad/ads")
            .appendQueryParameter("sz", "1x1000")
            .appendQueryParameter(
                "iu",
                if (iuTarget == null) "/AD_NETWORK_CODE/AD_UNIT/news" else iuTarget
            )
            .appendQueryParameter("impl", "s")
            .appendQueryParameter("gdfp_req", "1")
            .appendQueryParameter("unviewed_position_start", "1")
            .appendQueryParameter("env", "vp")
            .appendQueryParameter("output", "vast")
            .appendQueryParameter("correlator", ord.toString())
            .appendQueryParameter("ad_rule", "1")
            .appendQueryParameter("vpmute", "0")

        // us_privacy is added only when the default preferences hold a non-empty IAB US Privacy
        // string; a missing key reads as empty, so the parameter is left out.
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val usPrivacy = sharedPref.getString("IABUSPrivacy_String", "")

        if (usPrivacy != "") {
            videoAdTagBuilder.appendQueryParameter("us_privacy", usPrivacy)
        }

        videoAdTag = videoAdTagBuilder.build()

        return videoAdTag

    }

    /**
     * Ducking saves the current volume and drops to 0.1. For example, 1.0 goes to 0.1, then a gain
     * restores 1.0 and sets savedVolume to -1, so a later restore without a new duck uses the
     * default 1.0.
     */
    private fun setIsAudioDucked(isDucked: Boolean) {
        player?.apply {
            if (isDucked) {
                savedVolume = volume
                volume = AUDIO_DUCKED_VOLUME
            } else {
                volume = if (savedVolume >= 0) savedVolume else AUDIO_DEFAULT_VOLUME
                savedVolume = -1F
            }
        }
    }

    /**
     * Stores the focus flag and recomputes playWhenReady from both flags, so a gain resumes
     * playback only while shouldPlay is still true.
     */
    private fun setPlayedHasAudioFocus(hasAudioFocus: Boolean) {
        this.hasAudioFocus = hasAudioFocus
        player?.playWhenReady = hasAudioFocus && shouldPlay
    }

    /**
     * Stores the wish to play and recomputes playWhenReady, so playback starts only while focus is
     * held.
     */
    private fun setPlayWhenReady(shouldPlay: Boolean) {
        this.shouldPlay = shouldPlay
        player?.playWhenReady = hasAudioFocus && shouldPlay
    }

    /**
     * A transient loss clears shouldPlay, so a later gain, which only sets focus, does not resume
     * playback. A permanent loss clears only focus, so a later gain does resume. Any other focus
     * code is ignored.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Pause playback while audio focus is lost temporarily.
                setPlayWhenReady(false)
            }

            AudioManager.AUDIOFOCUS_GAIN -> {
                // The app gained audio focus again. The user may have
                // paused the player, so we might not wish to restart it.
                setIsAudioDucked(false)
                setPlayedHasAudioFocus(true)
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                // Pause playback.
                setPlayedHasAudioFocus(false)
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ->
                // Lower the player's volume by 90%.
                setIsAudioDucked(true)
        }
    }

    /**
     * Callbacks for the host of this fragment. State and error calls come straight from the
     * player, and format calls follow each change of tracks.
     */
    interface OnPlayerEventListener {
        fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)
        fun onPlayerError(e: PlaybackException)
        fun onFormatChanged(videoFormat: Format?, audioFormat: Format?)
    }

    companion object {
        /**
         * Time in milliseconds before the playback controls hide.
         */
        private const val CONTROLS_TIMEOUT = 3000

        private const val AUDIO_DUCKED_VOLUME = 0.1F
        private const val AUDIO_DEFAULT_VOLUME = 1F

        /**
         * Prefixing each key with the class path keeps these extras apart from other keys in a
         * shared bundle.
         */
        private const val EXTRA_BASE = "com.dranovan.android.ui.video.videoplayer.VPFragment"

        /**
         * The URL of the video to play. Can be .mp4 format or m3u8
         */
        const val EXTRA_VIDEO_URL = "$EXTRA_BASE.videoUrl"

        /**
         * The URL to a thumbnail preview image.
         */
        const val EXTRA_POSTER_URL = "$EXTRA_BASE.posterUrl"

        /**
         * The URL to the captions
         */
        const val EXTRA_CAPTIONS_URL = "$EXTRA_BASE.captionsUrl"

        /**
         * The content ID of the video
         */
        const val EXTRA_CONTENT_ID = "$EXTRA_BASE.contentId"

        /**
         * Whether to auto start playing or not default is false.
         */
        const val EXTRA_AUTO_START = "$EXTRA_BASE.autoStart"

        /**
         * Whether to set up the IMA ads loader, default is true.
         */
        const val EXTRA_MONETIZE = "$EXTRA_BASE.monetize"

        /**
         * StoryId
         */
        const val EXTRA_STORY_ID = "$EXTRA_BASE.storyId"

        /**
         * HomeSection Name
         */
        const val EXTRA_HOME_SECTION_NAME = "$EXTRA_BASE.homeSectionName"

        /**
         * Is Live Video
         */
        const val EXTRA_IS_LIVE = "$EXTRA_BASE.isLive"

        /**
         * Video title sent with the player events
         */
        const val EXTRA_VIDEO_TITLE = "$EXTRA_BASE.videoTitle"
    }
}
