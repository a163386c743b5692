/*
 * Pairs LoginActivityViewModel's fully qualified name, used as the lazy map key for KeyModule's
 * entry, with a static field of that type.
 */
package com.dranovan.android.ui.login;

public final class LoginActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dranovan.android.ui.login.LoginActivityViewModel";

  static LoginActivityViewModel keepFieldType;
}
