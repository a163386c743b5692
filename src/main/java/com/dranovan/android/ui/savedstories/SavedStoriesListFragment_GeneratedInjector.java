/*
 * Contract through which a component fills a SavedStoriesListFragment's injected fields.
 */
package com.dranovan.android.ui.savedstories;

public interface SavedStoriesListFragment_GeneratedInjector {
  void injectSavedStoriesListFragment(SavedStoriesListFragment savedStoriesListFragment);
}
