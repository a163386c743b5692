/*
 * Plays one audio item at a time through a shared ExoPlayer and logs play, pause, completion and
 * exit analytics for the current story and member. The story and member ids should be set before
 * playback, because every event reads them.
 */
package com.dranovan.android.util

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.PlaybackStatsListener
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.repository.NewsRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExoAudioPlayerManager @Inject constructor() {
	@Inject
	lateinit var exoPlayer: ExoPlayer
	
	@Inject
	lateinit var newsRepository: NewsRepository
	
	@Inject
	lateinit var analyticsManager: AnalyticsManager
	
	private var playBackStatsListener: PlaybackStatsListener? = null
	internal var playerListener: Player.Listener? = null
	@JvmField
	var storyId: String = "0"
	@JvmField
	var memberId: String = "0"

	fun setStoryId(storyId: String) {
		this.storyId = storyId
	}

	fun setMemberId(memberId: String) {
		this.memberId = memberId
	}
	
	/**
	 * Any previous session is torn down first, which may log an exit event. The new item is then
	 * prepared but not started.
	 */
	fun setupPlayer(audioUrl: String) {
		if (playBackStatsListener != null || playerListener != null) {
			cleanupPlayer()
		}
		
		val mediaItem = MediaItem.fromUri(audioUrl)
		exoPlayer.setMediaItem(mediaItem)
		exoPlayer.prepare()
		setupPlaybackStatsListener()
		setupPlayerListener()
		exoPlayer.playWhenReady = false
	}
	
	fun setupPlayerListener() {
		playerListener?.let { exoPlayer.removeListener(it) }
		playerListener = object : Player.Listener {
			override fun onIsPlayingChanged(isPlaying: Boolean) {
				if (isPlaying) {
					analyticsManager.logPlayEvent(memberId, storyId)
				} else {
					// A pause while ready counts as a pause. Stopping in the ended state counts as
					// completion. Times are in whole seconds by integer division, so 95400 ms
					// becomes 95.
					if (exoPlayer.playbackState == Player.STATE_READY) {
						playBackStatsListener!!.playbackStats!!.totalPlayTimeMs.div(1000)
							.let { time ->
								analyticsManager.logPauseEvent(memberId, storyId, time,
									exoPlayer.duration / 1000)
							}
					} else if (exoPlayer.playbackState == Player.STATE_ENDED) {
						playBackStatsListener!!.playbackStats!!.totalPlayTimeMs.div(1000)
							.let { time ->
								analyticsManager.logCompleteEvent(memberId, storyId, time,
									exoPlayer.duration / 1000)
							}
					}
				}
			}
		}
		exoPlayer.addListener(playerListener!!)
	}
	
	fun setupPlaybackStatsListener() {
		playBackStatsListener?.let { exoPlayer.removeAnalyticsListener(it) }
		// The flag keeps the playback history. The callback does nothing, because the stats are
		// read on demand when events are logged.
		playBackStatsListener = PlaybackStatsListener(true) { _, _ ->
		}
		exoPlayer.addAnalyticsListener(playBackStatsListener!!)
	}
	
	fun cleanupPlayer() {
		// The exit event is logged only when audio is playing, and before the ids are reset, so it
		// still carries the current story and member.
		if (exoPlayer.isPlaying) {
			playBackStatsListener!!.playbackStats!!.totalPlayTimeMs.div(1000).let { time ->
				analyticsManager.logExitEvent(memberId, storyId, time, exoPlayer.duration / 1000)
			}
		}
		playerListener?.let { exoPlayer.removeListener(it) }
		playBackStatsListener?.let { exoPlayer.removeAnalyticsListener(it) }
		playBackStatsListener = null
		playerListener = null
		exoPlayer.stop()
		exoPlayer.clearMediaItems()
		storyId = "0"
		memberId = "0"
	}
}
