/*
 * Dagger factory for ViewModelHelper: create stores the Context provider, and get asks it for a
 * Context on each call and hands it to newInstance, which constructs a new helper with no caching
 * here.
 */
package com.dranovan.android.util.common;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewModelHelper_Factory implements Factory<ViewModelHelper> {
  private final Provider<Context> contextProvider;

  private ViewModelHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModelHelper get() {
    return newInstance(contextProvider.get());
  }

  public static ViewModelHelper_Factory create(Provider<Context> contextProvider) {
    return new ViewModelHelper_Factory(contextProvider);
  }

  public static ViewModelHelper newInstance(Context context) {
    return new ViewModelHelper(context);
  }
}
