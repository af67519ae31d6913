// Stand-in for the call engine's proximity helper (com.netease.nrtc.util.ProximityHelper): there
// is no proximity sensor here, so start and stop register nothing and the listener is never told
// of a change.
package com.netease.nrtc.util;

import android.content.Context;

import com.netease.nrtc.sdk.toolbox.ScreenLocker;

public final class ProximityHelper {
    public ScreenLocker screenLocker;

    public interface ProximityListener {
        boolean isEarpieceMode();

        void onProximityChanged(boolean isNearTelephone);
    }

    public ProximityHelper(Context context, ProximityListener listener, ScreenLocker locker) {
        this.screenLocker = locker;
    }

    public void start() {
    }

    public void stop() {
    }

    public void release(int flags) {
    }
}
