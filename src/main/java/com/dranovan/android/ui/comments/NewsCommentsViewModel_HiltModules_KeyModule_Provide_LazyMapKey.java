/*
 * Same key name and type reference as the BindsModule key holder, for KeyModule.
 */
package com.dranovan.android.ui.comments;

public final class NewsCommentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dranovan.android.ui.comments.NewsCommentsViewModel";

  static NewsCommentsViewModel keepFieldType;
}
