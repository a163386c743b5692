/*
 * Builds RemoteDataSourceImpl instances for Dagger from five providers: three REST services, the
 * mapper and the Apollo GraphQL client. create wraps the providers in a factory. Each get call
 * then resolves every provider and passes the results, in constructor order, to newInstance.
 */
package com.dranovan.android.repository.remote;

import com.apollographql.apollo3.ApolloClient;
import com.dranovan.android.repository.remote.mapper.Mapper;
import com.dranovan.android.repository.remote.service.NewsAPI3Service;
import com.dranovan.android.repository.remote.service.NewsAPIAuthJWTKSLService;
import com.dranovan.android.repository.remote.service.NewsAPIService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteDataSourceImpl_Factory implements Factory<RemoteDataSourceImpl> {
  // Providers are held unresolved, and a dependency is fetched only when get runs, so whether get
  // reuses or recreates a dependency depends on each Provider passed in.
  private final Provider<NewsAPIService> serviceProvider;

  private final Provider<NewsAPI3Service> service3Provider;

  private final Provider<NewsAPIAuthJWTKSLService> serviceAuthKSLProvider;

  private final Provider<Mapper> mapperProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  // Private, so instances come only from create.
  private RemoteDataSourceImpl_Factory(Provider<NewsAPIService> serviceProvider,
      Provider<NewsAPI3Service> service3Provider,
      Provider<NewsAPIAuthJWTKSLService> serviceAuthKSLProvider, Provider<Mapper> mapperProvider,
      Provider<ApolloClient> apolloClientProvider) {
    this.serviceProvider = serviceProvider;
    this.service3Provider = service3Provider;
    this.serviceAuthKSLProvider = serviceAuthKSLProvider;
    this.mapperProvider = mapperProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public RemoteDataSourceImpl get() {
    // Each call resolves all five providers again and builds a new RemoteDataSourceImpl; the
    // factory itself caches nothing.
    return newInstance(serviceProvider.get(), service3Provider.get(), serviceAuthKSLProvider.get(), mapperProvider.get(), apolloClientProvider.get());
  }

  public static RemoteDataSourceImpl_Factory create(Provider<NewsAPIService> serviceProvider,
      Provider<NewsAPI3Service> service3Provider,
      Provider<NewsAPIAuthJWTKSLService> serviceAuthKSLProvider, Provider<Mapper> mapperProvider,
      Provider<ApolloClient> apolloClientProvider) {
    return new RemoteDataSourceImpl_Factory(serviceProvider, service3Provider, serviceAuthKSLProvider, mapperProvider, apolloClientProvider);
  }

  // Values are passed straight through, so the argument order must match the RemoteDataSourceImpl
  // constructor.
  public static RemoteDataSourceImpl newInstance(NewsAPIService service, NewsAPI3Service service3,
      NewsAPIAuthJWTKSLService serviceAuthKSL, Mapper mapper, ApolloClient apolloClient) {
    return new RemoteDataSourceImpl(service, service3, serviceAuthKSL, mapper, apolloClient);
  }
}
