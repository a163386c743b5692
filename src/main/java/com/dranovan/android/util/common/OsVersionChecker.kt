/*
 * Single check, declared as a fun interface so a lambda can implement it.
 */
package com.dranovan.android.util.common

fun interface OsVersionChecker {
    fun isAndroid13OrAboveWithCameraSupport() : Boolean
}
