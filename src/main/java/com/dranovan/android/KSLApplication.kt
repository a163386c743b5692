/*
 * Sets up the app process once at launch under Hilt. onCreate puts the application context and the
 * story-redesign use case in companion fields so Java code can reach them, creates two
 * notification channels, then starts analytics, Datadog, Braze, Talsano, the IR code manager,
 * notification preferences, Timber and Zendesk. It also schedules a periodic weather refresh
 * through WorkManager. As the Configuration.Provider it supplies a worker factory that builds the
 * inner WeatherUpdateJob, which calls the injected weather use case. Hilt fills the injected
 * fields during super.onCreate, so every step after that call may use them.
 */
package com.dranovan.android

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.braze.BrazeActivityLifecycleCallbackListener
import com.bumptech.glide.Glide
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.analytics.managers.BrazeManager
import com.dranovan.android.analytics.managers.DatadogManager
import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase
import com.dranovan.android.domain.usecases.weather.GetWeatherUseCase
import com.dranovan.android.feature.ircode.IRCodeManager
import com.dranovan.android.job.UpdateJob
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.ReleaseTree
import com.talsano.surveys.Talsano
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import zendesk.android.Zendesk
import zendesk.messaging.android.DefaultMessagingFactory

@HiltAndroidApp
class KSLApplication : Hilt_KSLApplication(), Configuration.Provider {
    @Inject
    lateinit var irCodeManager: IRCodeManager
    @Inject
    lateinit var newsRepository: NewsRepository
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var isStoryRedesignEnabledUseCase: IsStoryRedesignEnabledUseCase
    @Inject
    lateinit var getWeatherUseCase: GetWeatherUseCase

    /**
     * The SupervisorJob keeps one failed launch, such as the Braze user lookup, from cancelling
     * other coroutines in this scope; work starts on the main thread.
     */
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var isBot: Boolean = false

    override fun onCreate() {
        // Must stay first: reading any lateinit field before this call throws
        // UninitializedPropertyAccessException.
        super.onCreate()

        //  Statically Reference Application Context
        appContext = applicationContext

        //  inject Use Case instance into static field in order to call
        //  the method to check if feature flag is enabled from Java
        storyRedesignUseCase = isStoryRedesignEnabledUseCase

        // Channels exist before any SDK below can post; on Android 8 and later a notification sent
        // to an unknown channel id is not shown.
        createNotificationChannels()
        //  Setup Analytics
        analyticsManager.init()

        DatadogManager.initialize(this)
        initBraze()
        initTalsano()
        irCodeManager.initialize()

        initNotificationPreferences()
        // Timber calls made before a tree is planted have nowhere to go, so only logging from here
        // on passes through ReleaseTree.
        Timber.Forest.plant(ReleaseTree())
        scheduleWeatherJob()

        // Startup does not wait for the result; both callbacks only write to the log.
        Zendesk.initialize(
            this,
            "eyJzZXR0aW5nc191cmwiOiJodHRwczovL2Rlc2VyZXQuemVuZGVzay5jb20vbW9iaWxlX3Nka19hcGkvc2V0dGluZ3MvMDFKSjU1QVowNEdSUUpFTjEwNlQyOTZRUzMuanNvbiJ9",
            { zendesk ->
                Log.i("IntegrationApplication", "Initialization successful")
            },
            { error -> Log.e("IntegrationApplication", "Initialization failed", error) },
            DefaultMessagingFactory()
        )

    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // We have been visible, but now we're not
        if (level >= TRIM_MEMORY_UI_HIDDEN) {
            // Levels below TRIM_MEMORY_UI_HIDDEN, the TRIM_MEMORY_RUNNING_* ones sent while the UI
            // is visible, leave Glide's caches alone; a Glide failure is logged with its stack
            // trace instead of escaping the callback.
            try {
                Glide.get(applicationContext).trimMemory(level)
            } catch (e: Exception) {
                val stackTrace = e.stackTraceToString()
                Timber.tag("onTrimMemory").e(stackTrace)
            }
        }
    }

