/*
 * Forwards the choice from the online status menu to VoicerRequest, 1 for online and 2 for
 * offline; NetResultCallback reads a returned type 2 as no-disturb.
 */
package com.eltalin.xys.controller.circle;

import com.eltalin.xys.call.DialogManager;

class VoipStatusListener implements DialogManager.OnlineStatusListener {

    final MainVoicerFragment fragment;

    VoipStatusListener(MainVoicerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOnline() {
        fragment.voicerRequest.setNoDisturbOnline(1);
    }

    @Override
    public void onOffline() {
        fragment.voicerRequest.setNoDisturbOnline(2);
    }
}
