/*
 * Builds StreamsViewModel instances for Dagger from a stream-group use case and an analytics
 * manager, each held as a provider. create wraps the two providers. Every get call resolves both
 * and passes them to newInstance, which calls the constructor, so each call yields a separate view
 * model.
 */
package com.dranovan.android.ui.streaming;

import com.dranovan.android.analytics.managers.AnalyticsManager;
import com.dranovan.android.domain.usecases.streams.GetAllStreamGroupUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StreamsViewModel_Factory implements Factory<StreamsViewModel> {
  private final Provider<GetAllStreamGroupUseCase> getAllStreamGroupUseCaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private StreamsViewModel_Factory(Provider<GetAllStreamGroupUseCase> getAllStreamGroupUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.getAllStreamGroupUseCaseProvider = getAllStreamGroupUseCaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public StreamsViewModel get() {
    // getAllStreamGroupUseCase is resolved before analyticsManager, matching the constructor's
    // parameter order.
    return newInstance(getAllStreamGroupUseCaseProvider.get(), analyticsManagerProvider.get());
  }

  public static StreamsViewModel_Factory create(
      Provider<GetAllStreamGroupUseCase> getAllStreamGroupUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new StreamsViewModel_Factory(getAllStreamGroupUseCaseProvider, analyticsManagerProvider);
  }

  /**
   * Can be called without providers when both dependencies are already at hand; the argument order
   * must track the StreamsViewModel constructor.
   */
  public static StreamsViewModel newInstance(GetAllStreamGroupUseCase getAllStreamGroupUseCase,
      AnalyticsManager analyticsManager) {
    return new StreamsViewModel(getAllStreamGroupUseCase, analyticsManager);
  }
}
