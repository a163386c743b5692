/*
 * Builds an account-picker dialog. createView adds one radio button per KSLAccount, tagged with
 * its email, then a final add-account button tagged null, and checks the current user's button or
 * else the add button. onClick keeps selectedAccountEmail in step with the checked button, and the
 * positive button reads it: null starts the system account setup through AccountManager, and any
 * other value becomes the active account. The negative button logs out through the injected
 * AppAccountManager, and the neutral button only dismisses.
 */
package com.dranovan.android.fragment

import android.accounts.AccountManager
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.account.AppAccountManager
import com.dranovan.android.account.KSLAccount
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Lets the user add or switch between their KSL accounts
 */
@AndroidEntryPoint
class SelectAccountFragment : Hilt_SelectAccountFragment(), View.OnClickListener {

    /**
     * Injected by Hilt and used only by the negative button, which calls logout(true).
     */
    @Inject
    lateinit var appAccountManager: AppAccountManager

    private var group: RadioGroup? = null
    private var accounts: List<KSLAccount>? = null

    /**
     * Set by onClick and by the preselection in createView. Null stands for the add-account button, whose tag is null, and makes
     * the positive button start account setup.
     */
    private var selectedAccountEmail: String? = null

    /**
     * createView runs once here, so the preselected email is set before the user can click any
     * button.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.selectAccountFragmentTitle)
        builder.setView(createView())
        builder.setPositiveButton(R.string.selectAccountFragmentPositiveAction) { _, _ ->
            // If add account is selected, then launch the o.s. account setup
            if (selectedAccountEmail == null) {
                val am = AccountManager.get(activity)
                am.addAccount(KSLAccount.getAccountType(requireActivity()), null, null, null, activity, null, null)
            } else {
                KSLAccount.setActiveAccount(activity, selectedAccountEmail!!)
                dismiss()
            }
        }
        builder.setNegativeButton(R.string.selectAccountFragmentNegativeAction) { _, _ ->
            appAccountManager.logout(true)
            dismiss()
        }
        builder.setNeutralButton(R.string.selectAccountFragmentNeutralAction) { _, _ -> dismiss() }
        return builder.create()
    }

    private fun createView(): View {
        val view = layoutInflater.inflate(R.layout.fragment_select_account, null, false)
        group = view.findViewById<View>(R.id.accountGroup) as RadioGroup
        accounts = KSLAccount.listAccounts(activity)
        val currentAccount = KSLAccount.getCurrentUser(activity)

        // Id of the button to check; 0 until the current account is found
        var checkedId = 0
        // Ids start at customId1 and rise by one per button. With two accounts, the account
        // buttons get customId1 and customId1+1, and the add button gets customId1+2.
        var buttonId = R.id.customId1

        // Each button is at least 48dp high, converted to pixels for the host activity.
        val mh = Util.dpToPixels((activity as AppCompatActivity?)!!, 48)
        if (accounts != null) {
            for (account in accounts!!) {
                val button = RadioButton(activity)
                button.minHeight = mh
                button.text = account.email
                button.tag = account.email
                button.id = buttonId
                button.setOnClickListener(this)

                // compareTo returning 0 means an exact, case-sensitive match on the email string.
                if (currentAccount != null && account.email.compareTo(currentAccount.email) == 0) {
                    checkedId = button.id
                    selectedAccountEmail = account.email
                }

                val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                if (group != null) {
                    group!!.addView(button, params)
                }
                buttonId++
            }
        }

        val button = RadioButton(activity)
        button.minHeight = mh
        button.setText(R.string.selectAccountFragmentAddAccount)
        button.tag = null
        button.id = buttonId
        button.setOnClickListener(this)
        group?.addView(button)

        // If no account matched the current user, or there are no accounts, the add button is
        // checked and selectedAccountEmail stays null, so the positive button starts account
        // setup.
        if (checkedId == 0) checkedId = button.id
        group?.check(checkedId)

        return view
    }

    override fun onClick(v: View) {
        val button = v as RadioButton
        // Only a button that ended up checked changes the selection.
        if (!button.isChecked) {
            return
        }
        // The add button's null tag casts to null, which switches the positive button back to
        // adding an account.
        selectedAccountEmail = v.getTag() as String?
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "SelectAccountFragment"
        const val DIALOG_TAG = "selectAccount"
    }
}
