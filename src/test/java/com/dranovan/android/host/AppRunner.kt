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
 * hand on to; without one it ends the process with System.exit.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        System.setProperty("robolectric.installDefaultUncaughtExceptionHandler", "true")
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
