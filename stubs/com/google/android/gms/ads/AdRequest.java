/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves.
 * Stands for com.google.android.gms.ads.AdRequest: the base of an ad request (content URL, network extras).
 * No ad is ever served: load requests report "no fill" through the listener the app gave.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final String contentUrl;
    private final Map<String, Bundle> networkExtras;

    protected AdRequest(String contentUrl, Map<String, Bundle> networkExtras) {
        this.contentUrl = contentUrl;
        this.networkExtras = new HashMap<>(networkExtras);
    }

    public String getContentUrl() {
        return contentUrl;
    }

    /** The extras bundle given for the mediation adapter class, or null if none was given. */
    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass.getName());
    }
}
