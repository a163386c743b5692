/*
 * Hosts the streaming screen: after the base activity's setup it hides the bottom navigation,
 * reports use of the streaming shortcut, and adds a StreamFragment to the content container under
 * the tag "StreamFragment".
 */
package com.dranovan.android.ui.streaming

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dranovan.android.R
import com.dranovan.android.activity.NavigationActivity
import com.dranovan.android.ui.base.BaseActivity

class StreamActivity : NavigationActivity() {

    companion object {
        private const val TAG = "StreamActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideBottomNavigationView()
        reportShortcutUsed(BaseActivity.Shortcuts.STREAMING)
        // Add the stream fragment only if it isn't already there
        if (supportFragmentManager.findFragmentByTag("StreamFragment") == null) {
            val fragment: Fragment = StreamFragment()
            // After recreation the fragment manager restores the earlier fragment under this tag,
            // so the lookup above keeps a second copy from stacking.
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.content, fragment, "StreamFragment")
                    .commit()
        }
    }
}
