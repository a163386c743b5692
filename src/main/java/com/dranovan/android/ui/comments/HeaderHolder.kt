/*
 * Holds the list header's views: story title, comment count, reply button and guidelines text.
 * Each view is found by id once, when the holder is built. No listeners are attached here.
 */
package com.dranovan.android.ui.comments

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dranovan.android.R

class HeaderHolder(parent: View) : RecyclerView.ViewHolder(parent) {

    var storyTitleView: TextView = parent.findViewById(R.id.storyTitle)
    var commentCountView: TextView = parent.findViewById(R.id.commentCount)
    var commentPostInput: Button = parent.findViewById(R.id.commentReply)
    var guidelinesView: TextView = parent.findViewById(R.id.commentGuidelines)

}
