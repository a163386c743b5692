/*
 * Binds a BodyBox into the box layout: the title goes into one TextView and the text of the first
 * section into another. The movement method from ListStoryView is applied every time the inner
 * text is set, so links in the styled text respond to taps.
 */
package com.dranovan.android.adapter.story;

import android.text.Spanned;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranovan.android.R;
import com.dranovan.android.view.ListStoryView;

import java.util.List;

public class BoxViewHolder extends StoryViewHolder {
    TextView titleView;
    TextView inner1;

    public BoxViewHolder(View view) {
        super(view);

        titleView = view.findViewById(R.id.title);
        inner1 = view.findViewById(R.id.inner1);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setInner(Spanned text) {
        inner1.setText(text);
        inner1.setMovementMethod(ListStoryView.getCustomMovement());
    }

    /**
     * Inflates without attaching to the parent, because the RecyclerView adds the view itself.
     */
    public static StoryViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.story_element_box, parent, false);
        return new BoxViewHolder(view);
    }

    public static void onBindViewHolder(StoryViewHolder holder, BodyBox body) {
        // The cast only succeeds for holders created by onCreateViewHolder here; a holder of
        // another subclass throws ClassCastException.
        BoxViewHolder viewHolder = (BoxViewHolder) holder;
        viewHolder.setTitle(body.getTitle());
        List<Pair<String, Spanned>> sections = body.getSections();
        // Only the first section's text is shown, and images are not bound. With no sections the
        // inner text is cleared.
        if (sections != null && sections.size() > 0) {
            viewHolder.setInner(sections.get(0).second);
        } else {
            viewHolder.setInner(null);
        }
    }
}
