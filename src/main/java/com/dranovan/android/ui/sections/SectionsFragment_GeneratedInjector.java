/*
 * Declares one method through which a SectionsFragment receives its injected dependencies.
 */
package com.dranovan.android.ui.sections;

public interface SectionsFragment_GeneratedInjector {
  void injectSectionsFragment(SectionsFragment sectionsFragment);
}
