/*
 * Declares one method that takes a SelectAccountFragment for member injection.
 */
package com.dranovan.android.fragment;

public interface SelectAccountFragment_GeneratedInjector {
  void injectSelectAccountFragment(SelectAccountFragment selectAccountFragment);
}
