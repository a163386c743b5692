/*
 * A Dagger MembersInjector that fills ImageGalleryFragment's isStoryRedesignEnabledUseCase field.
 * create wraps a provider, and injectMembers takes an instance from it and assigns it through the
 * static helper.
 */
package com.dranovan.android.fragment;

import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ImageGalleryFragment_MembersInjector implements MembersInjector<ImageGalleryFragment> {
  private final Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider;

  private ImageGalleryFragment_MembersInjector(
      Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider) {
    this.isStoryRedesignEnabledUseCaseProvider = isStoryRedesignEnabledUseCaseProvider;
  }

  @Override
  public void injectMembers(ImageGalleryFragment instance) {
    // Calls get() on every injection; whether the same instance comes back depends on how the
    // provider is bound.
    injectIsStoryRedesignEnabledUseCase(instance, isStoryRedesignEnabledUseCaseProvider.get());
  }

  public static MembersInjector<ImageGalleryFragment> create(
      Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider) {
    return new ImageGalleryFragment_MembersInjector(isStoryRedesignEnabledUseCaseProvider);
  }

  /**
   * Assigns the field directly, so the field must be visible to this package.
   */
  public static void injectIsStoryRedesignEnabledUseCase(ImageGalleryFragment instance,
      IsStoryRedesignEnabledUseCase isStoryRedesignEnabledUseCase) {
    instance.isStoryRedesignEnabledUseCase = isStoryRedesignEnabledUseCase;
  }
}