    private fun createNotificationChannels() {
        var channelName: CharSequence
        var description: String
        val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        //  Media Channel
        channelName = getString(R.string.channelNameMedia)
        description = getString(R.string.channelDescMedia)
        // The media channel turns off vibration and the launcher badge, while the news channel
        // keeps the system defaults for both; both show full content on the lock screen.
        val mChannel = NotificationChannel(CHANNEL_MEDIA, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        mChannel.description = description
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        mChannel.enableVibration(false)
        mChannel.setShowBadge(false)
        mNotificationManager.createNotificationChannel(mChannel)

        //  News Channel
        channelName = getString(R.string.channelNameNews)
        description = getString(R.string.channelDescNews)
        val newsChannel = NotificationChannel(CHANNEL_NEWS, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        newsChannel.description = description
        newsChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        mNotificationManager.createNotificationChannel(newsChannel)
    }

    private fun initBraze() {
        // The repository flag chooses between the Braze debug and production environments.
        BrazeManager.initialize(this, newsRepository.useBrazeDebugEnv())
        // Registered once for the whole process, so Braze sees every activity's lifecycle.
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        // Identify the signed-in user to Braze, if there is one
        applicationScope.launch {
            // With no account (null) the Braze user is left as it is; otherwise the account id
            // becomes the Braze user id.
            newsRepository.getUserAccount()?.let {
                BrazeManager.changeUser(this@KSLApplication, it.id)
            }
        }
    }

    private fun initTalsano() {
        // You can find your workspace key in Talsano administration panel.
        Talsano.setWorkspaceKey("YOUR_TALSANO_WORKSPACE_KEY")
        // You need to call init to launch the SDK engine.
        Talsano.init(this)
    }

    private fun initNotificationPreferences() {
        val syncDBNotifs = newsRepository.syncDailyBriefNotifications
        val notifTopics = newsRepository.getNotificationsTopics()

        Log.e("getSyncDailyBriefNotifications", syncDBNotifs.toString())
        // Example: topics are saved and the flag is false, so daily brief is switched on and the
        // flag set, which makes later launches skip this. With no topics nothing changes and the
        // flag stays false, so a later launch that has topics still runs this once.
        if (notifTopics.isNotEmpty() && !syncDBNotifs) {
            // need to enable Daily Brief notifications
            newsRepository.setDailyBriefNotifications(true)
            newsRepository.syncDailyBriefNotifications = true
        }
    }

    private fun scheduleWeatherJob() {
        val constraints =
            Constraints.Builder() // we require a constant internet connection for this job
                .setRequiredNetworkType(NetworkType.CONNECTED).build()
        // Fifteen minutes is WorkManager's minimum period; with a 7-minute flex each run may start
        // in the last 7 minutes of its interval, between minute 8 and minute 15.
        val req = PeriodicWorkRequest.Builder(
            WeatherUpdateJob::class.java,
            TASK_PERIOD,
            TimeUnit.MILLISECONDS,
            TASK_FLEX,
            TimeUnit.MILLISECONDS
        )
            .setConstraints(constraints)
            .addTag(WeatherUpdateJob::class.java.getSimpleName())
            .build()
        // KEEP leaves a job already scheduled under this unique name untouched, so calling this on
        // every launch does not reset its timer.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            WeatherUpdateJob::class.java.getSimpleName(),
            ExistingPeriodicWorkPolicy.KEEP, req
        )
    }

    /**
     * WorkManager creates workers by reflection, which an inner class can't take: WeatherUpdateJob
     * is made here, every other worker the default way.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(object : WorkerFactory() {
            // The match is on the fully qualified class name WorkManager stored for the request;
            // returning null hands that name back to WorkManager's default reflective creation.
            override fun createWorker(
                appContext: Context,
                workerClassName: String,
                workerParameters: WorkerParameters
            ): ListenableWorker? =
                if (workerClassName == WeatherUpdateJob::class.java.name) WeatherUpdateJob(appContext, workerParameters) else null
        }).build()

    /**
     * Inner, so it can read getWeatherUseCase from the application instance; only the factory
     * above can construct it.
     */
    inner class WeatherUpdateJob(context: Context, params: WorkerParameters) :
        UpdateJob(context, params) {
        override suspend fun doWork(): Result {
            Timber.d("WeatherUpdateJob is RUNNING!!!")
            // Error, and also Success carrying false, both end as failure; a failed periodic run
            // is not retried and the job runs again at its next interval.
            return when (val weatherResult = getWeatherUseCase()) {
                is NewsResult.Error -> Result.failure()
                is NewsResult.Success -> if (weatherResult.result) Result.success() else Result.failure()
            }
        }
    }

    companion object {
        @JvmStatic
        fun isStoryRedesignEnabled() = storyRedesignUseCase()

        /**
         * These are channel ids; changing one makes a new channel and leaves the old one on the
         * device.
         */
        private const val CHANNEL_MEDIA = "media"
        private const val CHANNEL_NEWS = "news"
        /**
         * Assigned once in onCreate; anything can read it, but only this class can set it.
         */
        lateinit var appContext: Context
            private set
        private val TASK_PERIOD = TimeUnit.MINUTES.toMillis(15)
        private val TASK_FLEX = TimeUnit.MINUTES.toMillis(7)
        private lateinit var storyRedesignUseCase: IsStoryRedesignEnabledUseCase
    }
}
