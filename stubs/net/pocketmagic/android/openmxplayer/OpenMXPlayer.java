/*
 * Stand-in for OpenMXPlayer (net.pocketmagic.android.openmxplayer), which no registry here serves.
 * Stands for OpenMXPlayer: an audio stream decoder and player on the device's audio output. This one
 * decodes and outputs nothing; it only reports through the PlayerEvents given, on the main thread:
 * play() reports onStart (with no known format) then onPlay, stop() reports onStop, and play()
 * without a data source reports onError.
 */
package net.pocketmagic.android.openmxplayer;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class OpenMXPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlayerEvents events;
    private String sourcePath;
    private float volume = 1.0f;
    private boolean playing;

    public OpenMXPlayer(PlayerEvents events) {
        this.events = events;
    }

    public void setDataSource(String src) {
        sourcePath = src;
    }

    public void play() {
        if (playing) {
            return;
        }
        if (TextUtils.isEmpty(sourcePath)) {
            handler.post(() -> {
                if (events != null) events.onError();
            });
            return;
        }
        playing = true;
        handler.post(() -> {
            if (events != null) events.onStart(null, 0, 0, 0);
        });
        handler.post(() -> {
            if (events != null) events.onPlay();
        });
    }

    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        handler.post(() -> {
            if (events != null) events.onStop();
        });
    }

    /** Kept for the output that this stand-in does not have. */
    public void setVolume(float volume) {
        this.volume = volume;
    }
}
