package com.dranovan.android.ui.about;

/**
 * The string must stay the fully qualified name of AboutViewModel, or lookups by name miss.
 */
@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation"
})
public final class AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Lazy class key name.
   */
  public static String lazyClassKeyName = "com.dranovan.android.ui.about.AboutViewModel";

  /**
   * Key type to use in "keepFieldType" dummy assignment.
   */
  static AboutViewModel keepFieldType;
}
