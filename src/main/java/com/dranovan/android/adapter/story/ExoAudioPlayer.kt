/*
 * A body part of type 20 that holds an ExoPlayer and the holder it was last bound to, so a player
 * set before binding is applied on bind and one set afterwards reaches the bound view.
 */
package com.dranovan.android.adapter.story

import com.google.android.exoplayer2.ExoPlayer

class ExoAudioPlayer : BodyPart(){
    var audioPlayer: ExoPlayer?=null
    var viewHolder: ExoAudioPlayerViewHolder?=null

    override val type: Int
        get() = 20

    override fun onBindViewHolder(holder: StoryViewHolder) {
        this.viewHolder = holder as ExoAudioPlayerViewHolder
        ExoAudioPlayerViewHolder.onBindViewHolder(holder, this)
    }

    fun setupPlayer(player: ExoPlayer){
        this.audioPlayer = player
        viewHolder?.setupPlayer(player)
    }
}
