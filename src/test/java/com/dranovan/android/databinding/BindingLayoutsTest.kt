package com.dranovan.android.databinding

import com.dranovan.android.host.AppRunner
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.dranovan.android.R
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertTrue
import com.dranovan.android.host.AppHost
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Each view-binding class in the build inflates its own layout through its static inflate(), and
 * every view it binds is there: a layout that loses a view a screen needs fails here.
 */
@RunWith(AppRunner::class)
class BindingLayoutsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppHost.start()
    }

    @Test
    fun everyBindingInflatesItsLayoutWithAllItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // the main classes' directory (the test classes have a databinding package of their own)
        val rClass = File(javaClass.classLoader!!.getResource("com/dranovan/android/R.class")!!.toURI())
        val dir = File(rClass.parentFile, "databinding")
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.map {
            Class.forName("com.dranovan.android.databinding." + it.removeSuffix(".class"))
        }
        assertTrue("no binding classes found", bindings.isNotEmpty())
        val failures = bindings.mapNotNull { cls ->
            try {
                val binding = cls.methods.firstOrNull {
                    it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java))
                }?.invoke(null, inflater)
                    // layouts with a <merge> root inflate into their parent
                    ?: cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                val missing = cls.fields.filter {
                    Modifier.isFinal(it.modifiers) && !Modifier.isStatic(it.modifiers) &&
                        (View::class.java.isAssignableFrom(it.type) || ViewBinding::class.java.isAssignableFrom(it.type)) &&
                        it.get(binding) == null
                }.map { it.name }
                if (missing.isEmpty()) null else "${cls.simpleName}: no ${missing.joinToString()}"
            } catch (e: Exception) {
                "${cls.simpleName}: ${(e.cause ?: e)}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
