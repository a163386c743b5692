package com.dranovan.android.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Module responsible for providing CoroutineDispatchers across the app.
 *
 * Uses qualifiers to bind different kinds of dispatchers to Dagger-Hilt's SingletonComponent
 * Enables type-safe injection of dispatchers based on their intended usage
 */
@Module
@InstallIn(SingletonComponent::class)
object CoroutinesDispatchersModule {

    /**
     * Provides the Default [CoroutineDispatcher] for CPU-intensive work.
     */
    @DefaultDispatcher
    @Provides
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * Provides the IO [CoroutineDispatcher] for background I/O operations.
     */
    @IoDispatcher
    @Provides
    fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Provides the dispatcher that is confined to the Main thread operating with UI objects.
     */
    @MainDispatcher
    @Provides
    fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    /**
     * Provides the immediate version of the MainDispatcher, which immediately dispatches
     * when already on the main thread.
     */
    @MainImmediateDispatcher
    @Provides
    fun providesMainImmediateDispatcher(): CoroutineDispatcher = Dispatchers.Main.immediate


}
