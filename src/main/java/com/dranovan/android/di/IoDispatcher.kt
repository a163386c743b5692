package com.dranovan.android.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A [Qualifier] for identifying the [CoroutineDispatcher] intended for blocking I/O operations,
 * such as file access, reading/writing to disk, or making network requests.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoDispatcher
