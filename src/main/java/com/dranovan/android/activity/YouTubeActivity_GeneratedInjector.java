/*
 * Declares the entry point that receives a YouTubeActivity for field injection.
 */
package com.dranovan.android.activity;

public interface YouTubeActivity_GeneratedInjector {
  void injectYouTubeActivity(YouTubeActivity youTubeActivity);
}
