package com.talsano.surveys.infrastructure.network.contacts

import com.talsano.surveys.infrastructure.network.HttpException

/**
 * The SDK backend's contacts endpoint. That backend is an outside service: this copy holds no
 * client for it, and Talsano wires the EmptyContactsRepository instead of TalsanoContactsRepository.
 */
interface ContactsApi {

    /**
     * @throws HttpException when the backend answers with an error status.
     */
    fun verifyUser(body: UserVerificationRequestBody)
}
