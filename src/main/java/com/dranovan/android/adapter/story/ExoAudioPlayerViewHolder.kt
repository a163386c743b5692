/*
 * Binds an ExoPlayer to an audio player row and shows a countdown of the time left. setupPlayer
 * moves playerListener from the old player to the new one. When playback reaches STATE_READY the
 * listener starts a one-second handler loop that writes the remaining time, and any other state
 * stops it. The init block underlines and colours the listen text, opens an info dialog from the
 * icon, and makes the headphone container forward taps to whichever of play or pause is showing.
 */
package com.dranovan.android.adapter.story

import android.graphics.Paint
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.dranovan.android.R
import com.dranovan.android.Util

class ExoAudioPlayerViewHolder(view: View) : StoryViewHolder(view){
    private var audioPlayerView: PlayerView? = view.findViewById(R.id.audio_player_view)
    private var listenText: TextView? = view.findViewById(R.id.listen_text)
    private var timeLeftText: TextView? = view.findViewById(R.id.time_left)
    private var headphoneListenContainer: LinearLayout? = view.findViewById(R.id.headphone_listen_container)
    private var playButton: ImageButton? = view.findViewById(R.id.exo_play)
    private var pauseButton: ImageButton? = view.findViewById(R.id.exo_pause)
    private var infoIcon: ImageView? = null

    /**
     * Handler() with no argument uses the looper of the thread that builds the holder, so the
     * runnable runs there.
     */
    private val handler = Handler()

    // Shows the remaining playback time and reschedules itself every second
    private val updateTimeRunnable: Runnable = object : Runnable {
        override fun run() {
            val player = audioPlayerView?.player ?: return
            // Remaining milliseconds. For example, a duration of 185000 and a position of 60000
            // give 125000, which is 125 seconds and shows as -02:05.
            val duration = player.duration - player.currentPosition
            val totalSeconds = duration/1000
            val minutes = totalSeconds / 60
            val secondsLeft = totalSeconds % 60
            val formattedTime = String.format("-%02d:%02d", minutes, secondsLeft)
            timeLeftText?.text = formattedTime
            handler.postDelayed(this, 1000)
        }
    }

    init{
        listenText?.let { it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        listenText?.setTextColor(view.context.getColor(R.color.exoplayer_listen_headphones_controls))

        infoIcon = view.findViewById(R.id.info_icon)
        infoIcon?.setOnClickListener {
            Util.showLinkableInfoDialog(view.context,
                view.context.getString(R.string.player_info_dialog_message),
                view.context.getString(R.string.player_info_dialog_message_link_text),
                view.context.getString(R.string.player_info_dialog_message_link_location)
            )
        }

        headphoneListenContainer?.setOnClickListener{
            // Forwards the tap to the visible control, so it takes the same path as pressing that
            // button. If neither button is visible, nothing happens.
            if(playButton?.visibility == View.VISIBLE)
                playButton?.performClick()
            else if(pauseButton?.visibility == View.VISIBLE)
                pauseButton?.performClick()

        }
    }
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                startUpdatingTimeLeft()
            } else {
                stopUpdatingTimeLeft()
            }
        }
    }

    fun setupPlayer(exoPlayer: ExoPlayer?){

        // Detaches from the previous player first, so rebinding to another player doesn't leave
        // this holder listening to both.
        audioPlayerView?.player?.removeListener(playerListener)
        // A null player clears the view's player, and no listener is then added.
        audioPlayerView?.player = exoPlayer
        audioPlayerView?.setUseController(true)

        audioPlayerView?.player?.addListener(playerListener)
    }
    fun startUpdatingTimeLeft() {
        // post runs the first update at once. Later updates come from the runnable rescheduling
        // itself until removeCallbacks stops it.
        handler.post(updateTimeRunnable)
    }
    fun stopUpdatingTimeLeft() {
        handler.removeCallbacks(updateTimeRunnable)
    }
    companion object{
        fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): StoryViewHolder {
            return ExoAudioPlayerViewHolder(
                inflater.inflate(
                    R.layout.exo_audio_player,
                    parent, false
                )
            )
        }
        fun onBindViewHolder(holder: StoryViewHolder, part: ExoAudioPlayer) {
            (holder as ExoAudioPlayerViewHolder).setupPlayer(part.audioPlayer)
        }
    }
}
