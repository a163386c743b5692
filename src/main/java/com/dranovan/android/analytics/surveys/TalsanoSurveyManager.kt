/*
 * Injectable singleton that reports screen entry and exit to Talsano, using each SurveyScreen's
 * title string.
 */
package com.dranovan.android.analytics.surveys

import com.talsano.surveys.Talsano
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TalsanoSurveyManager @Inject constructor() {

    fun enterScreen(screen: SurveyScreen) = Talsano.enterScreen(screen.title)

    fun exitScreen(screen: SurveyScreen) = Talsano.leaveScreen(screen.title)
}
