/*
 * Holds, as a string, the class name behind the KeyModule map key.
 */
package com.dranovan.android.ui.streaming;

public final class StreamsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StreamsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranovan.android.ui.streaming.StreamsViewModel";
}
