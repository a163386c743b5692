/*
 * Builds the video tracking SmartOctoApi from a Retrofit through
 * SmartOctoModule.provideSmartOctoVideoTrackingApi. It returns the same SmartOctoApi type as the
 * page tracking factory. The two differ only in the module method called and the Retrofit their
 * provider hands over.
 */
package com.dranovan.android.smart_octo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * The "SmartOctoApiVideoTracking" binding, on the video tracking host.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartOctoModule_ProvideSmartOctoVideoTrackingApiFactory implements Factory<SmartOctoApi> {
  private final SmartOctoModule module;

  private final Provider<Retrofit> retrofitProvider;

  private SmartOctoModule_ProvideSmartOctoVideoTrackingApiFactory(SmartOctoModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SmartOctoApi get() {
    // Each get takes the Retrofit from the provider and calls the module again.
    return provideSmartOctoVideoTrackingApi(module, retrofitProvider.get());
  }

  public static SmartOctoModule_ProvideSmartOctoVideoTrackingApiFactory create(
      SmartOctoModule module, Provider<Retrofit> retrofitProvider) {
    return new SmartOctoModule_ProvideSmartOctoVideoTrackingApiFactory(module, retrofitProvider);
  }

  public static SmartOctoApi provideSmartOctoVideoTrackingApi(SmartOctoModule instance,
      Retrofit retrofit) {
    // A null from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSmartOctoVideoTrackingApi(retrofit));
  }
}
