/*
 * Wraps one NewsStory.SidebarBox for a story body and binds it through the static-style
 * onBindViewHolder of SidebarBoxViewHolder's companion object.
 */
package com.dranovan.android.adapter.story;

import com.dranovan.android.model.NewsStory;

/**
 * Sidebar box taken from the story's sidebarBox list. Type 16.
 */
public class BodySidebarBox extends BodyPart {
    /**
     * Package-private, so classes in this package can read it directly as well as through
     * getSidebarBox.
     */
    NewsStory.SidebarBox sidebarBox;

    @Override
    public void onBindViewHolder(StoryViewHolder viewHolder) {
        SidebarBoxViewHolder.Companion.onBindViewHolder(viewHolder, this);
    }

    public void setSidebarBox(NewsStory.SidebarBox sidebarBox) {
        this.sidebarBox = sidebarBox;
    }

    public NewsStory.SidebarBox getSidebarBox() {
        return sidebarBox;
    }

    @Override
    public int getType() {
        return TYPE_SIDEBAR_BOX;
    }
}
