/*
 * Contract for turning a Throwable into an ErrorEntity and reporting it.
 */
package com.dranovan.android.util.common

interface ErrorHandler {
    fun mapError(throwable: Throwable): ErrorEntity
    fun trackError(throwable: Throwable)
}
