package com.dranovan.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dranovan.android.ui.main.MainActivity
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.dranovan.android.host.AppRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.dranovan.android.host.AppHost

/**
 * The app's start on this host (README: "Start the app"), not a test of its own: starts the local backend,
 * opens the launcher activity as a user opening the app would, lets it load, prints the texts that the
 * screen shows and saves a screenshot to target/app-start.png. Surefire leaves it out of `mvn test`.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }

        /** The texts a user sees: TextViews and Compose text, in screen order. */
        fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
            if (!view.isShown) return out
            when (view) {
                is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let { out += it }
                is ViewRootForTest -> walk(view.semanticsOwner.unmergedRootSemanticsNode, out)
            }
            if (view is ViewGroup && view !is ComposeView) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
            if (view is ComposeView && view.childCount > 0) texts(view.getChildAt(0), out)
            return out
        }

        /**
         * Robolectric's native graphics look their java.nio classes up once, on first use: made on the test thread,
         * it is not an image loader's thread that an interrupt stops in that lookup (which aborts the JVM).
         */
        fun nativeGraphicsOnThisThread() {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
        }

        private fun walk(node: SemanticsNode, out: MutableList<String>) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            node.children.forEach { walk(it, out) }
        }
    }

    @Test
    fun start() {
        AppHost.installed()
        nativeGraphicsOnThisThread()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        AppHost.settle(8000)
        val root = activity.window.decorView
        println("== ${activity.javaClass.name} shows:")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/app-start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${png.absolutePath}")
    }
}
