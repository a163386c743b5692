/*
 * Hosts one survey on screen, showing each survey point as a fragment chosen by its answer type.
 * It takes the survey state from the shared DisplayEngine and finishes at once if there is no
 * engine or no current survey. While resumed, it observes the engine's survey-point stream. Each
 * request either reuses the fragment tagged with the point's id or builds one through the engine's
 * design factory, then swaps it into the container with a slide direction that follows navigation.
 * Closing is left to the engine: back presses report to it, and it calls finishActivity through
 * the finish listener registered under this activity's UUID.
 */
package com.talsano.surveys

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.models.SurveyPointDisplayRequest
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.entities.survey.theme.ThemeType
import com.talsano.surveys.helpers.Observable
import com.talsano.surveys.presentation.base.ActivityFinishListener
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyPointFragment
import com.talsano.surveys.presentation.base.SurveyViewModel
import com.talsano.surveys.presentation.theming.ColorHelper
import com.talsano.surveys.utils.AccessibilityUtils
import java.util.UUID

internal class SurveyActivity : AppCompatActivity(), ActivityFinishListener {

    /**
     * Bound method reference; the same instance must be passed to both addObserver and
     * removeObserver for removal to match.
     */
    private val surveyPointObserver = Observable.Observer(this::attachToActivity)

    // The UUID of the activity. Can be used to make sure the listener is the same as
    // that which it was registered with.
    private val activityUUID = UUID.randomUUID().toString()

    var surveyViewModel: SurveyViewModel? = null
        private set
    var displayEngine: DisplayEngine? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a global Talsano instance there is nothing to display, so the activity closes
        // before any view is set up.
        displayEngine = Talsano.instance?.displayEngine ?: run {
            finish()
            return
        }

        if (displayEngine?.getCurrentSurvey() == null) {
            finish()
            return
        }

