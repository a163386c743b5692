/*
 * Copies one StoryComment into a flat record for display, with an indent depth, and turns a null
 * author or memberId into an empty string. The HTML body and the age text are each built on first
 * request and then cached. Later calls return the cached value even if body, time or the arguments
 * have changed. Records compare by time, so sorting puts the oldest first.
 */
package com.dranovan.android.ui.comments

import android.text.Html
import android.text.Spanned

import com.dranovan.android.Util
import com.dranovan.android.domain.model.StoryComment

import java.text.SimpleDateFormat
import java.util.ArrayList

class FlatCommentUI (source: StoryComment, indentLevel: Int) : Comparable<FlatCommentUI?> {

    var id: Long
    @JvmField var name: String
    @JvmField var time: Long
    @JvmField var likes: Int
    @JvmField var liked: Boolean
    @JvmField var avatar: String
    @JvmField var memberId: String
    @JvmField var body: String?
    private var formattedTime: String? = null
    /**
     * Html.fromHtml runs on the first read that finds a non-null body. The result stays null while
     * body is null and is never rebuilt once set.
     */
    var spannedBody: Spanned? = null
        private set
        get() {
            if (field == null && body != null) {
                field = Html.fromHtml(body)
            }
            return field
        }

    @JvmField var depth: Int
    @JvmField var childrenCount: Int
    @JvmField var children: ArrayList<StoryComment> = ArrayList()
    @JvmField var hideChildren: Boolean = false
    @JvmField var flagged: Boolean = false

    init {
        id = source.id
        name = source.author ?: ""
        time = source.time
        likes = source.likes
        liked = source.liked
        avatar = source.avatar
        memberId = source.memberId ?: ""

        body = source.message
        depth = indentLevel

        // Only the number of direct children is copied here; the children list starts empty.
        childrenCount = source.children.size
    }

    /**
     * now and formatter are used only on the first call, and formatter must be non-null then or
     * the !! throws. For example, a time of 1700 seconds is passed on as 1,700,000 ms.
     */
    fun getFormattedTime(now: Long, formatter: SimpleDateFormat?): String {
        if (formattedTime == null) {
            // time is stored in seconds; Util.toAge expects milliseconds
            val timeDate = time * 1000
            formattedTime = Util.toAge(now, timeDate, formatter!!)
        }
        return formattedTime!!
    }

    /**
     * A null other compares equal (0), so a null is not sorted to either end.
     */
    override fun compareTo(other: FlatCommentUI?): Int {
        return other?.let {
            when {
                time < it.time -> return -1
                time > it.time -> return 1
                else -> return 0
            }
        } ?: return 0
    }

}
