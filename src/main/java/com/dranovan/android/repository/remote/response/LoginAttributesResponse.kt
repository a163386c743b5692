/*
 * Holds a login record's attributes as immutable values. Only email, firstName and lastName are
 * declared non-null; every other field, including the numeric loginTotal and memberId, may be
 * null.
 */
package com.dranovan.android.repository.remote.response

data class LoginAttributesResponse(
    val altPhone: String?,
    val city: String?,
    val createTime: String?,
    val email: String,
    val emailAllow: String?,
    val emailValid: String?,
    val firstName: String,
    val lastName: String,
    val loginTime: String?,
    val loginTotal: Int?,
    val memberId: Int?,
    val persistent: String?,
    val ppid: String?,
    val priPhone: String?,
    val regDate: String?,
    val role: String?,
    val screenname: String?,
    val state: String?,
    val status: String?,
    val street1: String?,
    val street2: String?,
    val twoFactorAuth: String?,
    val zip: String?,
)
