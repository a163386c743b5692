/*
 * Fills seven fields of a NewWeatherFragment from seven providers. injectMembers first passes the
 * tutorial manager and the three Is…EnableUseCase values to BaseFragment_MembersInjector. It then
 * assigns the cities-images use case, the city-weather use case and the survey manager through
 * this class's own static helpers. Each provider is read once per injectMembers call, so the
 * fragment gets whatever those providers return at that moment.
 */
package com.dranovan.android.ui.weather;

import com.dranovan.android.analytics.surveys.TalsanoSurveyManager;
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysTestEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsQueueRefreshEnableUseCase;
import com.dranovan.android.domain.usecases.weather.GetCitiesImagesUseCase;
import com.dranovan.android.domain.usecases.weather.GetCityWeatherUseCase;
import com.dranovan.android.fragment.BaseFragment_MembersInjector;
import com.dranovan.android.ui.tutorial.TutorialManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NewWeatherFragment_MembersInjector implements MembersInjector<NewWeatherFragment> {
  /**
   * The first four providers feed BaseFragment_MembersInjector, and the last three feed the
   * helpers below.
   */
  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider;

  private final Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider;

  private final Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider;

  private final Provider<GetCitiesImagesUseCase> getCitiesImagesUseCaseProvider;

  private final Provider<GetCityWeatherUseCase> getCityWeatherUseCaseProvider;

  private final Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider;

  /**
   * The constructor is private, so instances come only from create, which takes the same seven
   * providers in the same order.
   */
  private NewWeatherFragment_MembersInjector(Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider,
      Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider,
      Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider,
      Provider<GetCitiesImagesUseCase> getCitiesImagesUseCaseProvider,
      Provider<GetCityWeatherUseCase> getCityWeatherUseCaseProvider,
      Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.isQueueRefreshEnableUseCaseProvider = isQueueRefreshEnableUseCaseProvider;
    this.isKeyTakeawaysEnableUseCaseProvider = isKeyTakeawaysEnableUseCaseProvider;
    this.isKeyTakeawaysTestEnableUseCaseProvider = isKeyTakeawaysTestEnableUseCaseProvider;
    this.getCitiesImagesUseCaseProvider = getCitiesImagesUseCaseProvider;
    this.getCityWeatherUseCaseProvider = getCityWeatherUseCaseProvider;
    this.talsanoSurveyManagerProvider = talsanoSurveyManagerProvider;
  }

  /**
   * Every parameter has a distinct type, so a misordered argument fails at compile time instead of
   * injecting the wrong object.
   */
  public static MembersInjector<NewWeatherFragment> create(
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider,
      Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider,
      Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider,
      Provider<GetCitiesImagesUseCase> getCitiesImagesUseCaseProvider,
      Provider<GetCityWeatherUseCase> getCityWeatherUseCaseProvider,
      Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider) {
    return new NewWeatherFragment_MembersInjector(tutorialManagerProvider, isQueueRefreshEnableUseCaseProvider, isKeyTakeawaysEnableUseCaseProvider, isKeyTakeawaysTestEnableUseCaseProvider, getCitiesImagesUseCaseProvider, getCityWeatherUseCaseProvider, talsanoSurveyManagerProvider);
  }

  @Override
  public void injectMembers(NewWeatherFragment instance) {
    // The base fragment's four values are set first, in the same order as create's parameters, and
    // this fragment's own fields follow.
    BaseFragment_MembersInjector.injectTutorialManager(instance, tutorialManagerProvider.get());
    BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, isQueueRefreshEnableUseCaseProvider.get());
    BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCaseProvider.get());
    BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCaseProvider.get());
    // These assignments use direct field access from this class, so the three fields must be
    // visible within the package.
    injectGetCitiesImagesUseCase(instance, getCitiesImagesUseCaseProvider.get());
    injectGetCityWeatherUseCase(instance, getCityWeatherUseCaseProvider.get());
    injectTalsanoSurveyManager(instance, talsanoSurveyManagerProvider.get());
  }

  /**
   * Static, so a component can set this one field without building an injector. The value is
   * stored exactly as passed, including null.
   */
  public static void injectGetCitiesImagesUseCase(NewWeatherFragment instance,
      GetCitiesImagesUseCase getCitiesImagesUseCase) {
    instance.getCitiesImagesUseCase = getCitiesImagesUseCase;
  }

  /**
   * Same direct field write as above, for the city-weather use case.
   */
  public static void injectGetCityWeatherUseCase(NewWeatherFragment instance,
      GetCityWeatherUseCase getCityWeatherUseCase) {
    instance.getCityWeatherUseCase = getCityWeatherUseCase;
  }

  /**
   * Same direct field write as above, for the survey manager.
   */
  public static void injectTalsanoSurveyManager(NewWeatherFragment instance,
      TalsanoSurveyManager talsanoSurveyManager) {
    instance.talsanoSurveyManager = talsanoSurveyManager;
  }
}
