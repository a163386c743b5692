/*
 * Common base class for every story part holder, so the static bind methods can take any holder
 * and cast it to their own type.
 */
package com.dranovan.android.adapter.story;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StoryViewHolder extends RecyclerView.ViewHolder {
    public StoryViewHolder(View itemView) {
        super(itemView);
    }
}
