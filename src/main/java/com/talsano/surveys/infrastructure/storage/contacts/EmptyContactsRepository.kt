/*
 * No-op ContactsRepository: init and trait updates do nothing, so no contact actions are ever
 * stored or sent.
 */
package com.talsano.surveys.infrastructure.storage.contacts

import com.talsano.surveys.traits.UserTrait

internal class EmptyContactsRepository : ContactsRepository {

    override fun init() {}

    override fun updateUserTraits(updatedTraits: List<UserTrait>, savedTraits: List<UserTrait>) {}
}
