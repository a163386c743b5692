/*
 * Keeps app settings in three SharedPreferences stores. The framework default store holds
 * notification choices, sync times, session and device ids, and a few flags. A private plain file
 * holds most feature flags and the app-update state. An encrypted file holds the tokens,
 * first-open time, article view count and manual-logout flag. Construction opens the two private
 * files. If the encrypted file cannot be decrypted, its master key and data are deleted and
 * rebuilt empty. Every write uses apply(), which updates memory at once and writes to disk in the
 * background.
 */
package com.dranovan.android.repository.local.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.Calendar
import timber.log.Timber

class LocalPreferences(context: Context) {

    /**
     * This is a property initializer outside init's try block, so it is always set once
     * construction succeeds, even if both private stores fail to open.
     */
    private val defaultPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val preferenceName = "LOCAL_PREFERENCES"
    private val debugPreferenceName = "DEBUG_LOCAL_PREFERENCES"
    /**
     * The two token keys, firstOpen, articleViewCounts and isManualLogout are used only with the
     * encrypted store.
     */
    private val accessTokenKey = "ACCESS_TOKEN"
    private val refreshTokenKey = "REFRESH_TOKEN"
    private val firstOpen = "FIRST_OPEN"
    private val articleViewCounts = "ARTICLE_VIEW_COUNTS"
    /**
     * The flag keys are used with debugPreferences, except sync daily brief, story redesign and
     * the olympics widget, which live in defaultPreferences. Moving a flag between stores means
     * changing both its getter and setter.
     */
    private val savedStoriesFeatureFlag = "SAVED_STORIES_FEATURE_FLAG"
    private val queueRefreshFeatureFlag = "QUEUE_REFRESH_FEATURE_FLAG"
    private val keyTakeawaysFeatureFlag = "KEY_TAKEAWAYS_FEATURE_FLAG"
    private val keyTakeawaysTestFeatureFlag = "KEY_TAKEAWAYS_TEST_FEATURE_FLAG"
    private val appUpdateAvailable = "APP_UPDATE_AVAILABLE"
    private val appUpdateVersionCode = "APP_UPDATE_VERSION_CODE"
    private val smartOctoFeatureFlag = "SMART_OCTO_FEATURE_FLAG"
    private val useBrazeDebugFlag = "USE_BRAZE_DEBUG_FLAG"
    private val showAudioPlayerFlag = "SHOW_AUDIO_PLAYER_FLAG"
    private val syncDailyBriefNotificationsFlag = "SYNC_DAILY_BRIEF_NOTIFICATIONS_FLAG"
    private val enableSharedLoginFlag = "ENABLE_SHARED_LOGIN_FLAG"
    private val enableIRCodeFlag = "ENABLE_IR_CODE_FLAG"
    private val enableStoryRedesignFlag = "STORY_REDESIGN_FLAG"
    private val showFollowThisStoryToggleFlag = "SHOW_FOLLOW_THIS_STORY_TOGGLE_FLAG"
    private val showGetUpdatesButtonFlag = "SHOW_GET_UPDATES_BUTTON_FLAG"
    private val androidApolloIntegrationFlag = "ANDROID_APOLLO_INTEGRATION_FLAG"
    private val olympicsWidgetFlag = "OLYMPICS_WIDGET_FLAG"
    private val olympics2024SeasonFlag = "OLYMPICS_2024_SEASON_FLAG"
    private val isManualLogout = "IS_MANUAL_LOGOUT"
    /**
     * Both are assigned only in init. If init's try block fails, they stay unset, and reading one
     * throws UninitializedPropertyAccessException; only the token getters check isInitialized.
     */
    private lateinit var debugPreferences: SharedPreferences
    private lateinit var preferences: SharedPreferences

    init {
        try {
            // This is assigned before the encrypted store, so a failure while creating the
            // encrypted store still leaves debugPreferences usable.
            debugPreferences = context.getSharedPreferences(debugPreferenceName, Context.MODE_PRIVATE)
            preferences = createEncryptedSharedPrefDestructively(preferenceName, context)
        } catch (exception: Exception) {
            // Exceptions are logged, not rethrown, so the object is still built when a store is
            // missing.
            exception.printStackTrace()
            Timber.e(exception)
        }
    }

