package com.dranovan.android.ui.accountsetup.form;

public final class AccountFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps a reference to the view model type so the lazy class key can be resolved.
   */
  static AccountFormViewModel keepFieldType;

  /**
   * Fully qualified name used to resolve the key. It must match the view model's package and class
   * name.
   */
  public static String lazyClassKeyName = "com.dranovan.android.ui.accountsetup.form.AccountFormViewModel";
}
