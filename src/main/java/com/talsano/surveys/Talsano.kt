package com.talsano.surveys

import android.content.Context
import com.talsano.surveys.helpers.LocaleProvider
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.infrastructure.storage.LocalSuggestionsRepository
import com.talsano.surveys.infrastructure.storage.SessionTargetingStore
import com.talsano.surveys.infrastructure.storage.contacts.ContactsRepository
import com.talsano.surveys.infrastructure.storage.contacts.EmptyContactsRepository
import com.talsano.surveys.infrastructure.workspace.WorkspaceSource
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.targeting.EventDelayTargeting
import com.talsano.surveys.targeting.ScreenDelayTargeting
import com.talsano.surveys.targeting.TargetingEngine
import com.talsano.surveys.targeting.provider.PresentationTimesProvider
import com.talsano.surveys.utils.ScreenOrientationProvider
import com.talsano.surveys.utils.TimestampProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Entry point of the in-app surveys SDK: the app sets its workspace key, calls init once, and
 * reports the screens the user enters and leaves; the targeting engine then decides whether a
 * survey shows, and the display engine shows it in SurveyActivity.
 *
 * The workspace of the key comes from the SDK's backend (WorkspaceSource), fetched off the main
 * thread at init; answers stay on the device (PersistenceManager), and contacts use the
 * EmptyContactsRepository.
 */
class Talsano private constructor(context: Context, private val workspaceKey: String?) {

    private val logger = Logger()
    private val timestampProvider = TimestampProvider()
    private val persistenceManager = PersistenceManager(context)
    private val sessionStore = SessionTargetingStore()
    private val contactsRepository: ContactsRepository = EmptyContactsRepository()

    internal val displayEngine = DisplayEngine(context, persistenceManager, timestampProvider, logger)

    private val targetingEngine = TargetingEngine(
        displayEngine = displayEngine,
        activeScreenStore = sessionStore,
        activeEventStore = sessionStore,
        presentationStateStore = sessionStore,
        activeEventHistoryStore = sessionStore,
        screenDelayTargeting = ScreenDelayTargeting(timestampProvider),
        eventDelayTargeting = EventDelayTargeting(sessionStore, timestampProvider),
        suggestionsRepository = LocalSuggestionsRepository(),
        presentationTimesProvider = PresentationTimesProvider(persistenceManager),
        timestampProvider = timestampProvider,
        logger = logger,
        persistenceManager = persistenceManager,
        localeProvider = LocaleProvider(context),
        screenOrientationProvider = ScreenOrientationProvider(context),
    )

    private val workspaceSource = WorkspaceSource(
        workspaceKey, sessionStore, sessionStore, persistenceManager, timestampProvider, logger
    )

    private fun start() {
        if (workspaceKey.isNullOrBlank()) {
            logger.log("No workspace key set")
        }
        contactsRepository.init()
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            persistenceManager.saveWorkspace(workspaceSource.loadWorkspace())
        }
    }

    /**
     * Forgets the session's targeting state and everything stored, so surveys already seen can
     * show again.
     */
    private fun resetData() {
        targetingEngine.clearAll()
        persistenceManager.clear()
        logger.log("Talsano data reset")
    }

    companion object {

        @Volatile
        internal var instance: Talsano? = null
            private set

        @Volatile
        private var workspaceKey: String? = null

        @JvmStatic
        fun setWorkspaceKey(workspaceKey: String) {
            this.workspaceKey = workspaceKey
        }

        /**
         * Starts the SDK; later calls do nothing.
         */
        @JvmStatic
        fun init(context: Context) {
            synchronized(this) {
                if (instance != null) return
                instance = Talsano(context.applicationContext ?: context, workspaceKey)
            }
            instance?.start()
        }

        @JvmStatic
        fun enterScreen(screenName: String) {
            instance?.targetingEngine?.userEntersScreen(screenName)
        }

        @JvmStatic
        fun leaveScreen(screenName: String) {
            instance?.targetingEngine?.userLeavesScreen(screenName)
        }

        @JvmStatic
        fun reset() {
            instance?.resetData()
        }
    }
}
