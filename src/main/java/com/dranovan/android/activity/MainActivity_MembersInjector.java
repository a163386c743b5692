/*
 * Sets every injected field of a MainActivity, including those declared on its BaseActivity and
 * DrawerActivity layers, from eight providers held for the injector's lifetime. The constructor or
 * create stores the providers. injectMembers then calls get() on each in a fixed order and passes
 * each value to a static setter. Inherited fields go through the setters of the other injectors,
 * and MainActivity's own fields go through the five setters here. Each setter is a plain field
 * assignment with no checks, so a null from a provider is stored as is.
 */
package com.dranovan.android.activity;

import com.dranovan.android.domain.usecases.account.GetUserAccountUseCase;
import com.dranovan.android.domain.usecases.account.IsUserLoggedUseCase;
import com.dranovan.android.domain.usecases.account.RefreshAccessTokenUseCase;
import com.dranovan.android.domain.usecases.account.SyncNotificationsUseCase;
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryEnableUseCase;
import com.dranovan.android.domain.usecases.weather.GetAllCitiesImagesUseCase;
import com.dranovan.android.ui.base.BaseActivity_MembersInjector;
import com.dranovan.android.ui.tutorial.TutorialManager;
import com.dranovan.android.util.common.RemoteConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Providers are kept, not their values, so each injectMembers call asks them afresh. Whether
  // that yields a new or a shared instance depends on how each provider is bound.
  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider;

  private final Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider;

  private final Provider<RefreshAccessTokenUseCase> refreshAccessTokenUseCaseProvider;

  private final Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider;

  private final Provider<SyncNotificationsUseCase> syncNotificationsUseCaseProvider;

  private final Provider<GetAllCitiesImagesUseCase> getAllCitiesImagesUseCaseProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public MainActivity_MembersInjector(Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider,
      Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider,
      Provider<RefreshAccessTokenUseCase> refreshAccessTokenUseCaseProvider,
      Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider,
      Provider<SyncNotificationsUseCase> syncNotificationsUseCaseProvider,
      Provider<GetAllCitiesImagesUseCase> getAllCitiesImagesUseCaseProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.isSavedStoryEnableUseCaseProvider = isSavedStoryEnableUseCaseProvider;
    this.getUserAccountUseCaseProvider = getUserAccountUseCaseProvider;
    this.refreshAccessTokenUseCaseProvider = refreshAccessTokenUseCaseProvider;
    this.isUserLoggedUseCaseProvider = isUserLoggedUseCaseProvider;
    this.syncNotificationsUseCaseProvider = syncNotificationsUseCaseProvider;
    this.getAllCitiesImagesUseCaseProvider = getAllCitiesImagesUseCaseProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  // Equivalent to the constructor, but it returns the injector typed as MembersInjector, so
  // callers see only injectMembers.
  public static MembersInjector<MainActivity> create(
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider,
      Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider,
      Provider<RefreshAccessTokenUseCase> refreshAccessTokenUseCaseProvider,
      Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider,
      Provider<SyncNotificationsUseCase> syncNotificationsUseCaseProvider,
      Provider<GetAllCitiesImagesUseCase> getAllCitiesImagesUseCaseProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new MainActivity_MembersInjector(tutorialManagerProvider, isSavedStoryEnableUseCaseProvider, getUserAccountUseCaseProvider, refreshAccessTokenUseCaseProvider, isUserLoggedUseCaseProvider, syncNotificationsUseCaseProvider, getAllCitiesImagesUseCaseProvider, remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields from the base activity layers are set first, then MainActivity's own. If any get()
    // throws, the fields after it in this order stay unset.
    BaseActivity_MembersInjector.injectTutorialManager(instance, tutorialManagerProvider.get());
    // DrawerActivity's two use cases are set through that class's own injector, so its field names
    // stay out of this file.
    DrawerActivity_MembersInjector.injectIsSavedStoryEnableUseCase(instance, isSavedStoryEnableUseCaseProvider.get());
    DrawerActivity_MembersInjector.injectGetUserAccountUseCase(instance, getUserAccountUseCaseProvider.get());
    injectRefreshAccessTokenUseCase(instance, refreshAccessTokenUseCaseProvider.get());
    injectIsUserLoggedUseCase(instance, isUserLoggedUseCaseProvider.get());
    injectSyncNotificationsUseCase(instance, syncNotificationsUseCaseProvider.get());
    injectGetAllCitiesImagesUseCase(instance, getAllCitiesImagesUseCaseProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  // Each static setter assigns one field directly, so a single dependency can be set without a
  // provider, and the field must not be private.
  public static void injectRefreshAccessTokenUseCase(MainActivity instance,
      RefreshAccessTokenUseCase refreshAccessTokenUseCase) {
    instance.refreshAccessTokenUseCase = refreshAccessTokenUseCase;
  }

  public static void injectIsUserLoggedUseCase(MainActivity instance,
      IsUserLoggedUseCase isUserLoggedUseCase) {
    instance.isUserLoggedUseCase = isUserLoggedUseCase;
  }

  public static void injectSyncNotificationsUseCase(MainActivity instance,
      SyncNotificationsUseCase syncNotificationsUseCase) {
    instance.syncNotificationsUseCase = syncNotificationsUseCase;
  }

  public static void injectGetAllCitiesImagesUseCase(MainActivity instance,
      GetAllCitiesImagesUseCase getAllCitiesImagesUseCase) {
    instance.getAllCitiesImagesUseCase = getAllCitiesImagesUseCase;
  }

  public static void injectRemoteConfigManager(MainActivity instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
