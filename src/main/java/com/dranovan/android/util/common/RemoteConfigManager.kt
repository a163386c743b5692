/*
 * Wraps the FirebaseRemoteConfig singleton. initialize registers in-app defaults, sets a
 * five-minute minimum fetch interval, then fetches and activates remote values and reports the
 * outcome through a callback. The getters read the singleton directly, so they return the defaults
 * below until activation finishes and the remote values afterwards. Every method calls getInstance
 * rather than holding a reference, so all of them share one config.
 */
package com.dranovan.android.util.common

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigManager {
    /**
     * Parameter names as stored in Remote Config; each has a matching entry in defaults.
     */
    object Keys {
        const val TEST_GROUP = "testGroup"
        const val SAVED_STORIES_FEATURE = "saveStory"
        const val TAB_NAVIGATION_FEATURE = "tabNavigation"
        const val QUEUE_REFRESH_FEATURE = "queueRefresh"
        const val KEY_TAKEAWAYS_FEATURE = "keyTakeaways"
        const val SMART_OCTO_FEATURE = "enableSmartOcto"
        const val AUDIO_PLAYER_FEATURE = "audioPlayer"
        const val ENABLE_SHARED_LOGIN = "enableSharedLogin"
        const val ENABLE_STORY_REDESIGN = "articlePageUpdates"
        const val SHOW_GET_UPDATES_BUTTON = "showGetUpdatesButton"
        const val SHOW_FOLLOW_STORY_TOGGLE = "showFollowStoryToggle"
        const val OLYMPICS_WIDGET = "olympicsWidget"
        const val ENABLE_IR_CODE = "enableIRCode"
    }
    /**
     * Flags are stored as the strings "true" and "false", and getBoolean parses them. So
     * getBoolean(KEY_TAKEAWAYS_FEATURE) is false until a fetched value overrides it.
     */
    private val defaults: Map<String, Any> =
        mapOf(
            Keys.TEST_GROUP to "app",
            Keys.SAVED_STORIES_FEATURE to "true",
            Keys.TAB_NAVIGATION_FEATURE to "true",
            Keys.QUEUE_REFRESH_FEATURE to "true",
            Keys.KEY_TAKEAWAYS_FEATURE to "false",
            Keys.SMART_OCTO_FEATURE to "false",
            Keys.AUDIO_PLAYER_FEATURE to "false",
            Keys.ENABLE_SHARED_LOGIN to "false",
            Keys.ENABLE_STORY_REDESIGN to "false",
            Keys.SHOW_GET_UPDATES_BUTTON to "false",
            Keys.SHOW_FOLLOW_STORY_TOGGLE to "false",
            Keys.OLYMPICS_WIDGET to "false",
            Keys.ENABLE_IR_CODE to "false",
        )

    /**
     * Steps run in this order: defaults, then fetch settings, then fetch-and-activate. onComplete
     * is invoked from the task listeners.
     */
    fun initialize(onComplete: (Boolean) -> Unit) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(defaults)
        setConfigSettings()
        activateAndFetch(onComplete)
    }

    /**
     * On success the complete listener passes true. On failure or cancellation, the specific
     * listener passes false. onComplete runs once.
     */
    private fun activateAndFetch(onComplete: (Boolean) -> Unit) {
        // A true result means the task succeeded, even when fetchAndActivate's Boolean result is
        // false because no new values were activated.
        FirebaseRemoteConfig.getInstance()
            .fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) onComplete(true)
            }.addOnFailureListener {
                onComplete(false)
            }.addOnCanceledListener {
                onComplete(false)
            }
    }

    fun getString(key: String): String {
        return FirebaseRemoteConfig.getInstance().getString(key)
    }

    /**
     * Whether the last fetch of the remote config succeeded.
     */
    fun isLastFetchSuccess(): Boolean =
        FirebaseRemoteConfig.getInstance().info.lastFetchStatus ==
            FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS

    fun getBoolean(key: String): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(key)
    }

    private fun setConfigSettings() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600 / 12)
                .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    private fun setConfigSettingsForDebug() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
    }
}
