/*
 * Binds four interfaces to their implementations in the ViewModel component, so a ViewModel and
 * everything injected into it receive one shared instance of each implementation. Hilt must be
 * able to construct each implementation type itself, because these methods only redirect the
 * interface to it.
 */
package com.dranovan.android.di

import com.dranovan.android.account.AppAccountManager
import com.dranovan.android.account.AppAccountManagerImpl
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.repository.NewsRepositoryImpl
import com.dranovan.android.repository.local.LocalDataSource
import com.dranovan.android.repository.local.LocalDataSourceImpl
import com.dranovan.android.repository.remote.RemoteDataSource
import com.dranovan.android.repository.remote.RemoteDataSourceImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped

@InstallIn(ViewModelComponent::class)
@Module
interface CommonBindsModule {

    @Binds
    @ViewModelScoped
    fun bindsNewsRepository(
        newsRepositoryImpl: NewsRepositoryImpl
    ): NewsRepository

    @Binds
    @ViewModelScoped
    fun bindsRemoteDataSource(
        remoteDataSourceImpl: RemoteDataSourceImpl
    ): RemoteDataSource

    @Binds
    @ViewModelScoped
    fun bindsLocalDataSource(
        localDataSourceImpl: LocalDataSourceImpl
    ): LocalDataSource

    @Binds
    @ViewModelScoped
    fun bindsAppAccountManager(
        appAccountManagerImpl: AppAccountManagerImpl
    ): AppAccountManager
}
