/*
 * Carries raw HTML to embed in a story and hands binding to HTMLEmbedViewHolder. A changed flag
 * starts as true when the part is built and is read and written through getChanged and setChanged.
 */
package com.dranovan.android.adapter.story;

public class BodyHTMLEmbed extends BodyPart {
    String html;
    boolean changed;

    public BodyHTMLEmbed() {
        changed = true;
    }

    @Override
    public void onBindViewHolder(StoryViewHolder viewHolder) {
        HTMLEmbedViewHolder.onBindViewHolder(viewHolder, this);
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getHtml() {
        return html;
    }

    @Override
    public int getType() {
        return 3;
    }

    public boolean getChanged() {
        return changed;
    }

    public void setChanged(boolean change) {
        changed = change;
    }
}
