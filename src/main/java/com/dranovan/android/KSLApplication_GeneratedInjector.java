package com.dranovan.android;

/**
 * Lets the application component fill KSLApplication's injected fields, since the framework
 * constructs the application itself.
 */
public interface KSLApplication_GeneratedInjector {
  void injectKSLApplication(KSLApplication kSLApplication);
}
