/*
 * Names the screens the survey layer knows, each with the camelCase title that
 * TalsanoSurveyManager forwards.
 */
package com.dranovan.android.analytics.surveys

/**
 * Talsano receives title, not the enum name.
 */
enum class SurveyScreen(val title: String) {
    HOME_SCREEN("homeScreen"),
    WEATHER_SCREEN("weatherScreen"),
    SEARCH_SCREEN("searchScreen"),
    STREAMING_SCREEN("streamingScreen"),
    SPORTS_SCREEN("sportsScreen"),
    NOTIFICATIONS_SCREEN("notificationsScreen"),
    ARTICLE_SCREEN("articleScreen")
}
