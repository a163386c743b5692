package com.dranovan.android.di

import android.util.Log
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.dranovan.android.repository.remote.interceptors.KslBaseAuthInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Dagger Hilt module for Apollo GraphQL client configuration.
 *
 * Provides ApolloClient as a singleton throughout the application.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApolloModule {

    private const val TAG = "ApolloModule"

    /**
     * The GraphQL endpoint URL.
     */
    private const val GRAPHQL_ENDPOINT = "https://news-api.newsapp.example/"

    /**
     * Provides a configured ApolloClient instance.
     *
     * The client is configured with:
     * - The GraphQL endpoint as server URL
     * - OkHttpClient with:
     *   - HttpLoggingInterceptor (for debugging)
     *   - KslBaseAuthInterceptor (for authentication)
     * - 10-second connect and read timeouts
     *
     * @param loggingInterceptor Interceptor for logging HTTP requests/responses
     * @param kslBaseAuthInterceptor Interceptor for adding authentication headers
     * @return Configured ApolloClient instance
     */
    @Provides
    @Singleton
    fun provideApolloClient(
        loggingInterceptor: HttpLoggingInterceptor,
        kslBaseAuthInterceptor: KslBaseAuthInterceptor
    ): ApolloClient {
        Log.d(TAG, "Creating Apollo Client with endpoint: $GRAPHQL_ENDPOINT")

        // Application interceptors run in the order they are added, so the logging interceptor
        // sees each request before kslBaseAuthInterceptor changes it; anything that interceptor
        // adds won't appear in the log. Only this client sets timeouts; the NetworkModule clients
        // keep OkHttp's defaults.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(kslBaseAuthInterceptor)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()

        // Singleton, so every GraphQL call shares this one OkHttpClient and its connection pool.
        return ApolloClient.Builder()
            .serverUrl(GRAPHQL_ENDPOINT)
            .okHttpClient(okHttpClient)
            .build()
            .also {
                Log.d(TAG, "Apollo Client created successfully with authentication")
            }
    }
}
