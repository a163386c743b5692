/*
 * Builds MainViewModel instances from nine dependency providers. The providers are captured once
 * through create(). Every get() asks each provider for its current value and passes the nine
 * results, in a fixed order, to newInstance, which calls the MainViewModel constructor.
 * newInstance can also be called directly when the dependencies are already at hand, which skips
 * the providers. The factory keeps no MainViewModel of its own, so each get() returns a new
 * object.
 */
package com.dranovan.android.ui.main;

import com.dranovan.android.domain.usecases.account.IsUserLoggedUseCase;
import com.dranovan.android.domain.usecases.account.RefreshAccessTokenUseCase;
import com.dranovan.android.domain.usecases.account.SyncNotificationsUseCase;
import com.dranovan.android.domain.usecases.weather.GetAllCitiesImagesUseCase;
import com.dranovan.android.feature.ircode.IRCodeManager;
import com.dranovan.android.feature.sharedlogin.IsSharedLoginEnabledUseCase;
import com.dranovan.android.feature.sharedlogin.SharedLoginRequester;
import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Each provider is held unresolved. Whether its get() yields a shared object or a new one is
   * decided by the provider, not here.
   */
  private final Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider;

  private final Provider<RefreshAccessTokenUseCase> refreshAccessTokenUseCaseProvider;

  private final Provider<SyncNotificationsUseCase> syncNotificationsUseCaseProvider;

  private final Provider<GetAllCitiesImagesUseCase> getAllCitiesImagesUseCaseProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<SharedLoginRequester> sharedLoginRequesterProvider;

  private final Provider<IsSharedLoginEnabledUseCase> isSharedLoginEnabledUseCaseProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<IRCodeManager> irCodeManagerProvider;

  /**
   * Private, so instances are made only through create(). It stores the providers without calling
   * any of them.
   */
  private MainViewModel_Factory(Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider,
      Provider<RefreshAccessTokenUseCase> refreshAccessTokenUseCaseProvider,
      Provider<SyncNotificationsUseCase> syncNotificationsUseCaseProvider,
      Provider<GetAllCitiesImagesUseCase> getAllCitiesImagesUseCaseProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<SharedLoginRequester> sharedLoginRequesterProvider,
      Provider<IsSharedLoginEnabledUseCase> isSharedLoginEnabledUseCaseProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<IRCodeManager> irCodeManagerProvider) {
    this.isUserLoggedUseCaseProvider = isUserLoggedUseCaseProvider;
    this.refreshAccessTokenUseCaseProvider = refreshAccessTokenUseCaseProvider;
    this.syncNotificationsUseCaseProvider = syncNotificationsUseCaseProvider;
    this.getAllCitiesImagesUseCaseProvider = getAllCitiesImagesUseCaseProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.sharedLoginRequesterProvider = sharedLoginRequesterProvider;
    this.isSharedLoginEnabledUseCaseProvider = isSharedLoginEnabledUseCaseProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.irCodeManagerProvider = irCodeManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // Java evaluates the arguments left to right, so the providers are resolved in
    // constructor-parameter order. If any get() throws, the later providers are not asked and no
    // MainViewModel is built.
    return newInstance(isUserLoggedUseCaseProvider.get(), refreshAccessTokenUseCaseProvider.get(), syncNotificationsUseCaseProvider.get(), getAllCitiesImagesUseCaseProvider.get(), remoteConfigManagerProvider.get(), sharedLoginRequesterProvider.get(), isSharedLoginEnabledUseCaseProvider.get(), newsRepositoryProvider.get(), irCodeManagerProvider.get());
  }

  /**
   * Each call returns a new factory over the given providers. No null checks are made here.
   */
  public static MainViewModel_Factory create(
      Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider,
      Provider<RefreshAccessTokenUseCase> refreshAccessTokenUseCaseProvider,
      Provider<SyncNotificationsUseCase> syncNotificationsUseCaseProvider,
      Provider<GetAllCitiesImagesUseCase> getAllCitiesImagesUseCaseProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<SharedLoginRequester> sharedLoginRequesterProvider,
      Provider<IsSharedLoginEnabledUseCase> isSharedLoginEnabledUseCaseProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<IRCodeManager> irCodeManagerProvider) {
    return new MainViewModel_Factory(isUserLoggedUseCaseProvider, refreshAccessTokenUseCaseProvider, syncNotificationsUseCaseProvider, getAllCitiesImagesUseCaseProvider, remoteConfigManagerProvider, sharedLoginRequesterProvider, isSharedLoginEnabledUseCaseProvider, newsRepositoryProvider, irCodeManagerProvider);
  }

  /**
   * Direct construction path used by get(). Arguments are passed by position, and all nine
   * parameter types differ, so a change in the order of MainViewModel's constructor parameters
   * shows up as a compile error here rather than as a silent swap.
   */
  public static MainViewModel newInstance(IsUserLoggedUseCase isUserLoggedUseCase,
      RefreshAccessTokenUseCase refreshAccessTokenUseCase,
      SyncNotificationsUseCase syncNotificationsUseCase,
      GetAllCitiesImagesUseCase getAllCitiesImagesUseCase, RemoteConfigManager remoteConfigManager,
      SharedLoginRequester sharedLoginRequester,
      IsSharedLoginEnabledUseCase isSharedLoginEnabledUseCase, NewsRepository newsRepository,
      IRCodeManager irCodeManager) {
    // No validation happens here, so any handling of null arguments is left to the MainViewModel
    // constructor.
    return new MainViewModel(isUserLoggedUseCase, refreshAccessTokenUseCase, syncNotificationsUseCase, getAllCitiesImagesUseCase, remoteConfigManager, sharedLoginRequester, isSharedLoginEnabledUseCase, newsRepository, irCodeManager);
  }
}
