package com.ralvevik.irkit

/**
 * Thrown when one or more required Android permissions are not granted.
 *
 * @property missingPermissions Fully-qualified permission names that are missing; never empty.
 */
class IRKitMissingPermissionsException(
    val missingPermissions: List<String>
) : Exception(
    "IRKit initialization failed: the following permissions are not granted: " +
            missingPermissions.joinToString(", ")
) {
    /**
     * The message is built before this check runs. An empty list throws IllegalArgumentException
     * instead of creating this exception.
     */
    init {
        require(missingPermissions.isNotEmpty()) { "missingPermissions must not be empty" }
    }
}
