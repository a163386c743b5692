/*
 * Drawer header for the account holder: binding reads the current user and shows either a
 * not-logged-in label or the user's name and email, and a tap either starts adding an account or
 * offers a choice among existing ones. The companion onCreateViewHolder creates the Holder that
 * onBindViewHolder casts to, so views bound here must come from it.
 */
package com.dranovan.android.adapter

import android.accounts.AccountManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dranovan.android.R
import com.dranovan.android.account.KSLAccount
import com.dranovan.android.fragment.SelectAccountFragment

internal class SectionItemUser : DrawerItem(1, SectionAdapter.ITEM_TYPES.USER), View.OnClickListener {
    override fun onBindViewHolder(viewHolder: ViewHolder?) {
        val user = KSLAccount.getCurrentUser(viewHolder!!.itemView.context)
        if (user == null) {
            val holder = viewHolder as Holder
            holder.nameView.setText(R.string.navNotLoggedIn)
            holder.emailView.visibility = View.GONE
        } else {
            // Shown as the first name, a space, then the last name.
            val name = String.format("%s %s", user.first, user.last)
            val holder = viewHolder as Holder
            holder.nameView.text = name
            holder.emailView.text = user.email
            holder.emailView.visibility = View.VISIBLE
        }
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(view: View) {

        onDrawerClick()

        // The view's context must be an AppCompatActivity, otherwise this cast throws before any
        // account work starts.
        val activity = view.context as AppCompatActivity
        val am = AccountManager.get(view.context)
        val type = KSLAccount.getAccountType(view.context)
        val accounts = am.getAccountsByType(type)
        // With no account of this type, AccountManager starts its add-account flow from the
        // activity; otherwise a dialog lists the accounts to select from.
        if (accounts.isEmpty()) {
            am.addAccount(type, null, null, null, activity, null, null)
        } else {
            val selectAccountDialog = SelectAccountFragment()
            selectAccountDialog.show(activity.supportFragmentManager, "selectAccount")
        }
    }

    private class Holder(itemView: View) : ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById<View>(R.id.name) as TextView
        var emailView: TextView = itemView.findViewById<View>(R.id.email) as TextView
    }

    companion object {
        private const val TAG = "DrawerItemUser"
        fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
            val view = inflater.inflate(R.layout.drawer_item_user, parent, false)

            return Holder(view)
        }
    }
}
