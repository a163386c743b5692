package com.dranovan.android.domain.mapper

import com.dranovan.android.domain.model.Member
import com.dranovan.android.repository.dto.LoginDTO

/**
 * Null email and names become empty strings. The tokens are left empty and the fields a Member
 * does not carry are null.
 */
fun Member.toLoginDTO(): LoginDTO = LoginDTO(
    id = this.id.toString(),
    accessToken = "",
    refreshToken = "",
    altPhone = null,
    city = this.city,
    createTime = this.createTime,
    email = this.email ?: "",
    emailAllow = null,
    emailValid = null,
    firstName = this.firstName ?: "",
    lastName = this.lastName ?: "",
    loginTime = null,
    loginTotal = null,
    memberId = this.memberId?.toIntOrNull(),
    persistent = this.persistent,
    ppid = this.ppid,
    priPhone = this.priPhone,
    regDate = null,
    role = this.role,
    screenname = null,
    state = this.state,
    status = null,
    street1 = this.street1,
    street2 = this.street2,
    twoFactorAuth = null,
    zip = this.zip
)
