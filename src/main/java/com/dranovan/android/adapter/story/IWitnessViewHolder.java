/*
 * Shows the iWitness submit button in a story. The click listener is set on the whole inflated
 * item view when the holder is created and calls onIWitnessClick only when a listener was given.
 * Binding does nothing, because the part carries no data.
 */
package com.dranovan.android.adapter.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranovan.android.R;
import com.dranovan.android.view.StoryView;

public class IWitnessViewHolder extends StoryViewHolder {
    View buttonView;

    public IWitnessViewHolder(View view) {
        super(view);
        // Looked up but not used for clicks; taps are handled on the root view set up in
        // onCreateViewHolder.
        buttonView = view.findViewById(R.id.iWitnessSubmit);
    }

    public static StoryViewHolder onCreateViewHolder(final StoryView.OnStoryClickListener listener, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.story_element_iwitness_button, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIWitnessClick();
                }
            }
        });
        return new IWitnessViewHolder(view);
    }

    public static void onBindViewHolder(StoryViewHolder holder, BodyIWitnessButton body) {
    }
}
