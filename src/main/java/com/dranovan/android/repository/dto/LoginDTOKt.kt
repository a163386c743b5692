@file:JvmName("LoginDTOKt")

package com.dranovan.android.repository.dto

import com.dranovan.android.domain.model.Member

/**
 * A null memberId becomes the string "null" through Int?.toString(). avatarUrl is always empty
 * here.
 */
fun LoginDTO.toDomainModel(): Member = Member(
    id = id,
    memberId = memberId.toString(),
    email = email,
    avatarUrl = "",
    firstName = firstName,
    lastName = lastName,
    streetAddressLineOne = street1,
    streetAddressLineTwo = street2,
    city = city,
    state = state,
    zipCode = zip,
    priPhone = priPhone,
    persistent = persistent,
    ppid = ppid,
    role = role,
    createTime = createTime,
)
