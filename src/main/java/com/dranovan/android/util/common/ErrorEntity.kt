/*
 * Defines the app's error types as Throwables that carry a user-facing message, so they can be
 * thrown, caught and mapped by ErrorHandlerImpl. Fixed errors are singleton objects with set
 * messages, and variable ones are data classes whose error string becomes the message. No nested
 * type supplies errorCode, so it stays null for them.
 */
package com.dranovan.android.util.common

open class ErrorEntity(
    override val message: String,
    open val errorCode: String? = null,
) : Throwable(message) {
    sealed class NewsErrorEntity(message: String) : ErrorEntity(message) {
        object UnknownError : NewsErrorEntity("An error occurred processing your request")

        object NetworkDnsError :
            NewsErrorEntity("Unable to reach Example News servers. Please check your network connection and try again.")
        object NetworkTimeoutError : NewsErrorEntity("Connection timed out. Please try again.")
        object NetworkConnectionError :
            NewsErrorEntity("Unable to connect. Check your internet connection.")
        object NetworkSocketError :
            NewsErrorEntity("Connection was interrupted. Please check your network and try again.")
        object NetworkGeneralError : NewsErrorEntity("A network error occurred. Please try again.")
        data class LoginError(val error: String) : NewsErrorEntity(error)
        /**
         * Like UserNotLogged and PostCommentError, this is nested in NewsErrorEntity but extends
         * ErrorEntity directly, so it is not a NewsErrorEntity subtype.
         */
        data class PostLikeCommentError(val error: String) : ErrorEntity(error)
        object UserNotLogged : ErrorEntity("User not logged")
        data class RegisterError(val error: String) : NewsErrorEntity(error)
        data class GeneralError(val error: String) : NewsErrorEntity(error)
        data class PostCommentError(val error: String, val code: Int): ErrorEntity(error)
    }
}
