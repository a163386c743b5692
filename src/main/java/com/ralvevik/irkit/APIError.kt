/*
 * Four throwable failure kinds, each with a message; network and server kinds add a numeric code,
 * while parsing and unknown kinds may wrap a cause.
 */
package com.ralvevik.irkit

sealed class APIError : Exception() {
    data class NetworkError(override val message: String, val code: Int) : APIError()
    data class ParsingError(override val message: String, override val cause: Throwable? = null) : APIError()
    data class ServerError(override val message: String, val code: Int) : APIError()
    data class UnknownError(override val message: String, override val cause: Throwable? = null) : APIError()
}
