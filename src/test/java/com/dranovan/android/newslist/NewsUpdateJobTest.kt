/*
 * Runs the background news worker once, synchronously inside runBlocking, against the local
 * backend started before the class, and then reads back what it stored for section 1. The worker
 * must report success before the stored stories are checked. The expected count of 15 and the
 * first id come from the backend's fixed data.
 */
package com.dranovan.android.newslist

import com.dranovan.android.host.AppRunner
import androidx.work.ListenableWorker
import com.dranovan.android.host.AppHost
import com.dranovan.android.job.NewsUpdateJob
import com.dranovan.android.model.SectionStory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The background news refresh as WorkManager runs it: it stores the home section's headlines. */
@RunWith(AppRunner::class)
class NewsUpdateJobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }
    }

    @Test
    fun newsUpdateJobStoresTheHomeSectionsHeadlines() {
        AppHost.installed()
        val app = RuntimeEnvironment.getApplication()
        // doWork is a suspend function, so runBlocking holds the test until the whole refresh has
        // finished and stored its stories.
        val result = runBlocking { NewsUpdateJob(app, AppHost.workerParameters()).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        val stored = SectionStory.getStories(app, 1, 25)!!
        assertEquals(15, stored.size)
        assertEquals(40100001L, stored[0].id)
    }
}
