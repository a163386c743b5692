package com.dranovan.android.ui.account.forgotpassword;

/**
 * The string must stay the fully qualified name of AccountForgotPasswordViewModel, or lookups by
 * name miss.
 */
@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation"
})
public final class AccountForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Lazy class key name.
   */
  public static String lazyClassKeyName = "com.dranovan.android.ui.account.forgotpassword.AccountForgotPasswordViewModel";

  /**
   * Key type to use in "keepFieldType" dummy assignment.
   */
  static AccountForgotPasswordViewModel keepFieldType;
}
