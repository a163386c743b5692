/*
 * Shows the app version, a collapsible summary of device details and links to several policy
 * pages, using a view model in an intent-and-state pattern. Taps become AboutIntents sent through
 * handleIntent. The fragment collects the view model's viewState and navigation flows while its
 * view is at least STARTED, and hands each value to render or navigate. render turns each state
 * into view changes, and navigate opens a URL taken from a string resource. The binding exists
 * only while the view does, so every view access goes through safe calls.
 */
package com.dranovan.android.ui.about

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranovan.android.Constants
import com.dranovan.android.R
import com.dranovan.android.databinding.AboutDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes of
     * the fragment's view.
     */
    private val viewModel: AboutViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView. While it is null, every binding?. update
     * below is silently skipped instead of touching a dead view.
     */
    private var binding: AboutDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AboutDialogBinding.inflate(layoutInflater)
        // The !! cannot fail here because binding was assigned on the previous line.
        return binding!!.root
    }

    /**
     * Runs only for a BuildUI state. It fills the version label, then builds the device text one
     * format resource at a time with a newline after each, so the text ends in a trailing newline.
     * Next it hides the debug view, attaches listeners and sends BuildNotificationInfo, so the
     * view model can answer with a Show or Hide notification state.
     */
    private fun buildUI(appVersionName: String, areAlertsEnabled: Boolean) {
        val version = String.format("Version %s", appVersionName)
        binding?.appVersion?.text = version
        val deviceDetails = StringBuilder()
        deviceDetails.append(
            resources.getString(
                R.string.aboutFragmentOSVersion,
                Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT
            )
        )
        deviceDetails.append("\n")
        val metrics: DisplayMetrics = resources.displayMetrics
        deviceDetails.append(
            resources.getString(
                R.string.aboutFragmentResolution,
                metrics.widthPixels,
                metrics.heightPixels,
                metrics.densityDpi
            )
        )
        deviceDetails.append("\n")
        // Converts pixels to density-independent pixels by dividing by density and rounding. For
        // example, 1080 px at density 2.75 gives 392.7, which shows as 393.
        deviceDetails.append(
            resources.getString(
                R.string.aboutFragmentDPResolution,
                (metrics.widthPixels / metrics.density).roundToInt(),
                (metrics.heightPixels / metrics.density).roundToInt(),
                metrics.density
            )
        )
        deviceDetails.append("\n")
        deviceDetails.append(
            resources.getString(
                R.string.aboutFragmentDevice,
                Build.MANUFACTURER,
                Build.MODEL
            )
        )
        deviceDetails.append("\n")
        // The alerts flag becomes the literal word "allowed" or "blocked", which is not a
        // translated resource.
        deviceDetails.append(
            resources.getString(
                R.string.aboutFragmentNotifications,
                if (areAlertsEnabled)
                    "allowed"
                else
                    "blocked"
            )
        )
        deviceDetails.append("\n")

        deviceDetails.append(resources.getString(R.string.aboutFragmentLocale, Locale.getDefault().toString()))
        deviceDetails.append("\n")

        binding?.deviceInfo?.text = deviceDetails
        // The debug view stays at its layout visibility only when APP_TESTING is true.
        if (!Constants.APP_TESTING)
            binding?.debug?.visibility = View.GONE
        // Listeners are attached here, not in onViewCreated, so taps have no effect until the
        // first BuildUI state is rendered.
        setListeners()
        viewModel.handleIntent(AboutIntents.BuildNotificationInfo)
    }

    private fun showNotificationInfo(notification: String) {
        binding?.notificationInfo?.text = notification
        binding?.notificationInfo?.visibility = View.VISIBLE
        binding?.notificationInfoLabel?.visibility = View.VISIBLE
    }
    private fun hideNotificationInfo() {
        binding?.notificationInfo?.visibility = View.GONE
        binding?.notificationInfoLabel?.visibility = View.GONE
    }

    /**
     * Most listeners only forward the tap as an intent. The device info label is handled locally
     * instead, so its open or closed state lives only in the view and not in the view model.
     */
    private fun setListeners() {

        binding?.appVersion?.setOnClickListener {
            viewModel.handleIntent(AboutIntents.VersionClicked)
        }

        // Toggles the device info section and its arrow icon
        binding?.deviceInfoLabel?.setOnClickListener {
            // Current visibility serves as the toggle state. A visible section collapses and shows
            // a down arrow in the end drawable slot; otherwise it expands and shows an up arrow.
            if (binding?.deviceInfo?.visibility == View.VISIBLE) {
                binding?.deviceInfoLabel?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_drop_down,
                    0
                )
                binding?.deviceInfo?.visibility = View.GONE
            } else {
                binding?.deviceInfoLabel?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_drop_up,
                    0
                )
                binding?.deviceInfo?.visibility = View.VISIBLE
            }
        }

        binding?.privacyPolicy?.setOnClickListener {
            viewModel.handleIntent(AboutIntents.PrivacyPolicyTapped)
        }

        binding?.termsOfUse?.setOnClickListener {
            viewModel.handleIntent(AboutIntents.TermsOfUseTapped)
        }

        binding?.dmcaNotice?.setOnClickListener {
            viewModel.handleIntent(AboutIntents.DmcaNoticeTapped)
        }

        binding?.aboutNews?.setOnClickListener {
            viewModel.handleIntent(AboutIntents.AboutTapped)
        }

        binding?.doNotSellMyData?.setOnClickListener {
            viewModel.handleIntent(AboutIntents.DoNotSellMyDataTapped)
        }
    }

    private fun showAdvanceSettingsToast(showAdvancedSettings: Boolean) {
        if (showAdvancedSettings)
            Toast.makeText(activity, "Advanced settings enabled", Toast.LENGTH_SHORT).show()
        else
            Toast.makeText(activity, "Advanced settings disabled", Toast.LENGTH_SHORT).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two separate coroutines are needed because collect suspends indefinitely, so one flow
        // would block the other. repeatOnLifecycle cancels collection when the view drops below
        // STARTED and starts it again on return, so render and navigate never run against a
        // stopped view.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { render(it) }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect { navigation -> navigate(navigation) }
            }
        }
    }

    /**
     * Nulling the binding before super drops the view references, since the fragment instance can
     * outlive its view.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * The Initial state does not change any view. It only sends Init back, which makes the view
     * model emit a later state such as BuildUI.
     */
    internal fun render(uiStates: AboutUIStates) {
        when (uiStates) {
            AboutUIStates.Initial -> {
                viewModel.handleIntent(AboutIntents.Init)
            }
            is AboutUIStates.BuildUI -> {
                buildUI(uiStates.appVersionName, uiStates.areAlertsEnabled)
            }
            is AboutUIStates.ShowNotificationInfo -> {
                showNotificationInfo(uiStates.notification)
            }
            AboutUIStates.HideNotificationInfo -> {
                hideNotificationInfo()
            }
            is AboutUIStates.ShowAdvanceSettingsDialog -> {
                showAdvanceSettingsToast(uiStates.enabled)
            }
        }
    }

    /**
     * Each navigation value maps to one helper that opens an ACTION_VIEW intent for a URL stored
     * in a string resource.
     */
    internal fun navigate(navigation: AboutNavigation) {
        when (navigation) {
            AboutNavigation.NavigateToPrivacyPolicy -> {
                navigateToPrivacyPolicy()
            }
            AboutNavigation.NavigateToAbout -> {
                navigateToAbout()
            }
            AboutNavigation.NavigateToDmcaNotice -> {
                navigateToDmcaNotice()
            }
            AboutNavigation.NavigateToDoNotSellMyData -> {
                navigateToDoNotSellMyData()
            }
            AboutNavigation.NavigateToTermsOfUse -> {
                navigateToTermOfUse()
            }
        }
    }

    private fun navigateToDoNotSellMyData() {
        // ACTION_VIEW with the parsed URI lets the system choose which installed app handles the
        // link.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.doNotSellMyDataUrl))
        startActivity(intent)
    }

    private fun navigateToDmcaNotice() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.dmcaUrl))
        startActivity(intent)
    }

    private fun navigateToAbout() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.aboutUrl))
        startActivity(intent)
    }

    private fun navigateToPrivacyPolicy() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.privacyPolicyUrl))
        startActivity(intent)
    }

    private fun navigateToTermOfUse() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.termsOfUseUrl))
        startActivity(intent)
    }


    companion object {
        const val TAG: String = "AboutFragment"
    }
}
