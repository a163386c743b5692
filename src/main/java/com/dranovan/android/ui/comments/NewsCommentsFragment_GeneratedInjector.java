/*
 * Declares the method that fills a NewsCommentsFragment's injected fields.
 */
package com.dranovan.android.ui.comments;

public interface NewsCommentsFragment_GeneratedInjector {
  void injectNewsCommentsFragment(NewsCommentsFragment newsCommentsFragment);
}
