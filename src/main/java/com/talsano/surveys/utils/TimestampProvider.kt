/*
 * Gives the current wall-clock time in milliseconds since the epoch.
 */
package com.talsano.surveys.utils

class TimestampProvider {

    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
