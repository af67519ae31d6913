package com.eltalin.xys.controller;

import android.view.View;

/**
 * Clicking starts playback on the voicer's player.
 */
class ReadMeVoicerClickListener implements View.OnClickListener {
    final ReadMeBestVoicer voicer;

    ReadMeVoicerClickListener(ReadMeBestVoicer voicer) {
        this.voicer = voicer;
    }

    @Override
    public void onClick(View v) {
        voicer.player.play();
    }
}
