/*
 * Queues user-verification actions in ContactStore and sends them through ContactsApi on a
 * background scope. updateUserTraits compares incoming user_id/user_key traits with saved ones,
 * clears user data when a fully saved pair changes, and stores a VerifyUser action when a complete
 * pair results. Queuing an action, a network recovery, or init itself emits a trigger into a
 * one-slot shared flow, and init's collector turns each trigger into one pass over the cached
 * actions. Triggers emitted before init subscribes are dropped, but init schedules its own pass.
 * Actions are removed after success or a non-server HTTP error; other failures keep them for the
 * next trigger.
 */
package com.talsano.surveys.infrastructure.storage.contacts

import com.talsano.surveys.entities.models.ContactAction
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.helpers.NetworkStateProvider
import com.talsano.surveys.infrastructure.network.HttpException
import com.talsano.surveys.infrastructure.network.contacts.ContactsApi
import com.talsano.surveys.infrastructure.network.contacts.UserVerificationRequestBody
import com.talsano.surveys.infrastructure.network.isServerError
import com.talsano.surveys.infrastructure.storage.interfaces.RespondentProvider
import com.talsano.surveys.traits.UserTrait
import com.talsano.surveys.utils.TimestampProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class TalsanoContactsRepository(
    private val contactsApi: ContactsApi,
    private val contactStore: ContactStore,
    private val respondentProvider: RespondentProvider,
    private val networkStateProvider: NetworkStateProvider,
    private val timestampProvider: TimestampProvider,
    private val logger: Logger,
    ioDispatcher: CoroutineDispatcher
) : ContactsRepository {

    companion object {

        private const val USER_ID_TRAIT = "user_id"
        private const val USER_KEY_TRAIT = "user_key"
    }

    /**
     * SupervisorJob keeps a failed child from cancelling the scope and its collector.
     */
    private val coroutineScope = CoroutineScope(ioDispatcher + SupervisorJob())

    /**
     * With one extra slot and DROP_OLDEST, tryEmit always succeeds. Several triggers arriving
     * during a running pass collapse into a single pending pass.
     */
    private val synchronizationTriggers = MutableSharedFlow<Unit>(
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1
    )

    override fun init() {
        // UNDISPATCHED subscribes the collector before the scheduleSync call below emits, so the
        // first trigger is not lost to a flow with no subscribers.
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            synchronizationTriggers
                .onEach { processCachedActions() }
                .collect()
        }

        networkStateProvider.observeNetworkChanges()
            .addObserver { isNetworkAvailable ->
                if (isNetworkAvailable) {
                    scheduleSync()
                }
            }

        scheduleSync()
    }

    private fun scheduleSync() {
        synchronizationTriggers.tryEmit(Unit)
    }

    private suspend fun processCachedActions() {
        // While offline, cached actions stay stored until the network observer schedules another
        // pass.
        if (!networkStateProvider.isNetworkAvailable()) return
        try {
            // An exception from any action ends this pass, and the remaining actions wait for the
            // next trigger.
            contactStore.loadContactActions().forEach { action ->
                sendAction(action)
            }
        } catch (e: Exception) {
            // Rethrows if the scope was cancelled, instead of logging the cancellation as an
            // error.
            currentCoroutineContext().ensureActive()
            logger.logException(Exception("Error occurred while processing action", e))
        }
    }

    /**
     * The action is removed only after verifyUser returns without throwing.
     */
    private fun sendAction(action: ContactAction) {
        try {
            when (action) {
                is ContactAction.VerifyUser -> verifyUser(action)
            }
            contactStore.removeContactAction(action)
        } catch (e: HttpException) {
            // Non-server HTTP errors drop the action, since resending it is treated as pointless.
            // Server errors keep it, and the rethrow stops the pass.
            if (shouldNeverTryAgain(e)) {
                contactStore.removeContactAction(action)
            }
            throw e
        }
    }

    private fun verifyUser(action: ContactAction.VerifyUser) {
        logger.log("User verification started")
        val body = UserVerificationRequestBody(
            user = UserVerificationRequestBody.User(action.userId, action.userKey),
            respondent = UserVerificationRequestBody.Respondent(action.respondentUuid)
        )
        contactsApi.verifyUser(body = body)
        // The time is saved only after the API call returns without throwing.
        contactStore.saveRespondentVerificationTime(timestampProvider.currentTimeMillis())
        logger.log("User verification success")
    }

    private fun shouldNeverTryAgain(exception: HttpException): Boolean {
        return !exception.isServerError()
    }

    /**
     * Example: with saved id "a" and key "k", an update with user_id "b" marks the id as changed.
     * Both saved values exist, so the user is logged out, and VerifyUser("b", "k") is then queued
     * and a sync scheduled.
     */
    override fun updateUserTraits(updatedTraits: List<UserTrait>, savedTraits: List<UserTrait>) {
        var savedUserId = savedTraits.find { it.key == USER_ID_TRAIT }?.value
        var savedUserKey = savedTraits.find { it.key == USER_KEY_TRAIT }?.value
        val newUserIdTrait = updatedTraits.find { it.key == USER_ID_TRAIT }
        val newUserKeyTrait = updatedTraits.find { it.key == USER_KEY_TRAIT }

        // A trait present with a null value counts as changed when a saved value exists.
        val userIdChanged = newUserIdTrait != null && newUserIdTrait.value != savedUserId
        val userKeyChanged = newUserKeyTrait != null && newUserKeyTrait.value != savedUserKey

        // Logout happens only when both values were previously saved.
        if ((userIdChanged || userKeyChanged) && savedUserId != null && savedUserKey != null) {
            logoutUser()
        }

        // True only when neither incoming trait carries a non-null value. In that case the saved
        // values are not merged and no action is queued.
        val shouldVerifyUser = newUserIdTrait?.value == null && newUserKeyTrait?.value == null

        if (!shouldVerifyUser) {
            savedUserId = if (newUserIdTrait != null) newUserIdTrait.value else savedUserId
            savedUserKey = if (newUserKeyTrait != null) newUserKeyTrait.value else savedUserKey
        }

        if (!shouldVerifyUser && savedUserId != null && savedUserKey != null) {
            contactStore.saveContactAction(
                ContactAction.VerifyUser(savedUserId, savedUserKey, respondentProvider.provideRespondent().uuid)
            )
            scheduleSync()
        }
    }

    private fun logoutUser() {
        contactStore.clearUserData()
        logger.log("User logged out")
    }
}
