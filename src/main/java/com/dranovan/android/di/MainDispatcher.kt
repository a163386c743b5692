package com.dranovan.android.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A [Qualifier] for identifying the [CoroutineDispatcher] used on the Main thread.
 *
 * This dispatcher is suited for UI updates and main-thread interactions.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainDispatcher
