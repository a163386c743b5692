/*
 * Holds the one survey being shown and drives it from start to close. showSurvey stores the
 * survey, creates a new observable on which the first point is notified, marks the survey seen and
 * starts SurveyActivity. The fragments in that activity then call answerPoint, goToNextPoint or
 * surveyClosed. Each step after the first finds the current point by id in the survey's point
 * list, and stepping past the last point closes the survey. Fields read from several threads are
 * guarded by the instance lock, while the listener and rechallenge callbacks run outside it.
 */
package com.talsano.surveys.presentation.base

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.talsano.surveys.PersistenceManager
import com.talsano.surveys.SurveyActivity
import com.talsano.surveys.entities.models.SurveyAnswer
import com.talsano.surveys.entities.models.SurveyPointDisplayRequest
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.helpers.Observable
import com.talsano.surveys.utils.TimestampProvider
import java.util.Locale

/**
 * Shows the survey the targeting engine picked in SurveyActivity, walks it point by point and
 * records the answers (on the device only, through the PersistenceManager).
 */
class DisplayEngine(
    private val context: Context,
    private val persistenceManager: PersistenceManager,
    private val timestampProvider: TimestampProvider,
    private val logger: Logger,
) {

    private val designFactory = DesignFactory()
    /**
     * Null whenever no survey is on screen; isShowingSurvey and provideDesignFactory both depend
     * on this.
     */
    private var currentSurvey: Survey? = null
    private var surveyPointObservable: Observable<SurveyPointDisplayRequest>? = null
    private var rechallengeSurveys: (() -> Unit)? = null
    private var activityFinishListener: ActivityFinishListener? = null
    /**
     * Compared by clearActivityFinishListener, so clearing with an older id leaves a newer
     * registration in place.
     */
    private var activityFinishListenerId: String? = null

    /**
     * Right-to-left or left-to-right per the device's default locale, not per any translation of
     * the survey.
     */
    val layoutDirection: Int
        get() = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())

    /**
     * Called after a survey closes, so that another survey may be shown.
     */
    fun setRechallengeSurveys(rechallengeSurveys: () -> Unit) {
        this.rechallengeSurveys = rechallengeSurveys
    }

    @Synchronized
    fun isShowingSurvey(): Boolean = currentSurvey != null

    @Synchronized
    fun getCurrentSurvey(): Survey? = currentSurvey

    fun getColorScheme(): ColorScheme? = getCurrentSurvey()?.theme?.colorScheme

    @Synchronized
    fun getSurveyPointObservable(): Observable<SurveyPointDisplayRequest>? = surveyPointObservable

    /**
     * Null when no survey is showing, so a fragment created after the survey closed gets no
     * factory.
     */
    fun provideDesignFactory(): DesignFactory? = if (isShowingSurvey()) designFactory else null

    fun showSurvey(survey: Survey) {
        // A survey without points is ignored: nothing is marked seen and no activity starts.
        val firstPoint = survey.points.firstOrNull() ?: return
        // The survey and its observable are set together under the lock, so readers never see one
        // without the other.
        synchronized(this) {
            currentSurvey = survey
            surveyPointObservable = Observable<SurveyPointDisplayRequest>().apply {
                notifyObservers(SurveyPointDisplayRequest(firstPoint, isNavigatingBack = false))
            }
        }
        // Marked seen before the activity starts, so NotSeenDisplayFilter rejects this survey on
        // the next targeting check.
        persistenceManager.saveSurveySeen(survey.id)
        persistenceManager.saveLastPresentationTime(survey.id, timestampProvider.currentTimeMillis())
        logger.log("Showing survey: $survey")
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not itself an
        // activity.
        context.startActivity(
            Intent(context, SurveyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Records the answer to the point, then shows the next point (or closes after the last one).
     */
    fun answerPoint(point: SurveyPoint, answerId: Long?, text: String?) {
        val survey = getCurrentSurvey() ?: return
        val answer = SurveyAnswer(survey.id, point.id, answerId, text, timestampProvider.currentTimeMillis())
        // The answer is kept on the survey object as well as saved to the device.
        survey.answers += answer
        persistenceManager.saveAnswer(answer)
        logger.log("Answer recorded: $answer")
        goToNextPoint(point)
    }

    fun goToNextPoint(point: SurveyPoint) {
        val survey = getCurrentSurvey() ?: return
        // Points are matched by id. An id not in the list (index -1) gives no next point and
        // closes the survey, as does the last point: with three points, the third has index 2 and
        // getOrNull(3) is null.
        val index = survey.points.indexOfFirst { it.id == point.id }
        val nextPoint = if (index >= 0) survey.points.getOrNull(index + 1) else null
        if (nextPoint == null) {
            surveyClosed()
        } else {
            getSurveyPointObservable()?.notifyObservers(
                SurveyPointDisplayRequest(nextPoint, isNavigatingBack = false)
            )
        }
    }

    fun surveyClosed() {
        // The listener is read under the lock but called after the lock is released, so
        // finishActivity and the rechallenge callback run without holding this engine's lock.
        val listener = synchronized(this) {
            currentSurvey?.let { logger.log("Survey closed: $it") }
            currentSurvey = null
            surveyPointObservable = null
            activityFinishListener
        }
        listener?.finishActivity()
        // Runs after the state is cleared, so isShowingSurvey is already false when another survey
        // is checked.
        rechallengeSurveys?.invoke()
    }

    @Synchronized
    fun setActivityFinishListener(listener: ActivityFinishListener, listenerId: String) {
        activityFinishListener = listener
        activityFinishListenerId = listenerId
    }

    /**
     * Clears the listener only when it is the one registered under this id.
     */
    @Synchronized
    fun clearActivityFinishListener(listenerId: String) {
        if (activityFinishListenerId == listenerId) {
            activityFinishListener = null
            activityFinishListenerId = null
        }
    }
}
