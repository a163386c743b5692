/*
 * Looks up the device advertising ID through the Google Play services client and caches it in a
 * static field. getAdId returns the cached value, or else calls setAdId and stores its result. A
 * null result, including one after a logged failure, is not cached, so the next call queries
 * again.
 */
package com.dranovan.android.analytics;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdHelper {
    private static final String TAG = "AdHelper";

    private static String adId = null;

    public static String setAdId(Context context) {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        if (adInfo != null)
            return adInfo.getId();
        return null;
    }

    public static String getAdId(Context context) {
        if (adId != null) {
            return adId;
        }

        return (adId = setAdId(context));
    }
}
