/*
 * Dagger members injector that fills the dependency fields of a ListStoryView instance it did not
 * construct. create captures one provider per dependency, and injectMembers pulls a value from
 * each provider and writes it through the matching static method, which assigns the field
 * directly. Those static methods are public, so code that already holds a dependency can set a
 * single field without a provider.
 */
package com.dranovan.android.view;

import com.dranovan.android.analytics.managers.AnalyticsManager;
import com.dranovan.android.domain.usecases.main.IsAudioPlayerUseCase;
import com.dranovan.android.domain.usecases.main.IsShowFollowStoryToggleEnabledUseCase;
import com.dranovan.android.domain.usecases.main.IsShowGetUpdatesButtonEnabledUseCase;
import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase;
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryUseCase;
import com.dranovan.android.util.ExoAudioPlayerManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ListStoryView_MembersInjector implements MembersInjector<ListStoryView> {
  /**
   * One provider per injected field; each is asked for a value on every injectMembers call, so
   * whether repeated injections share an instance depends on the providers.
   */
  private final Provider<ExoAudioPlayerManager> audioPlayerManagerProvider;

  private final Provider<IsAudioPlayerUseCase> isAudioPlayerUseCaseProvider;

  private final Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider;

  private final Provider<IsSavedStoryUseCase> isSavedStoryUseCaseProvider;

  private final Provider<IsShowGetUpdatesButtonEnabledUseCase> isShowGetUpdatesButtonEnabledUseCaseProvider;

  private final Provider<IsShowFollowStoryToggleEnabledUseCase> isShowFollowStoryToggleEnabledUseCaseProvider;

  private final Provider<AnalyticsManager> analyticManagerProvider;

  /**
   * Private so instances come only from create, which takes the providers in the same order as the
   * fields.
   */
  private ListStoryView_MembersInjector(
      Provider<ExoAudioPlayerManager> audioPlayerManagerProvider,
      Provider<IsAudioPlayerUseCase> isAudioPlayerUseCaseProvider,
      Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider,
      Provider<IsSavedStoryUseCase> isSavedStoryUseCaseProvider,
      Provider<IsShowGetUpdatesButtonEnabledUseCase> isShowGetUpdatesButtonEnabledUseCaseProvider,
      Provider<IsShowFollowStoryToggleEnabledUseCase> isShowFollowStoryToggleEnabledUseCaseProvider,
      Provider<AnalyticsManager> analyticManagerProvider) {
    this.audioPlayerManagerProvider = audioPlayerManagerProvider;
    this.isAudioPlayerUseCaseProvider = isAudioPlayerUseCaseProvider;
    this.isStoryRedesignEnabledUseCaseProvider = isStoryRedesignEnabledUseCaseProvider;
    this.isSavedStoryUseCaseProvider = isSavedStoryUseCaseProvider;
    this.isShowGetUpdatesButtonEnabledUseCaseProvider = isShowGetUpdatesButtonEnabledUseCaseProvider;
    this.isShowFollowStoryToggleEnabledUseCaseProvider = isShowFollowStoryToggleEnabledUseCaseProvider;
    this.analyticManagerProvider = analyticManagerProvider;
  }

  /**
   * Fields are set in a fixed order, audio player first and analytics last; each provider's get
   * runs just before its field is written, so a failing provider leaves the earlier fields already
   * set.
   */
  @Override
  public void injectMembers(ListStoryView instance) {
    injectAudioPlayerManager(instance, audioPlayerManagerProvider.get());
    injectIsAudioPlayerUseCase(instance, isAudioPlayerUseCaseProvider.get());
    injectIsStoryRedesignEnabledUseCase(instance, isStoryRedesignEnabledUseCaseProvider.get());
    injectIsSavedStoryUseCase(instance, isSavedStoryUseCaseProvider.get());
    injectIsShowGetUpdatesButtonEnabledUseCase(instance, isShowGetUpdatesButtonEnabledUseCaseProvider.get());
    injectIsShowFollowStoryToggleEnabledUseCase(instance, isShowFollowStoryToggleEnabledUseCaseProvider.get());
    injectAnalyticManager(instance, analyticManagerProvider.get());
  }

  /**
   * Returns the MembersInjector interface type rather than this class, so callers depend only on
   * injectMembers and the static methods.
   */
  public static MembersInjector<ListStoryView> create(
      Provider<ExoAudioPlayerManager> audioPlayerManagerProvider,
      Provider<IsAudioPlayerUseCase> isAudioPlayerUseCaseProvider,
      Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider,
      Provider<IsSavedStoryUseCase> isSavedStoryUseCaseProvider,
      Provider<IsShowGetUpdatesButtonEnabledUseCase> isShowGetUpdatesButtonEnabledUseCaseProvider,
      Provider<IsShowFollowStoryToggleEnabledUseCase> isShowFollowStoryToggleEnabledUseCaseProvider,
      Provider<AnalyticsManager> analyticManagerProvider) {
    // Arguments are passed by position, so any reordering of either parameter list must be
    // mirrored here.
    return new ListStoryView_MembersInjector(audioPlayerManagerProvider, isAudioPlayerUseCaseProvider, isStoryRedesignEnabledUseCaseProvider, isSavedStoryUseCaseProvider, isShowGetUpdatesButtonEnabledUseCaseProvider, isShowFollowStoryToggleEnabledUseCaseProvider, analyticManagerProvider);
  }

  /**
   * Writes the field with no checks, so a null value is stored as it is; ListStoryView must keep
   * the field visible to this package.
   */
  public static void injectAudioPlayerManager(ListStoryView instance,
      ExoAudioPlayerManager audioPlayerManager) {
    instance.audioPlayerManager = audioPlayerManager;
  }

  public static void injectIsAudioPlayerUseCase(ListStoryView instance,
      IsAudioPlayerUseCase isAudioPlayerUseCase) {
    instance.isAudioPlayerUseCase = isAudioPlayerUseCase;
  }

  public static void injectIsStoryRedesignEnabledUseCase(ListStoryView instance,
      IsStoryRedesignEnabledUseCase isStoryRedesignEnabledUseCase) {
    instance.isStoryRedesignEnabledUseCase = isStoryRedesignEnabledUseCase;
  }

  public static void injectIsSavedStoryUseCase(ListStoryView instance,
      IsSavedStoryUseCase isSavedStoryUseCase) {
    instance.isSavedStoryUseCase = isSavedStoryUseCase;
  }

  public static void injectIsShowGetUpdatesButtonEnabledUseCase(ListStoryView instance,
      IsShowGetUpdatesButtonEnabledUseCase isShowGetUpdatesButtonEnabledUseCase) {
    instance.isShowGetUpdatesButtonEnabledUseCase = isShowGetUpdatesButtonEnabledUseCase;
  }

  public static void injectIsShowFollowStoryToggleEnabledUseCase(ListStoryView instance,
      IsShowFollowStoryToggleEnabledUseCase isShowFollowStoryToggleEnabledUseCase) {
    instance.isShowFollowStoryToggleEnabledUseCase = isShowFollowStoryToggleEnabledUseCase;
  }

  public static void injectAnalyticManager(ListStoryView instance, AnalyticsManager analyticManager) {
    instance.analyticManager = analyticManager;
  }
}
