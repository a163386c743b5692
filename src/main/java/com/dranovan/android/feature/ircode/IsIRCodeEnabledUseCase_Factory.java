/*
 * Builds IsIRCodeEnabledUseCase instances from three providers: remote config, the news repository
 * and the OS version checker. create keeps the providers, and get reads one value from each and
 * passes them to newInstance. newInstance calls the constructor directly, so code that already
 * holds the three dependencies can use it without providers.
 */
package com.dranovan.android.feature.ircode;

import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.OsVersionChecker;
import com.dranovan.android.util.common.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsIRCodeEnabledUseCase_Factory implements Factory<IsIRCodeEnabledUseCase> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private final Provider<OsVersionChecker> osVersionCheckerProvider;

  /**
   * Private, so a factory can only be obtained through create.
   */
  private IsIRCodeEnabledUseCase_Factory(Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider,
      Provider<OsVersionChecker> osVersionCheckerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.osVersionCheckerProvider = osVersionCheckerProvider;
  }

  @Override
  public IsIRCodeEnabledUseCase get() {
    // Each call builds a new use case. The providers are read in constructor order, remote config,
    // then repository, then OS checker; if one of them throws, no use case is built.
    return newInstance(remoteConfigManagerProvider.get(), repositoryProvider.get(), osVersionCheckerProvider.get());
  }

  public static IsIRCodeEnabledUseCase_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider,
      Provider<OsVersionChecker> osVersionCheckerProvider) {
    return new IsIRCodeEnabledUseCase_Factory(remoteConfigManagerProvider, repositoryProvider, osVersionCheckerProvider);
  }

  public static IsIRCodeEnabledUseCase newInstance(RemoteConfigManager remoteConfigManager,
      NewsRepository repository, OsVersionChecker osVersionChecker) {
    return new IsIRCodeEnabledUseCase(remoteConfigManager, repository, osVersionChecker);
  }
}
