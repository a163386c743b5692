/*
 * Builds IRCodeManager instances. create stores a Context provider and an IsIRCodeEnabledUseCase
 * provider; each get reads both and hands the values to newInstance, which calls the IRCodeManager
 * constructor.
 */
package com.dranovan.android.feature.ircode;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IRCodeManager_Factory implements Factory<IRCodeManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IsIRCodeEnabledUseCase> isIRCodeEnabledUseCaseProvider;

  private IRCodeManager_Factory(Provider<Context> contextProvider,
      Provider<IsIRCodeEnabledUseCase> isIRCodeEnabledUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.isIRCodeEnabledUseCaseProvider = isIRCodeEnabledUseCaseProvider;
  }

  @Override
  public IRCodeManager get() {
    // Both providers are read again on every call, so each get constructs a new manager; the
    // arguments follow the constructor's order, Context first and then the use case.
    return newInstance(contextProvider.get(), isIRCodeEnabledUseCaseProvider.get());
  }

  public static IRCodeManager_Factory create(Provider<Context> contextProvider,
      Provider<IsIRCodeEnabledUseCase> isIRCodeEnabledUseCaseProvider) {
    return new IRCodeManager_Factory(contextProvider, isIRCodeEnabledUseCaseProvider);
  }

  public static IRCodeManager newInstance(Context context,
      IsIRCodeEnabledUseCase isIRCodeEnabledUseCase) {
    return new IRCodeManager(context, isIRCodeEnabledUseCase);
  }
}
