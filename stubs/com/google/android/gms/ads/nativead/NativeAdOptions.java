/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves.
 * Stands for com.google.android.gms.ads.nativead.NativeAdOptions: how native ads are to be loaded.
 * No ad is ever served: load requests report "no fill" through the listener the app gave.
 */
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private final boolean returnUrlsForImageAssets;

    private NativeAdOptions(Builder builder) {
        this.returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
    }

    public static final class Builder {
        private boolean returnUrlsForImageAssets;

        public Builder setReturnUrlsForImageAssets(boolean returnUrlsForImageAssets) {
            this.returnUrlsForImageAssets = returnUrlsForImageAssets;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
