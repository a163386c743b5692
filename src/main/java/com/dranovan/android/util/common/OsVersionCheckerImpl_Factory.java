/*
 * Dagger factory that builds an OsVersionCheckerImpl from a Context provider: create wraps the
 * provider once, and each get call pulls a Context from it and passes it to newInstance, so every
 * call yields a new instance.
 */
package com.dranovan.android.util.common;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OsVersionCheckerImpl_Factory implements Factory<OsVersionCheckerImpl> {
  private final Provider<Context> contextProvider;

  private OsVersionCheckerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OsVersionCheckerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static OsVersionCheckerImpl_Factory create(Provider<Context> contextProvider) {
    return new OsVersionCheckerImpl_Factory(contextProvider);
  }

  public static OsVersionCheckerImpl newInstance(Context context) {
    return new OsVersionCheckerImpl(context);
  }
}
