/*
 * Dagger factory for LocalPreferences. get asks its Context provider for a context on each call
 * and passes it through the static provideLocalPreferences to CommonModule.INSTANCE. create is the
 * only way to build the factory because the constructor is private.
 */
package com.dranovan.android.di;

import android.content.Context;

import com.dranovan.android.repository.local.preferences.LocalPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideLocalPreferencesFactory implements Factory<LocalPreferences> {
  private final Provider<Context> contextProvider;

  private CommonModule_ProvideLocalPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalPreferences get() {
    return provideLocalPreferences(contextProvider.get());
  }

  public static CommonModule_ProvideLocalPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new CommonModule_ProvideLocalPreferencesFactory(contextProvider);
  }

  public static LocalPreferences provideLocalPreferences(Context context) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideLocalPreferences(context));
  }
}
