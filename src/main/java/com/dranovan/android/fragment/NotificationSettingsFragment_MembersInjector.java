/*
 * Fills a NotificationSettingsFragment's two dependency fields, a SyncNotificationsUseCase and a
 * TalsanoSurveyManager, from Dagger providers. create wraps both providers in a new injector.
 * injectMembers then reads each provider once and passes the value to the matching static setter,
 * which assigns it directly to a non-private field of the fragment.
 */
package com.dranovan.android.fragment;

import com.dranovan.android.analytics.surveys.TalsanoSurveyManager;
import com.dranovan.android.domain.usecases.account.SyncNotificationsUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<SyncNotificationsUseCase> syncNotificationsUseCaseProvider;

  private final Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider;

  private NotificationSettingsFragment_MembersInjector(
      Provider<SyncNotificationsUseCase> syncNotificationsUseCaseProvider,
      Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider) {
    this.syncNotificationsUseCaseProvider = syncNotificationsUseCaseProvider;
    this.talsanoSurveyManagerProvider = talsanoSurveyManagerProvider;
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    injectSyncNotificationsUseCase(instance, syncNotificationsUseCaseProvider.get());
    injectTalsanoSurveyManager(instance, talsanoSurveyManagerProvider.get());
  }

  public static MembersInjector<NotificationSettingsFragment> create(
      Provider<SyncNotificationsUseCase> syncNotificationsUseCaseProvider,
      Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider) {
    // This is the only way to obtain an injector, because the constructor is private. The
    // providers are stored as given.
    return new NotificationSettingsFragment_MembersInjector(syncNotificationsUseCaseProvider, talsanoSurveyManagerProvider);
  }

  public static void injectSyncNotificationsUseCase(NotificationSettingsFragment instance,
      SyncNotificationsUseCase syncNotificationsUseCase) {
    // The value is assigned without a null check, so a null argument leaves the field null.
    instance.syncNotificationsUseCase = syncNotificationsUseCase;
  }

  public static void injectTalsanoSurveyManager(NotificationSettingsFragment instance,
      TalsanoSurveyManager talsanoSurveyManager) {
    instance.talsanoSurveyManager = talsanoSurveyManager;
  }
}
