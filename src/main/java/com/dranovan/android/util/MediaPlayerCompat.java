/*
 * Abstract stream player with play, stop and volume. getMediaPlayer() always returns a
 * MediaPlayerJB wired to the given callback.
 */
package com.dranovan.android.util;

import android.content.Context;

import com.dranovan.android.service.AudioStreamingService;

public abstract class MediaPlayerCompat {

    public abstract void play(String streamUrl);
    public abstract void stop();
    public abstract void setVolume(float amnt);

    public static MediaPlayerCompat getMediaPlayer(Context context, final AudioStreamingService.OnAudioAction callback) {
        return new MediaPlayerJB(context, callback);
    }
}
