/*
 * Dagger factory that builds a new VideoViewModel on every get call. It takes the single
 * GetAllStreamGroupUseCase dependency from a provider at that moment. create wraps the provider,
 * and newInstance accepts a use case that has already been resolved.
 */
package com.dranovan.android.ui.video.video;

import com.dranovan.android.domain.usecases.streams.GetAllStreamGroupUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoViewModel_Factory implements Factory<VideoViewModel> {
  /**
   * A Provider is held instead of a value, so each get resolves the use case again.
   */
  private final Provider<GetAllStreamGroupUseCase> getAllStreamGroupUseCaseProvider;

  private VideoViewModel_Factory(Provider<GetAllStreamGroupUseCase> getAllStreamGroupUseCaseProvider) {
    this.getAllStreamGroupUseCaseProvider = getAllStreamGroupUseCaseProvider;
  }

  @Override
  public VideoViewModel get() {
    // Whether separate view models share one use case instance depends only on the provider's
    // scope.
    return newInstance(getAllStreamGroupUseCaseProvider.get());
  }

  public static VideoViewModel_Factory create(
      Provider<GetAllStreamGroupUseCase> getAllStreamGroupUseCaseProvider) {
    return new VideoViewModel_Factory(getAllStreamGroupUseCaseProvider);
  }

  /**
   * Static path that bypasses providers, for callers that already hold the use case.
   */
  public static VideoViewModel newInstance(GetAllStreamGroupUseCase getAllStreamGroupUseCase) {
    return new VideoViewModel(getAllStreamGroupUseCase);
  }
}
