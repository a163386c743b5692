/*
 * Plays one audio stream URL with the platform MediaPlayer and reports progress through
 * OnAudioAction. play() discards any previous player, creates a new one, registers this object as
 * all of its listeners and starts asynchronous preparation. onPrepared starts playback and reports
 * onPlay, while onCompletion and onError report onStop and onError. stop() releases the player and
 * clears it, after which setVolume does nothing until the next play().
 */
package com.dranovan.android.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.util.Log;

import com.dranovan.android.service.AudioStreamingService;

import java.io.IOException;

public class MediaPlayerICS extends MediaPlayerCompat implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener {
    private static final String TAG = "MediaPlayerICS";

    MediaPlayer player;

    Context context;

    AudioStreamingService.OnAudioAction actionCallback;

    private final static int AUDIO_STREAM_TYPE = AudioManager.STREAM_MUSIC;

    public MediaPlayerICS(Context context, AudioStreamingService.OnAudioAction actionCallback) {
        // The application context outlives any activity passed in, and setWakeMode uses it later.
        this.context = context.getApplicationContext();
        this.actionCallback = actionCallback;
    }

    @Override
    public void play(String mediaUrl) {

        if (player != null) {
            // Existing player...stop and release it.
            if (player.isPlaying())
                player.stop();
            // The old player is released before a new one is created, so at most one MediaPlayer
            // is held.
            player.release();
        }

        player = new MediaPlayer();
        player.setAudioStreamType(AUDIO_STREAM_TYPE);
        // MediaPlayer holds a partial wake lock while playing, which keeps the CPU running when
        // the screen is off.
        player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);

        // Listen for buffering updates; these affect playback, but only if the MediaPlayer
        // is streaming.
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);

        try {

            player.setDataSource(mediaUrl);

            // Listeners might be notified synchronously...so, prepare first, then
            // notify -- this ensures correct state is maintained for listeners.
            player.prepareAsync();


            // onLoading is reported only if setDataSource and prepareAsync did not throw.
            if (actionCallback != null)
                actionCallback.onLoading();

        } catch (IOException e) {
            // If setDataSource throws an IOException, the new player is released and cleared, so
            // stop and setVolume do nothing. Other exception types are not caught here.
            Log.e(TAG, "failed to play audio: " + mediaUrl);
            player.release();
            player = null;
            if (actionCallback != null)
                actionCallback.onError();
        }
    }

    @Override
    public void stop() {

        // Does nothing when there is no player.
        if (player != null) {
            // Stop the current one if playing, then release it.
            if (player.isPlaying())
                player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void setVolume(float amnt) {
        if (player != null)
            player.setVolume(amnt, amnt);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (actionCallback != null)
            actionCallback.onPlay();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (actionCallback != null)
            actionCallback.onStop();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (actionCallback != null)
            actionCallback.onError();

        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion; callers see onError without a following onStop.
        return true;
    }
}
