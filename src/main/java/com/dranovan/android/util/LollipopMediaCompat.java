/*
 * Implements MediaCompat on top of a platform MediaSession. The constructor creates the session
 * with speech/media audio attributes and a STATE_NONE playback state that allows play, stop, pause
 * and play-from-media-id, and leaves the session inactive. setPlaybackState maps MediaCompat state
 * codes to PlaybackState values. setTitle publishes the title as metadata, and setIsActive turns
 * the session on or off. Transport commands from the system come back through sessionCallback to
 * whichever Callback was set. onDestroy releases the session.
 */
package com.dranovan.android.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;

public class LollipopMediaCompat extends MediaCompat {
    private final static String TAG = "LollipopMediaCompat";

    MediaSession mSession;
    /**
     * Holds the last state sent to the session; setPlaybackState builds from it so fields it does
     * not set are carried over.
     */
    PlaybackState mState;

    Callback mCallback;

    /**
     * Each override runs the platform default first, then forwards to mCallback if one is set;
     * commands that arrive before setCallback are dropped.
     */
    MediaSession.Callback sessionCallback = new MediaSession.Callback() {
        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            super.onPlayFromMediaId(mediaId, extras);
            if (LollipopMediaCompat.this.mCallback != null)
                LollipopMediaCompat.this.mCallback.onPlayFromMediaId(mediaId, extras);
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            super.onPlayFromSearch(query, extras);
            if (LollipopMediaCompat.this.mCallback != null)
                LollipopMediaCompat.this.mCallback.onPlayFromSearch(query, extras);
        }

        @Override
        public void onPlay() {
            super.onPlay();
            if (LollipopMediaCompat.this.mCallback != null)
                LollipopMediaCompat.this.mCallback.onPlay();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (LollipopMediaCompat.this.mCallback != null)
                LollipopMediaCompat.this.mCallback.onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            if (LollipopMediaCompat.this.mCallback != null)
                LollipopMediaCompat.this.mCallback.onStop();
        }
    };

    protected LollipopMediaCompat(Context context) {
        super(context);

        mSession = new MediaSession(context, "LollipopMediaCompat media session");
        // No media-button receiver component is set here; button events reach the session through
        // its callback together with FLAG_HANDLES_MEDIA_BUTTONS below.
        mSession.setMediaButtonReceiver(null);
        mSession.setCallback(sessionCallback);
        mSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);

        AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
        audioAttributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH);
        audioAttributesBuilder.setUsage(AudioAttributes.USAGE_MEDIA);
        mSession.setPlaybackToLocal(audioAttributesBuilder.build());

        PlaybackState.Builder stateBuilder = new PlaybackState.Builder();
        // The position is unknown and the speed is 0 because nothing is playing yet.
        stateBuilder.setState(PlaybackState.STATE_NONE, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 0.0f);
        stateBuilder.setActions(PlaybackState.ACTION_PLAY
                | PlaybackState.ACTION_STOP
                | PlaybackState.ACTION_PAUSE
                | PlaybackState.ACTION_PLAY_FROM_MEDIA_ID);

        mState = stateBuilder.build();
        mSession.setPlaybackState(mState);

        // The session starts inactive; callers make it visible to the system with
        // setIsActive(true).
        mSession.setActive(false);
    }

    @Override
    public void onDestroy() {
        mSession.release();
    }

    @Override
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public void setPlaybackState(int state) {
        // These defaults cover any unknown code. The default branch leaves the state at 0, which
        // equals PlaybackState.STATE_NONE, at speed 0. Only STATE_PLAYING sets speed 1.0; for
        // example, STATE_PAUSED gives PlaybackState.STATE_PAUSED at speed 0.
        int lollipopState = 0;
        float lollipopSpeed = 0.0f;
        switch (state) {
            case MediaCompat.STATE_NONE:
                lollipopState = PlaybackState.STATE_NONE;
                break;
            case MediaCompat.STATE_PLAYING: {
                lollipopState = PlaybackState.STATE_PLAYING;
                lollipopSpeed = 1.0f;
                break;
            }
            case MediaCompat.STATE_PAUSED: {
                lollipopState = PlaybackState.STATE_PAUSED;
                break;
            }
            case MediaCompat.STATE_STOPPED: {
                lollipopState = PlaybackState.STATE_STOPPED;
                break;
            }
            case MediaCompat.STATE_CONNECTING: {
                lollipopState = PlaybackState.STATE_CONNECTING;
                break;
            }
            default:
                break;
        }

        // The builder starts from a copy of mState. The action set is written again with the same
        // four actions as the constructor, so the allowed controls never change.
        PlaybackState.Builder stateBuilder = new PlaybackState.Builder(mState);
        stateBuilder.setState(lollipopState, PlaybackState.PLAYBACK_POSITION_UNKNOWN, lollipopSpeed);
        stateBuilder.setActions(PlaybackState.ACTION_PLAY
                | PlaybackState.ACTION_STOP
                | PlaybackState.ACTION_PAUSE
                | PlaybackState.ACTION_PLAY_FROM_MEDIA_ID);

        mState = stateBuilder.build();
        mSession.setPlaybackState(mState);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);

        // A new builder is used, so the session's metadata is replaced completely with only a
        // title and a duration.
        MediaMetadata.Builder meta = new MediaMetadata.Builder();
        meta.putString(MediaMetadata.METADATA_KEY_TITLE, title);

        // Live stream: duration unknown
        meta.putLong(MediaMetadata.METADATA_KEY_DURATION, -1L);

        mSession.setMetadata(meta.build());
    }

    @Override
    public void setIsActive(boolean active) {
        mSession.setActive(active);
    }

    /**
     * Controllers and notifications use this token to attach to the session created in the
     * constructor.
     */
    public MediaSession.Token getSessionToken() {
        return mSession.getSessionToken();
    }
}
