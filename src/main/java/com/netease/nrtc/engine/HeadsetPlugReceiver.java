/*
 * Re-routes the speaker when a wired headset is plugged in or removed, writing headsetPlugged on
 * the shared AudioSession. Plugging in always turns the speaker off. Unplugging repeats startup's
 * choice: forced on for routeMode 2, otherwise the stored speakerDefault, with null treated as
 * off.
 */
package com.netease.nrtc.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class HeadsetPlugReceiver extends BroadcastReceiver {
    private AudioSession session;

    HeadsetPlugReceiver(AudioSession s) {
        this.session = s;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
            // A missing extra reads as 0 and is handled as an unplug; values other than 0 and 1
            // are ignored.
            int state = intent.getIntExtra("state", 0);
            if (state == 1) { // headset plugged
                session.headsetPlugged = true;
                // Through setSpeakerphone this also clears speakerRestore, so proximity events
                // stop toggling the speaker while the headset is in.
                session.setSpeakerphone(false);
            } else if (state == 0) { // headset unplugged
                Log.e("RtcAudioSession", "headsetPluginReceiver");
                session.headsetPlugged = false;
                if (session.routeMode == 2) {
                    session.setSpeakerphone(true);

                } else {
                    // Example: speakerDefault TRUE turns the speaker back on, while null or FALSE
                    // leaves it off.
                    boolean isRestore = false;
                    if (session.speakerDefault != null) {
                        isRestore = session.speakerDefault;
                    }
                    session.setSpeakerphone(isRestore);
                }
            }
        }
    }
}
