package com.eltalin.xys.controller;

import android.view.View;

/**
 * Clicking sends the famous-voicer application; the reply arrives in the screen's listener.
 */
class ReadMeVoicerClickListener implements View.OnClickListener {
    final ReadMeBestVoicer voicer;

    ReadMeVoicerClickListener(ReadMeBestVoicer voicer) {
        this.voicer = voicer;
    }

    @Override
    public void onClick(View v) {
        voicer.voicerRequest.apply();
    }
}
