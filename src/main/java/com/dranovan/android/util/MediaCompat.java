/*
 * Base class for media-session adapters. It holds the state codes, a Callback for transport
 * commands, and no-op methods that subclasses override. create() always returns a
 * LollipopMediaCompat, so callers get a MediaSession-backed object. The package-private
 * constructor stops other packages from subclassing this class.
 */
package com.dranovan.android.util;

import android.content.Context;
import android.os.Bundle;

public class MediaCompat {
    private final static String TAG = "MediaCompat";

    public static final int STATE_NONE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_CONNECTING = 4;

    public static interface Callback {
        void onPlay();

        void onStop();

        void onPause();

        void onPlayFromMediaId(String id, Bundle extra);
        void onPlayFromSearch(String id, Bundle extra);
    }

    public static MediaCompat create(Context context) {
        return (MediaCompat) (new LollipopMediaCompat(context));
    }

    MediaCompat(Context context) {
    }

    public void setCallback(Callback callback) {
    }

    public void setPlaybackState(int state) {
    }

    public void setTitle(String title) {
    }

    public void onDestroy() {
    }

    public void setIsActive(boolean active) {
    }
}
