/*
 * Holds the workspace's surveys and derives the delayed triggers from their display filters, one
 * trigger per distinct screen or event with its delay.
 */
package com.talsano.surveys.entities.survey

import com.talsano.surveys.targeting.EventDelayTrigger
import com.talsano.surveys.targeting.ScreenDelayTrigger
import com.talsano.surveys.targeting.displayfilter.EventDisplayFilter
import com.talsano.surveys.targeting.displayfilter.ScreenDisplayFilter
import java.util.Locale

/**
 * The surveys of the workspace whose key the app set.
 */
class Workspace(val surveys: List<Survey>) {

    /**
     * Surveys with no translation for the locale's language are returned as the same objects.
     */
    fun translatedTo(locale: Locale): Workspace = Workspace(surveys.map { it.translatedTo(locale) })
}

/**
 * Filters with a delay of zero or less add no trigger. distinct drops triggers that are equal.
 */
val Workspace.screenDelayTriggers: List<ScreenDelayTrigger>
    get() = surveys.flatMap { it.displayFilters }
        .filterIsInstance<ScreenDisplayFilter>()
        .filter { it.delayMillis > 0 }
        .map { ScreenDelayTrigger(it.screenName, it.delayMillis) }
        .distinct()

/**
 * Follows the same rules as screenDelayTriggers, keyed by event name.
 */
val Workspace.eventDelayTriggers: List<EventDelayTrigger>
    get() = surveys.flatMap { it.displayFilters }
        .filterIsInstance<EventDisplayFilter>()
        .filter { it.delayMillis > 0 }
        .map { EventDelayTrigger(it.eventName, it.delayMillis) }
        .distinct()
