/*
 * Builds SmartOctoApi from a Retrofit through SmartOctoModule.provideSmartOctoApi. get takes the
 * Retrofit from its provider on each call, so this factory caches nothing. A null result from the
 * module throws.
 */
package com.dranovan.android.smart_octo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * The "SmartOctoApi" binding, on the page tracking host.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartOctoModule_ProvideSmartOctoApiFactory implements Factory<SmartOctoApi> {
  private final SmartOctoModule module;

  private final Provider<Retrofit> retrofitProvider;

  private SmartOctoModule_ProvideSmartOctoApiFactory(SmartOctoModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SmartOctoApi get() {
    // The Retrofit comes from whichever provider was passed to create; this class does not choose
    // it.
    return provideSmartOctoApi(module, retrofitProvider.get());
  }

  public static SmartOctoModule_ProvideSmartOctoApiFactory create(SmartOctoModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SmartOctoModule_ProvideSmartOctoApiFactory(module, retrofitProvider);
  }

  public static SmartOctoApi provideSmartOctoApi(SmartOctoModule instance, Retrofit retrofit) {
    // A null from the module throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSmartOctoApi(retrofit));
  }
}
