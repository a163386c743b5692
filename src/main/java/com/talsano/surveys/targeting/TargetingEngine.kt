/*
 * Decides which survey, if any, to hand to the display engine, based on the workspace's surveys,
 * the user's active screens, the latest event and stored presentation times. Input arrives from
 * the public screen and event calls and from observers registered in init for workspace, traits,
 * locale, orientation and delay timers. Each path updates stores or delay schedulers and then runs
 * challengeSurveys. All of this work runs under one shared monitor, which is reentrant, so
 * challengeSurveys can be called again from inside an already locked block.
 */
package com.talsano.surveys.targeting

import com.talsano.surveys.PersistenceManager
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.entities.survey.eventDelayTriggers
import com.talsano.surveys.entities.survey.screenDelayTriggers
import com.talsano.surveys.helpers.LocaleProvider
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.infrastructure.storage.interfaces.ActiveEventHistoryStore
import com.talsano.surveys.infrastructure.storage.interfaces.ActiveEventStore
import com.talsano.surveys.infrastructure.storage.interfaces.ActiveScreenStore
import com.talsano.surveys.infrastructure.storage.interfaces.PresentationStateStore
import com.talsano.surveys.infrastructure.storage.interfaces.SuggestionsRepository
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.targeting.displayfilter.EventDisplayFilter
import com.talsano.surveys.targeting.provider.PresentationTimesProvider
import com.talsano.surveys.utils.ScreenOrientationProvider
import com.talsano.surveys.utils.TimestampProvider

