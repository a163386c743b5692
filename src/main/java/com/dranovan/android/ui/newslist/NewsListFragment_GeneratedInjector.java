/*
 * Contract for injecting a NewsListFragment's dependencies from its component.
 */
package com.dranovan.android.ui.newslist;

public interface NewsListFragment_GeneratedInjector {
  void injectNewsListFragment(NewsListFragment newsListFragment);
}
