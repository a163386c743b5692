/*
 * Implements LocalDataSource by sending each call to one of three injected stores: a DAO for saved
 * stories, a DAO for sections, and LocalPreferences for tokens, feature flags, timestamps and
 * cached stream JSON. Saved stories and sections become entities through toEntityModel on the way
 * in, and are rebuilt as DTOs field by field on the way out. Preference calls pass values through
 * unchanged, though several wrapper names differ from the names of the preference methods they
 * call. getStatesList is the only method that reads the application context: it parses a bundled
 * JSON asset on the IO dispatcher. The class holds no state of its own beyond the injected
 * collaborators.
 */
package com.dranovan.android.repository.local

import android.content.Context
import com.dranovan.android.repository.dto.SavedStoryDTO
import com.dranovan.android.repository.dto.SectionDTO
import com.dranovan.android.repository.dto.StateOptionDTO
import com.dranovan.android.repository.dto.toEntityModel
import com.dranovan.android.repository.local.database.dao.SavedStoryDao
import com.dranovan.android.repository.local.database.dao.SectionsDao
import com.dranovan.android.repository.local.preferences.LocalPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.BufferedReader
import java.io.InputStreamReader
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LocalDataSourceImpl @Inject constructor(
	private val savedStoryDao: SavedStoryDao,
	private val localPreferences: LocalPreferences,
	private val sectionsDao: SectionsDao,
	@ApplicationContext private val context: Context
) : LocalDataSource {

	override fun setAccessToken(accessToken: String) {
		localPreferences.setAccessToken(accessToken)
	}

	override fun getAccessToken(): String? {
		return localPreferences.getAccessToken()
	}

	/**
	 * Unlike setAccessToken, this takes a nullable value and assigns it straight to the
	 * preferences property; what a null does to the stored value is up to LocalPreferences.
	 */
	override fun setRefreshToken(refreshToken: String?) {
		localPreferences.refreshToken = refreshToken
	}

	override fun getRefreshToken(): String? {
		return localPreferences.refreshToken
	}

	/**
	 * Every entity field is copied by name into a new DTO, so an empty table gives an empty list.
	 * A field added to SavedStoryDTO has to be copied both here and in getSavedStoryById, or it
	 * silently keeps its default.
	 */
	override suspend fun getAllSavedStories(): List<SavedStoryDTO> {
		return savedStoryDao.getAllSavedStories()
			.map { item ->
				SavedStoryDTO(
					id = item.id,
					title = item.title,
					url = item.url,
					image = item.image,
					extLinkUrl = item.extLinkUrl,
					summary = item.summary,
					published = item.published,
					updated = item.updated,
					rute = item.rute,
					category = item.category,
					author = item.author,
					partner = item.partner,
					sponsored = item.sponsored,
					paidAd = item.paidAd,
					breaking = item.breaking,
					videoFlag = item.videoFlag
				)
			}
	}

	/**
	 * This is not a suspend function, so the DAO lookup runs on whatever thread the caller uses; a
	 * missing id yields null rather than an exception.
	 */
	override fun getSavedStoryById(id: Int): SavedStoryDTO? {
		val response = savedStoryDao.getSavedStoryById(id)
		return if (response != null) {
			SavedStoryDTO(
				id = response.id,
				title = response.title,
				url = response.url,
				image = response.image,
				extLinkUrl = response.extLinkUrl,
				summary = response.summary,
				published = response.published,
				updated = response.updated,
				rute = response.rute,
				category = response.category,
				author = response.author,
				partner = response.partner,
				sponsored = response.sponsored,
				paidAd = response.paidAd,
				breaking = response.breaking,
				videoFlag = response.videoFlag
			)
		} else {
			null
		}
	}

	/**
	 * The single story is wrapped in a one-element list so the bulk insert can be reused; what
	 * happens when the id is already stored is decided by the DAO's insert.
	 */
	override suspend fun setSavedStory(savedStoryDTO: SavedStoryDTO) {
		savedStoryDao.insertSavedStories(listOf(savedStoryDTO.toEntityModel()))
	}

	override suspend fun deleteSavedStory(id: Int) {
		savedStoryDao.deleteSavedStory(id)
	}

	override suspend fun deleteAllSavedStories() {
		savedStoryDao.deleteAllSavedStories()
	}

	override fun setFirstOpen() {
		localPreferences.setFirstOpen()
	}

	/**
	 * The comparison against the first-open time is done entirely inside LocalPreferences, using
	 * the time recorded by setFirstOpen.
	 */
	override fun isPastXDaysFromFirstOpen(days: Long): Boolean {
		return localPreferences.isPastXDaysFromFirstOpen(days)
	}

	/**
	 * Reads articleViewCounts; the wrapper name drops the trailing s.
	 */
	override fun articleViewCount(): Int {
		return localPreferences.articleViewCounts()
	}

	override fun isSavedStoriesFeatureFlagEnable(): Boolean {
		return localPreferences.isSavedStoriesFeatureFlagEnable()
	}

	override fun setSavedStoriesFeatureFlag(enable: Boolean) {
		localPreferences.setSavedStoriesFeatureFlag(enable)
	}

	override fun setAppUpdateCancel() {
		localPreferences.setAppUpdateCancel()
	}

	override fun setAppUpdateAvailable() {
		localPreferences.setAppUpdateAvailable()
	}

	override fun setAppUpdateVersionCode(versionCode: Int) {
		localPreferences.setAppUpdateVersionCode(versionCode)
	}

	override fun getAppUpdateVersionCode(): Int {
		return localPreferences.getAppUpdateVersionCode()
	}

	override fun isAppUpdateAvailable(): Boolean {
		return localPreferences.isAppUpdateAvailable()
	}

	override fun showAdvancedSettings(): Boolean {
		return localPreferences.showAdvancedSettings()
	}

	override fun isAdvancedSettingEnabled(): Boolean {
		return localPreferences.isAdvancedSettingEnabled()
	}

	override fun getFirebaseToken(): String {
		return localPreferences.getFirebaseToken()
	}

	override fun getNotificationsTypes(): IntArray {
		return localPreferences.getNotificationsTypes()
	}

	override fun getNotificationsTopics(): IntArray {
		return localPreferences.getNotificationsTopics()
	}

	/**
	 * The stream sync time and the stream JSON are written by separate calls with nothing tying
	 * them together here, so a caller that refreshes one should also refresh the other.
	 */
	override fun saveStreamsLastSync() {
		localPreferences.saveStreamsLastSync()
	}

	override fun getStreamsLastSync(): Long {
		return localPreferences.getStreamsLastSync()
	}

	override fun saveStreamsData(json: String) {
		localPreferences.saveStreamsData(json)
	}

	override fun getStreamsData(): String? {
		return localPreferences.getStreamsData()
	}

	override fun saveSectionsLastSync() {
		localPreferences.saveSectionsLastSync()
	}

	override fun getSectionsLastSync(): Long {
		return localPreferences.getSectionsLastSync()
	}

	/**
	 * All DTOs are converted first and then inserted in one DAO call; an empty list is passed
	 * through as an empty insert.
	 */
	override suspend fun saveSections(sections: List<SectionDTO>) {
		sectionsDao.insertSections(
			sections.map { it.toEntityModel() }
		)
	}

	override suspend fun saveSection(section: SectionDTO) {
		sectionsDao.insertSections(listOf(section.toEntityModel()))
	}

	/**
	 * The entity's name becomes label and its position becomes order, and the third and fourth
	 * positional constructor arguments are always 0. A section saved with other values there
	 * therefore reads back with 0 in both.
	 */
	override suspend fun getSections(): List<SectionDTO> {
		return sectionsDao.getAllSections().map {
			SectionDTO(
				id = it.id,
				label = it.name,
				0,
				0,
				webUrl = it.webUrl,
				useWebView = it.useWebView,
				adUnitId = it.adUnitId,
				adExtras = it.adExtras,
				order = it.position,
				parentId = it.parentId
			)
		}
	}

	/**
	 * Uses the same entity-to-DTO mapping as getSections, including the two zeros, and returns
	 * null when no section has this id.
	 */
	override suspend fun getSectionById(id: Int): SectionDTO? {
		return sectionsDao.getSectionById(id)?.let {
			SectionDTO(
				id = it.id,
				label = it.name,
				0,
				0,
				webUrl = it.webUrl,
				useWebView = it.useWebView,
				adUnitId = it.adUnitId,
				adExtras = it.adExtras,
				order = it.position,
				parentId = it.parentId
			)
		}
	}

	override fun getSessionID(): String? {
		return localPreferences.getSessionID()
	}

	override fun setSessionID(sessionId: String) {
		localPreferences.setSessionID(sessionId)
	}

	override fun getDeviceID(): String? {
		return localPreferences.getDeviceID()
	}

	override fun setDeviceID(deviceId: String) {
		localPreferences.setDeviceID(deviceId)
	}

	override fun getLastDeviceTimeOut(): Long {
		return localPreferences.getLastDeviceTimeOut()
	}

	override fun setLastDeviceTimeOut(time: Long) {
		localPreferences.setLastDeviceTimeOut(time)
	}

	override fun getLastSessionTimeOut(): Long {
		return localPreferences.getLastSessionTimeOut()
	}

	override fun setLastSessionTimeOut(time: Long) {
		localPreferences.setLastSessionTimeOut(time)
	}

	override fun isQueueRefreshFeatureFlagEnable(): Boolean {
		return localPreferences.isQueueRefreshFeatureFlagEnable()
	}

	override fun setQueueRefreshFeatureFlag(enable: Boolean) {
		localPreferences.setQueueRefreshFeatureFlag(enable)
	}

	override fun isKeyTakeawaysFeatureFlagEnable(): Boolean {
		return localPreferences.isKeyTakeawaysFeatureFlagEnable()
	}

	override fun setKeyTakeawaysFeatureFlag(enable: Boolean) {
		localPreferences.setKeyTakeawaysFeatureFlag(enable)
	}

	override fun isKeyTakeawaysTestFeatureFlagEnable(): Boolean {
		return localPreferences.isKeyTakeawaysTestFeatureFlagEnable()
	}

	override fun setKeyTakeawaysTestFeatureFlag(enable: Boolean) {
		localPreferences.setKeyTakeawaysTestFeatureFlag(enable)
	}

	override fun setSmartOctoFeatureFlag(checked: Boolean) {
		localPreferences.setSmartOctoFeatureFlag(checked)
	}

	override fun isSmartOctoFeatureFlagEnable(): Boolean {
		return localPreferences.isSmartOctoFeatureFlagEnable()
	}

	override fun setUseBrazeDebugEnv(checked: Boolean) {
		localPreferences.setUseBrazeDebugEnv(checked)
	}

	override fun setShowAudioPlayerFlag(checked: Boolean) {
		localPreferences.setShowAudioPlayerFlag(checked)
	}

	override fun setSyncDailyBriefNotifications(checked: Boolean) {
		localPreferences.setSyncDailyBriefNotifications(checked)
	}

	/**
	 * The is-prefixed wrapper reads getSyncDailyBriefNotifications, the counterpart of
	 * setSyncDailyBriefNotifications.
	 */
	override fun isSyncDailyBriefNotifications(): Boolean {
		return localPreferences.getSyncDailyBriefNotifications()
	}

	/**
	 * Only a setter for this preference appears here; it is distinct from
	 * setSyncDailyBriefNotifications.
	 */
	override fun setDailyBriefNotifications(checked: Boolean) {
		localPreferences.setDailyBriefNotifications(checked)
	}

	override fun isShowAudioPlayerFlagEnabled(): Boolean {
		return localPreferences.getShowAudioPlayerFlag()
	}

	/**
	 * Writes through setEnableSharedLoginFlag, and isSharedLoginEnabled reads it back through
	 * getEnableSharedLoginFlag.
	 */
	override fun setSharedLoginEnabled(checked: Boolean) {
		localPreferences.setEnableSharedLoginFlag(checked)
	}

	override fun isSharedLoginEnabled(): Boolean {
		return localPreferences.getEnableSharedLoginFlag()
	}

	override fun setIRCodeEnabled(checked: Boolean) {
		 localPreferences.setIRCodeEnabledFlag(checked)
	}

	override fun isIRCodeEnabled(): Boolean {
		return localPreferences.isIRCodeEnabled()
	}

	override fun setStoryRedesignEnabled(enabled: Boolean) {
		localPreferences.setStoryRedesignEnabled(enabled)
	}

	override fun isStoryRedesignEnabled(): Boolean {
		return localPreferences.isStoryRedesignEnabled()
	}

	override fun setShowFollowThisStoryToggle(enabled: Boolean) {
		localPreferences.setShowFollowThisStoryToggle(enabled)
	}

	override fun isShowFollowThisStoryToggleEnabled(): Boolean {
		return localPreferences.isShowFollowThisStoryToggleEnabled()
	}

	override fun setShowGetUpdatesButton(enabled: Boolean) {
		localPreferences.setShowGetUpdatesButton(enabled)
	}

	override fun isShowGetUpdatesButtonEnabled(): Boolean {
		return localPreferences.isShowGetUpdatesButtonEnabled()
	}

	override fun setOlympicsWidgetEnabled(enabled: Boolean) {
		localPreferences.setOlympicsWidgetEnabled(enabled)
	}

	override fun isOlympicsWidgetEnabled(): Boolean {
		return localPreferences.isOlympicsWidgetEnabled()
	}

	override fun setOlympics2024Season(enabled: Boolean) {
		localPreferences.setOlympics2024Season(enabled)
	}

	override fun isOlympics2024SeasonEnabled(): Boolean {
		return localPreferences.isOlympics2024SeasonEnabled()
	}

	override fun setAndroidApolloIntegrationFlag(enabled: Boolean) {
		localPreferences.setAndroidApolloIntegrationFlag(enabled)
	}

	override fun isAndroidApolloIntegrationEnabled(): Boolean {
		return localPreferences.isAndroidApolloIntegrationEnabled()
	}

	/**
	 * Read side of setUseBrazeDebugEnv.
	 */
	override fun useBrazeDebugEnv(): Boolean {
		return localPreferences.useBrazeDebugEnv()
	}

	override fun setIsManualLogout(isManual: Boolean) {
		localPreferences.setIsManualLogout(isManual)
	}

	override fun isManualLogout(): Boolean {
		return localPreferences.isManualLogout()
	}

	/**
	 * withContext(Dispatchers.IO) moves the blocking asset read and the parse off the caller's
	 * dispatcher. A missing asset raises an IOException, and a missing response, state or options
	 * key raises a JSONException; both reach the caller unhandled.
	 */
	override suspend fun getStatesList():  List<StateOptionDTO> = withContext(Dispatchers.IO) {
		val inputStream = context.assets.open("containers/general_base_options.json")
		val bufferedReader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))

		// use closes the buffered reader, and with it the asset stream, even when readText throws.
		val json: String = bufferedReader.use { it.readText() }
		val jsonObject = JSONObject(json)
		val response = jsonObject.getJSONObject("response")

		val stateObj = response.getJSONObject("state")
		val options = stateObj.getJSONArray("options")

		val stateList = mutableListOf<StateOptionDTO>()

		// Each option is a single-key object mapping the state key to its value
		for (index in 0 until options.length()) {
			val item = options.getJSONObject(index)
			// Only the first key of each option is read, so any further keys are ignored, and an
			// option with no keys makes next() throw NoSuchElementException. For example, an
			// option {"k": "v"} gives a StateOptionDTO built from "k" and "v".
			val state = item.keys().next()
			// getString throws if the key has no value; Android's org.json coerces non-string
			// values such as numbers to text.
			val stateValue = item.getString(state)
			stateList.add(StateOptionDTO(state, stateValue))
		}

		// sortedBy returns a new list and is stable, so options with equal names keep their order
		// from the asset file.
		return@withContext stateList.sortedBy { it.name }
	}


}
