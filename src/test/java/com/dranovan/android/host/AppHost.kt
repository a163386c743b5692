package com.dranovan.android.host

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.common.util.concurrent.Futures
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import org.robolectric.RuntimeEnvironment
import com.dranovan.android.service.AudioStreamingService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalBackend

/**
 * What a device gives the app and Robolectric doesn't: the backends (stubs/server), the AndroidKeyStore,
 * and a bound service that the system creates for bindService.
 */
object AppHost {
    /** Before the application is created (a test class's @BeforeClass). */
    fun start() {
        LocalBackend.start()
        HostKeyStore.install()
    }

    /**
     * What the system gives an installed app: its normal permissions, and bindService to the audio service
     * handing back the created service's binder.
     */
    fun installed() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK)
        val intent = Intent(app, AudioStreamingService::class.java)
        val binder = Robolectric.buildService(AudioStreamingService::class.java, intent).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioStreamingService::class.java), binder)
    }

    /** Lets the main looper and the app's background work run for about [millis]. */
    fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The parameters WorkManager hands a worker it runs, so a test can run a job's doWork as WorkManager would. */
    fun workerParameters(): WorkerParameters {
        val direct = Executor { it.run() }
        return WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            direct, Dispatchers.Default, WorkManagerTaskExecutor(direct), object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, p: WorkerParameters) = null
            },
            { _, _, _ -> Futures.immediateVoidFuture() }, { _, _, _ -> Futures.immediateVoidFuture() })
    }
}
