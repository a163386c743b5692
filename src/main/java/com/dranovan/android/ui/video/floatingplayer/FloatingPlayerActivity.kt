/*
 * Shows a video player fragment in an activity and reshapes the player area by screen orientation.
 * onCreate inflates the binding, then collects the view model's state, and the Init state builds
 * the UI. Building adds the player fragment with the launching intent's extras plus an auto-start
 * flag, and only does so when no fragment with that tag exists. It then sets a bottom margin and
 * rewrites the container's constraints: landscape pins it to the parent bottom, and portrait sizes
 * it by a fixed ratio.
 */
package com.dranovan.android.ui.video.floatingplayer

import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranovan.android.R
import com.dranovan.android.databinding.FloatingPlayerActivityBinding
import com.dranovan.android.ui.video.videoplayer.VPFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FloatingPlayerActivity : Hilt_FloatingPlayerActivity() {

    private var binding: FloatingPlayerActivityBinding? = null
    private val viewModel: FloatingPlayerViewModel by viewModels()
    private var constraintLayout: ConstraintLayout? = null

    companion object {
        /**
         * buildUI passes the intent extras to the fragment as its arguments, so values a caller
         * stores under these keys reach the fragment unchanged.
         */
        const val EXTRA_CONTENT_ID = "com.dranovan.android.ui.video.videoplayer.VPFragment.contentId"

        const val EXTRA_STORY_ID = "com.dranovan.android.ui.video.videoplayer.VPFragment.storyId"

        const val EXTRA_VIDEO_URL = "com.dranovan.android.ui.video.videoplayer.VPFragment.videoUrl"

        const val EXTRA_VIDEO_TITLE = "com.dranovan.android.ui.video.videoplayer.VPFragment.videoTitle"

        const val EXTRA_POSTER_URL = "com.dranovan.android.ui.video.videoplayer.VPFragment.posterUrl"

        const val EXTRA_MONETIZE = "com.dranovan.android.ui.video.videoplayer.VPFragment.monetize"

        const val EXTRA_CAPTIONS_URL = "com.dranovan.android.ui.video.videoplayer.VPFragment.captionsUrl"

        const val EXTRA_HOME_SECTION_NAME = "com.dranovan.android.ui.video.videoplayer.VPFragment.homeSectionName"

        /**
         * Dimension ratio string applied to the player container only in portrait.
         */
        private const val PLAYER_PORTRAIT_RATIO: String = "1.777f"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FloatingPlayerActivityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        lifecycleScope.launch {
            // Collection keeps running while the activity is at least CREATED, so states are still
            // rendered while it is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.viewState.collect { state ->
                    render(state)
                }
            }
        }
    }

    /** Renders the overall UI state */
    private fun render(uiState: FloatingPlayerUIStates) {
        when (uiState) {
            FloatingPlayerUIStates.Init -> buildUI()
        }
    }

    private fun buildUI() {
        // After recreation the fragment manager restores the tagged fragment itself, and adding
        // another here would stack a second player.
        if (supportFragmentManager.findFragmentByTag("VPFragment") == null) {
            val videoPlayerFragment = VPFragment()
            val bundle = intent.extras
            // If the intent had no extras, bundle is null, the flag is skipped and the fragment
            // gets null arguments.
            bundle?.putBoolean("com.dranovan.android.ui.video.videoplayer.VPFragment.autoStart", true)
            videoPlayerFragment.arguments = bundle
            supportFragmentManager.beginTransaction().add(R.id.playerContainer, videoPlayerFragment, "VPFragment").commit()
        }
        val layoutMarginParams = binding?.playerContainer?.layoutParams as ViewGroup.MarginLayoutParams
        // setMargins takes pixels, so the 20 is not density-scaled.
        layoutMarginParams.setMargins(0, 0, 0, 20)
        // adjustPlayerLayout clones from this field, so it must be set first.
        constraintLayout = binding?.root
        adjustPlayerLayout(resources.configuration)
    }

    private fun adjustPlayerLayout(config: Configuration) {
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val clonedConstraintSet = ConstraintSet()
            clonedConstraintSet.clone(constraintLayout)
            clonedConstraintSet.setDimensionRatio(R.id.playerContainer, "")
            // Pinning the bottom to the parent lets the container take the full height between its
            // constraints.
            clonedConstraintSet.connect(R.id.playerContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            clonedConstraintSet.applyTo(constraintLayout)
        } else {
            val clonedConstraintSet = ConstraintSet()
            clonedConstraintSet.clone(constraintLayout)
            clonedConstraintSet.setDimensionRatio(R.id.playerContainer, PLAYER_PORTRAIT_RATIO)
            // With no bottom constraint, the ratio derives the height from the container's width.
            clonedConstraintSet.clear(R.id.playerContainer, ConstraintSet.BOTTOM)
            clonedConstraintSet.applyTo(constraintLayout)
        }
    }
}
