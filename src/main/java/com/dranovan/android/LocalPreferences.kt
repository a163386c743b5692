/*
 * Gathers shared constants for notifications: preference keys that switch each news and feature
 * notification kind on or off, numeric ids for notification types and categories, and the key that
 * records whether the IR code intro was shown.
 */
package com.dranovan.android

object LocalPreferences {

    //  notification types
    const val NOTIFICATIONS_TYPE_NEWS: Int = 1
    const val NOTIFICATIONS_TYPE_FEATURES: Int = 2

    //  keys for LocalPreferences for toggling news notifications
    const val ALLOW_SPORTS_NOTIFICATIONS: String = "sportsNotifications"
    /**
     * These strings are the stored preference keys; renaming one means a value saved under the old
     * key is no longer found.
     */
    const val ALLOW_NEWS_NOTIFICATIONS: String = "newsNotifications"
    const val ALLOW_WEATHER_NOTIFICATIONS: String = "weatherNotifications"
    const val ALLOW_TRAFFIC_NOTIFICATIONS: String = "trafficNotifications"
    const val ALLOW_POLITICS_NOTIFICATIONS: String = "politicsNotifications"
    const val ALLOW_RELIGION_NOTIFICATIONS: String = "religionNotifications"
    const val ALLOW_GENERAL_NOTIFICATIONS: String = "generalNotifications"
    const val ALLOW_DAILY_BRIEF_NOTIFICATIONS: String = "dailyBriefNotifications"

    //  Keys for LocalPreferences for toggling feature notifications
    const val ALLOW_PERMISSION_NOTIFICATIONS: String = "permissionNotifications"
    const val ALLOW_FEATURES_NOTIFICATIONS: String = "featuresNotifications"

    //  notification categories
    const val NOTIFICATIONS_CAT_SPORTS: Int = 2
    /**
     * Category ids skip values (2, 5, 6, 7, 13, 14, 15) and category 2 equals
     * NOTIFICATIONS_TYPE_FEATURES, so compare categories only with CAT constants and types only
     * with TYPE constants.
     */
    const val NOTIFICATIONS_CAT_RELIGION: Int = 5
    const val NOTIFICATIONS_CAT_TRAFFIC: Int = 6
    const val NOTIFICATIONS_CAT_POLITICS: Int = 7
    const val NOTIFICATIONS_CAT_DAILY_BRIEF: Int = 13
    const val NOTIFICATIONS_CAT_GENERAL: Int = 14
    const val NOTIFICATIONS_CAT_WEATHER: Int = 15

    // key for whether the IR code intro has been shown
    const val IRCODE_INTRO_SHOWN: String = "ircode_intro_shown"
}
