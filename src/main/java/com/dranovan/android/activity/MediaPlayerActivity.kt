/*
 * Plays a video URL full screen in a VideoView with system controls, optionally alongside a
 * separate audio URL in its own MediaPlayer and with SRT captions converted to WebVTT. onCreate
 * reads the intent extras and sets up both players. It starts the video directly only when no
 * captions URL is given; when one is given and system captioning is on, a background task fetches
 * the captions, attaches them and then starts the video. Lifecycle callbacks pause and resume both
 * players, and onDestroy releases them.
 */
package com.dranovan.android.activity

import android.content.Context
import android.media.MediaFormat
import android.media.MediaPlayer
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.accessibility.CaptioningManager
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.Toast
import android.widget.VideoView

import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.ui.base.BaseActivity

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.Locale

/**
 * Launches full screen media player.
 *
 * The EXTRA_POSTER_URL is meaningless for the time being, since it isn't used by the media player.
 */
class MediaPlayerActivity : BaseActivity() {
    var progressBar: ProgressBar? = null
    var playerView: VideoView? = null
    var playerControls: MediaController? = null
    var audioPlayer: MediaPlayer? = null
    /**
     * Set true only once the audio player has prepared and started; onResume and onPause touch the
     * audio only when it is true, so a player still preparing is left alone.
     */
    var audioPlaying = false
    var videoTitle: String? = null
    var videoUrl: String? = null
    var posterUrl: String? = null
    var captionsUrl: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }
        val url = intent.getStringExtra(EXTRA_VIDEO_URL)
        // A missing video URL closes the activity before any view is set up.
        if (url == null) {
            finish()
            return
        }
        val audioUrl = intent.getStringExtra(EXTRA_AUDIO_URL)
        // The audio player exists only when an audio URL is supplied, and every later use checks
        // it for null.
        if (audioUrl != null) {
            audioPlayer = MediaPlayer()
            audioPlaying = false
        }
        posterUrl = intent.getStringExtra(EXTRA_POSTER_URL)
        captionsUrl = intent.getStringExtra(EXTRA_CAPTIONS_URL)

        videoTitle = "video play"
        // The title is "video play", or for example "video play - Intro" when the title extra is
        // "Intro".
        if (intent.hasExtra(EXTRA_VIDEO_TITLE)) {
            videoTitle += " - " + intent.getStringExtra(EXTRA_VIDEO_TITLE)
        }
        setContentView(R.layout.media_player_activity)

        progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
        playerView = findViewById<View>(R.id.player_view) as VideoView
        @Suppress("DEPRECATION")
        playerView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE

        playerControls = MediaController(this)
        playerView!!.setMediaController(playerControls)

        playerView!!.setOnPreparedListener { progressBar!!.visibility = View.GONE }
        playerView!!.setOnCompletionListener { finish() }
        // After logging, returning false leaves the error to VideoView's default handling.
        playerView!!.setOnErrorListener { mp, progress, extra ->
            Log.e(TAG, "media player error $progress $extra")
            false
        }

        if (audioPlayer != null) {
            audioPlayer!!.setOnPreparedListener { mp ->
                mp.start()
                audioPlaying = true
            }

            // On an audio error the player is released and dropped, and the video keeps playing
            // without the separate audio.
            audioPlayer!!.setOnErrorListener { mp, what, extra ->
                Log.e(TAG, "ERROR: couldn't play audio (what:$what extra:$extra)")
                audioPlaying = false
                audioPlayer!!.release()
                audioPlayer = null
                false
            }

            // prepareAsync returns at once; the prepared listener above starts the audio when the
            // stream is ready.
            try {
                audioPlayer!!.setDataSource(audioUrl)
                audioPlayer!!.prepareAsync()
            } catch (e: IOException) {
                Toast.makeText(this@MediaPlayerActivity, "Couldn't start audio feed", Toast.LENGTH_SHORT).show()
                audioPlayer!!.release()
                audioPlayer = null
            }

        }

        playerView!!.setVideoURI(Uri.parse(url))

        // With a captions URL, onCreate itself never starts the video; SubtitleTask starts it
        // after the captions are handled, and only if system captioning is on.
        if (captionsUrl != null) {

            val captioningManager =
                getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager

            if (captioningManager.isEnabled) {
                SubtitleTask().execute(captionsUrl)
            }
        } else {
            startVideo()
        }
    }

    private fun startVideo() {
        playerView!!.start()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Starts the video on every resume, including the first one right after onCreate.
        playerView!!.start()
        if (audioPlayer != null && audioPlaying) {
            audioPlayer!!.start()
        }
    }

    override fun onPause() {
        super.onPause()
        playerView!!.pause()

        // Audio is paused only if it actually reached playback.
        if (audioPlayer != null && audioPlaying) {

            if (audioPlayer!!.isPlaying) {
                audioPlayer!!.pause()
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // suspend frees the VideoView's playback resources; the audio player is released and
        // cleared so no later lifecycle callback touches it.
        playerView?.suspend()

        if (audioPlayer != null) {
            audioPlaying = false
            audioPlayer!!.release()
            audioPlayer = null
        }
    }

    private inner class SubtitleTask : AsyncTask<String, Void, InputStream>() {
        override fun doInBackground(vararg url: String): InputStream? {
            return getCaptionStream(url[0])
        }

        override fun onPostExecute(result: InputStream?) {
            super.onPostExecute(result)
            if (result != null) {
                val mediaFormat = MediaFormat.createSubtitleFormat(
                    MediaFormat.MIMETYPE_TEXT_VTT,
                    Locale.ENGLISH.language
                )
                // The converted captions are attached as an English WebVTT track before startVideo
                // runs.
                playerView!!.addSubtitleSource(result, mediaFormat)
            }
            startVideo()
        }

        /**
         * An IOException while downloading yields null, and onPostExecute then starts the video
         * without subtitles.
         */
        private fun getCaptionStream(iUrl: String): InputStream? {
            try {
                var srtString = Util.downloadString(iUrl, null)!!
                srtString = convertSrtToVtt(srtString)
                val content = srtString.toByteArray(Charset.forName("UTF-8"))
                return ByteArrayInputStream(content)
            } catch (e: IOException) {
                return null
            }
        }

        /**
         * Adds the WebVTT header and rewrites the comma in each SRT timestamp to a dot, so
         * 00:01:02,500 becomes 00:01:02.500; cue numbers and text pass through unchanged.
         */
        private fun convertSrtToVtt(input: String): String {
            var str = "WEBVTT FILE\r\n\r\n"

            // just convert the times, leave the rest alone
            val re = "([0-9]+:[0-9]+:[0-9]+),([0-9]+)".toRegex()
            str += re.replace(input, "$1.$2")
            return str
        }
    }

    companion object {
        const val TAG = "MediaPlayerActivity"
        /**
         * Extra keys are the class path plus a suffix, for example
         * "com.dranovan.android.activity.MediaPlayerActivity.videoUrl".
         */
        private const val EXTRA_BASE = "com.dranovan.android.activity.MediaPlayerActivity"
        const val EXTRA_AUDIO_URL = "$EXTRA_BASE.audioUrl"
        const val EXTRA_CAPTIONS_URL = "$EXTRA_BASE.captionsUrl"
        const val EXTRA_POSTER_URL = "$EXTRA_BASE.posterUrl"
        const val EXTRA_START_POSITION = "$EXTRA_BASE.startPosition"
        const val EXTRA_VIDEO_TITLE = "$EXTRA_BASE.videoTitle"
        const val EXTRA_VIDEO_URL = "$EXTRA_BASE.videoUrl"
    }
}
