/*
 * Wires Retrofit services for three base URLs over two OkHttp clients. Both clients share the
 * logging interceptor, and the "AuthOkHttpClient" also runs KslBaseAuthInterceptor, which is built
 * from LocalDataSource. The "Retrofit" instance for the main base URL uses the plain client, while
 * "RetrofitAPI3" and "RetrofitKSLAuth" use the auth client. None of these providers is scoped, so
 * Dagger calls them again for every injection and builds new clients, Retrofit instances and
 * services each time.
 */
package com.dranovan.android.di

import com.dranovan.android.repository.local.LocalDataSource
import com.dranovan.android.repository.remote.interceptors.KslBaseAuthInterceptor
import com.dranovan.android.repository.remote.mapper.Mapper
import com.dranovan.android.repository.remote.service.NewsAPI3Service
import com.dranovan.android.repository.remote.service.NewsAPIAuthJWTKSLService
import com.dranovan.android.repository.remote.service.NewsAPIService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@InstallIn(SingletonComponent::class)
@Module
class NetworkModule {
    /**
     * Retrofit rejects a base URL whose path does not end in "/", so all three values keep the
     * trailing slash, and relative service paths resolve under it.
     */
    private val baseUrl = "https://news-api.newsapp.example/"

    private val baseAPI3Url = "https://api3.newsapp.example/"

    private val baseAPIKSLUrl = "https://www.newsapp.example/api/2017/"

    @Provides
    fun provideHTTPLoggingInterceptor(): HttpLoggingInterceptor {
        // NONE keeps headers and bodies of requests and responses on both clients below out of the log.
        return HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
    }

    @Provides
    fun provideKslBaseAuthInterceptor(
        localDataSource: LocalDataSource
    ): KslBaseAuthInterceptor {
        return KslBaseAuthInterceptor(localDataSource)
    }

    /**
     * OkHttp runs application interceptors in the order they are added, so the logging interceptor
     * sees each request before KslBaseAuthInterceptor changes it downstream.
     */
    @Provides
    @Named("AuthOkHttpClient")
    fun provideAuthOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        kslBaseAuthInterceptor: KslBaseAuthInterceptor,
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(kslBaseAuthInterceptor)
            .build()
    }

    @Provides
    @Named("OkHttpClient")
    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build()
    }

    @Provides
    @Named("Retrofit")
    fun provideRetrofit(
        @Named("OkHttpClient") okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * This instance and "RetrofitKSLAuth" take the same client type and differ only in base URL.
     */
    @Provides
    @Named("RetrofitAPI3")
    fun provideRetrofitAPI3(
        @Named("AuthOkHttpClient") okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseAPI3Url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Named("RetrofitKSLAuth")
    fun provideRetrofitAPIKSLAuth(
        @Named("AuthOkHttpClient") okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseAPIKSLUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * retrofit.create builds a proxy whose methods turn into HTTP calls against the named
     * Retrofit's base URL and client.
     */
    @Provides
    fun provideAPIService(
        @Named("Retrofit")
        retrofit: Retrofit
    ): NewsAPIService {
        return retrofit.create(NewsAPIService::class.java)
    }

    @Provides
    fun provideAPI3Service(
        @Named("RetrofitAPI3")
        retrofit: Retrofit
    ): NewsAPI3Service {
        return retrofit.create(NewsAPI3Service::class.java)
    }

    @Provides
    fun provideAPIKSLAuthService(
        @Named("RetrofitKSLAuth")
        retrofit: Retrofit
    ): NewsAPIAuthJWTKSLService {
        return retrofit.create(NewsAPIAuthJWTKSLService::class.java)
    }

    /**
     * Unscoped, so each injection site gets its own Mapper.
     */
    @Provides
    fun provideMapper(): Mapper {
        return Mapper()
    }
}
