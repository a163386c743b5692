package com.dranovan.android.adapter.story;

/**
 * Class that represents an iWitness button in the list of story parts.
 *
 */
public class BodyIWitnessButton extends BodyPart {

    @Override
    public void onBindViewHolder(StoryViewHolder viewHolder) {
        IWitnessViewHolder.onBindViewHolder(viewHolder, this);
    }

    @Override
    public int getType() {
        // Type 12. Binding needs no data from this part.
        return 12;
    }
}
