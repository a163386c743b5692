/*
 * Holds, as a string, the class name behind the KeyModule map key.
 */
package com.dranovan.android.ui.sections;

public final class SectionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SectionsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranovan.android.ui.sections.SectionsViewModel";
}
