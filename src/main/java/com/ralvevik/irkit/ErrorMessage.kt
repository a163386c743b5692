/*
 * Holds an optional error body with three fields and reduces it to one message string.
 */
package com.ralvevik.irkit

import com.google.gson.annotations.SerializedName

data class ErrorMessage(
    @SerializedName("error")
    val error: String? = null,
    
    @SerializedName("msg")
    val msg: String? = null,
    
    @SerializedName("code")
    val code: String? = null
) {
    fun getErrorMessage(): String {
        return if (!msg.isNullOrEmpty() && !code.isNullOrEmpty()) {
            "{\"msg\":\"$msg\",\"code\":\"$code\"}"
        } else {
            // Only null falls through to the next field, so code = "" with msg = "x" returns "".
            code ?: msg ?: error ?: ""
        }
    }
}
