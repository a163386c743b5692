package com.talsano.surveys.infrastructure.network

/**
 * A response of the SDK's backend with an error status code.
 */
class HttpException(val code: Int, message: String? = null) : Exception(message ?: "HTTP $code")

fun HttpException.isServerError(): Boolean = code in 500..599
