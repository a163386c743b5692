/*
 * Records SavedStoriesViewModel's fully qualified name as the string key for KeyModule's entry.
 */
package com.dranovan.android.ui.savedstories;

public final class SavedStoriesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dranovan.android.ui.savedstories.SavedStoriesViewModel";

  static SavedStoriesViewModel keepFieldType;
}
