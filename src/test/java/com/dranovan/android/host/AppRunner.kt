package com.dranovan.android.host

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric's runner with what the system does when it starts the app's process and Robolectric leaves out
 * (robolectric#8461): the manifest's content providers (FirebaseInitProvider, androidx.startup's
 * InitializationProvider, ...) are installed before Application.onCreate, and a default uncaught exception
 * handler is there (Robolectric's, which logs the FATAL EXCEPTION as Android's does) for Crashlytics' handler to
 * hand on to; without one it ends the process with System.exit. A fresh install's process has fetched no Remote
 * Config yet: the stand-in's instance, which an earlier test's start filled, is dropped.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        System.setProperty("robolectric.installDefaultUncaughtExceptionHandler", "true")
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        sandbox.robolectricClassLoader.loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig")
            .getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /**
     * Lets the app's background work that a test's last step started (a list's or the weather's fetch, the
     * coroutine that stores it) end while the application is still there: a broadcast it sends once Robolectric
     * has cleared the environment for the next test finds no ActivityThread and fails that test.
     */
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        fun busy() = Thread.getAllStackTraces().keys.any {
            it.state == Thread.State.RUNNABLE && (it.name.startsWith("DefaultDispatcher-worker") || it.name.startsWith("OkHttp") || it.name == "OpenMXPlayer" || it.name == "RemoteConfigFetch")
        }
        val end = System.currentTimeMillis() + 3000
        var quiet = 0
        while (quiet < 2 && System.currentTimeMillis() < end) {
            quiet = if (busy()) 0 else quiet + 1
            Thread.sleep(50)
        }
        super.afterTest(method, bootstrappedMethod)
    }
}
