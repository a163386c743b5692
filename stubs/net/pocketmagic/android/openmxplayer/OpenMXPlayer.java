/*
 * Stand-in for OpenMXPlayer (net.pocketmagic.android.openmxplayer), which no registry here serves.
 * Stands for OpenMXPlayer: an audio stream decoder and player on the device's audio output. This one
 * decodes and outputs nothing; it opens the data source as the decoder does first, and reports through
 * the PlayerEvents given, on the main thread: play() reports onStart (with no known format) then onPlay
 * once the source answers, onError when there is no source or it can't be opened; stop() reports onStop.
 */
package net.pocketmagic.android.openmxplayer;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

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
        final String source = sourcePath;
        new Thread(() -> {
            boolean opened;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                opened = connection.getResponseCode() / 100 == 2;
                connection.disconnect();
            } catch (IOException e) {
                opened = false;
            }
            final boolean answered = opened;
            handler.post(() -> {
                // stopped while the source was being opened
                if (!playing) return;
                if (!answered) {
                    playing = false;
                    if (events != null) events.onError();
                    return;
                }
                if (events != null) events.onStart(null, 0, 0, 0);
                if (events != null) events.onPlay();
            });
        }, "OpenMXPlayer").start();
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
