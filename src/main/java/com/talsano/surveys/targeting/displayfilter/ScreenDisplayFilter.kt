package com.talsano.surveys.targeting.displayfilter

import com.talsano.surveys.infrastructure.storage.interfaces.ActiveScreenStore
import com.talsano.surveys.utils.TimestampProvider

/**
 * Fulfilled while the user is on the screen and has been on it for at least delayMillis.
 */
class ScreenDisplayFilter(
    val screenName: String,
    val delayMillis: Long,
    private val activeScreenStore: ActiveScreenStore,
    private val timestampProvider: TimestampProvider,
) : DisplayFilter {

    override fun isFulfilled(): Boolean {
        val now = timestampProvider.currentTimeMillis()
        return activeScreenStore.provideActiveScreens()
            .any { it.screenName == screenName && now - it.enteredAt >= delayMillis }
    }
}
