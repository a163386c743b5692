/*
 * Gives VideoViewModel's fully qualified name as a string, which serves as the binds-map key, next
 * to a static field typed as VideoViewModel.
 */
package com.dranovan.android.ui.video.video;

public final class VideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dranovan.android.ui.video.video.VideoViewModel";

  static VideoViewModel keepFieldType;
}
