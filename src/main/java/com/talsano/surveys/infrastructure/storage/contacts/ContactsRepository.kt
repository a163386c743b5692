/*
 * Contract for setting up contacts handling and reacting to changed user traits.
 */
package com.talsano.surveys.infrastructure.storage.contacts

import com.talsano.surveys.traits.UserTrait

internal interface ContactsRepository {

    fun init()

    fun updateUserTraits(updatedTraits: List<UserTrait>, savedTraits: List<UserTrait>)
}
