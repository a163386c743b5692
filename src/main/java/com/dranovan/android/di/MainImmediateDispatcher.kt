package com.dranovan.android.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A [Qualifier] for identifying the immediate variant of the Main thread [CoroutineDispatcher].
 *
 * [Dispatchers.Main.immediate] ensures that if the coroutine is already on the Main thread,
 * it will not be re-dispatched (i.e., scheduled later), but executed immediately.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainImmediateDispatcher
