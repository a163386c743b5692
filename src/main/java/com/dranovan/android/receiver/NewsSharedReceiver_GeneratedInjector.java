package com.dranovan.android.receiver;

/**
 * Receivers are injected from the application component, which implements this.
 */
public interface NewsSharedReceiver_GeneratedInjector {
  void injectNewsSharedReceiver(NewsSharedReceiver newsSharedReceiver);
}
