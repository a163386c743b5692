/*
 * Supplies RemoteDataSource instances for Dagger by combining three service objects with a Mapper.
 * create wraps the four providers. get pulls one value from each and passes them to newInstance,
 * which forwards them to the RemoteDataSource constructor in the order service, service3,
 * serviceAuthKSL, mapper.
 */
package com.dranovan.android.repository.remote;

import com.dranovan.android.repository.remote.mapper.Mapper;
import com.dranovan.android.repository.remote.service.NewsAPI3Service;
import com.dranovan.android.repository.remote.service.NewsAPIAuthJWTKSLService;
import com.dranovan.android.repository.remote.service.NewsAPIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteDataSource_Factory implements Factory<RemoteDataSource> {
  private final Provider<NewsAPIService> serviceProvider;

  private final Provider<NewsAPI3Service> service3Provider;

  private final Provider<NewsAPIAuthJWTKSLService> serviceAuthKSLProvider;

  private final Provider<Mapper> mapperProvider;

  public RemoteDataSource_Factory(Provider<NewsAPIService> serviceProvider,
      Provider<NewsAPI3Service> service3Provider,
      Provider<NewsAPIAuthJWTKSLService> serviceAuthKSLProvider, Provider<Mapper> mapperProvider) {
    this.serviceProvider = serviceProvider;
    this.service3Provider = service3Provider;
    this.serviceAuthKSLProvider = serviceAuthKSLProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RemoteDataSource get() {
    // Each call fetches all four dependencies again and builds a new RemoteDataSource; the
    // providers are called in the constructor's parameter order.
    return newInstance(serviceProvider.get(), service3Provider.get(), serviceAuthKSLProvider.get(), mapperProvider.get());
  }

  public static RemoteDataSource_Factory create(Provider<NewsAPIService> serviceProvider,
      Provider<NewsAPI3Service> service3Provider,
      Provider<NewsAPIAuthJWTKSLService> serviceAuthKSLProvider, Provider<Mapper> mapperProvider) {
    return new RemoteDataSource_Factory(serviceProvider, service3Provider, serviceAuthKSLProvider, mapperProvider);
  }

  /**
   * The three service parameters have distinct types, so passing them in the wrong order fails to
   * compile.
   */
  public static RemoteDataSource newInstance(NewsAPIService service, NewsAPI3Service service3,
      NewsAPIAuthJWTKSLService serviceAuthKSL, Mapper mapper) {
    return new RemoteDataSource(service, service3, serviceAuthKSL, mapper);
  }
}
