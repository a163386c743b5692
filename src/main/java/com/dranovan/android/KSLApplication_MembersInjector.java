package com.dranovan.android;

import com.dranovan.android.analytics.managers.AnalyticsManager;
import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase;
import com.dranovan.android.domain.usecases.weather.GetWeatherUseCase;
import com.dranovan.android.feature.ircode.IRCodeManager;
import com.dranovan.android.repository.NewsRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the five injected fields of a constructed KSLApplication. Each field is written once, when
 * injectMembers runs.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KSLApplication_MembersInjector implements MembersInjector<KSLApplication> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<GetWeatherUseCase> getWeatherUseCaseProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider;

  private final Provider<IRCodeManager> irCodeManagerProvider;

  private KSLApplication_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GetWeatherUseCase> getWeatherUseCaseProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider,
      Provider<IRCodeManager> irCodeManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.getWeatherUseCaseProvider = getWeatherUseCaseProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.isStoryRedesignEnabledUseCaseProvider = isStoryRedesignEnabledUseCaseProvider;
    this.irCodeManagerProvider = irCodeManagerProvider;
  }

  @Override
  public void injectMembers(KSLApplication instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectGetWeatherUseCase(instance, getWeatherUseCaseProvider.get());
    injectNewsRepository(instance, newsRepositoryProvider.get());
    injectIsStoryRedesignEnabledUseCase(instance, isStoryRedesignEnabledUseCaseProvider.get());
    injectIrCodeManager(instance, irCodeManagerProvider.get());
  }

  public static MembersInjector<KSLApplication> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GetWeatherUseCase> getWeatherUseCaseProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider,
      Provider<IRCodeManager> irCodeManagerProvider) {
    return new KSLApplication_MembersInjector(analyticsManagerProvider, getWeatherUseCaseProvider, newsRepositoryProvider, isStoryRedesignEnabledUseCaseProvider, irCodeManagerProvider);
  }

  /**
   * Direct field writes: the lateinit properties keep public backing fields.
   */
  public static void injectAnalyticsManager(KSLApplication instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectGetWeatherUseCase(KSLApplication instance,
      GetWeatherUseCase getWeatherUseCase) {
    instance.getWeatherUseCase = getWeatherUseCase;
  }

  public static void injectNewsRepository(KSLApplication instance, NewsRepository newsRepository) {
    instance.newsRepository = newsRepository;
  }

  public static void injectIsStoryRedesignEnabledUseCase(KSLApplication instance,
      IsStoryRedesignEnabledUseCase isStoryRedesignEnabledUseCase) {
    instance.isStoryRedesignEnabledUseCase = isStoryRedesignEnabledUseCase;
  }

  public static void injectIrCodeManager(KSLApplication instance, IRCodeManager irCodeManager) {
    instance.irCodeManager = irCodeManager;
  }
}
