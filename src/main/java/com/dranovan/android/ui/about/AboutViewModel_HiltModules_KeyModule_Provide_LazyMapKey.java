package com.dranovan.android.ui.about;

@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation"
})
public final class AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Lazy class key name.
   */
  public static String lazyClassKeyName = "com.dranovan.android.ui.about.AboutViewModel";

  /**
   * Key type to use in "keepFieldType" dummy assignment.
   */
  static AboutViewModel keepFieldType;
}
