/*
 * Turns KeyModule's constant true into a Dagger Factory of Boolean. There is one instance, created
 * on first use through a nested holder class.
 */
package com.dranovan.android.ui.account.forgotpassword;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation"
})
public final class AccountForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the shared instance. A new factory per call would add nothing, because this one has
    // no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountForgotPasswordViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initializes this holder only when INSTANCE is first read, so the singleton is created
  // lazily and exactly once, without explicit locking.
  private static final class InstanceHolder {
    static final AccountForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
