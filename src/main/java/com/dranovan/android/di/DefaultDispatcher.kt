package com.dranovan.android.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A [Qualifier] for identifying the [CoroutineDispatcher] intended to run CPU-intensive work
 * such as sorting large lists, parsing JSON, or processing images.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultDispatcher
