/*
 * Collects app analytics into Android Bundles and sends them to Firebase Analytics, mostly as
 * events whose names are derived from a category string. Screen views add device, session and
 * page-view IDs from use cases reached through a Hilt entry point, and one overload also hands the
 * bundle to sendRubyBluEvent. Ribbon item bundles accumulate in a shared list through
 * createRibbonImpression, can be read back with getRibbonImpressions, are sent as one item list by
 * logRibbonTracker and are emptied by clearRibbonImpressions, so callers decide the order of those
 * calls. Screen and ribbon sends run on a shared IO coroutine scope, while the custom, timing and
 * non-interactive trackers log on the calling thread.
 */
package com.dranovan.android.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.dranovan.android.KSLApplication
import com.dranovan.android.domain.usecases.analytics.GetDeviceIDUseCase
import com.dranovan.android.domain.usecases.analytics.GetPageViewIDUseCase
import com.dranovan.android.domain.usecases.analytics.GetSessionIDUseCase
import com.dranovan.android.domain.usecases.analytics.SendRubyBluEventUseCase
import com.dranovan.android.ui.debug.DebugLogger
import com.dranovan.android.ui.debug.LogEntry
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object GTM {

    const val TAG = "GTM_BEACON"

    const val ACTION_PAGE_LOADED = "Page loaded"
    const val ACTION_START_STREAM = "Start stream"
    const val ACTION_STOP_STREAM = "Stop stream"

    const val ACTION_ACTIVATION_EMAIL = "Activation email"
    const val ACTION_CHANGE_WEATHER_ZONE = "Change weather zone"
    const val ACTION_LOGIN = "Login"
    const val ACTION_LOGIN_FAILED = "Login failed"
    const val ACTION_NEW_ACCOUNT = "New account created"
    const val ACTION_NEW_ACCOUNT_FAILED = "New account failed"
    const val ACTION_PASSWORD_RESET = "Password reset"
    const val ACTION_PASSWORD_RESET_FAILED = "Password reset failed"

    const val ACTION_SEARCH_CLICK = "Click"
    const val ACTION_SEARCH_DISMISS = "Cancel"

    const val ACTION_SAVED_STORY_CLICK = "Click Saved Story"

    const val ACTION_ARTICLE_COMPLETE = "article complete"

    const val ACTION_RECEIVE_NOTIFICATION = "receive"
    const val ACTION_DISMISS_NOTIFICATION = "dismiss"
    const val ACTION_CLICK_NOTIFICATION = "click"

    /**
     * When one of these is passed as a category, it becomes the Firebase event name after
     * formatEventNameForGA4, so "scroll depth|android" is logged as scroll_depth_android.
     */
    const val CATEGORY_AUDIO = "Audio"
    const val CATEGORY_EXTERNAL = "External link"
    const val CATEGORY_WEATHER = "Weather"
    const val CATEGORY_ACCOUNT = "Account"
    const val CATEGORY_SEARCH = "Search"
    const val CATEGORY_SCROLL_DEPTH = "scroll depth|android"
    const val CATEGORY_SAVED_STORY_SAVE = "saved story|save"
    const val CATEGORY_SAVED_STORY_REMOVE = "saved story|remove"
    const val CATEGORY_SAVED_STORY_NOT_LOGGED = "saved story|login"
    const val CATEGORY_KEY_TAKEAWAYS = "Key Takeaways"

    const val CATEGORY_WEBVIEW = "webview|android"
    const val CATEGORY_RECEIVE_NOTIFICATION = "notification|received"
    const val CATEGORY_DISMISS_NOTIFICATION = "notification|dismissed"
    const val CATEGORY_CLICK_NOTIFICATION = "notification|clicked"

    const val LABEL_SAVED_STORY = "Saved Story"

    const val CONTENT_TYPE_HOME = "Homepage"
    const val CONTENT_TYPE_SECTION = "Section"
    const val CONTENT_TYPE_ARTICLE = "Story"
    const val CONTENT_TYPE_WEATHER = "Weather"
    const val CONTENT_TYPE_COMMENTS = "Comment Board"
    const val CONTENT_TYPE_GALLERY = "Photo Gallery"
    const val CONTENT_TYPE_STREAMING = "Streaming"

    const val GTM_SITE_SECTION = "contentgrouping1"
    const val GTM_SITE_SECTION_2 = "contentgrouping2"
    const val GTM_SITE_SECTION_3 = "contentgrouping3"
    const val GTM_SITE_SECTION_4 = "contentgrouping4"
    const val GTM_ADVERTISING_ID = "advertising_id"
    const val GTM_SOURCE = "contentSource"
    const val GTM_TOPIC = "topic"
    const val GTM_TEMPLATE = "template"
    const val GTM_AUTHOR = "author"
    const val GTM_WORD_COUNT = "wordCount"
    const val GTM_UPDATED_DATE = "updatedDate"
    const val GTM_PUBLISHED_DATE = "pubDate"
    const val GTM_CONTENT_ID = "contentId"
    const val GTM_TEAM = "team"

    const val TIMING_PLAYBACK_DURATION = "Playback duration"

    /**
     * Substituted for a null or empty label by the vararg customEventTracker and by
     * logCustomEvent.
     */
    const val GTM_NOT_SPECIFIED = "Not Specified"

    /**
     * Created on first access from KSLApplication.appContext, so that context must exist before
     * any tracking call. The JvmName keeps the generated getter from clashing with the explicit
     * getFirebaseAnalytics function.
     */
    @get:JvmName("firebaseAnalytics")
    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(KSLApplication.appContext) }
    val context: Context by lazy { KSLApplication.appContext }

    /**
     * Shared mutable list that createRibbonImpression appends to. The getter is renamed so it does
     * not clash with the explicit getRibbonImpressions.
     */
    @get:JvmName("ribbonImpressions")
    @JvmStatic
    val ribbonImpressions = ArrayList<Bundle>()

    @JvmStatic
    fun getFirebaseAnalytics(): FirebaseAnalytics = firebaseAnalytics

    /** The ribbon impressions collected since the last clearRibbonImpressions. */
    @JvmStatic
    fun getRibbonImpressions(): ArrayList<Bundle> = ribbonImpressions

    /**
     * The scope lives as long as the object, and work launched on it runs on Dispatchers.IO
     * instead of the caller's thread.
     */
    private var job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Gives this object, which Hilt does not inject, access to the singleton-component use cases
     * through the application context.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface GTMEntryPoint {
        fun sendRubyBluEvent(): SendRubyBluEventUseCase
        fun getDeviceID(): GetDeviceIDUseCase
        fun getPageViewId(): GetPageViewIDUseCase
        fun getSessionId(): GetSessionIDUseCase
    }

    /**
     * Builds the whole bundle on the calling thread, including the current notification permission
     * state, and defers only logEvent to the IO scope.
     */
    @JvmStatic
    fun trackScreen(screenName: String?) {
        val params = Bundle().apply {
            putString("screenName", screenName)
            putBoolean("notificationsEnabled", NotificationManagerCompat.from(context).areNotificationsEnabled())
            val entryPoint = EntryPointAccessors.fromApplication(
                context,
                GTMEntryPoint::class.java
            )
            // Each use case is fetched and invoked immediately, so the IDs are the ones current
            // when the screen is tracked, not when the event is sent.
            putString("ddmDeviceId", entryPoint.getDeviceID()())
            putString("ddmSessionID", entryPoint.getSessionId()())
            putString("ddmHitID", entryPoint.getPageViewId()())
        }
        scope.launch {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }
    }

    /**
     * Unlike the single-argument form, this overload adds the caller's parameters, writes a debug
     * entry and also passes the bundle to sendRubyBluEvent.
     */
    @JvmStatic
    fun trackScreen(screenName: String?, parameters: MutableMap<*, *>) {
        val params = Bundle().apply {
            putString("screenName", screenName)
            putBoolean("notificationsEnabled", NotificationManagerCompat.from(context).areNotificationsEnabled())
            // Moves every entry into the bundle, emptying the caller's map
            val iterator = parameters.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                // Keys and values are stored through toString, so a value of 42 arrives as "42",
                // and a null key or value arrives as the text "null".
                putString(entry.key.toString(), entry.value.toString())
                // The caller's map must allow removal through its iterator, because a read-only
                // map would throw here.
                iterator.remove()
            }
        }
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            GTMEntryPoint::class.java
        )
        // The IDs are written after the caller's entries, so they replace any map entries that use
        // the same keys.
        params.apply {
            putString("ddmDeviceId", entryPoint.getDeviceID()())
            putString("ddmSessionID", entryPoint.getSessionId()())
            putString("ddmHitID", entryPoint.getPageViewId()())
        }
        // The debug entry, the Firebase event and sendRubyBluEvent run one after another inside a
        // single coroutine.
        scope.launch {
            DebugLogger.getInstance().logIfAdmin(
                Log.VERBOSE,
                LogEntry.buildAnalyticsEntry(FirebaseAnalytics.Event.SCREEN_VIEW, params)
            )
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
            entryPoint.sendRubyBluEvent().invoke(params)
        }
    }

    @JvmStatic
    fun clearRibbonImpressions() {
        ribbonImpressions.clear()
    }

    /**
     * Builds one ribbon item and also appends it to ribbonImpressions, so each call grows the
     * shared list until clearRibbonImpressions runs. The position is stored as a Long index, so 3
     * becomes 3L.
     */
    @JvmStatic
    fun createRibbonImpression(name: String?, id: String?, section: String?, variant: String?, position: Int): Bundle {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, name)
            putString(FirebaseAnalytics.Param.ITEM_ID, id)
            putString(FirebaseAnalytics.Param.ITEM_BRAND, "newsapp.example - News/Content")
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "News")
            putString(FirebaseAnalytics.Param.ITEM_VARIANT, variant)
            putLong(FirebaseAnalytics.Param.INDEX, position.toLong())
        }
        ribbonImpressions.add(bundle)
        return bundle
    }

    @JvmStatic
    fun logRibbonTracker(impressions: ArrayList<Bundle>?) {
        // The given list becomes the items entry of a single view-item-list event under the fixed
        // list name. A null list leaves that entry null.
        val params = Bundle().apply {
            putParcelableArrayList("items", impressions)
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Latest News")
        }
        scope.launch {
            DebugLogger.getInstance().logIfAdmin(
                Log.VERBOSE,
                LogEntry.buildCommerceEntry(FirebaseAnalytics.Event.VIEW_ITEM_LIST, params)
            )
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, params)
        }
    }

    @JvmStatic
    fun logRibbonClick(click: Bundle?) {
        // A null click sends nothing. Otherwise the click becomes the only item of a select-item
        // event that uses the same list name as logRibbonTracker.
        if (click != null) {
            val params = Bundle().apply {
                val list = ArrayList<Bundle>().apply {
                    add(click)
                }
                putParcelableArrayList("items", list)
                putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Latest News")
            }
            scope.launch {
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params)
            }
        }
    }

    /**
     * Logs synchronously on the caller's thread and sends the label as given, with no
     * GTM_NOT_SPECIFIED fallback.
     */
    @JvmStatic
    fun nonInteractiveCustomEventTracker(category: String, action: String, label: String) {
        val bundle = Bundle().apply {
            putString("eventCategory", category)
            putString("eventAction", action)
            putString("eventLabel", label)
        }
        DebugLogger.getInstance().logIfAdmin(
            Log.VERBOSE,
            LogEntry.buildAnalyticsEntry(formatEventNameForGA4(category), bundle)
        )
        firebaseAnalytics.logEvent(formatEventNameForGA4(category), bundle)
    }

    /**
     * Logs various events.
     * @param category Event category for GA and GTM
     * @param params Array of event information in order of
     *               action: GTM action event
     *               label: Value of the event - string of JSON or string of GTM_NOT_SPECIFIED
     *               keyName: Key value pair name if a value is present in params. If there is no key/value passed, this is ignored
     *               keyValue: Value of key/name pair
     *
     * Example sending title of the article
     * @value action = "story"
     *        label = "Home::story1234"
     *        keyName = "title"
     *        keyValue = "This is an example title"
     */
    @JvmStatic
    fun customEventTracker(category: String, vararg params: String?) {
        // The action is params[0] and the label is params[1], so a call needs at least two values
        // after the category.
        val action = params[0]
        val label = if (params[1].isNullOrEmpty()) GTM_NOT_SPECIFIED else params[1]

        val bundle = Bundle().apply {
            putString("eventCategory", category)
            putString("eventAction", action)
            putString("eventLabel", label)

            // Optional key/value pair
            if (params.size == 4) {
                // Only exactly four values are read here. With three or five values, everything
                // after the label is dropped.
                val keyName = params[2]
                val keyValue = params[3]
                putString(keyName, keyValue)
            }
        }
        DebugLogger.getInstance().logIfAdmin(
            Log.VERBOSE,
            LogEntry.buildAnalyticsEntry(formatEventNameForGA4(category), bundle)
        )
        firebaseAnalytics.logEvent(formatEventNameForGA4(category), bundle)
    }

    /**
     * Logs an event with one extra key/value pair; a null or empty label is sent as
     * GTM_NOT_SPECIFIED.
     */
    @JvmStatic
    fun customEventTracker(
        category: String,
        action: String,
        eventLabel: String?,
        customKey: String,
        customVal: String?
    ) {
        // Pairs the extra key with its value and hands off to logCustomEvent, which produces the
        // same category, action and label layout as the vararg form.
        logCustomEvent(category, action, eventLabel, customKey to customVal)
    }

    /**
     * Logs an event with two extra key/value pairs; a null or empty label is sent as
     * GTM_NOT_SPECIFIED.
     */
    @JvmStatic
    fun customEventTracker(
        category: String,
        action: String,
        label: String?,
        bundleKey: String,
        bundleValue: String?,
        bundleKey2: String,
        bundleValue2: String?
    ) {
        logCustomEvent(category, action, label, bundleKey to bundleValue, bundleKey2 to bundleValue2)
    }

    /**
     * Shared body of the fixed-arity overloads. Extras are written in order after the three
     * standard keys, so a later pair with the same key overwrites an earlier one, and an extra
     * named eventLabel would replace the label.
     */
    private fun logCustomEvent(category: String, action: String, label: String?, vararg extras: Pair<String, String?>) {
        val bundle = Bundle().apply {
            putString("eventCategory", category)
            putString("eventAction", action)
            putString("eventLabel", if (label.isNullOrEmpty()) GTM_NOT_SPECIFIED else label)
            extras.forEach { (key, value) -> putString(key, value) }
        }
        DebugLogger.getInstance().logIfAdmin(
            Log.VERBOSE,
            LogEntry.buildAnalyticsEntry(formatEventNameForGA4(category), bundle)
        )
        firebaseAnalytics.logEvent(formatEventNameForGA4(category), bundle)
    }

    /**
     * The duration is sent as a string under eventValue, not as a number. Like the custom
     * trackers, this logs on the calling thread.
     */
    @JvmStatic
    fun trackTiming(
        category: String,
        action: String,
        label: String,
        duration: String
    ) {
        val bundle = Bundle().apply {
            putString("eventCategory", category)
            putString("eventAction", action)
            putString("eventLabel", label)
            putString("eventValue", duration)
        }
        DebugLogger.getInstance().logIfAdmin(
            Log.VERBOSE,
            LogEntry.buildAnalyticsEntry(formatEventNameForGA4(category), bundle)
        )
        firebaseAnalytics.logEvent(formatEventNameForGA4(category), bundle)
    }

    /**
     * Turns each pipe and space into an underscore and leaves other characters unchanged. For
     * example, "notification|clicked" becomes notification_clicked and "Key Takeaways" becomes
     * Key_Takeaways.
     */
    private fun formatEventNameForGA4(category: String): String {
        return category.replace("|", "_").replace(" ", "_")
    }

}
