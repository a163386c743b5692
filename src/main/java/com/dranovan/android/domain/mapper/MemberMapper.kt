package com.dranovan.android.domain.mapper

import com.dranovan.android.domain.model.Member
import com.dranovan.android.repository.dto.LoginDTO

/**
 * Null email and names become empty strings, and accountCreatedIp and addressType are always sent
 * empty.
 */
fun Member.toLoginDTO(): LoginDTO = LoginDTO(
    id = this.id.toString(),
    accountCreatedIp = "",
    addressType = "",
    city = this.city,
    email = this.email ?: "",
    firstName = this.firstName ?: "",
    lastName = this.lastName ?: "",
    persistent = this.persistent,
    phone = this.priPhone,
    role = this.role,
    state = this.state,
    street = this.street1,
    street2 = this.street2,
    zip = this.zip
)