    // if the encrypted preferences can't be opened, the master key and the preferences file
    // are deleted and the encrypted preferences are created again
    private fun createEncryptedSharedPrefDestructively(fileName: String, context: Context): SharedPreferences {
        // Only GeneralSecurityException triggers the rebuild; other exceptions go straight to
        // init's catch. The second create call has no guard, so a repeat failure also ends there.
        return try { createEncryptedSharedPref(fileName, context) } catch (e: GeneralSecurityException) {
            // The key is removed first so the builder generates a new one. The file is removed
            // because its stored keysets are wrapped by the old key and would fail again. All
            // saved tokens and encrypted values are lost.
            deleteMasterKeyEntry()
            deleteExistingPref(fileName, context)
            createEncryptedSharedPref(fileName, context)
        }
    }

    private fun deleteExistingPref(fileName: String, context: Context) {
        context.deleteSharedPreferences(fileName)
    }

    private fun deleteMasterKeyEntry() {
        // AndroidKeyStore must be loaded, with a null parameter, before any entry can be touched.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }
        // This is the library's default alias, so any other data encrypted under a MasterKey with
        // the default alias also loses its key.
        keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
    }

    private fun createEncryptedSharedPref(fileName: String, context: Context): SharedPreferences {
        // The builder reuses the keystore entry under this alias if it exists and creates it
        // otherwise.
        val key = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        // Keys are encrypted deterministically with SIV so the same key name always maps to the
        // same stored entry; values use GCM.
        return EncryptedSharedPreferences.create(
            context,
            fileName,
            key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun getAccessToken(): String? {
        // Returns null rather than throwing when the encrypted store never opened.
        return if (::preferences.isInitialized) preferences.getString(accessTokenKey, null) else null
    }

    /**
     * Unlike the getter, this has no isInitialized check.
     */
    fun setAccessToken(accessToken: String) {
        preferences.edit().putString(accessTokenKey, accessToken).apply()
    }

    var refreshToken: String?
        get() = if (::preferences.isInitialized) preferences.getString(refreshTokenKey, null) else null
        set(value) {
            // Assigning null removes the entry, so the getter then returns null, the same as never
            // set.
            if (value == null) preferences.edit().remove(refreshTokenKey).apply() else
                preferences.edit().putString(refreshTokenKey, value).apply()
        }

    /**
     * A stored 0 means unset, so only the first call records the time and later calls change
     * nothing.
     */
    fun setFirstOpen() {
        val firstTime = preferences.getLong(firstOpen, 0)
        if (firstTime == 0.toLong()) {
            val now = Calendar.getInstance().timeInMillis
            preferences.edit().putLong(firstOpen, now).apply()
        }
    }

    /**
     * Whole days are found by integer division and must exceed days strictly. A first open 3.5
     * days ago gives 3, so days = 3 returns false. If setFirstOpen never ran, firstTime is 0 and
     * the gap counts from the epoch, so any realistic days returns true.
     */
    fun isPastXDaysFromFirstOpen(days: Long): Boolean {
        val firstTime = preferences.getLong(firstOpen, 0)
        val now = Calendar.getInstance().timeInMillis
        val diff = now - firstTime
        // 86,400,000 fits in Int; dividing the Long diff by it yields a Long.
        val oneDay = 24 * 60 * 60 * 1000
        val numOfDays = diff / oneDay
        return numOfDays > days
    }

    /**
     * Each call raises the stored count by one and returns the new value, so the first call
     * returns 1. Reading is not free of side effects.
     */
    fun articleViewCounts(): Int {
        val viewCounts = preferences.getInt(articleViewCounts, 0) + 1
        preferences.edit().putInt(articleViewCounts, viewCounts).apply()
        return viewCounts
    }

    fun isSavedStoriesFeatureFlagEnable(): Boolean {
        // Unlike most flags here, this defaults to true when unset.
        return debugPreferences.getBoolean(savedStoriesFeatureFlag, true)
    }

    fun setSavedStoriesFeatureFlag(isEnable: Boolean) {
        debugPreferences.edit().putBoolean(savedStoriesFeatureFlag, isEnable).apply()
    }

    /**
     * Each call flips the stored value and returns the new state: false becomes true, then true
     * becomes false.
     */
    fun showAdvancedSettings(): Boolean {
        val newValue: Boolean = !defaultPreferences.getBoolean("showAdvancedSettings", false)
        defaultPreferences.edit().putBoolean("showAdvancedSettings", newValue).apply()
        return newValue
    }

    fun isAdvancedSettingEnabled(): Boolean {
        return defaultPreferences.getBoolean("showAdvancedSettings", false)
    }

    fun getFirebaseToken(): String {
        // Returns an empty string rather than null when no token is stored.
        return defaultPreferences.getString("firebaseToken", null) ?: ""
    }

    /**
     * Codes come in a fixed order: 1 for news, 2 for features. Both enabled gives [1, 2]; only
     * features gives [2].
     */
    fun getNotificationsTypes(): IntArray {

        // This early exit gives the same result as the empty list below would.
        if (!defaultPreferences.getBoolean("newsNotifications", false) &&
            !defaultPreferences.getBoolean("featuresNotifications", false)
        ) return intArrayOf()

        val list = mutableListOf<Int>()

        if (defaultPreferences.getBoolean("newsNotifications", false))
            list.add(1)
        if (defaultPreferences.getBoolean("featuresNotifications", false))
            list.add(2)

        val result = IntArray(list.size)
        for (i in result.indices) {
            result[i] = list[i]
        }

        return result
    }

    /**
     * Results depend on the topic toggles, but only when news or features notifications are on.
     */
    fun getNotificationsTopics(): IntArray {

        // With news and features both off, this returns an empty array even if topic toggles are
        // on.
        if (!defaultPreferences.getBoolean("newsNotifications", false) &&
            !defaultPreferences.getBoolean("featuresNotifications", false)
        ) return intArrayOf()

        // Codes are added in a fixed order. For example, general and weather on, with news on,
        // gives [14, 15].
        val list = mutableListOf<Int>()

        if (defaultPreferences.getBoolean("generalNotifications", false))
            list.add(14)
        if (defaultPreferences.getBoolean("sportsNotifications", false))
            list.add(2)
        if (defaultPreferences.getBoolean("religionNotifications", false))
            list.add(5)
        if (defaultPreferences.getBoolean("trafficNotifications", false))
            list.add(6)
        if (defaultPreferences.getBoolean("politicsNotifications", false))
            list.add(7)
        if (defaultPreferences.getBoolean("weatherNotifications", false))
            list.add(15)
        if (defaultPreferences.getBoolean("dailyBriefNotifications", false)) {
            // This key is the one setDailyBriefNotifications writes.
            list.add(13)
        }

        // Copies the boxed list into a primitive IntArray for the return type.
        val result = IntArray(list.size)
        for (i in result.indices) {
            result[i] = list[i]
        }

        return result
    }

    fun saveStreamsLastSync() {
        // Stores wall-clock milliseconds; getStreamsLastSync returns 0 if no sync was ever saved.
        defaultPreferences.edit().putLong("streamsLastSync", System.currentTimeMillis()).apply()
    }

    fun getStreamsLastSync(): Long {
        return defaultPreferences.getLong("streamsLastSync", 0)
    }

    fun saveStreamsData(json: String) {
        defaultPreferences.edit().putString("streamsData", json).apply()
    }

    fun setAppUpdateCancel() {
        // Clears only the available flag; the stored version code stays as it was.
        debugPreferences.edit().putBoolean(appUpdateAvailable, false).apply()
    }

    fun setAppUpdateAvailable() {
        debugPreferences.edit().putBoolean(appUpdateAvailable, true).apply()
    }

    fun getAppUpdateVersionCode(): Int {
        // Returns 0 until setAppUpdateVersionCode is called.
        return debugPreferences.getInt(appUpdateVersionCode, 0)
    }

    fun setAppUpdateVersionCode(versionCode: Int) {
        debugPreferences.edit().putInt(appUpdateVersionCode, versionCode).apply()
    }

    fun isAppUpdateAvailable(): Boolean {
        return debugPreferences.getBoolean(appUpdateAvailable, false)
    }

    fun getStreamsData(): String? {
        // Returns null until saveStreamsData has been called.
        return defaultPreferences.getString("streamsData", null)
    }

    fun saveSectionsLastSync() {
        defaultPreferences.edit().putLong("sectionsLastSync", System.currentTimeMillis()).apply()
    }

    fun getSectionsLastSync(): Long {
        // Returns 0 when sections were never synced.
        return defaultPreferences.getLong("sectionsLastSync", 0)
    }

    /**
     * Session and device ids are null until their setters run.
     */
    fun getSessionID(): String? {
        return defaultPreferences.getString("sessionID", null)
    }

    fun getDeviceID(): String? {
        return defaultPreferences.getString("deviceID", null)
    }

    fun setSessionID(sessionId: String) {
        defaultPreferences.edit().putString("sessionID", sessionId).apply()
    }

    fun setDeviceID(deviceId: String) {
        defaultPreferences.edit().putString("deviceID", deviceId).apply()
    }

    /**
     * Both time-out getters return 0 when nothing was stored.
     */
    fun getLastDeviceTimeOut(): Long {
        return defaultPreferences.getLong("deviceTimeOut", 0)
    }

    fun setLastDeviceTimeOut(time: Long) {
        defaultPreferences.edit().putLong("deviceTimeOut", time).apply()
    }

    fun getLastSessionTimeOut(): Long {
        return defaultPreferences.getLong("lastSessionTimeOut", 0)
    }

    fun setLastSessionTimeOut(time: Long) {
        defaultPreferences.edit().putLong("lastSessionTimeOut", time).apply()
    }

    fun setQueueRefreshFeatureFlag(isEnable: Boolean) {
        debugPreferences.edit().putBoolean(queueRefreshFeatureFlag, isEnable).apply()
    }

    fun isQueueRefreshFeatureFlagEnable(): Boolean {
        // Like the saved-stories flag, this defaults to true.
        return debugPreferences.getBoolean(queueRefreshFeatureFlag, true)
    }

    fun setKeyTakeawaysFeatureFlag(isEnable: Boolean) {
        debugPreferences.edit().putBoolean(keyTakeawaysFeatureFlag, isEnable).apply()
    }

    fun isKeyTakeawaysFeatureFlagEnable(): Boolean {
        return debugPreferences.getBoolean(keyTakeawaysFeatureFlag, false)
    }

    fun setKeyTakeawaysTestFeatureFlag(isEnable: Boolean) {
        debugPreferences.edit().putBoolean(keyTakeawaysTestFeatureFlag, isEnable).apply()
    }

    fun isKeyTakeawaysTestFeatureFlagEnable(): Boolean {
        return debugPreferences.getBoolean(keyTakeawaysTestFeatureFlag, false)
    }

    fun setSmartOctoFeatureFlag(checked: Boolean) {
        debugPreferences.edit().putBoolean(smartOctoFeatureFlag, checked).apply()
    }

    fun isSmartOctoFeatureFlagEnable(): Boolean {
        return debugPreferences.getBoolean(smartOctoFeatureFlag, false)
    }

    fun setUseBrazeDebugEnv(checked: Boolean) {
        val editor = debugPreferences.edit()
        editor.putBoolean(useBrazeDebugFlag, checked)
        editor.apply()
    }

    fun useBrazeDebugEnv(): Boolean {
        return debugPreferences.getBoolean(useBrazeDebugFlag, false)
    }

    fun setSyncDailyBriefNotifications(checked: Boolean) {
        val editor = defaultPreferences.edit()
        editor.putBoolean(syncDailyBriefNotificationsFlag, checked)
        editor.apply()
    }

    fun getSyncDailyBriefNotifications(): Boolean {
        return defaultPreferences.getBoolean(syncDailyBriefNotificationsFlag, false)
    }

    /**
     * Writes the key getNotificationsTopics reads to add topic 13.
     */
    fun setDailyBriefNotifications(checked: Boolean) {
        val editor = defaultPreferences.edit()
        editor.putBoolean("dailyBriefNotifications", checked)
        editor.apply()
    }

    fun setEnableSharedLoginFlag(checked: Boolean) {
        val editor = debugPreferences.edit()
        editor.putBoolean(enableSharedLoginFlag, checked)
        editor.apply()
    }

    fun getEnableSharedLoginFlag(): Boolean {
        return debugPreferences.getBoolean(enableSharedLoginFlag, false)
    }

    fun setIRCodeEnabledFlag(checked: Boolean) {
        val editor = debugPreferences.edit()
        editor.putBoolean(enableIRCodeFlag, checked)
        editor.apply()
    }

    fun isIRCodeEnabled(): Boolean {
        return debugPreferences.getBoolean(enableIRCodeFlag, false)
    }

    fun setStoryRedesignEnabled(checked: Boolean) {
        val editor = defaultPreferences.edit()
        editor.putBoolean(enableStoryRedesignFlag, checked)
        editor.apply()
    }

    fun isStoryRedesignEnabled(): Boolean {
        return defaultPreferences.getBoolean(enableStoryRedesignFlag, false)
    }

    fun setShowFollowThisStoryToggle(checked: Boolean) {
        val editor = debugPreferences.edit()
        editor.putBoolean(showFollowThisStoryToggleFlag, checked)
        editor.apply()
    }

    fun isShowFollowThisStoryToggleEnabled(): Boolean {
        return debugPreferences.getBoolean(showFollowThisStoryToggleFlag, false)
    }

    fun setShowGetUpdatesButton(checked: Boolean) {
        val editor = debugPreferences.edit()
        editor.putBoolean(showGetUpdatesButtonFlag, checked)
        editor.apply()
    }

    fun isShowGetUpdatesButtonEnabled(): Boolean {
        return debugPreferences.getBoolean(showGetUpdatesButtonFlag, false)
    }

    fun setOlympicsWidgetEnabled(checked: Boolean) {
        val editor = defaultPreferences.edit()
        editor.putBoolean(olympicsWidgetFlag, checked)
        editor.apply()
    }

    fun isOlympicsWidgetEnabled(): Boolean {
        return defaultPreferences.getBoolean(olympicsWidgetFlag, false)
    }

    fun setOlympics2024Season(checked: Boolean) {
        val editor = debugPreferences.edit()
        editor.putBoolean(olympics2024SeasonFlag, checked)
        editor.apply()
    }

    fun isOlympics2024SeasonEnabled(): Boolean {
        return debugPreferences.getBoolean(olympics2024SeasonFlag, false)
    }

    fun setAndroidApolloIntegrationFlag(checked: Boolean) {
        val editor = debugPreferences.edit()
        editor.putBoolean(androidApolloIntegrationFlag, checked)
        editor.apply()
    }

    fun isAndroidApolloIntegrationEnabled(): Boolean {
        return debugPreferences.getBoolean(androidApolloIntegrationFlag, false)
    }

    /**
     * Stored in the encrypted store, with no isInitialized check, unlike the token getters.
     */
    fun setIsManualLogout(isManual: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(isManualLogout, isManual)
        editor.apply()
    }

    fun setShowAudioPlayerFlag(checked: Boolean) {
        val editor = debugPreferences.edit()
        editor.putBoolean(showAudioPlayerFlag, checked)
        editor.apply()
    }

    fun getShowAudioPlayerFlag(): Boolean {
        return debugPreferences.getBoolean(showAudioPlayerFlag, false)
    }

    fun isManualLogout(): Boolean {
        // Returns false when never set; throws if the encrypted store did not open.
        return preferences.getBoolean(isManualLogout, false)
    }

    fun isIRCodeIntroShown(): Boolean {
        // Defaults to false until setIRCodeIntroShown(true) is called.
        return defaultPreferences.getBoolean("ircode_intro_shown", false)
    }

    fun setIRCodeIntroShown(shown: Boolean) {
        val editor = defaultPreferences.edit()
        editor.putBoolean("ircode_intro_shown", shown)
        editor.apply()
    }
}
