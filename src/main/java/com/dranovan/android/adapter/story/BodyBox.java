/*
 * Holds a titled box for a story: a title plus an ordered list of image and text pairs, whose HTML
 * text is turned into styled text as each pair is added. Binding is handed to BoxViewHolder.
 */
package com.dranovan.android.adapter.story;

import android.text.Html;
import android.text.Spanned;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class BodyBox extends BodyPart {
    String title;
    List<Pair<String, Spanned>> sections;

    @Override
    public void onBindViewHolder(StoryViewHolder viewHolder) {
        BoxViewHolder.onBindViewHolder(viewHolder, this);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The list is created on the first add, so getSections returns null until then. List items
     * become a line break and a bullet, so "<li>One</li>" becomes "<br>\n• One" before parsing; a
     * null description becomes empty styled text.
     */
    public void addSection(String image, String desc) {
        if (sections == null) {
            sections = new ArrayList<>();
        }
        if (desc != null) {
            desc = desc.replace("<li>", "<br>\n\u2022 ").replace("</li>", "");
        }
        Spanned span = Html.fromHtml(desc != null ? desc : "");
        Pair p = new Pair(image, span);
        sections.add(p);
    }

    public List<Pair<String, Spanned>> getSections() {
        return sections;
    }

    @Override
    public int getType() {
        return 5;
    }
}
