package com.dranovan.android.host

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dranovan.android.R
import com.dranovan.android.WeatherManager
import com.dranovan.android.feature.sharedlogin.LoginProviderContract
import com.dranovan.android.ui.accountsetup.AccountSetupActivity
import com.dranovan.android.ui.login.LoginActivity
import com.dranovan.android.ui.main.MainActivity
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dranovan.android.service.AudioStreamingService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.LocalBackend
import stubs.server.SiblingLoginProvider

/**
 * What a device gives the app and Robolectric doesn't: the backends (stubs/server), the AndroidKeyStore,
 * a bound service that the system creates for bindService, and the publisher's other app.
 */
object AppHost {
    /** Before the application is created (a test class's @BeforeClass). */
    fun start() {
        LocalBackend.start()
        HostKeyStore.install()
    }

    /**
     * What the system gives an installed app: its normal permissions, and bindService to the audio service
     * handing back the created service's binder, and a network with internet.
     */
    fun installed() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK)
        val intent = Intent(app, AudioStreamingService::class.java)
        val binder = Robolectric.buildService(AudioStreamingService::class.java, intent).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioStreamingService::class.java), binder)
        // the active network reaches the internet (Util.isOnline reads its capabilities)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * What a new process starts without: the app's process-wide WeatherManager, which otherwise still holds an
     * earlier test's application (its data, and the widgets its broadcasts reach).
     */
    fun newProcess() {
        WeatherManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * The publisher's other app installed beside this one (a run that asks for it): its login provider, registered
     * under its package's authority as the system registers an installed app's provider.
     */
    fun siblingApp(): SiblingLoginProvider {
        val info = ProviderInfo().apply {
            packageName = SiblingLoginProvider.PACKAGE
            name = SiblingLoginProvider::class.java.name
            authority = LoginProviderContract.getAuthorityForPackage(SiblingLoginProvider.PACKAGE)
            exported = true
        }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(
            PackageInfo().apply { packageName = SiblingLoginProvider.PACKAGE; providers = arrayOf(info) })
        return Robolectric.buildContentProvider(SiblingLoginProvider::class.java).create(info).get()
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

    /** Taps the Compose node of [activity] that shows [text] or is described so (its nearest clickable ancestor), then settles. */
    fun clickText(activity: Activity, text: String) {
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true) n
            else n.children.firstNotNullOfOrNull { find(it) }
        var node: SemanticsNode? = roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: error("no \"$text\" on ${activity.javaClass.simpleName}")
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle(100)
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

    /** Signs [email] in as a user does: the main screen's login menu, the account screen, the login form, its dialog. */
    fun signIn(email: String, password: String): MainActivity {
        AppHost.installed()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle(1000)
        shadowOf(main).clickMenuItem(R.id.menu_login)
        val setup = Robolectric.buildActivity(AccountSetupActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppHost.settle(300)
        AppHost.clickText(setup, setup.getString(R.string.login))
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(setup).nextStartedActivityForResult.intent).setup().get()
        AppHost.settle(200)
        login.findViewById<TextView>(R.id.email).text = email
        login.findViewById<TextView>(R.id.password).text = password
        login.findViewById<View>(R.id.loginButton).performClick()
        AppHost.settle(2000)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle(300)
        return main
    }
}
