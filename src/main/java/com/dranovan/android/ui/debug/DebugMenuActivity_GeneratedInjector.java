/*
 * Declares the one call through which a Hilt component fills a DebugMenuActivity's injected
 * members.
 */
package com.dranovan.android.ui.debug;

public interface DebugMenuActivity_GeneratedInjector {
  void injectDebugMenuActivity(DebugMenuActivity debugMenuActivity);
}
