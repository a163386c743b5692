package com.ralvevik.irkit.enums

/**
 * Publication state of an image; [value] is the backend's "status" string.
 */
enum class ImageStatus(val value: String) {
    PUBLISHED("published"),
    DRAFT("draft");

    companion object {
        fun fromValue(value: String?): ImageStatus =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: PUBLISHED
    }
}
