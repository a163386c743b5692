/*
 * Queues contact actions as one JSON list in a separate preferences file. Each save or remove
 * reads the list, changes it and writes it back while holding the instance lock. clearUserData
 * drops the queue and the verification time together.
 */
package com.talsano.surveys.infrastructure.storage.contacts

import android.content.Context
import com.talsano.surveys.entities.models.ContactAction
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Contact actions waiting to be sent and the time of the last user verification, kept in shared
 * preferences.
 */
class ContactStore(context: Context) {

    private val preferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val actionsSerializer = ListSerializer(ContactAction.serializer())

    @Synchronized
    fun loadContactActions(): List<ContactAction> {
        val stored = preferences.getString(KEY_ACTIONS, null) ?: return emptyList()
        // Corrupt JSON reads as an empty queue.
        return runCatching { Json.decodeFromString(actionsSerializer, stored) }.getOrDefault(emptyList())
    }

    @Synchronized
    fun saveContactAction(action: ContactAction) {
        saveContactActions(loadContactActions() + action)
    }

    @Synchronized
    fun removeContactAction(action: ContactAction) {
        // Removes only the first equal action. Two VerifyUser values with the same fields are
        // equal, so a queued duplicate stays.
        saveContactActions(loadContactActions() - action)
    }

    /**
     * Overwrites any earlier time.
     */
    fun saveRespondentVerificationTime(time: Long) {
        preferences.edit().putLong(KEY_VERIFICATION_TIME, time).apply()
    }

    @Synchronized
    fun clearUserData() {
        preferences.edit().remove(KEY_ACTIONS).remove(KEY_VERIFICATION_TIME).apply()
    }

    private fun saveContactActions(actions: List<ContactAction>) {
        preferences.edit().putString(KEY_ACTIONS, Json.encodeToString(actionsSerializer, actions)).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "talsano_contacts"
        const val KEY_ACTIONS = "contact_actions"
        const val KEY_VERIFICATION_TIME = "respondent_verification_time"
    }
}