class TargetingEngine(
    private val displayEngine: DisplayEngine,
    private val activeScreenStore: ActiveScreenStore,
    private val activeEventStore: ActiveEventStore,
    private val presentationStateStore: PresentationStateStore,
    private val activeEventHistoryStore: ActiveEventHistoryStore,
    private val screenDelayTargeting: ScreenDelayTargeting,
    private val eventDelayTargeting: EventDelayTargeting,
    private val suggestionsRepository: SuggestionsRepository,
    private val presentationTimesProvider: PresentationTimesProvider,
    private val timestampProvider: TimestampProvider,
    private val logger: Logger,
    persistenceManager: PersistenceManager,
    localeProvider: LocaleProvider,
    screenOrientationProvider: ScreenOrientationProvider,
) {

    /**
     * Latest workspace from the persistence observer, kept so a locale change can translate it
     * again; null until the first emission.
     */
    private var workspace: Workspace? = null
    private val targetingLock = Any()
    /**
     * Candidate list for challengeSurveys; it becomes empty whenever the workspace is null.
     */
    private var surveys: List<Survey> = listOf()

    init {
        // Lets the display engine ask for a new selection pass through the same locked path.
        displayEngine.setRechallengeSurveys { challengeSurveys() }

        persistenceManager.observeWorkspace().addObserver { workspace ->
            withTargetingLock {
                this.workspace = workspace
                // All derived state is refreshed before challengeSurveys runs, so the check uses
                // the new workspace's surveys and triggers.
                updateSurveys(workspace)
                updateDelayTargeting(workspace)
                updateSuggestions(workspace)
                challengeSurveys()
            }
        }

        persistenceManager.observeTraits().addObserver {
            challengeSurveys()
        }

        localeProvider.observeLocale().addObserver { locale ->
            withTargetingLock {
                logger.log("Locale changed: $locale")
                // Only the survey list is translated; delay triggers and suggestions keep the
                // untranslated workspace. With a null workspace the safe call skips translation,
                // so locale is not dereferenced and the list becomes empty.
                updateSurveys(workspace?.translatedTo(locale!!))

                challengeSurveys()
            }
        }

        screenOrientationProvider.observeOrientationChanges().addObserver {
            // An orientation change does not re-check right away; it schedules a delayed re-check
            // through the screen delay scheduler.
            screenDelayTargeting.scheduleScreenOrientationDelay { challengeSurveys() }
        }

        eventDelayTargeting.setOnDelayElapsed {
            withTargetingLock {
                challengeSurveys()
                eventDelayTargeting.removeOutdatedEvents()
            }
        }
    }

    private fun updateSurveys(workspace: Workspace?) {
        surveys = workspace?.surveys ?: emptyList()
    }

    /**
     * A null workspace cancels all pending screen and event delays.
     */
    private fun updateDelayTargeting(workspace: Workspace?) {
        if (workspace == null) {
            screenDelayTargeting.clear()
            eventDelayTargeting.clear()
        } else {
            screenDelayTargeting.setupDelayTriggers(workspace.screenDelayTriggers)
            eventDelayTargeting.setupDelayTriggers(workspace.eventDelayTriggers)
        }
    }

    private fun updateSuggestions(workspace: Workspace?) {
        if (workspace == null) {
            suggestionsRepository.clear()
        } else {
            suggestionsRepository.updateSuggestionsFrom(workspace)
        }
    }

    fun userEntersScreen(screen: String) {
        withTargetingLock {
            val activeScreens = activeScreenStore.provideActiveScreens()
            // A screen is recorded only once, so re-entering keeps the first timestamp; entering
            // "Home" at 1000 and again at 5000 leaves its entry time at 1000.
            if (activeScreens.none { it.screenName == screen }) {
                val updatedActiveScreens =
                    activeScreens + ActiveScreen(
                        screen,
                        timestampProvider.currentTimeMillis(),
                    )

                activeScreenStore.saveActiveScreens(updatedActiveScreens)

                // The scheduler receives the full updated set, plus a callback that re-checks
                // surveys when a screen delay elapses.
                screenDelayTargeting.updateActiveScreens(
                    updatedActiveScreens,
                ) { challengeSurveys() }
            }

            // Runs even when the screen was already active.
            challengeSurveys()
        }
    }

    fun userLeavesScreen(screen: String) {
        withTargetingLock {
            val activeScreens = activeScreenStore.provideActiveScreens()
            val currentScreen = activeScreens.firstOrNull { it.screenName == screen }

            if (currentScreen != null) {
                // Entry ensures screen names are unique, so removing the first match removes the
                // screen entirely.
                val updatedScreens = activeScreens - currentScreen
                activeScreenStore.saveActiveScreens(updatedScreens)
                screenDelayTargeting.updateActiveScreens(
                    updatedScreens,
                ) { challengeSurveys() }
            }

            challengeSurveys()
        }
    }

    fun invokeEvent(eventName: String, eventProperties: Map<String, String>) {
        withTargetingLock {
            val eventTime = timestampProvider.currentTimeMillis()
            val eventHistory = activeEventHistoryStore.findMatchingHistory(eventName)
            val activeEvent =
                ActiveEvent(
                    eventName,
                    eventProperties,
                    eventTime,
                    eventHistory,
                )

            activeEventStore.saveActiveEvent(activeEvent)

            // A delay is scheduled only if at least one survey's event filter accepts this event.
            if (activeEvent.canScheduleDelayFor()) {
                eventDelayTargeting.scheduleDelayFor(activeEvent)
            }

            // challengeSurveys clears the active event after its pass, so an event affects only
            // this evaluation unless a delay was scheduled for it.
            challengeSurveys()
            activeEventHistoryStore.saveHistoryFor(activeEvent)
            suggestionsRepository.addEventSuggestionFor(activeEvent)
        }
    }

    private fun ActiveEvent.canScheduleDelayFor(): Boolean {
        return surveys
            .flatMap { it.displayFilters }
            .filterIsInstance<EventDisplayFilter>()
            .any { it.canScheduleDelayFor(this) }
    }

    /**
     * Resets session targeting state; surveys, workspace, event history and presentation times are
     * left unchanged.
     */
    fun clearAll() {
        withTargetingLock {
            activeScreenStore.saveActiveScreens(emptySet())
            activeEventStore.saveActiveEvent(null)
            presentationStateStore.saveAnySurveyPresentedInSession(false)
            screenDelayTargeting.clear()
            eventDelayTargeting.clear()
            suggestionsRepository.clear()
        }
    }

    /**
     * Picks the first displayable survey in presentation order. sortedBy is stable, so ties keep
     * workspace order: with A at 500, B never shown and C at 200, the order is B, C, A.
     */
    internal fun challengeSurveys() {
        withTargetingLock {
            val presentationsMap = presentationTimesProvider.loadLastPresentationTimes()
            // Surveys never presented (null time) come first, then the least recently presented
            val surveyToShow =
                surveys
                    .map { it to presentationsMap[it.id] }
                    .sortedBy { (_, lastPresentation) -> lastPresentation }
                    .firstOrNull { (survey) -> survey.canBeDisplayed() }
                    ?.first
            // Cleared on every pass, whether or not a survey is shown.
            activeEventStore.saveActiveEvent(null)

            // Nothing is shown while another survey is on screen, and nothing here records a
            // presentation time.
            if (surveyToShow != null && !displayEngine.isShowingSurvey()) {
                logger.log("Survey ready to show: $surveyToShow")
                presentationStateStore.saveAnySurveyPresentedInSession(true)
                surveyToShow.resetState()
                displayEngine.showSurvey(surveyToShow)
            }
        }
    }

    /**
     * Every entry point goes through this single monitor; nested calls on the same thread re-enter
     * it without blocking.
     */
    private inline fun withTargetingLock(block: () -> Unit) {
        synchronized(targetingLock) { block() }
    }
}
