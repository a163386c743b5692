/*
 * Gives its subclasses shared behaviour: short popups that close themselves, a loading dialog,
 * message dialogs, sharing through the system chooser, and navigation to story, web, login,
 * home-screen and app-store screens. List clicks arrive as local broadcasts. eventReceiver is
 * registered in onStart and unregistered in onStop, so clicks are handled only while the fragment
 * is started. Each click type goes to an open handler that subclasses may override. Feature flags
 * come from injected use cases and are read lazily, so they must not be read before Hilt has
 * injected the fragment.
 */
package com.dranovan.android.fragment

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.dranovan.android.R
import com.dranovan.android.activity.StoryActivity
import com.dranovan.android.activity.WebActivity
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysEnableUseCase
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysTestEnableUseCase
import com.dranovan.android.domain.usecases.main.IsQueueRefreshEnableUseCase
import com.dranovan.android.model.NewsStory
import com.dranovan.android.receiver.NewsSharedReceiver
import com.dranovan.android.ui.login.LoginActivity
import com.dranovan.android.ui.main.MainActivity
import com.dranovan.android.ui.tutorial.TutorialManager
import com.dranovan.android.util.AppStoreUri
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
open class BaseFragment : Hilt_BaseFragment() {
    /**
     * Preference key that onRatingSelected sets to true; this class only writes it.
     */
    private val prefClickedRating = "clickedRating"
    /**
     * Holds the latest loading dialog. showLoadingDialog overwrites it without dismissing the old
     * one, so each show should be paired with a hide.
     */
    private var loadingDialog: AlertDialog? = null

    /**
     * The three use cases below each back one of the lazy flag properties further down.
     */
    @Inject
    lateinit var isKeyTakeawaysEnableUseCase: IsKeyTakeawaysEnableUseCase

    @Inject
    lateinit var isKeyTakeawaysTestEnableUseCase: IsKeyTakeawaysTestEnableUseCase

    @Inject
    lateinit var isQueueRefreshEnableUseCase: IsQueueRefreshEnableUseCase


    /**
     * These three helpers differ only in the icon and the string passed to showAlertDialog.
     */
    open fun showSavedStoryDialog() {
        showAlertDialog(R.drawable.sharp_bookmark_24, R.string.added_to_saved_stories)
    }

    open fun showRemoveStoryDialog() {
        showAlertDialog(R.drawable.sharp_bookmark_border_24, R.string.remove_from_saved_stories)
    }

    open fun showErrorStoryDialog() {
        showAlertDialog(R.drawable.sharp_bookmark_border_24, R.string.error_from_saved_stories)
    }


