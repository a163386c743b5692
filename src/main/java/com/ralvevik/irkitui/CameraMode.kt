package com.ralvevik.irkitui

/**
 * What the lens does with the camera: LIVE recognises continuously and shows a notification card,
 * SNAPSHOT recognises one taken picture and opens its details, CREATOR takes a picture for a new
 * IR code.
 */
enum class CameraMode(val displayName: String) {
    LIVE("Live"),
    SNAPSHOT("Snapshot"),
    CREATOR("Creator"),
}
