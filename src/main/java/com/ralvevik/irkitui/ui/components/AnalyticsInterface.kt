package com.ralvevik.irkitui.ui.components

// Abstraction interface for analytics
interface AnalyticsInterface {
    /**
     * Properties default to an empty map, so callers may pass only the event name.
     */
    fun trackEvent(event: String, properties: Map<String, Any> = emptyMap())
}
