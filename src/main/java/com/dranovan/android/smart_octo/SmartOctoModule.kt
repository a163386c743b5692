/*
 * Dagger module that builds two Retrofit clients sharing the OkHttpClient named "OkHttpClient" and
 * a Gson converter, differing only in base URL. Each client creates a SmartOctoApi, so both
 * providers return the same type and callers must pick one by its @Named qualifier.
 */
package com.dranovan.android.smart_octo

import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class SmartOctoModule {

    /**
     * Retrofit requires a base URL that ends in a slash; relative endpoint paths are resolved
     * against it.
     */
    private val baseUrlSmartOcto = "https://ingestion.contentinsights.com/"
    private val baseUrlSmartOctoVideoTracking = "https://ingestion.smartocto.com/"

    @Provides
    @Named("RetrofitSmartOcto")
    fun provideRetrofitSmartOcto(@Named("OkHttpClient") okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrlSmartOcto)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

    @Provides
    @Named("SmartOctoApi")
    fun provideSmartOctoApi(@Named("RetrofitSmartOcto") retrofit: Retrofit): SmartOctoApi =
        retrofit.create(SmartOctoApi::class.java)

    @Provides
    @Named("RetrofitSmartOctoVideoTracking")
    fun provideRetrofitSmartOctoVideoTracking(@Named("OkHttpClient") okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrlSmartOctoVideoTracking)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

    /**
     * Same interface as provideSmartOctoApi, so only the qualifier name selects this host.
     */
    @Provides
    @Named("SmartOctoApiVideoTracking")
    fun provideSmartOctoVideoTrackingApi(@Named("RetrofitSmartOctoVideoTracking") retrofit: Retrofit): SmartOctoApi =
        retrofit.create(SmartOctoApi::class.java)
}
