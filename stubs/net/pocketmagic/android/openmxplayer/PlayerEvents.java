/*
 * Stand-in for OpenMXPlayer (net.pocketmagic.android.openmxplayer), which no registry here serves.
 * Stands for its PlayerEvents: the callbacks through which the player reports what it does.
 */
package net.pocketmagic.android.openmxplayer;

public interface PlayerEvents {
    void onStart(String mime, int sampleRate, int channels, long duration);

    void onPlay();

    void onPlayUpdate(int percent, long currentms, long totalms);

    void onStop();

    void onError();
}
