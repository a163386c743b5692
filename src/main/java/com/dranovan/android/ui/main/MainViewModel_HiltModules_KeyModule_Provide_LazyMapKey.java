/*
 * Holds MainViewModel's fully qualified name as the KeyModule map key.
 */
package com.dranovan.android.ui.main;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dranovan.android.ui.main.MainViewModel";

  static MainViewModel keepFieldType;
}