        // Registration precedes everything else so the engine can close this activity from then
        // on; onDestroy clears it with the same UUID.
        displayEngine?.setActivityFinishListener(this, activityUUID)
        surveyViewModel = initializeViewModel()
        setupWindow(displayEngine!!)
        overrideStartAnimation()
        setContentView(R.layout.activity_survey)
        registerOnBackPressedCallback()
        setSurveyBackground()
    }

    /**
     * After a configuration change, the view model retained by
     * onRetainCustomNonConfigurationInstance is reused; on first creation a new one is made.
     */
    private fun initializeViewModel(): SurveyViewModel =
        (lastCustomNonConfigurationInstance as SurveyViewModel?) ?: SurveyViewModel()

    private fun setupWindow(displayEngine: DisplayEngine) {
        window.decorView.layoutDirection = displayEngine.layoutDirection
        // Content is drawn edge to edge and, from Android P, also into display cutouts on short
        // edges.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    private fun registerOnBackPressedCallback() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Back does not finish the activity directly; the engine is told the survey was
                // closed and decides what follows.
                override fun handleOnBackPressed() {
                    displayEngine?.surveyClosed()
                }
            }
        )
    }

    private fun setSurveyBackground() {
        // Only micro color schemes with an answer color get a dimmed background; otherwise the
        // container keeps its layout default.
        val answerColor = (displayEngine?.getColorScheme() as? MicroColorScheme)?.answer
            ?: return
        val color = MicroColorControlOpacity.SurveyBackgroundDim.opacityValue
            .let { opacity -> ColorHelper.getArgbValue(answerColor, opacity) }
        val container = findViewById<View>(R.id.survey_point_container)
        container.setBackgroundColor(color)
    }

    override fun onResume() {
        super.onResume()
        // Observing only between onResume and onPause means fragment transactions in
        // attachToActivity are committed only while the activity's state is not saved.
        displayEngine?.getSurveyPointObservable()?.addObserver(surveyPointObserver)
    }

    override fun onPause() {
        super.onPause()
        displayEngine?.getSurveyPointObservable()?.removeObserver(surveyPointObserver)
    }

    private fun attachToActivity(pointDisplayRequest: SurveyPointDisplayRequest) {
        val surveyPoint = pointDisplayRequest.surveyPoint

        val tag = surveyPoint.id.toString()

        // The point id as tag lets a fragment that already exists, for example after a
        // configuration change, be reused instead of rebuilt.
        val pointFragment = supportFragmentManager.findFragmentByTag(tag) as? SurveyPointFragment<*>
            ?: createSurveyPointFragment(surveyPoint)

        val attachedFragment = supportFragmentManager.findFragmentById(R.id.survey_point_container)
            as? SurveyPointFragment<*>

        // A request for the point already in the container is ignored, so repeated emissions cause
        // no extra transaction or animation.
        if (pointFragment != attachedFragment) {
            replaceFragment(pointFragment, pointDisplayRequest.isNavigatingBack, tag)
        }
    }

    private fun createSurveyPointFragment(surveyPoint: SurveyPoint): SurveyPointFragment<*> {
        // An unrecognised answer type or a missing design factory throws IllegalStateException
        // instead of showing an empty container.
        val surveyAnswerType = SurveyAnswerType.fromString(surveyPoint.answerType)
            ?: throw IllegalStateException("Required value was null.")

        val factory = displayEngine?.provideDesignFactory()
            ?: throw IllegalStateException("Required value was null.")

        return factory.createSurveyPointFragment(surveyAnswerType).also {
            it.arguments = Bundle().apply {
                // The fragment reads its survey point from the SURVEY_POINT argument.
                putParcelable("SURVEY_POINT", surveyPoint)
            }
        }
    }

    private fun replaceFragment(
        pointFragment: SurveyPointFragment<*>,
        isNavigatingBack: Boolean,
        tag: String
    ) {
        supportFragmentManager.beginTransaction().apply {
            // With TalkBack on, no slide animations are set, so fragments are replaced without
            // motion.
            if (!AccessibilityUtils.isTalkbackEnabled(this@SurveyActivity)) {
                // The four animations are enter, exit, pop enter and pop exit; going back slides
                // in from the left and out to the right, going forward the reverse.
                setCustomAnimations(
                    if (isNavigatingBack) R.anim.talsano_slide_in_from_left
                    else R.anim.talsano_slide_in_from_right,
                    if (isNavigatingBack) R.anim.talsano_slide_out_to_right
                    else R.anim.talsano_slide_out_to_left,
                    if (isNavigatingBack) R.anim.talsano_slide_in_from_left
                    else R.anim.talsano_slide_in_from_right,
                    if (isNavigatingBack) R.anim.talsano_slide_out_to_right
                    else R.anim.talsano_slide_out_to_left
                )
            }
            replace(R.id.survey_point_container, pointFragment, tag)
            commit()
        }
    }

    @Deprecated("Deprecated in Java", ReplaceWith("surveyViewModel"))
    override fun onRetainCustomNonConfigurationInstance(): Any? = surveyViewModel

    override fun onDestroy() {
        super.onDestroy()
        displayEngine?.clearActivityFinishListener(activityUUID)
        // During a configuration change the view model is handed to the next instance, so it is
        // cleared only when the activity is truly going away.
        if (!isChangingConfigurations) {
            surveyViewModel?.onCleared()
        }
    }

    override fun finishActivity() {
        // The dim is removed first so it does not remain visible while the activity animates out.
        clearSurveyBackground()
        finish()
        if (isCurrentSurveyMicroThemed()) {
            // The exit override follows finish(), and only micro-themed surveys slide out to the
            // bottom; others keep the default transition.
            overrideFinishAnimation()
        }
    }

    private fun overrideStartAnimation() {
        val startAnimation = android.R.anim.fade_in
        // From Android 14 the per-activity transition API is used; earlier versions fall back to
        // overridePendingTransition, both fading in with no exit animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                startAnimation,
                0
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(startAnimation, 0)
        }
    }

    private fun overrideFinishAnimation() {
        val finishAnimation = R.anim.talsano_slide_out_bottom
        // The close transition gets no enter animation and slides this activity out to the bottom.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                0,
                finishAnimation
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, finishAnimation)
        }
    }

    private fun clearSurveyBackground() {
        // The view may be missing, for example if finishActivity runs before setContentView, so
        // the lookup is null-safe.
        findViewById<View?>(R.id.survey_point_container)?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Any missing engine, survey, theme or type gives false, since null never equals
     * ThemeType.MICRO.
     */
    private fun isCurrentSurveyMicroThemed(): Boolean =
        displayEngine
            ?.getCurrentSurvey()
            ?.theme
            ?.type == ThemeType.MICRO
}
