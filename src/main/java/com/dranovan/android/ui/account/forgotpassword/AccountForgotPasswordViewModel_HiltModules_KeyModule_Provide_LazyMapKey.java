package com.dranovan.android.ui.account.forgotpassword;

@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation"
})
public final class AccountForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Lazy class key name.
   */
  public static String lazyClassKeyName = "com.dranovan.android.ui.account.forgotpassword.AccountForgotPasswordViewModel";

  /**
   * Key type to use in "keepFieldType" dummy assignment.
   */
  static AccountForgotPasswordViewModel keepFieldType;
}
