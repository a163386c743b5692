package com.talsano.surveys.infrastructure.workspace

import com.talsano.surveys.PersistenceManager
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.theme.SurveyTheme
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.infrastructure.network.HttpException
import com.talsano.surveys.infrastructure.storage.interfaces.ActiveEventStore
import com.talsano.surveys.infrastructure.storage.interfaces.ActiveScreenStore
import com.talsano.surveys.targeting.displayfilter.DisplayFilter
import com.talsano.surveys.targeting.displayfilter.EventDisplayFilter
import com.talsano.surveys.targeting.displayfilter.NotSeenDisplayFilter
import com.talsano.surveys.targeting.displayfilter.ScreenDisplayFilter
import com.talsano.surveys.utils.TimestampProvider
import kotlinx.serialization.Serializable
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Where the workspace (the survey definitions) comes from: the SDK's backend, which serves the
 * workspace of a workspace key at GET [BACKEND_URL]/workspaces/{key}. When the backend can't be
 * reached or answers with an error (an unknown key), there are no surveys.
 *
 * The answer holds {"surveys": [...]}; a survey has "id", "name", "theme" ({"type": "micro",
 * "colorScheme": {"answer": "#RRGGBB"}}), "points" (each {"type": "question", "id", "answerType":
 * "single"|"text", "title", "answers": [{"id", "text"}]} or {"type": "cta", "id", "title",
 * "content", "ctaSettings": {"type": "next"|"close"|"link", "buttonText", "link"}}), "translations"
 * (language code to points) and "targeting" (each {"screen": name} or {"event": name}, with
 * "delaySeconds"). A survey shows when all its targeting holds and it has not been seen yet.
 */
class WorkspaceSource(
    private val workspaceKey: String?,
    private val activeScreenStore: ActiveScreenStore,
    private val activeEventStore: ActiveEventStore,
    private val persistenceManager: PersistenceManager,
    private val timestampProvider: TimestampProvider,
    private val logger: Logger,
) {

    private val client = OkHttpClient()

    /**
     * Fetches the workspace over the network, so it must not run on the main thread.
     */
    fun loadWorkspace(): Workspace? {
        val url = "$BACKEND_URL/workspaces/$workspaceKey"
        return try {
            val text = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw HttpException(response.code)
                response.body!!.string()
            }
            val workspace = SurveyPoint.json.decodeFromString(WorkspaceJson.serializer(), text)
            Workspace(workspace.surveys.map { it.toSurvey() })
        } catch (e: Exception) {
            logger.logException(Exception("Could not load the workspace from $url", e))
            null
        }
    }

    private fun SurveyJson.toSurvey(): Survey {
        val filters: List<DisplayFilter> = targeting.mapNotNull { it.toDisplayFilter() } +
            NotSeenDisplayFilter(id, persistenceManager)
        return Survey(id, name, points, theme, filters, translations)
    }

    private fun TargetingJson.toDisplayFilter(): DisplayFilter? {
        val delayMillis = delaySeconds * 1000
        return when {
            screen != null -> ScreenDisplayFilter(screen, delayMillis, activeScreenStore, timestampProvider)
            event != null -> EventDisplayFilter(event, delayMillis, activeEventStore, timestampProvider)
            else -> null
        }
    }

    @Serializable
    private class WorkspaceJson(val surveys: List<SurveyJson> = emptyList())

    @Serializable
    private class SurveyJson(
        val id: String,
        val name: String = "",
        val theme: SurveyTheme? = null,
        val points: List<SurveyPoint> = emptyList(),
        val translations: Map<String, List<SurveyPoint>> = emptyMap(),
        val targeting: List<TargetingJson> = emptyList(),
    )

    @Serializable
    private class TargetingJson(
        val screen: String? = null,
        val event: String? = null,
        val delaySeconds: Long = 0,
    )

    private companion object {
        /** The SDK's backend. */
        const val BACKEND_URL = "https://api.talsano.example"
    }
}
