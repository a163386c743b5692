/*
 * Dagger factory that builds a TutorialManager from a Context. Each get() asks the provider for a
 * Context and passes it to the static provideTutorialManager, which calls CommonModule and checks
 * the result. The component can call that static method directly without a factory.
 */
package com.dranovan.android.di;

import android.content.Context;

import com.dranovan.android.ui.tutorial.TutorialManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideTutorialManagerFactory implements Factory<TutorialManager> {
  private final Provider<Context> contextProvider;

  private CommonModule_ProvideTutorialManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TutorialManager get() {
    return provideTutorialManager(contextProvider.get());
  }

  public static CommonModule_ProvideTutorialManagerFactory create(
      Provider<Context> contextProvider) {
    return new CommonModule_ProvideTutorialManagerFactory(contextProvider);
  }

  public static TutorialManager provideTutorialManager(Context context) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so null
    // is never injected.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideTutorialManager(context));
  }
}
