/*
 * Contract the activity's component must meet, because Hilt_SavedStoriesActivity casts the
 * component to it.
 */
package com.dranovan.android.ui.savedstories;

public interface SavedStoriesActivity_GeneratedInjector {
  void injectSavedStoriesActivity(SavedStoriesActivity savedStoriesActivity);
}
