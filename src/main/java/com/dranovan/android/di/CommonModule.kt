package com.dranovan.android.di

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.dranovan.android.account.AppAccountManagerImpl
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.repository.NewsRepositoryImpl
import com.dranovan.android.repository.local.LocalDataSource
import com.dranovan.android.repository.local.preferences.LocalPreferences
import com.dranovan.android.repository.remote.RemoteDataSource
import com.dranovan.android.ui.tutorial.TutorialManager
import com.dranovan.android.util.common.ErrorHandler
import com.dranovan.android.util.common.ErrorHandlerImpl
import com.dranovan.android.util.common.RemoteConfigManager
import com.dranovan.android.util.common.SafeFunctionExecutor
import com.dranovan.android.util.common.SafeFunctionExecutorImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Supplies process-wide singletons: media player, analytics, preferences, error handling, remote
 * config and tutorial manager. The ones that need a Context take the application context, so none
 * of them keeps an Activity alive. The SafeFunctionExecutor is built on the ErrorHandler singleton
 * from providesErrorHandler. provideNewsRepository builds a repository by hand, with an
 * AppAccountManagerImpl on the same local source.
 */
@Module
@InstallIn(SingletonComponent::class)
object CommonModule {

    /**
     * As a singleton, every injector shares one player, so media, position and playback state set
     * by one screen are seen by all others.
     */
    @Provides
    @Singleton
    fun provideExoPlayer(@ApplicationContext context: Context): ExoPlayer {
        return ExoPlayer.Builder(context).build()
    }

    @Provides
    @Singleton
    fun provideAnalyticsManager(): AnalyticsManager = AnalyticsManager()

    /**
     * The return type is inferred as LocalPreferences, and Dagger uses that inferred type as the
     * binding key.
     */
    @Provides
    @Singleton
    fun provideLocalPreferences(
        @ApplicationContext context: Context
    ) = LocalPreferences(context)

    @Provides
    @Singleton
    fun providesErrorHandler(): ErrorHandler = ErrorHandlerImpl()

    /**
     * The errorHandler argument resolves to the singleton from providesErrorHandler, so errors
     * routed through the executor reach the same handler instance injected elsewhere.
     */
    @Provides
    @Singleton
    fun providesSafeFunctionExecutor(
        errorHandler: ErrorHandler
    ): SafeFunctionExecutor = SafeFunctionExecutorImpl(errorHandler)

    @Provides
    @Singleton
    fun provideRemoteConfigManager(): RemoteConfigManager = RemoteConfigManager()

    /**
     * The repository over the given sources, with an account manager on the same local source.
     * Not a Hilt binding (CommonBindsModule binds NewsRepository); CommonModule_ProvideNewsRepositoryFactory
     * calls it.
     */
    fun provideNewsRepository(
        localDataSource: LocalDataSource,
        remoteDataSource: RemoteDataSource,
        @ApplicationContext context: Context
    ): NewsRepository = NewsRepositoryImpl(
        localDataSource,
        remoteDataSource,
        AppAccountManagerImpl(context, localDataSource)
    )

    /**
     * One TutorialManager serves the whole app, so any state it keeps persists across screens for
     * the life of the process.
     */
    @Provides
    @Singleton
    fun provideTutorialManager(
        @ApplicationContext context: Context
    ): TutorialManager = TutorialManager(context)
}
