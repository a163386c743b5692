/*
 * Stores the lazy class key name; keepFieldType keeps the type referenced.
 */
package com.dranovan.android.ui.comments;

public final class NewsCommentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dranovan.android.ui.comments.NewsCommentsViewModel";

  static NewsCommentsViewModel keepFieldType;
}
