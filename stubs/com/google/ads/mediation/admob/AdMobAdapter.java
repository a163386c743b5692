/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves.
 * Stands for com.google.ads.mediation.admob.AdMobAdapter: the AdMob mediation adapter, named by class to key its network extras.
 * No ad is ever served: load requests report "no fill" through the listener the app gave.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
