package com.dranovan.android.story

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dranovan.android.activity.StoryActivity
import com.dranovan.android.host.AppHost
import com.dranovan.android.ui.debug.DebugLogger
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A user's tap on the shown text [text] (a view's clickable row, or a Compose node's click); false when none shows it. */
fun tapText(view: View, text: String): Boolean {
    if (!view.isShown) return false
    if (view is TextView && view.text?.toString()?.contains(text) == true) {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v?.performClick() ?: false
    }
    if (view is ViewRootForTest) return tapNode(view.semanticsOwner.unmergedRootSemanticsNode, text, null)
    if (view is ComposeView) return view.childCount > 0 && tapText(view.getChildAt(0), text)
    if (view is ViewGroup) for (i in 0 until view.childCount) if (tapText(view.getChildAt(i), text)) return true
    return false
}

/** A user's scroll down [list] (600 px at a time, at most 12 times) until [text] shows, then its tap; false when it never shows. */
fun scrollToTap(list: View, text: String): Boolean {
    var scrolls = 0
    while (!tapText(list, text)) {
        if (scrolls++ >= 12) return false
        list.scrollBy(0, 600)
        AppHost.settle(200)
    }
    return true
}

private fun tapNode(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
    val here = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
    if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true) {
        return here?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }
    return node.children.any { tapNode(it, text, here) }
}

/** A user's pick of a chat app in the share chooser that [activity] just started; returns the analytics texts logged by then. */
fun pickChatAppInChooser(activity: Activity): List<String> {
    val chooser = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    // the system's chooser tells the callback which app the user picked
    @Suppress("DEPRECATION")
    val callback = chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!
    callback.sendIntent(activity, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.Share")), null, null)
    AppHost.settle(300)
    return DebugLogger.getInstance()[DebugLogger.KIND_ANALYTICS]!!.mapNotNull { it.text }
}

/** Opens the reader on [ids] as a list's tap does (NewsListFragment.onStorySelected's intent, first story shown), then settles. */
fun openStory(vararg ids: Long, settleMillis: Long = 3000): StoryActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), StoryActivity::class.java)
        .putExtra("storyIds", ids).putExtra("initialPosition", 0)
    val activity = Robolectric.buildActivity(StoryActivity::class.java, intent).setup().get()
    AppHost.settle(settleMillis)
    return activity
}
