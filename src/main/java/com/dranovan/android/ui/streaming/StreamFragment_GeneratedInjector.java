/*
 * Declares one method through which a StreamFragment receives its injected dependencies.
 */
package com.dranovan.android.ui.streaming;

public interface StreamFragment_GeneratedInjector {
  void injectStreamFragment(StreamFragment streamFragment);
}
