/*
 * Shows one of the DebugLogger buffers as plain text and offers menu actions to clear that buffer
 * or copy the shown text. The buffer kind comes from the fragment arguments in onCreate, before
 * any view exists. onCreateView inflates the binding and then renders through updateUi. Clearing
 * empties the shared singleton list and re-renders, so the screen matches the buffer. Copying uses
 * the text already on screen.
 */
package com.dranovan.android.ui.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.dranovan.android.R
import com.dranovan.android.databinding.FragmentDebugLogBinding
import com.dranovan.android.fragment.BaseFragment

/**
 * This fragment is used to show and share arbitrary logs.
 */
class DebugLogFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so updateUi and the copy action only work once the view exists.
     */
    private lateinit var binding: FragmentDebugLogBinding

    // Set via EXTRA_DEBUG_KIND in the arguments.
    private var mDebugKind = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
        val arguments = arguments
        if (arguments != null) {
            // A missing key falls back to analytics; with no arguments at all the kind stays 0.
            mDebugKind = arguments.getInt(EXTRA_DEBUG_KIND, DebugLogger.KIND_ANALYTICS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDebugLogBinding.inflate(layoutInflater)
        // Must follow inflation because it writes into the binding.
        updateUi()

        return binding.root
    }

    protected fun updateUi() {
        // The logger hands back its own list, not a copy; for a kind it does not know it returns
        // null, and the !! below then throws.
        val l = DebugLogger.getInstance().get(mDebugKind)
        // Thirty characters per entry only sets the starting capacity; the builder grows as
        // needed.
        val sb = StringBuilder(l!!.size * 30)
        for ((i, e) in l.withIndex()) {
            // Only network entries are numbered, and the logger inserts those newest-first, so "1)
            // " marks the latest entry.
            if (mDebugKind == DebugLogger.KIND_NETWORK) {
                sb.append((i + 1).toString() + ") ")
            }
            sb.append(e.text)
            sb.append("\n")
        }
        binding.logText.text = sb.toString()
    }

    /**
     * The safe calls skip any of these ids that are not in the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_debug_log, menu)
        menu.findItem(R.id.menu_settings)?.isVisible = false
        menu.findItem(R.id.menu_feedback)?.isVisible = false
        menu.findItem(R.id.menu_product_updates)?.isVisible = false
        menu.findItem(R.id.menu_apps)?.isVisible = false
        menu.findItem(R.id.menu_about)?.isVisible = false
        menu.findItem(R.id.menu_login)?.isVisible = false
        menu.findItem(R.id.menu_ircode)?.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Clears the shared buffer, then re-renders so the empty log shows at once.
        if (id == R.id.action_clear) {
            DebugLogger.getInstance().clear(mDebugKind)
            updateUi()
            return true
        } else if (id == R.id.action_copy) {
            val activity = requireActivity()
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Takes the displayed text rather than re-reading the logger.
            val clip = ClipData.newPlainText("Debug Logs", binding.logText.text)
            val toast = Toast.makeText(
                requireContext(), R.string.dialog_log_copied,
                Toast.LENGTH_LONG
            )
            clipboard.setPrimaryClip(clip)
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            toast.show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        // Type of logs to show (see KIND_* in DebugLogger)
        const val EXTRA_DEBUG_KIND = "EXTRA_DEBUG_KIND"
    }
}
