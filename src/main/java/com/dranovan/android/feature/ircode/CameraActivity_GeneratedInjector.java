/*
 * Declares the method that injects dependencies into a given CameraActivity instance.
 */
package com.dranovan.android.feature.ircode;

public interface CameraActivity_GeneratedInjector {
  void injectCameraActivity(CameraActivity cameraActivity);
}
