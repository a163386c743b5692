/*
 * Stores, as a plain string, the fully qualified class name that KeyModule's lazy class key names
 * for AccountSetupViewModel.
 */
package com.dranovan.android.ui.accountsetup;

public final class AccountSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dranovan.android.ui.accountsetup.AccountSetupViewModel";

  static AccountSetupViewModel keepFieldType;
}
