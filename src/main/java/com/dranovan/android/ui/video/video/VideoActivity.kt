/*
 * Plays one stream item in a navigation activity and shows its title, time, live or archived label
 * and a countdown around the player. Lifecycle events and player events go to VideoViewModel as
 * intents. The view model answers through two flows: view states handled by render and navigation
 * events handled by navigate. The launching intent and each new intent put a fresh player fragment
 * built from the intent's extras into the container, then request the item by its video id. The
 * URL of the loaded item is then passed to that fragment. The layout switches between a
 * full-screen player in landscape and a player above the details in portrait.
 */
package com.dranovan.android.ui.video.video

import android.app.PictureInPictureParams
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.dranovan.android.R
import com.dranovan.android.activity.NavigationActivity
import com.dranovan.android.databinding.FragmentVideoPlayerBinding
import com.dranovan.android.domain.model.StreamItem
import com.dranovan.android.ui.video.videoplayer.VPFragment
import kotlinx.coroutines.launch

/**
 * Hosts a [VPFragment] in `R.id.playerContainer` and renders the video details,
 * the countdown and the live/VOD state around it, driven by [VideoViewModel].
 */
class VideoActivity : NavigationActivity() {

    /**
     * Scoped to the activity, so it outlives configuration changes. Any reporting it keeps running
     * survives a rotation.
     */
    private val viewModel: VideoViewModel by viewModels()
    /**
     * Replaced on every processVideoIntent call. render and onLoadVideoItem act on the fragment
     * committed last, and do nothing while this is null.
     */
    private var videoFragment: VPFragment? = null
    /**
     * Set in onCreate once the layout is inflated into the content group. Every use is null-safe,
     * so calls made before that change no views.
     */
    private var binding: FragmentVideoPlayerBinding? = null
    /**
     * Filled on the first positive countdown, so the string resource is read once and reused on
     * every tick after that.
     */
    private var timeLeftLabel: String? = null
    /**
     * Kept from the last ShowVideoItem state so that fillVideoDetails can read it.
     */
    private var streamItem: StreamItem? = null

    /**
     * EventListener for delegating events from VPFragment to VideoActivity
     */
    private var eventListener: VPFragment.OnPlayerEventListener = object :
        VPFragment.OnPlayerEventListener {
        // Only player state changes are forwarded. The view model decides what UI state they lead
        // to.
        override fun onPlayerStateChanged(
            playWhenReady: Boolean,
            playbackState: Int
        ) {
            viewModel.handleIntent(
                VideoIntents.OnPlayerStateChanged(
                    playWhenReady,
                    playbackState
                )
            )
        }

        override fun onFormatChanged(videoFormat: Format?, audioFormat: Format?) {
        }

        override fun onPlayerError(e: PlaybackException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both collectors pause when the activity drops below STARTED, so views are only updated
        // while it is at least started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect(::render)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect(::navigate)
            }
        }

        // The player takes the whole window: the bottom navigation and the toolbar are hidden
        // before the player layout is inflated.
        hideBottomNavigationView()
        findViewById<Toolbar?>(R.id.toolbar)?.visibility = View.GONE

        // The player layout fills the content area without the navigation margins
        val group = findViewById<ViewGroup>(R.id.content)
        (group.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
        // adjustPlayerLayout must run after this assignment, because it reads the constraint
        // layout through binding.
        binding = FragmentVideoPlayerBinding.inflate(layoutInflater, group, true)
        adjustPlayerLayout(resources.configuration)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent reloads this activity with that intent's extras and video id, rather than
        // starting another instance.
        processVideoIntent(intent)
    }

    private fun render(uiStates: VideoUIStates) {
        when (uiStates) {
            // Init triggers the first load from the launching intent. Later intents arrive through
            // onNewIntent instead.
            VideoUIStates.Init -> initUI()
            is VideoUIStates.ShowVideoItem -> onLoadVideoItem(uiStates.item)
            is VideoUIStates.SetVideoFragmentContentPosition ->
                videoFragment?.contentPosition
            VideoUIStates.HideViewerCount ->
                binding?.viewerCount?.visibility = View.GONE
            VideoUIStates.StartVideoVideoFragment ->
                videoFragment?.startVideo()
            is VideoUIStates.UpdateCountdown ->
                updateCountdown(uiStates.time)
            // The archived label shows the time bar and the live label hides it, because a live
            // stream has no fixed position or duration.
            VideoUIStates.ShowVideoTypeArchivedAndShowTimeBar ->
                setVideoTypeArchived()
            VideoUIStates.ShowVideoTypeLiveAndHideTimeBar ->
                setVideoTypeLive()
        }
    }

