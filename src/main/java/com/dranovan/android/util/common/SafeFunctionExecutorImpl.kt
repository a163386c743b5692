/*
 * Runs suspend blocks on the IO dispatcher and turns any failure into a NewsResult instead of an
 * exception, reporting it through the injected ErrorHandler. executeSafeFunction logs, tracks and
 * maps every error, while executeSafeFunctionWithFallback only tracks it and can hide it behind
 * the fallback.
 */
package com.dranovan.android.util.common

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class SafeFunctionExecutorImpl(private val errorHandler: ErrorHandler) : SafeFunctionExecutor {

	var tag = "SafeFunctionExecutor"


	override suspend fun <T> executeSafeFunction(
		block: suspend () -> T
	): NewsResult<T> {
		// Catches every Throwable except coroutine cancellation, which is rethrown, so callers
		// otherwise get a result instead of an exception.
		return try {
			withContext(Dispatchers.IO) {
				val result = block()
				NewsResult.Success(result)
			}
		} catch (e: CancellationException) {
			throw e
		} catch (e: Throwable) {
			Timber.tag(tag).e(e.message.toString())

			e.printStackTrace()

			errorHandler.trackError(e)

			NewsResult.Error(errorHandler.mapError(e))
		}
	}


	override suspend fun <T> executeSafeFunctionWithFallback(
		fallback: T,
		function: suspend () -> T
	): NewsResult<T> {
		return try {
			val result = withContext(Dispatchers.IO) {
				val result = function()
				NewsResult.Success(result)
			}
			result
		} catch (e: CancellationException) {
			throw e
		} catch (e: Throwable) {
			errorHandler.trackError(e)
			// A non-null fallback turns any failure into Success(fallback); only a null fallback
			// yields the mapped error.
			if (fallback != null) NewsResult.Success(fallback) else NewsResult.Error(
				errorHandler.mapError(e)
			)
		}

	}

}
