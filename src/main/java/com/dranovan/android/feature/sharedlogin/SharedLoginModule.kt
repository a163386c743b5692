/*
 * Dagger binding, so injecting SharedLoginRequester supplies SharedLoginRequesterImpl.
 */
package com.dranovan.android.feature.sharedlogin

import dagger.Binds
import dagger.Module

@Module
interface SharedLoginModule {
    @Binds
    fun bindsSharedLoginRequester(api: SharedLoginRequesterImpl): SharedLoginRequester
}
