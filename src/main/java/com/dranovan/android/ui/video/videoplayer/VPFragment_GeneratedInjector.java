/*
 * Declares the one method through which a component injects the fields of a VPFragment.
 */
package com.dranovan.android.ui.video.videoplayer;

public interface VPFragment_GeneratedInjector {
  void injectVPFragment(VPFragment vPFragment);
}
