/*
 * Fills a NewWeatherFragment's injected fields from three stored providers. These are the tutorial
 * manager inherited from its base fragment, then the city images and city weather use cases the
 * fragment declares itself. injectMembers calls get() once per provider on each call and hands the
 * values to static setters that assign the fields directly.
 */
package com.dranovan.android.fragment;

import com.dranovan.android.domain.usecases.weather.GetCitiesImagesUseCase;
import com.dranovan.android.domain.usecases.weather.GetCityWeatherUseCase;
import com.dranovan.android.ui.tutorial.TutorialManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewWeatherFragment_MembersInjector implements MembersInjector<NewWeatherFragment> {
  // Holds providers rather than instances, so each injection asks for the values again.
  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<GetCitiesImagesUseCase> getCitiesImagesUseCaseProvider;

  private final Provider<GetCityWeatherUseCase> getCityWeatherUseCaseProvider;

  public NewWeatherFragment_MembersInjector(Provider<TutorialManager> tutorialManagerProvider,
      Provider<GetCitiesImagesUseCase> getCitiesImagesUseCaseProvider,
      Provider<GetCityWeatherUseCase> getCityWeatherUseCaseProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.getCitiesImagesUseCaseProvider = getCitiesImagesUseCaseProvider;
    this.getCityWeatherUseCaseProvider = getCityWeatherUseCaseProvider;
  }

  public static MembersInjector<NewWeatherFragment> create(
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<GetCitiesImagesUseCase> getCitiesImagesUseCaseProvider,
      Provider<GetCityWeatherUseCase> getCityWeatherUseCaseProvider) {
    return new NewWeatherFragment_MembersInjector(tutorialManagerProvider, getCitiesImagesUseCaseProvider, getCityWeatherUseCaseProvider);
  }

  @Override
  public void injectMembers(NewWeatherFragment instance) {
    // The inherited field goes first, through the base fragment's injector. A throwing get() here
    // leaves both use case fields unset.
    BaseFragment_MembersInjector.injectTutorialManager(instance, tutorialManagerProvider.get());
    injectGetCitiesImagesUseCase(instance, getCitiesImagesUseCaseProvider.get());
    injectGetCityWeatherUseCase(instance, getCityWeatherUseCaseProvider.get());
  }

  // Plain assignment with no null check; calling it again replaces the earlier value.
  public static void injectGetCitiesImagesUseCase(NewWeatherFragment instance,
      GetCitiesImagesUseCase getCitiesImagesUseCase) {
    instance.getCitiesImagesUseCase = getCitiesImagesUseCase;
  }

  public static void injectGetCityWeatherUseCase(NewWeatherFragment instance,
      GetCityWeatherUseCase getCityWeatherUseCase) {
    instance.getCityWeatherUseCase = getCityWeatherUseCase;
  }
}
