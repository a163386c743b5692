/*
 * Dagger module that binds OsVersionCheckerImpl wherever OsVersionChecker is injected.
 */
package com.dranovan.android.util.common

import dagger.Binds
import dagger.Module

@Module
abstract class UtilCommonModule {
	@Binds
	abstract fun bindOsVersionChecker(impl: OsVersionCheckerImpl): OsVersionChecker
}
