@file:JvmName("LoginDTOKt")

package com.dranovan.android.repository.dto

import com.dranovan.android.domain.model.Member

/**
 * A null memberId becomes the string "null" through Int?.toString().
 */
fun LoginDTO.toDomainModel(): Member = Member(
    id = id,
    memberId = memberId.toString(),
    email = email,
    firstName = firstName,
    lastName = lastName,
    street1 = street1,
    street2 = street2,
    city = city,
    state = state,
    zip = zip,
    priPhone = priPhone,
    persistent = persistent,
    ppid = ppid,
    role = role,
    createTime = createTime,
)
