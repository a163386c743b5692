/*
 * Holds the CameraViewModel class-name string used as the lazy map key for the BindsModule entry.
 */
package com.dranovan.android.feature.ircode;

public final class CameraViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CameraViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranovan.android.feature.ircode.CameraViewModel";
}
