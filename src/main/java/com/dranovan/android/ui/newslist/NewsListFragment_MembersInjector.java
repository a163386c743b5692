/*
 * Fills the dependency fields of an already constructed NewsListFragment from twelve providers
 * captured by create(). injectMembers resolves each provider once and writes the result into the
 * fragment. The first four values are handed to BaseFragment_MembersInjector's setters, and the
 * other eight go through this class's static setters, which assign the fragment's fields directly.
 * Injection happens after construction, so those fields stay null until injectMembers, or the
 * matching setter, runs on the instance. Each static setter can also be called alone to set one
 * field without touching the others.
 */
package com.dranovan.android.ui.newslist;

import com.dranovan.android.analytics.surveys.TalsanoSurveyManager;
import com.dranovan.android.domain.usecases.main.GetOlympicMedalsUseCase;
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysTestEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsOlympicsWidgetEnabledUseCase;
import com.dranovan.android.domain.usecases.main.IsQueueRefreshEnableUseCase;
import com.dranovan.android.domain.usecases.sections.GetDefaultSectionUseCase;
import com.dranovan.android.domain.usecases.sections.GetSectionsUseCase;
import com.dranovan.android.domain.usecases.weather.GetWeatherUseCase;
import com.dranovan.android.fragment.BaseFragment_MembersInjector;
import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.ui.tutorial.TutorialManager;
import com.dranovan.android.util.ExoAudioPlayerManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds no state apart from the final provider references, so one injector can serve many
 * fragments.
 */
public final class NewsListFragment_MembersInjector implements MembersInjector<NewsListFragment> {
  /**
   * The first four providers feed BaseFragment_MembersInjector, and the remaining eight feed the
   * setters below.
   */
  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider;

  private final Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider;

  private final Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider;

  private final Provider<GetWeatherUseCase> getWeatherUseCaseProvider;

  private final Provider<GetSectionsUseCase> getSectionsUseCaseProvider;

  private final Provider<GetDefaultSectionUseCase> getDefaultSectionUseCaseProvider;

  private final Provider<ExoAudioPlayerManager> audioPlayerManagerProvider;

  private final Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<IsOlympicsWidgetEnabledUseCase> isOlympicsWidgetEnabledUseCaseProvider;

  private final Provider<GetOlympicMedalsUseCase> getOlympicMedalsUseCaseProvider;

  /**
   * Stores the providers without resolving any of them, so no dependency is built until
   * injectMembers runs.
   */
  private NewsListFragment_MembersInjector(Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider,
      Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider,
      Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider,
      Provider<GetWeatherUseCase> getWeatherUseCaseProvider,
      Provider<GetSectionsUseCase> getSectionsUseCaseProvider,
      Provider<GetDefaultSectionUseCase> getDefaultSectionUseCaseProvider,
      Provider<ExoAudioPlayerManager> audioPlayerManagerProvider,
      Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<IsOlympicsWidgetEnabledUseCase> isOlympicsWidgetEnabledUseCaseProvider,
      Provider<GetOlympicMedalsUseCase> getOlympicMedalsUseCaseProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.isQueueRefreshEnableUseCaseProvider = isQueueRefreshEnableUseCaseProvider;
    this.isKeyTakeawaysEnableUseCaseProvider = isKeyTakeawaysEnableUseCaseProvider;
    this.isKeyTakeawaysTestEnableUseCaseProvider = isKeyTakeawaysTestEnableUseCaseProvider;
    this.getWeatherUseCaseProvider = getWeatherUseCaseProvider;
    this.getSectionsUseCaseProvider = getSectionsUseCaseProvider;
    this.getDefaultSectionUseCaseProvider = getDefaultSectionUseCaseProvider;
    this.audioPlayerManagerProvider = audioPlayerManagerProvider;
    this.talsanoSurveyManagerProvider = talsanoSurveyManagerProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.isOlympicsWidgetEnabledUseCaseProvider = isOlympicsWidgetEnabledUseCaseProvider;
    this.getOlympicMedalsUseCaseProvider = getOlympicMedalsUseCaseProvider;
  }

