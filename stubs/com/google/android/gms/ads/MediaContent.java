/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves.
 * Stands for com.google.android.gms.ads.MediaContent: the video or main image of a native ad.
 * No ad is ever served, so no media content exists.
 */
package com.google.android.gms.ads;

public interface MediaContent {
}
