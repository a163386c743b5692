/*
 * Contract through which a component fills a SearchFragment's injected fields.
 */
package com.dranovan.android.ui.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
