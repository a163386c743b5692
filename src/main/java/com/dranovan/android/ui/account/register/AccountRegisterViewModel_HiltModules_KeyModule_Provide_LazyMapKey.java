/*
 * Holds, as a plain string, the fully qualified class name behind KeyModule's lazy class key for
 * AccountRegisterViewModel.
 */
package com.dranovan.android.ui.account.register;

public final class AccountRegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dranovan.android.ui.account.register.AccountRegisterViewModel";

  static AccountRegisterViewModel keepFieldType;
}
