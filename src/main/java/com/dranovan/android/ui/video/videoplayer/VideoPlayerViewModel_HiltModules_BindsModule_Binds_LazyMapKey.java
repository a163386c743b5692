/*
 * Gives VideoPlayerViewModel's fully qualified name as a string, which serves as the binds-map
 * key, next to a static field typed as VideoPlayerViewModel.
 */
package com.dranovan.android.ui.video.videoplayer;

public final class VideoPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dranovan.android.ui.video.videoplayer.VideoPlayerViewModel";

  static VideoPlayerViewModel keepFieldType;
}
