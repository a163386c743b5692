/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
 * serves. Stands for com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo: the state of the
 * last fetch, as FirebaseRemoteConfig.getInfo() gives it.
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    long getFetchTimeMillis();

    int getLastFetchStatus();

    FirebaseRemoteConfigSettings getConfigSettings();
}