    private fun navigate(navigation: VideoNavigation) {
        when (navigation) {
            // A long toast with the not-found message is the only navigation this activity
            // handles.
            VideoNavigation.ShowNoVideoIdError ->
                Toast.makeText(this, R.string.videoNoFoundError, Toast.LENGTH_LONG).show()
        }
    }

    private fun initUI() {
        val intent = this.intent
        processVideoIntent(intent)
    }

    /**
     * Puts a new [VPFragment] with the intent's extras into the player container
     * and asks the view model to load the requested video.
     *
     * @param intent
     */
    private fun processVideoIntent(intent: Intent) {
        val transaction = supportFragmentManager.beginTransaction()
        // A fragment found under the tag only decides whether the new one is added or replaces it.
        // Either way each intent gets a new player built from its own extras.
        videoFragment = supportFragmentManager.findFragmentByTag(
            "VPFragment"
        ) as VPFragment?
        if (videoFragment == null) {
            videoFragment = VPFragment()
            videoFragment?.arguments = intent.extras
            videoFragment?.let {
                transaction.add(R.id.playerContainer, it, "VPFragment")
            }
        } else {
            videoFragment = VPFragment()
            videoFragment?.arguments = intent.extras
            videoFragment?.let {
                transaction.replace(R.id.playerContainer, it, "VPFragment")
            }
        }

        // Now, not posted: the fragment reads its arguments (a null video URL among them) when it is
        // created, which must come before the loaded item's URL is handed to it below.
        transaction.commitNow()
        // The listener goes onto the fragment that was just committed. The load request follows,
        // so its ShowVideoItem state reaches that fragment.
        videoFragment?.setOnPlayerEventListener(eventListener)
        viewModel.handleIntent(
            VideoIntents.LoadVideoItem(
                intent.getStringExtra(EXTRA_VIDEO_ID)
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Countdown reporting runs only between onStart and onStop. Status reporting starts later,
        // in onLoadVideoItem, once an item is known.
        viewModel.handleIntent(VideoIntents.StartCountdownReporting)
    }

    override fun onStop() {
        super.onStop()
        // Both kinds of reporting are stopped here, whichever ones were running.
        viewModel.handleIntent(VideoIntents.StopStatusReporting)
        viewModel.handleIntent(VideoIntents.StopCountdownReporting)
    }

    /**
     * @param newConfig
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustPlayerLayout(newConfig)
    }

    /**
     * Enters picture-in-picture when the user leaves the activity.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // startPIP skips car UI mode, so leaving the activity there does not open
        // picture-in-picture.
        startPIP()
    }

    /**
     * Shows the title and time of the loaded stream item.
     */
    private fun fillVideoDetails() {

        // Until an item has loaded, the title and time views keep whatever text the layout gives
        // them.
        if (streamItem == null) {
            return
        }

        val title = streamItem?.title
        val time = streamItem?.prettyTime
        val titleTextView = binding?.title
        val timeTextView = binding?.time

        titleTextView?.text = title
        timeTextView?.text = time
    }

    private fun onLoadVideoItem(videoItem: StreamItem) {
        // An asset URL that is not empty wins over the item's own URL. A null asset, a null URL or
        // an empty string falls back to videoItem.url. The preferred mime types are passed in
        // their listed order.
        var videoUrl = videoItem.url
        val urlItem = videoItem.getAssetUrl(
            PREFERRED_MIME_TYPES
        )
        if (urlItem?.url != null && urlItem.url.isNotEmpty()) {
            videoUrl = urlItem.url
        }

        streamItem = videoItem
        videoFragment?.setVideoUrl(videoUrl)
        fillVideoDetails()
        // Status reporting starts only once an item is shown. onStop ends it.
        viewModel.handleIntent(VideoIntents.StartStatusReporting)
    }

    // Landscape: the player fills the screen and the details are hidden.
    // Portrait: the player keeps a 16:9 ratio above the details.
    private fun adjustPlayerLayout(config: Configuration) {
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.details?.visibility = View.GONE
            binding?.videoStatusBar?.visibility = View.GONE

            // In landscape the ratio is cleared and the bottom is pinned to the parent, so the
            // container stretches over the whole layout.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding?.constraintLayout)
            constraintSet.setDimensionRatio(R.id.playerContainer, "")
            constraintSet.connect(
                R.id.playerContainer,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.applyTo(binding?.constraintLayout)
        } else {
            binding?.details?.visibility = View.VISIBLE
            binding?.videoStatusBar?.visibility = View.VISIBLE

            val constraintSet = ConstraintSet()
            constraintSet.clone(binding?.constraintLayout)
            // In portrait the bottom constraint is dropped, so the height follows the width
            // through the ratio instead of a parent edge.
            constraintSet.setDimensionRatio(R.id.playerContainer, "1.777f")
            constraintSet.clear(R.id.playerContainer, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding?.constraintLayout)
        }
    }

    private fun startPIP() {
        // A null service gives a null mode type, which is not car mode, so picture-in-picture is
        // still requested.
        val uModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        if (uModeManager?.currentModeType != Configuration.UI_MODE_TYPE_CAR) {
            val pictureInPictureParams = PictureInPictureParams.Builder()
                .setAspectRatio(Rational(16, 9))
                .build()
            enterPictureInPictureMode(pictureInPictureParams)
        }
    }

    private fun updateCountdown(time: Long) {
        // Zero or a negative time hides the countdown instead of showing a zero time.
        if (time <= 0) {
            binding?.countdown?.visibility = View.GONE
        } else {
            if (timeLeftLabel == null) {
                timeLeftLabel = resources.getString(
                    R.string.videoPlayerFragmentTimeLeft
                )
            }
            // Milliseconds are split into hours, minutes and seconds. For example, 3,725,000 gives
            // 1 hour with 125,000 left, then 2 minutes with 5,000 left, then 5 seconds.
            val hours = time / (1000 * 60 * 60)
            var timeLeft = time - hours * 1000 * 60 * 60

            val minutes = timeLeft / (1000 * 60)
            timeLeft -= minutes * 1000 * 60

            val seconds = timeLeft / 1000

            binding?.countdown?.visibility = View.VISIBLE

            // [timeLeftLabel] is initialized above
            val timeString = StringBuilder(timeLeftLabel!!.length + 10)
            timeString.append(timeLeftLabel)
                .append("\n")
            // Hours appear only when there are any, and without padding. Minutes and seconds are
            // padded to two digits, so 3,725,000 shows as 1:02:05 and 65,000 as 01:05, each under
            // the label.
            if (hours > 0) {
                timeString.append(hours)
                    .append(":")
            }
            if (minutes < 10) {
                timeString.append("0")
            }
            timeString.append(minutes)
                .append(":")

            if (seconds < 10) {
                timeString.append("0")
            }
            timeString.append(seconds)
            binding?.countdown?.text = timeString
        }
    }

    private fun hideTimeBar() {
        // The player controls are looked up by id across the whole binding tree, which includes
        // the player fragment's views. A view that is not found is skipped.
        binding?.root?.findViewById<View>(R.id.exo_progress)?.visibility = View.GONE
        binding?.root?.findViewById<View>(R.id.exo_position)?.visibility = View.GONE
        binding?.root?.findViewById<View>(R.id.exo_duration)?.visibility = View.GONE
    }

    private fun showTimeBar() {
        binding?.root?.findViewById<View>(R.id.exo_progress)?.visibility = View.VISIBLE
        binding?.root?.findViewById<View>(R.id.exo_position)?.visibility = View.VISIBLE
        binding?.root?.findViewById<View>(R.id.exo_duration)?.visibility = View.VISIBLE
    }

    private fun setVideoTypeArchived() {
        binding?.videoType?.text =
            resources.getString(R.string.videoActivityVOD)
        showTimeBar()
    }

    private fun setVideoTypeLive() {
        binding?.videoType?.text =
            resources.getString(R.string.videoActivityLive)
        hideTimeBar()
    }

    companion object {
        private const val EXTRA_BASE = "com.dranovan.android.ui.video.video.VideoActivity"
        /**
         * This key sits in the player fragment's namespace rather than under EXTRA_BASE. The
         * fragment receives all of the intent's extras as its arguments.
         */
        const val EXTRA_CONTENT_ID = "com.dranovan.android.ui.video.videoplayer.VPFragment.contentId"
        const val EXTRA_VIDEO_ID = EXTRA_BASE + ".videoId"

        // Mime types of the stream assets the player prefers, in order
        private const val MIME_MP4 = "video/mp4"
        private const val MIME_HLS = "application/x-mpegURL"

        /**
         * Passed to getAssetUrl in onLoadVideoItem.
         */
        private val PREFERRED_MIME_TYPES = arrayOf(MIME_HLS, MIME_MP4)
        private const val PLAYER_PORTRAIT_RATIO = "1.777f"
    }
}
