package com.talsano.surveys.infrastructure.workspace

import android.content.Context
import com.talsano.surveys.PersistenceManager
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.theme.SurveyTheme
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.infrastructure.storage.interfaces.ActiveEventStore
import com.talsano.surveys.infrastructure.storage.interfaces.ActiveScreenStore
import com.talsano.surveys.targeting.displayfilter.DisplayFilter
import com.talsano.surveys.targeting.displayfilter.EventDisplayFilter
import com.talsano.surveys.targeting.displayfilter.NotSeenDisplayFilter
import com.talsano.surveys.targeting.displayfilter.ScreenDisplayFilter
import com.talsano.surveys.utils.TimestampProvider
import kotlinx.serialization.Serializable
import java.io.FileNotFoundException

/**
 * Where the workspace (the survey definitions) comes from. The SDK's own backend, which serves a
 * workspace per workspace key, is an outside service that this copy does not call: the surveys
 * come from the app's asset talsano/workspace.json when the app ships one, else there are none.
 *
 * The file holds {"surveys": [...]}; a survey has "id", "name", "theme" ({"type": "micro",
 * "colorScheme": {"answer": "#RRGGBB"}}), "points" (each {"type": "question", "id", "answerType":
 * "single"|"text", "title", "answers": [{"id", "text"}]} or {"type": "cta", "id", "title",
 * "content", "ctaSettings": {"type": "next"|"close"|"link", "buttonText", "link"}}), "translations"
 * (language code to points) and "targeting" (each {"screen": name} or {"event": name}, with
 * "delaySeconds"). A survey shows when all its targeting holds and it has not been seen yet.
 */
class LocalWorkspaceSource(
    private val context: Context,
    private val activeScreenStore: ActiveScreenStore,
    private val activeEventStore: ActiveEventStore,
    private val persistenceManager: PersistenceManager,
    private val timestampProvider: TimestampProvider,
    private val logger: Logger,
) {

    fun loadWorkspace(): Workspace? {
        val text = try {
            context.assets.open(WORKSPACE_ASSET).bufferedReader().use { it.readText() }
        } catch (_: FileNotFoundException) {
            logger.log("No local workspace ($WORKSPACE_ASSET): no surveys")
            return null
        }
        return try {
            val workspace = SurveyPoint.json.decodeFromString(WorkspaceJson.serializer(), text)
            Workspace(workspace.surveys.map { it.toSurvey() })
        } catch (e: Exception) {
            logger.logException(Exception("Could not read $WORKSPACE_ASSET", e))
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
        const val WORKSPACE_ASSET = "talsano/workspace.json"
    }
}
