/*
 * Tracks how a news story is read and reports it through SmartOctoRepository. onArticleOpen resets
 * all per-article state, loads the story on the IO dispatcher, then sends one page view, starts a
 * countdown that sends an article-read request, and starts collecting periodic attention ticks.
 * The handler observes the lifecycle it is given: onStop pauses the countdown and the attention
 * flow but keeps the accumulated counter, a later onStart resumes both, and onDestroy unregisters
 * the handler and drops everything.
 */
package com.dranovan.android.smart_octo

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dranovan.android.di.IoDispatcher
import com.dranovan.android.model.NewsStory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SmartOctoHandler @AssistedInject constructor(
    private val repository: SmartOctoRepository,
    @Assisted private val lifecycle: Lifecycle,
    @Assisted private val lifecycleScope: CoroutineScope,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : DefaultLifecycleObserver {

    private companion object {
        /**
         * Ten seconds in milliseconds; every restart, including each onStart, waits the full ten
         * seconds again.
         */
        const val READ_POST_DELAY_TIME : Long = 10000
    }

    /**
     * False until the first onStop, so the catch-up onStart that addObserver delivers does not
     * start any tracking.
     */
    private var shouldResume = false
    private val attentionFlowWrapper: PeriodicFlowWrapper
    private var attentionJob: Job? = null
    private var readCountdownJob: Job? = null
    private var currentStory: NewsStory? = null
    /**
     * Stays -1 until an article is opened; every request for that article is sent with this value.
     */
    private var currentXValue = -1
    private var scrollPercent = 0
    /**
     * Set only after a read request succeeds, so a failed send lets the next countdown try again;
     * reset for each new article.
     */
    private var isArticleReadRequestCompleted = false

    init {
        attentionFlowWrapper = PeriodicFlowWrapper(lifecycleScope, SmartOctoRepository.ATTENTION_REQUEST_PERIOD_MILLS)
        // If the owner is already started, this call replays onCreate and onStart on this handler
        // straight away.
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    fun onArticleOpen(storyId: Long) {
        onArticleChanged()
        lifecycleScope.launch {
            // A null story ends the coroutine, so no page view, countdown or attention flow starts
            // and scroll updates are ignored.
            currentStory = withContext(ioDispatcher) { repository.fetchCurrentStory(storyId) } ?: return@launch
            sendPageViewRequest()
            startArticleReadCountdown()
            startRetentionFlow()
        }
    }

    fun onScrollPercentChanged(scrollPercent: Int, storyId: Long) {
        // Updates for any other story, or arriving while the story is still loading, are dropped.
        if (storyId == currentStory?.id) {
            this.scrollPercent = scrollPercent
        }
    }

    private fun onArticleChanged() {
        currentStory = null
        scrollPercent = 0
        currentXValue = SmartOctoUtils.getXNumber()
        isArticleReadRequestCompleted = false
        stopArticleReadCountdown()
        // True drops the accumulated attention counter, so the next article counts from zero.
        stopAttentionFlow(true)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (shouldResume) {
            startArticleReadCountdown()
            startRetentionFlow()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        shouldResume = true
        stopArticleReadCountdown()
        // False keeps the attention counter, so the time keeps adding up after the screen returns.
        stopAttentionFlow(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycle.removeObserver(this)
        shouldResume = false
        currentStory = null
        stopArticleReadCountdown()
        stopAttentionFlow(true)
    }

    private fun startArticleReadCountdown() {
        if (isArticleReadRequestCompleted) {
            return
        }

        // Cancelling the old job first keeps at most one countdown alive.
        readCountdownJob?.cancel()
        readCountdownJob = lifecycleScope.launch {
            delay(READ_POST_DELAY_TIME)
            // The send runs in its own coroutine, so cancelling the countdown after the delay does
            // not stop it.
            sendArticleReadRequest()
        }
    }

    private fun stopArticleReadCountdown() {
        if (readCountdownJob?.isActive == true) {
            readCountdownJob?.cancel()
        }
    }

    private fun startRetentionFlow() {
        attentionFlowWrapper.start()
        // Each emission sends one request, so any earlier collector is cancelled to avoid
        // duplicate sends.
        attentionJob?.cancel()
        attentionJob = lifecycleScope.launch {
            attentionFlowWrapper.flow.collect { accumulatedTime ->
                sendAttentionRequest(accumulatedTime)
            }
        }
    }

    private fun stopAttentionFlow(dropCounter: Boolean) {
        if (attentionJob?.isActive == true) {
            attentionJob?.cancel()
        }
        attentionFlowWrapper.stop(dropCounter)
    }

    private fun sendPageViewRequest() {
        lifecycleScope.launch(ioDispatcher) {
            try {
                // currentStory is read when this runs, so it may already be null or point to a
                // newer article; failures are only logged.
                repository.sendPageViewRequest(currentStory, currentXValue)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun sendArticleReadRequest() {
        lifecycleScope.launch(ioDispatcher) {
            try {
                repository.sendArticleReadRequest(currentStory, currentXValue)
                isArticleReadRequestCompleted = true
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun sendAttentionRequest(accumulatedTime: Long) {
        lifecycleScope.launch(ioDispatcher) {
            try {
                // Sends whatever scroll percent was last recorded for the current story.
                repository.sendAAttentionRequest(currentStory, accumulatedTime, scrollPercent, currentXValue)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
