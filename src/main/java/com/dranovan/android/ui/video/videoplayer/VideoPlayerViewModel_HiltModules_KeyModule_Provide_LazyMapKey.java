/*
 * Gives VideoPlayerViewModel's fully qualified name as a string, which serves as the key-module
 * map key, next to a static field typed as VideoPlayerViewModel.
 */
package com.dranovan.android.ui.video.videoplayer;

public final class VideoPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VideoPlayerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranovan.android.ui.video.videoplayer.VideoPlayerViewModel";
}
