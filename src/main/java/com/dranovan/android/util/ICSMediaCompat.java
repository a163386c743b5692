/*
 * Drives headset, Bluetooth and lock-screen controls through the older AudioManager remote-control
 * API. setIsActive(true) registers a media-button receiver component and builds a
 * RemoteControlClient that shows the stored title and bitmap as playing. setIsActive(false) marks
 * the client stopped and unregisters both. setTitle only stores the title, so a new title appears
 * at the next connect. Callback and playback-state calls are ignored, so button presses reach only
 * the receiver component.
 */
package com.dranovan.android.util;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataEditor;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;

import com.dranovan.android.receiver.RemoteControlReceiver;

public class ICSMediaCompat extends MediaCompat {
    private final static String TAG = "ICSMediaCompat";

    AudioManager mAudioManager;
    RemoteControlClient mRemoteControlClient;
    Context mContext;
    Bitmap mBitmap;
    ComponentName mRemoteControlReceiver;
    String mTitle;

    protected ICSMediaCompat(Context context) {
        super(context);
        this.mContext = context;
        this.mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The same component is registered in connect and unregistered in disconnect, so it is
        // fixed here once and reused for both.
        this.mRemoteControlReceiver = new ComponentName(mContext.getPackageName(), RemoteControlReceiver.class.getName());
        // This title is shown if setTitle has not been called before connecting.
        this.mTitle = "Playing";
    }

    @Override
    public void setIsActive(boolean active) {
        if (active)
            connect();
        else
            disconnect();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
    }

    private void connect() {
        // The pending intent sends ACTION_MEDIA_BUTTON broadcasts straight to the receiver
        // component, using request code 0 and FLAG_MUTABLE.
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setComponent(mRemoteControlReceiver);
        PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), 0, mediaButtonIntent, PendingIntent.FLAG_MUTABLE);
        mAudioManager.registerMediaButtonEventReceiver(mRemoteControlReceiver);

        /**
         * Build and enable a new RemoteControlClient to provide Bluetooth or
         * system controls.
         */
        mRemoteControlClient = new RemoteControlClient(mediaPendingIntent);
        mRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
        mRemoteControlClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE);
        // editMetadata(true) starts from empty metadata, so no earlier title or artwork remains.
        // mBitmap is not assigned in this class, so the artwork is whatever other code in the
        // package has put there.
        mRemoteControlClient
                .editMetadata(true)
                .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, mTitle)
                .putBitmap(MediaMetadataEditor.BITMAP_KEY_ARTWORK, mBitmap).apply();
        mAudioManager.registerRemoteControlClient(mRemoteControlClient);
    }

    private void disconnect() {
        // The null check makes disconnect do nothing when there is no connection. Clearing the
        // field afterwards means a second call also does nothing.
        if (mRemoteControlClient != null) {
            mRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
            mAudioManager.unregisterRemoteControlClient(mRemoteControlClient);
            mAudioManager.unregisterMediaButtonEventReceiver(mRemoteControlReceiver);
            mRemoteControlClient = null;
        }
    }

    @Override
    public void onDestroy() {
        // Do Nothing.
    }

    @Override
    public void setCallback(Callback callback) {
        // Do Nothing.
    }

    @Override
    public void setPlaybackState(int state) {
        // Do Nothing.
    }
}
