/*
 * Shows a Compose intro screen inside a fragment and passes its button click to the host activity.
 * The ComposeView reads three string resources and gives IntroScreen a remembered callback that
 * calls onNext only when the host implements OnIntroNextListener.
 */
package com.dranovan.android.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import com.dranovan.android.R
import com.dranovan.android.ui.components.IntroScreen
import com.dranovan.android.ui.theme.KslTheme

/**
 * Intro fragment that shows the intro screen and tells the host activity
 * when the user moves on.
 */
class IntroFragment : Fragment() {
    /**
     * The host activity implements this to receive the click; with any other host the button does
     * nothing.
     */
    interface OnIntroNextListener {
        fun onNext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Keeps the composition until the fragment's view lifecycle is destroyed, not merely
            // until the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                KslTheme {
                    val title = stringResource(R.string.notificationSplashTitle)
                    val body = stringResource(R.string.notificationSlashAction)
                    val buttonText = stringResource(R.string.notificationSlashButtonText)

                    // Keyed on the fragment, so recompositions reuse one lambda.
                    val onNext = remember(this@IntroFragment) {
                        {
                            // Read at click time; when detached it is null, the check fails, and
                            // nothing runs.
                            val activity = activity
                            if (activity is OnIntroNextListener) {
                                activity.onNext()
                            }
                        }
                    }

                    IntroScreen(
                        title = title,
                        body = body,
                        buttonText = buttonText,
                        onButtonClick = onNext
                    )
                }
            }
        }
    }
}
