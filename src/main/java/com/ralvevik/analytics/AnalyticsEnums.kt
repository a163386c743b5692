package com.ralvevik.analytics

/**
 * Where a view or scan was shown; [value] is the string the events carry.
 */
enum class ViewSource(val value: String) {
    LIVE_SCAN("liveScan"),
    LIVE_SEARCH("liveSearch"),
    SNAPSHOT("snapshot"),
    CREATOR("creator"),
    HISTORY("history"),
    SAVE("save"),
    MY_IRCODES("myIrcodes"),
    TRASH("trash"),
    PROFILE("profile"),
    UNDEFINED("undefined"),
}

/**
 * The stages of a result card: compressed (the notification), expanded, full (details view).
 */
enum class ViewType(val value: String) {
    COMPRESSED("compressed"),
    EXPANDED("expanded"),
    FULL("full"),
}

enum class ButtonSource(val value: String) {
    HOME_VIEW("homeView"),
    IRCODE_VIEW("ircodeView"),
    PROFILE_VIEW("profileView"),
}

enum class ButtonType(val value: String) {
    EXPANDED("expanded"),
    FLASH_LIGHT("flashLight"),
    LIVE_RESULT("liveResult"),
    PHOTO_ALBUM("photoAlbum"),
    LINK("link"),
    X("x"),
}

enum class ScanType(val value: String) {
    LIVE("live"),
    SNAPSHOT("snapshot"),
}

enum class StatusType(val value: String) {
    SESSION_STARTED("sessionStarted"),
    SESSION_STOPPED("sessionStopped"),
}

enum class CacheRetentionPolicy {
    CLEAR_ON_SUCCESS,
}