    /**
     * Fills the text and icon only when dialog_saved_story has those views, then closes the dialog
     * after 2000 ms. The timer runs in the view lifecycle scope, so it is cancelled if the view is
     * destroyed first. Calling this while the fragment has no view throws from viewLifecycleOwner.
     */
    open fun showAlertDialog(@DrawableRes image: Int, @StringRes message: Int) {
        val builder = AlertDialog.Builder(requireContext())
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_saved_story, null)
        val textMessage = dialogView.findViewById<TextView>(R.id.textMessage)
        if (textMessage != null) {
            textMessage.setText(message)
        }
        val imageMessage = dialogView.findViewById<ImageView>(R.id.image)
        if (imageMessage != null) {
            imageMessage.setImageResource(image)
        }
        builder.setView(dialogView)
        builder.setCancelable(true)
        val alertDialog: AlertDialog = builder.create()
        // A transparent window background means only the inflated layout draws, without the
        // default dialog frame.
        alertDialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        // If the user has already closed the dialog, the later dismiss has no effect.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(2000)
            alertDialog.dismiss()
        }
    }

    /**
     * Not cancelable, so back or outside taps leave it open and only hideLoadingDialog closes it.
     * It is built on the activity context rather than the fragment context.
     */
    open fun showLoadingDialog(@StringRes message: Int) {
        val builder = AlertDialog.Builder(requireActivity())
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_saving_story, null)
        val textMessage = dialogView.findViewById<TextView>(R.id.textMessage)
        if (textMessage != null) {
            textMessage.setText(message)
        }
        builder.setView(dialogView)
        builder.setCancelable(false)
        loadingDialog = builder.create()
        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog?.show()
    }

    /**
     * Runs the dismiss on the main thread through the view lifecycle scope, so callers on other
     * threads can use it. It needs a current view, and it does nothing if no loading dialog was
     * ever shown.
     */
    open fun hideLoadingDialog() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            loadingDialog?.dismiss()
        }

    }

    /**
     * Shows only while the host activity exists and is not finishing. A null title leaves the
     * dialog untitled, and the single button just closes it.
     */
    open fun showMessageDialog(title: String? = null, message: String?) {
        val activity: FragmentActivity? = getActivity()
        if (activity != null && !activity.isFinishing()) {
            val builder = AlertDialog.Builder(activity)
            if (title != null) {
                builder.setTitle(title)
            }
            builder.setMessage(message)
            builder.setPositiveButton(
                com.dranovan.android.R.string.menuClose
            ) { dialogInterface, _ -> dialogInterface!!.dismiss() }
            builder.show()
        }
    }

    open fun navigateToLogin() {
        val intent = Intent(requireContext(), LoginActivity::class.java)
        requireActivity().startActivity(intent)
    }

    /**
     * The receiver intent carries the story id and title, so the broadcast sent after a target is
     * picked says which story was shared.
     */
    fun shareStory(story: NewsStory) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setType("text/plain")
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, story.shareSubject)
        shareIntent.putExtra(Intent.EXTRA_TEXT, story.shareText)

        // set up a receiver for when the item gets shared
        val receiverIntent = Intent(this.context, NewsSharedReceiver::class.java)
        receiverIntent.putExtra("id", story.id)
        receiverIntent.putExtra("title", story.title)
        startChooser(receiverIntent, shareIntent)
    }

    /**
     * Follows the same flow as shareStory, but with a fixed subject and the url as the text. The
     * receiver gets the url and title instead of an id.
     */
    protected fun shareUrl(url: String) {
        val title = "Shared article From news.example"
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setType("text/plain")
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)

        // set up a receiver for when the item gets shared
        val receiverIntent = Intent(getContext(), NewsSharedReceiver::class.java)
        receiverIntent.putExtra("url", url)
        receiverIntent.putExtra("title", title)
        startChooser(receiverIntent, shareIntent)
    }


    /**
     * The receiver component and request code 100 identify this PendingIntent to the system.
     * Extras are not part of that match; FLAG_MUTABLE lets the chooser add the picked target.
     */
    private fun startChooser(receiverIntent: Intent, sendIntent: Intent) {
        // shareStory and shareUrl use the same receiver and request code, so FLAG_UPDATE_CURRENT
        // swaps the extras of the existing PendingIntent for the newest ones. For example, sharing
        // story 5 and then a url leaves only the url and title extras, with no id.
        val pendingIntent = PendingIntent.getBroadcast(
            getContext(),
            100, receiverIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // the receiver is notified once the user picks a target in the chooser
        startActivity(Intent.createChooser(sendIntent, null, pendingIntent.getIntentSender()))
    }

    /**
     * A click broadcast without a story id arrives here as 0, and that value is still passed on to
     * StoryActivity.
     */
    open fun onStorySelected(storyId: Long) {
        val intent = Intent(activity, StoryActivity::class.java)
        intent.putExtra("storyId", storyId)
        startActivity(intent)
    }

    /**
     * Does nothing when url is null or the fragment is detached. Otherwise it opens WebActivity
     * with fixed base and referrer values plus the url and content id.
     */
    open fun onExternalLinkSelected(url: String?, contentId: Long) {
        if (url != null && activity != null) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("baseUrl", "http://www.news.example/")
            intent.putExtra("url", url)
            intent.putExtra("referrer", "http://android.news.example/")
            intent.putExtra("contentId", contentId)
            activity?.startActivity(intent)
        }
    }

    /**
     * Only a MainActivity host handles this click; in any other host it is dropped.
     */
    open fun onWeatherSelected() {
        val activity = activity
        if (activity != null) {
            if (activity is MainActivity) {
                activity.onWeatherSelected()
            }
        }
    }

    /**
     * Same rule as onWeatherSelected: any host other than MainActivity ignores the stream click.
     */
    open fun onStreamSelected() {
        val activity = activity
        if (activity != null) {
            if (activity is MainActivity) {
                activity.onStreamSelected()
            }
        }
    }

    /**
     * Saves the clicked flag before launching, so it is set even when no store app can open the
     * link. A missing handler is logged rather than allowed to crash.
     */
    open fun onRatingSelected() {
        val activity = activity
        if (activity != null) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            if (prefs != null) {
                val editor = prefs.edit()
                editor.putBoolean(prefClickedRating, true)
                editor.apply()
            }
            val intent = Intent(
                Intent.ACTION_VIEW,
                AppStoreUri.getAppUri("com.dranovan.android")
            )
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.tag(BaseFragment::class.java.getName())
                    .e("couldn't find app in app store: $e")
            }
        }
    }

    /**
     * Flag for queue refresh
     */
    val isQueueRefreshFlagEnable: Boolean by lazy {
        // Each flag calls its use case once, on first read, and keeps that value for the life of
        // this fragment instance.
        isQueueRefreshEnableUseCase.invoke()
    }

    val isKeyTakeawaysFlagEnable: Boolean by lazy {
        isKeyTakeawaysEnableUseCase.invoke()
    }

    val isKeyTakeawaysTestFlagEnable: Boolean by lazy {
        isKeyTakeawaysTestEnableUseCase.invoke()
    }

    /**
     * Handles list clicks sent through LocalBroadcastManager with action
     * "com.dranovan.android.adapter.list.ACTION_CLICK". A missing or unknown type is ignored.
     */
    private val eventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // Without a type extra the broadcast is ignored. For the content id and story id,
            // missing long extras default to 0.
            val type = intent.getStringExtra("com.dranovan.android.adapter.list.type")
            if (type != null) {
                when (type) {
                    "com.dranovan.android.adapter.list.external" -> {
                        val url = intent.getStringExtra("com.dranovan.android.adapter.list.url")
                        val id = intent.getLongExtra("com.dranovan.android.adapter.list.contentId", 0)
                        onExternalLinkSelected(url, id)
                    }

                    "com.dranovan.android.adapter.list.story" -> {
                        val storyId = intent.getLongExtra("com.dranovan.android.adapter.list.storyId", 0)
                        onStorySelected(storyId)
                    }

                    "com.dranovan.android.adapter.list.rating" -> onRatingSelected()
                    "com.dranovan.android.adapter.list.weather" -> onWeatherSelected()
                    "com.dranovan.android.adapter.list.stream" -> onStreamSelected()
                    else -> {}
                }
            }
        }
    }

    @Inject
    lateinit var tutorialManager: TutorialManager

    /**
     * The receiver is registered here and removed in onStop, keeping the two calls balanced.
     * Clicks broadcast while the fragment is stopped never reach it.
     */
    override fun onStart() {
        super.onStart()
        Timber.d("${javaClass.simpleName} onStart")
        val manager = LocalBroadcastManager.getInstance(requireContext())
        manager.registerReceiver(eventReceiver, IntentFilter("com.dranovan.android.adapter.list.ACTION_CLICK"))
    }

    override fun onStop() {
        super.onStop()
        Timber.d("${javaClass.simpleName} onStop")
        val manager = LocalBroadcastManager.getInstance(requireContext())
        // Removing the receiver here stops a stopped fragment from starting activities or opening
        // dialogs in response to list clicks.
        manager.unregisterReceiver(eventReceiver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("${javaClass.simpleName} onCreate")
    }
}
