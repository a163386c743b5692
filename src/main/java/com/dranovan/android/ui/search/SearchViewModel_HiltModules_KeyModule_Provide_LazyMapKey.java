/*
 * Records SearchViewModel's fully qualified name as the string key for KeyModule's entry.
 */
package com.dranovan.android.ui.search;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dranovan.android.ui.search.SearchViewModel";

  static SearchViewModel keepFieldType;
}
