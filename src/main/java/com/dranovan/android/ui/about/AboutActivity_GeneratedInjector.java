/*
 * Declares the one method through which an AboutActivity receives its injected dependencies.
 */
package com.dranovan.android.ui.about;

public interface AboutActivity_GeneratedInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
