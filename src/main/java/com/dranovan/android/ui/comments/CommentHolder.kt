/*
 * Holds the views of one comment row for a RecyclerView. Each text field and button is found by id
 * once, when the holder is built. The flag and like listeners come from whoever creates the holder
 * and are attached here, so the holder keeps them for every row it is reused for.
 */
package com.dranovan.android.ui.comments

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dranovan.android.R

class CommentHolder(parent: View,
                              flagListener: View.OnClickListener,
                              likeListener: View.OnClickListener
) : RecyclerView.ViewHolder(parent) {

    var name: TextView
    var time: TextView
    var body: TextView
    var likes: TextView
    var collapsed: TextView

    var btnFlag: ImageButton
    var btnLike: ImageButton
    /**
     * btnReply is looked up, but this constructor attaches no click listener to it.
     */
    var btnReply: ImageButton

    init {
        name = parent.findViewById(R.id.name)
        time = parent.findViewById(R.id.time)
        body = parent.findViewById(R.id.body)
        likes = parent.findViewById(R.id.commentLikes)
        collapsed = parent.findViewById(R.id.collapsed)

        btnFlag = parent.findViewById(R.id.btnFlag)
        btnLike = parent.findViewById(R.id.btnLike)
        btnReply = parent.findViewById(R.id.btnReply)

        btnFlag.setOnClickListener(flagListener)
        btnLike.setOnClickListener(likeListener)
    }
}
