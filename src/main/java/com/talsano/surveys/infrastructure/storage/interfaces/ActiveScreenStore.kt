/*
 * Reads and replaces the whole set of active screens at once.
 */
package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.targeting.ActiveScreen

interface ActiveScreenStore {

    fun provideActiveScreens(): Set<ActiveScreen>

    fun saveActiveScreens(activeScreens: Set<ActiveScreen>)
}
