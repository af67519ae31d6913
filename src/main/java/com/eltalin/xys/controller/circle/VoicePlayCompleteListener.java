/*
 * When AudioPlayer reports that a sample has finished, resets the fragment's playing state, which
 * releases the player and stops the row's animation.
 */
package com.eltalin.xys.controller.circle;

import android.media.MediaPlayer;

import com.eltalin.xys.call.AudioPlayer;

class VoicePlayCompleteListener implements AudioPlayer.PlayCompletionListener {

    final VoicerItemListener listener;

    VoicePlayCompleteListener(VoicerItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void completePlay(MediaPlayer player) {
        listener.fragment.resetPlayingState();
    }
}