  @Override
  public void injectMembers(NewsListFragment instance) {
    // The BaseFragment-level values are set before the fragment's own values. The providers are
    // asked one at a time in this order, so a provider that throws leaves the instance partly
    // injected: earlier fields are already set and later ones are untouched.
    BaseFragment_MembersInjector.injectTutorialManager(instance, tutorialManagerProvider.get());
    BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, isQueueRefreshEnableUseCaseProvider.get());
    BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCaseProvider.get());
    BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCaseProvider.get());
    // From here on, each value is written straight into a NewsListFragment field through this
    // class's setters.
    injectGetWeatherUseCase(instance, getWeatherUseCaseProvider.get());
    injectGetSectionsUseCase(instance, getSectionsUseCaseProvider.get());
    injectGetDefaultSectionUseCase(instance, getDefaultSectionUseCaseProvider.get());
    injectAudioPlayerManager(instance, audioPlayerManagerProvider.get());
    injectTalsanoSurveyManager(instance, talsanoSurveyManagerProvider.get());
    injectNewsRepository(instance, newsRepositoryProvider.get());
    injectIsOlympicsWidgetEnabledUseCase(instance, isOlympicsWidgetEnabledUseCaseProvider.get());
    // Calling injectMembers again replaces all twelve references with whatever the providers
    // return on that call.
    injectGetOlympicMedalsUseCase(instance, getOlympicMedalsUseCaseProvider.get());
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on that interface. No
   * provider is resolved here.
   */
  public static MembersInjector<NewsListFragment> create(
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider,
      Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider,
      Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider,
      Provider<GetWeatherUseCase> getWeatherUseCaseProvider,
      Provider<GetSectionsUseCase> getSectionsUseCaseProvider,
      Provider<GetDefaultSectionUseCase> getDefaultSectionUseCaseProvider,
      Provider<ExoAudioPlayerManager> audioPlayerManagerProvider,
      Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<IsOlympicsWidgetEnabledUseCase> isOlympicsWidgetEnabledUseCaseProvider,
      Provider<GetOlympicMedalsUseCase> getOlympicMedalsUseCaseProvider) {
    return new NewsListFragment_MembersInjector(tutorialManagerProvider, isQueueRefreshEnableUseCaseProvider, isKeyTakeawaysEnableUseCaseProvider, isKeyTakeawaysTestEnableUseCaseProvider, getWeatherUseCaseProvider, getSectionsUseCaseProvider, getDefaultSectionUseCaseProvider, audioPlayerManagerProvider, talsanoSurveyManagerProvider, newsRepositoryProvider, isOlympicsWidgetEnabledUseCaseProvider, getOlympicMedalsUseCaseProvider);
  }

  /**
   * Each setter assigns one field with no checks, so a null argument is stored as-is and
   * overwrites any earlier value. The target field cannot be private, because this class writes it
   * from outside NewsListFragment.
   */
  public static void injectGetWeatherUseCase(NewsListFragment instance,
      GetWeatherUseCase getWeatherUseCase) {
    instance.getWeatherUseCase = getWeatherUseCase;
  }

  public static void injectGetSectionsUseCase(NewsListFragment instance,
      GetSectionsUseCase getSectionsUseCase) {
    instance.getSectionsUseCase = getSectionsUseCase;
  }

  public static void injectGetDefaultSectionUseCase(NewsListFragment instance,
      GetDefaultSectionUseCase getDefaultSectionUseCase) {
    instance.getDefaultSectionUseCase = getDefaultSectionUseCase;
  }

  /**
   * The target field is audioPlayerManager, while the parameter type is ExoAudioPlayerManager, so
   * trace this dependency by the field name.
   */
  public static void injectAudioPlayerManager(NewsListFragment instance,
      ExoAudioPlayerManager audioPlayerManager) {
    instance.audioPlayerManager = audioPlayerManager;
  }

  public static void injectTalsanoSurveyManager(NewsListFragment instance,
      TalsanoSurveyManager talsanoSurveyManager) {
    instance.talsanoSurveyManager = talsanoSurveyManager;
  }

  /**
   * The same NewsRepository type is also a MainViewModel dependency. Whether both receive one
   * shared object depends on their providers.
   */
  public static void injectNewsRepository(NewsListFragment instance,
      NewsRepository newsRepository) {
    instance.newsRepository = newsRepository;
  }

  public static void injectIsOlympicsWidgetEnabledUseCase(NewsListFragment instance,
      IsOlympicsWidgetEnabledUseCase isOlympicsWidgetEnabledUseCase) {
    instance.isOlympicsWidgetEnabledUseCase = isOlympicsWidgetEnabledUseCase;
  }

  /**
   * This is the last field written by injectMembers. Once it is set, every dependency this
   * injector manages is in place on the instance.
   */
  public static void injectGetOlympicMedalsUseCase(NewsListFragment instance,
      GetOlympicMedalsUseCase getOlympicMedalsUseCase) {
    instance.getOlympicMedalsUseCase = getOlympicMedalsUseCase;
  }
}
