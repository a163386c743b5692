/*
 * Plays a stream through OpenMXPlayer and turns its PlayerEvents into OnAudioAction calls. play()
 * stops any previous player, starts a new one, reports onLoading and applies the stored volume.
 * onStart reports onPlay and takes a partial wake lock, and onStop or onError report the change
 * and release that lock. The volume is kept in a field, so a value set before play() or between
 * streams is applied to the next player.
 */
package com.dranovan.android.util;

import android.content.Context;
import android.os.PowerManager;

import com.dranovan.android.service.AudioStreamingService;

import net.pocketmagic.android.openmxplayer.OpenMXPlayer;
import net.pocketmagic.android.openmxplayer.PlayerEvents;

public class MediaPlayerJB extends MediaPlayerCompat implements PlayerEvents {
    private static final String TAG = "news:MediaPlayerJB";

    OpenMXPlayer player;

    Context context;

    float volume;

    boolean isPlaying;

    PowerManager.WakeLock lock;

    AudioStreamingService.OnAudioAction actionCallback;

    public MediaPlayerJB(Context context, AudioStreamingService.OnAudioAction actionCallback) {
        this.context = context;
        this.actionCallback = actionCallback;
        this.volume = 1.0f;
    }

    @Override
    public void play(String streamUrl) {
        if (player != null)
            player.stop();

        player = new OpenMXPlayer(this);
        player.setDataSource(streamUrl);
        player.play();

        if (actionCallback != null)
            actionCallback.onLoading();

        // The volume is applied after play() has started, using the value last passed to
        // setVolume, or 1.0 by default.
        player.setVolume(volume);
    }

    @Override
    public void stop() {
        if (player == null)
            return;

        player.stop();
    }

    @Override
    public void setVolume(float amnt) {
        this.volume = amnt;
        if (player == null)
            return;

        player.setVolume(this.volume);
    }

    @Override
    public void onStart(String mime, int sampleRate, int channels, long duration) {
        isPlaying = true;

        if (actionCallback != null)
            actionCallback.onPlay();

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        // The timeout is 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, so the lock releases itself
        // even if no onStop or onError arrives.
        lock.acquire(24 * 60 * 60 * 1000);
    }

    @Override
    public void onPlayUpdate(int percent, long currms, long totalms) {

    }

    @Override
    public void onPlay() {
        isPlaying = true;

        if (actionCallback != null)
            actionCallback.onPlay();
    }

    @Override
    public void onStop() {
        isPlaying = false;

        if (actionCallback != null)
            actionCallback.onStop();

        if (lock != null) {
            lock.release();
            lock = null;
        }
    }

    @Override
    public void onError() {
        isPlaying = false;

        if (actionCallback != null)
            actionCallback.onError();

        if (lock != null) {
            lock.release();
            lock = null;
        }
    }
}
