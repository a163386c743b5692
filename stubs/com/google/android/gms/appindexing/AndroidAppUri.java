/*
 * Stand-in for AndroidAppUri of the App Indexing API (play-services-appindexing /
 * firebase-appindexing), which no registry here serves. Stands for
 * com.google.android.gms.appindexing.AndroidAppUri: an android-app://<package>/<scheme>/<host>/...
 * URI, parsed for real; any other URI is refused with IllegalArgumentException.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;
import android.text.TextUtils;

public final class AndroidAppUri {
    private static final String SCHEME = "android-app";

    private final Uri uri;

    private AndroidAppUri(Uri uri) {
        this.uri = uri;
    }

    public static AndroidAppUri newAndroidAppUri(Uri uri) {
        if (!SCHEME.equals(uri.getScheme())) {
            throw new IllegalArgumentException("android-app scheme is required.");
        }
        if (TextUtils.isEmpty(uri.getHost())) {
            throw new IllegalArgumentException("Package name is empty.");
        }
        if (uri.getPort() != -1) {
            throw new IllegalArgumentException("Port is not allowed.");
        }
        return new AndroidAppUri(uri);
    }

    /** The package named by the URI's authority. */
    public String getPackageName() {
        return uri.getHost();
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
