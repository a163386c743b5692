package com.dranovan.android.newslist

import com.dranovan.android.host.AppRunner
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranovan.android.R
import com.dranovan.android.host.AppHost
import com.dranovan.android.ui.main.MainActivity
import com.dranovan.android.view.RecyclerViewPlus
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The home tab's news list, as a user reaches them from the app's start (local backend). */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }

        /** The texts shown on screen, in screen order. */
        fun shown(view: View, out: MutableList<String> = mutableListOf()): List<String> {
            if (!view.isShown) return out
            if (view is TextView) view.text?.toString()?.takeIf { it.isNotBlank() }?.let { out += it }
            if (view is ViewGroup) for (i in 0 until view.childCount) shown(view.getChildAt(i), out)
            return out
        }
    }

    private fun start(): MainActivity {
        AppHost.installed()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        AppHost.settle(4000)
        return activity
    }

    @Test
    fun homeShowsTheDefaultSectionsHeadlinesOnOneScreen() {
        val activity = start()
        val texts = shown(activity.findViewById<RecyclerViewPlus>(R.id.news_list))
        // the weather card, then the featured story and the rows after it, all within the first screen
        assertTrue(texts.toString(), texts.contains("Salt Lake City"))
        assertTrue(texts.toString(), texts.contains("City council approves new downtown park"))
        assertTrue(texts.toString(), texts.contains("Light rail line to add late-night trains"))
    }
}
