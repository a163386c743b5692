/*
 * Binds the navigation drawer's user row and handles taps on it. onCreateViewHolder inflates the
 * row into a Holder. onBindViewHolder fills it with the current account's name and email, or a
 * not-logged-in label, and makes this item the row's click listener. onClick then either starts
 * adding an account or opens an account picker.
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

/**
 * Drawer adapter item showing the current user
 */

class DrawerItemUser : DrawerItem(
    1 , SectionAdapter.ITEM_TYPES.USER), View.OnClickListener{

    override fun onBindViewHolder(holder: DrawerItem.ViewHolder?)  {
        val context = holder!!.itemView.context

        val user = KSLAccount.getCurrentUser(context)
        if(user == null){
            (holder as Holder).nameView.setText(R.string.navNotLoggedIn)
            // Hidden when nobody is logged in; the else branch sets it VISIBLE again, so a holder
            // bound earlier with GONE shows the email.
            holder.emailView.visibility = View.GONE
        }else{
            // First "Ana" and last "Ruiz" give "Ana Ruiz".
            val displayName = String.format("%s %s",user.first,user.last)
            (holder as Holder).nameView.text = displayName
            holder.emailView.text = user.email
            holder.emailView.visibility = View.VISIBLE
        }

        (holder as Holder).itemView.setOnClickListener(this)
    }
    override fun onClick(view: View){
        onDrawerClick()
        // The view's context must be an AppCompatActivity, or this cast throws; both branches need
        // it.
        val activity = view.context as AppCompatActivity
        val accountManager = AccountManager.get(view.context)
        val accountType = KSLAccount.getAccountType(view.context)
        val accounts = accountManager.getAccountsByType(accountType)
        // With no account of this type, the account manager's add-account flow starts from the
        // activity; otherwise SelectAccountFragment is shown under the tag "selectAccount".
        if ( accounts.isEmpty() ){
            accountManager.addAccount(
                accountType,
                null,null,null,activity,null,null)
        }else{
            val f = SelectAccountFragment()
            f.show(activity.supportFragmentManager,"selectAccount")
        }
    }

    companion object{
        private const val TAG: String = "DrawerItemUser"
        fun onCreateViewHolder(
                inflater: LayoutInflater, parent: ViewGroup?): DrawerItem.ViewHolder {
            val view = inflater.inflate(
                    R.layout.drawer_item_user, parent, false)
            return Holder(view)
        }

    }

    private class Holder(itemView: View) : DrawerItem.ViewHolder(itemView) {

        var nameView: TextView = itemView.findViewById<View>(R.id.name) as TextView
        var emailView: TextView =  itemView.findViewById<View>(R.id.email) as TextView
    }
}
