/*
 * Holds one member's account, contact and address details as nullable strings, each defaulting to
 * null so that any subset of fields can be passed by name.
 */
package com.dranovan.android.domain.model

data class Member(
    val id: String? = null,
    val memberId: String? = null,
    val email: String? = null,
    val password: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val street1: String? = null,
    val street2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val priPhone: String? = null,
    val persistent: String? = null,
    val ppid: String? = null,
    val role: String? = null,
    val createTime: String? = null
)
