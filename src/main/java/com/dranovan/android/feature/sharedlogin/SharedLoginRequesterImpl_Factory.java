/*
 * Builds SharedLoginRequesterImpl instances from a Context provider. Each get reads the provider
 * and passes the value to newInstance, which calls the constructor.
 */
package com.dranovan.android.feature.sharedlogin;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedLoginRequesterImpl_Factory implements Factory<SharedLoginRequesterImpl> {
  private final Provider<Context> contextProvider;

  private SharedLoginRequesterImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedLoginRequesterImpl get() {
    // Reads the provider again on every call, so each get returns a new requester.
    return newInstance(contextProvider.get());
  }

  public static SharedLoginRequesterImpl_Factory create(Provider<Context> contextProvider) {
    return new SharedLoginRequesterImpl_Factory(contextProvider);
  }

  public static SharedLoginRequesterImpl newInstance(Context context) {
    return new SharedLoginRequesterImpl(context);
  }
}
