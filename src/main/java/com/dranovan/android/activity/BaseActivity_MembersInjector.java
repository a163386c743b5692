/*
 * Fills a BaseActivity's tutorialManager field from a provider. The constructor or create stores
 * the provider, and injectMembers asks it for one TutorialManager on each call and hands that
 * value to the static setter.
 */
package com.dranovan.android.activity;

import com.dranovan.android.ui.tutorial.TutorialManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<TutorialManager> tutorialManagerProvider;

  public BaseActivity_MembersInjector(Provider<TutorialManager> tutorialManagerProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<TutorialManager> tutorialManagerProvider) {
    return new BaseActivity_MembersInjector(tutorialManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectTutorialManager(instance, tutorialManagerProvider.get());
  }

  public static void injectTutorialManager(BaseActivity instance,
      TutorialManager tutorialManager) {
    // Writes the field directly, so the field must stay visible to this package; a later call
    // overwrites an earlier value.
    instance.tutorialManager = tutorialManager;
  }
}
