/*
 * Keeps the SDK's state in two places. The workspace and traits live only in Observables, so
 * observers get the latest value and each later one. The respondent, seen surveys, presentation
 * times and answers live in one private shared-preferences file. Each stored value is read, merged
 * with the new item and written back whole, and the @Synchronized methods keep these
 * read-modify-write steps from interleaving on one instance. Writes use apply, so the in-memory
 * preferences change at once and the disk write happens later.
 */
package com.talsano.surveys

import android.content.Context
import com.talsano.surveys.entities.models.Respondent
import com.talsano.surveys.entities.models.SurveyAnswer
import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.helpers.Observable
import com.talsano.surveys.infrastructure.storage.interfaces.RespondentProvider
import com.talsano.surveys.traits.UserTrait
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.util.UUID

/**
 * The SDK's state: the current workspace and user traits (observable, in memory), and in shared
 * preferences the respondent, the surveys seen, their last presentation times and the answers
 * given.
 */
class PersistenceManager(context: Context) : RespondentProvider {

    /**
     * Uses the application context so that holding the preferences does not keep an activity
     * alive; MODE_PRIVATE keeps the file to this app.
     */
    private val preferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val workspaceObservable = Observable<Workspace?>()
    private val traitsObservable = Observable<List<UserTrait>>()
    /**
     * Presentation times are stored as one JSON object mapping survey id to time, for example
     * {"s1":1000}.
     */
    private val presentationTimesSerializer = MapSerializer(String.serializer(), Long.serializer())
    /**
     * Answers are stored as one JSON array holding every answer kept so far.
     */
    private val answersSerializer = ListSerializer(SurveyAnswer.serializer())

    fun observeWorkspace(): Observable<Workspace?> = workspaceObservable

    /**
     * Only publishes to observers and writes nothing to preferences, so the workspace is lost when
     * the process ends.
     */
    fun saveWorkspace(workspace: Workspace?) {
        workspaceObservable.notifyObservers(workspace)
    }

    fun observeTraits(): Observable<List<UserTrait>> = traitsObservable

    @Synchronized
    override fun provideRespondent(): Respondent {
        // The uuid is created on the first call and stored, so later calls and later processes get
        // the same respondent until clear removes it. The lock stops two first calls from creating
        // two ids.
        val uuid = preferences.getString(KEY_RESPONDENT_UUID, null)
            ?: UUID.randomUUID().toString().also {
                preferences.edit().putString(KEY_RESPONDENT_UUID, it).apply()
            }
        return Respondent(uuid)
    }

    @Synchronized
    fun loadSeenSurveyIds(): Set<String> = preferences.getStringSet(KEY_SEEN_SURVEYS, null).orEmpty()

    @Synchronized
    fun saveSurveySeen(surveyId: String) {
        // plus builds a new set, so the set that getStringSet returned is not changed in place.
        // Saving an id twice keeps one copy.
        preferences.edit().putStringSet(KEY_SEEN_SURVEYS, loadSeenSurveyIds() + surveyId).apply()
    }

    @Synchronized
    fun loadLastPresentationTimes(): Map<String, Long> {
        val stored = preferences.getString(KEY_PRESENTATION_TIMES, null) ?: return emptyMap()
        // A missing key or unreadable JSON both give an empty map, so the next save writes only
        // the new entry.
        return runCatching { Json.decodeFromString(presentationTimesSerializer, stored) }
            .getOrDefault(emptyMap())
    }

    @Synchronized
    fun saveLastPresentationTime(surveyId: String, time: Long) {
        // A repeated survey id replaces its earlier time: {s1:1000} plus (s1 to 2000) gives
        // {s1:2000}.
        val times = loadLastPresentationTimes() + (surveyId to time)
        preferences.edit()
            .putString(KEY_PRESENTATION_TIMES, Json.encodeToString(presentationTimesSerializer, times))
            .apply()
    }

    @Synchronized
    fun loadAnswers(): List<SurveyAnswer> {
        val stored = preferences.getString(KEY_ANSWERS, null) ?: return emptyList()
        // Uses the same fallback as presentation times: corrupt JSON reads as no answers.
        return runCatching { Json.decodeFromString(answersSerializer, stored) }.getOrDefault(emptyList())
    }

    @Synchronized
    fun saveAnswer(answer: SurveyAnswer) {
        // Appends without checking for duplicates, so answering the same point twice keeps both
        // answers. The whole list is rewritten on every answer.
        preferences.edit()
            .putString(KEY_ANSWERS, Json.encodeToString(answersSerializer, loadAnswers() + answer))
            .apply()
    }

    /**
     * Forgets everything stored: respondent, surveys seen, presentation times and answers.
     */
    @Synchronized
    fun clear() {
        // Removes every key in this file, including the respondent uuid, so the next
        // provideRespondent creates a new one. The in-memory workspace is untouched.
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "talsano_surveys"
        const val KEY_RESPONDENT_UUID = "respondent_uuid"
        const val KEY_SEEN_SURVEYS = "seen_surveys"
        const val KEY_PRESENTATION_TIMES = "last_presentation_times"
        const val KEY_ANSWERS = "answers"
    }
}
