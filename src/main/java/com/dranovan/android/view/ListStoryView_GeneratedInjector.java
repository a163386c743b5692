/*
 * Hilt entry interface for injecting fields into an existing ListStoryView.
 */
package com.dranovan.android.view;

public interface ListStoryView_GeneratedInjector {
  void injectListStoryView(ListStoryView listStoryView);
}
