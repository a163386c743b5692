/*
 * Dagger factory for the second Retrofit, bound as RetrofitSmartOctoVideoTracking. It has the same
 * shape as the RetrofitSmartOcto factory: an OkHttpClient provider feeds
 * SmartOctoModule.provideRetrofitSmartOctoVideoTracking, and a null result is rejected. Only the
 * module method called tells the two Retrofit bindings apart here.
 */
package com.dranovan.android.smart_octo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The "RetrofitSmartOctoVideoTracking" binding, over the "OkHttpClient" client.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartOctoModule_ProvideRetrofitSmartOctoVideoTrackingFactory implements Factory<Retrofit> {
  private final SmartOctoModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private SmartOctoModule_ProvideRetrofitSmartOctoVideoTrackingFactory(SmartOctoModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // A fresh client is requested and the module called on every get; nothing is cached in this
    // class.
    return provideRetrofitSmartOctoVideoTracking(module, okHttpClientProvider.get());
  }

  public static SmartOctoModule_ProvideRetrofitSmartOctoVideoTrackingFactory create(
      SmartOctoModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new SmartOctoModule_ProvideRetrofitSmartOctoVideoTrackingFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitSmartOctoVideoTracking(SmartOctoModule instance,
      OkHttpClient okHttpClient) {
    // Throws at once if the module hands back null, rather than injecting a null Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitSmartOctoVideoTracking(okHttpClient));
  }
}
