/*
 * Gives VideoViewModel's fully qualified name as a string, which serves as the key-module map key,
 * next to a static field typed as VideoViewModel.
 */
package com.dranovan.android.ui.video.video;

public final class VideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VideoViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranovan.android.ui.video.video.VideoViewModel";
}
