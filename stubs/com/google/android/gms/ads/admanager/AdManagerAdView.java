/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves.
 * Stands for com.google.android.gms.ads.admanager.AdManagerAdView: a banner ad view (also used from XML layouts) that shows nothing.
 * No ad is ever served: load requests report "no fill" through the listener the app gave.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public final class AdManagerAdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize[] adSizes;
    private String adUnitId;
    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSize getAdSize() {
        return adSizes == null || adSizes.length == 0 ? null : adSizes[0];
    }

    public void setAdSize(AdSize adSize) {
        this.adSizes = new AdSize[] { adSize };
    }

    public AdSize[] getAdSizes() {
        return adSizes;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads no ad: the listener set at report time hears, on the main thread, that there was no fill. */
    public void loadAd(AdManagerAdRequest adManagerAdRequest) {
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Drops the reports still pending, as a destroyed ad view reports nothing more. */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
