/*
 * Declares the one method through which an AboutFragment receives its injected dependencies.
 */
package com.dranovan.android.ui.about;

public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
