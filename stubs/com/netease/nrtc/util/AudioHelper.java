// Stand-in for the call engine's audio routing helper (com.netease.nrtc.util.AudioHelper): it
// keeps no state of its own and answers through the platform AudioManager.
package com.netease.nrtc.util;

import android.content.Context;
import android.media.AudioManager;

public final class AudioHelper {
    public final AudioManager audioManager;

    private AudioHelper(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioHelper getInstance(Context context) {
        return new AudioHelper(context);
    }

    public int getMode() {
        return audioManager.getMode();
    }

    public void setMode(int mode) {
        audioManager.setMode(mode);
    }

    public boolean isSpeakerphoneOn() {
        return audioManager.isSpeakerphoneOn();
    }

    public void setSpeakerphoneOn(boolean on) {
        audioManager.setSpeakerphoneOn(on);
    }

    public boolean isWiredHeadsetOn() {
        return audioManager.isWiredHeadsetOn();
    }
}
