/*
 * Contract for running suspend blocks and wrapping outcomes in NewsResult, optionally with a
 * fallback.
 */
package com.dranovan.android.util.common

interface SafeFunctionExecutor {
    suspend fun <T> executeSafeFunction(block: suspend () -> T): NewsResult<T>

    suspend fun <T> executeSafeFunctionWithFallback(
        fallback: T,
        function: suspend () -> T,
    ): NewsResult<T>
}
