package com.dranovan.android.util.common

/**
 * The outcome of a use case or repository call: the value, or the error it failed with.
 */
sealed class NewsResult<out T> {
    data class Success<out T>(val result: T) : NewsResult<T>()

    data class Error(val error: ErrorEntity) : NewsResult<Nothing>()
}
