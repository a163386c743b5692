/*
 * Shows one BodyText part of a story body in a TextView, next to a divider whose visibility
 * follows the part's hasLine flag. The typeface is chosen once per holder, at construction, from
 * RemoteConfig's body font setting. A changed setting therefore affects only holders created
 * afterwards. Binding sets the divider first and then the text.
 */
package com.dranovan.android.adapter.story

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranovan.android.R
import com.dranovan.android.util.RemoteConfig
import com.dranovan.android.view.ListStoryView
import kotlin.jvm.JvmStatic

class TextViewHolder(view: View) : StoryViewHolder(view) {

    private var textView: TextView = view.findViewById(R.id.text)
    private var lineDivider: View = view.findViewById(R.id.text_line_divider)

    init {
        // Uses the same movement method object as ListStoryView, so touches on this text are
        // handled the same way there.
        textView.movementMethod = ListStoryView.customMovement
        // DEFAULT maps to null, which skips the let and keeps the layout's own typeface. Each
        // other entry creates a normal-style system font family.
        when (RemoteConfig.getBodyFont()) {
            RemoteConfig.BODY_FONT.DEFAULT -> null
            RemoteConfig.BODY_FONT.SANS_SERIF -> Typeface.create("sans-serif", Typeface.NORMAL)
            RemoteConfig.BODY_FONT.SANS_SERIF_LIGHT -> {
                Typeface.create("sans-serif-light", Typeface.NORMAL)
            }

            RemoteConfig.BODY_FONT.SERIF -> Typeface.create("serif", Typeface.NORMAL)
        }?.let { textView.typeface = it }
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setLineDividerVisibility(textHasLine: Boolean) {
        // GONE removes the divider's layout space, not just its drawing.
        lineDivider.visibility = if (textHasLine) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): StoryViewHolder {
            val view = inflater.inflate(R.layout.story_element_text, parent, false)
            return TextViewHolder(view)
        }

        fun onBindViewHolder(holder: StoryViewHolder, part: BodyText) {
            // The cast throws ClassCastException if the holder was not built by onCreateViewHolder
            // here.
            val textViewHolder = holder as TextViewHolder
            textViewHolder.setLineDividerVisibility(part.hasLine)
            textViewHolder.setText(part.text)
        }
    }
}
