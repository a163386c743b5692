/*
 * Dagger factory for the Retrofit bound as RetrofitSmartOcto. get pulls an OkHttpClient from its
 * provider and passes it to SmartOctoModule.provideRetrofitSmartOcto, which must not return null.
 * create pairs a module with a client provider, and the static method lets a caller build the
 * instance without a factory object.
 */
package com.dranovan.android.smart_octo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The "RetrofitSmartOcto" binding, over the "OkHttpClient" client.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartOctoModule_ProvideRetrofitSmartOctoFactory implements Factory<Retrofit> {
  private final SmartOctoModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private SmartOctoModule_ProvideRetrofitSmartOctoFactory(SmartOctoModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The factory keeps no instance, so each get asks the provider again and calls the module
    // again.
    return provideRetrofitSmartOcto(module, okHttpClientProvider.get());
  }

  public static SmartOctoModule_ProvideRetrofitSmartOctoFactory create(SmartOctoModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new SmartOctoModule_ProvideRetrofitSmartOctoFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitSmartOcto(SmartOctoModule instance,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws if the module method returns null, since the binding is not
    // nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitSmartOcto(okHttpClient));
  }
}
