/*
 * Maps any Throwable to an ErrorEntity for display and reports Throwables to Crashlytics. The two
 * methods are independent, so callers invoke each as needed.
 */
package com.dranovan.android.util.common

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorHandlerImpl : ErrorHandler {
    /**
     * Known ErrorEntity subtypes are rebuilt with their own fields. Anything else, including
     * unlisted ErrorEntity types, becomes UnknownError, and a NullPointerException becomes
     * GeneralError with its message, if any.
     */
    override fun mapError(throwable: Throwable): ErrorEntity {
        // Branch order matters: UnknownHostException, SocketTimeoutException, ConnectException and
        // SocketException all subclass IOException, and ConnectException extends SocketException.
        // Moving a general branch up would hide the specific messages.
        return when (throwable) {
            is UnknownHostException -> ErrorEntity.NewsErrorEntity.NetworkDnsError
            is SocketTimeoutException -> ErrorEntity.NewsErrorEntity.NetworkTimeoutError
            is ConnectException -> ErrorEntity.NewsErrorEntity.NetworkConnectionError
            is SocketException -> ErrorEntity.NewsErrorEntity.NetworkSocketError
            is IOException -> ErrorEntity.NewsErrorEntity.NetworkGeneralError
            is NullPointerException -> ErrorEntity.NewsErrorEntity.GeneralError(throwable.message ?: "")
            is ErrorEntity.NewsErrorEntity.LoginError ->
                ErrorEntity.NewsErrorEntity.LoginError(throwable.error)
            is ErrorEntity.NewsErrorEntity.RegisterError ->
                ErrorEntity.NewsErrorEntity.RegisterError(throwable.error)
            is ErrorEntity.NewsErrorEntity.UserNotLogged ->
                ErrorEntity.NewsErrorEntity.UserNotLogged
            is ErrorEntity.NewsErrorEntity.PostCommentError ->
                ErrorEntity.NewsErrorEntity.PostCommentError(throwable.error, throwable.code)
            is ErrorEntity.NewsErrorEntity.PostLikeCommentError ->
                ErrorEntity.NewsErrorEntity.PostLikeCommentError(throwable.error)
            else -> ErrorEntity.NewsErrorEntity.UnknownError
        }
    }

    /**
     * Sends the Throwable to Crashlytics as a non-fatal report without mapping it.
     */
    override fun trackError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
