/*
 * Emits an elapsed-seconds tick on a shared flow once per period from a coroutine in the given
 * scope. start relaunches the ticker, and stop cancels it, optionally resetting the step counter
 * so that later ticks continue from the old count.
 */
package com.dranovan.android.smart_octo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PeriodicFlowWrapper(private val scope: CoroutineScope, private val period: Long) {
    private var job: Job? = null
    /**
     * With no replay or buffer, ticks emitted while nothing collects are lost.
     */
    private val _eventFlow = MutableSharedFlow<Long>()
    val flow: Flow<Long> = _eventFlow.asSharedFlow()
    private var step = 0


    fun start() {
        // Cancelling any earlier job first keeps a single ticker running.
        job?.cancel()
        job = scope.launch {
            if (!this.isActive)
                return@launch

            delay(period)
            // With a 500 ms period, the third tick emits 3*500/1000 = 1, because the integer
            // division truncates.
            while (true) {
                // elapsed time in seconds since the counter was last reset
                val currentTime = ++step * period / 1000
                _eventFlow.emit(currentTime)
                if (!this.isActive)
                    break
                delay(period)
            }
        }
    }

    fun stop(dropCounter: Boolean) {
        job?.cancel()
        if (dropCounter) {
            step = 0
        }
    }
}
