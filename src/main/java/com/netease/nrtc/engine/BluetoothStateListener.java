/*
 * Reacts to Bluetooth state events only on a change against session.bluetoothConnected. A new
 * connection switches the mode and turns SCO on; a lost connection turns SCO off and sets the mode
 * back to 2, the value startup uses.
 */
package com.netease.nrtc.engine;

import com.netease.nrtc.util.AudioHelper;
import com.netease.nrtc.util.bluetooth.BluetoothHelper;

final class BluetoothStateListener implements BluetoothHelper.StateListener {
    private AudioSession session;

    BluetoothStateListener(AudioSession s) {
        this.session = s;
    }

    @Override
    public final void onStateChanged() {
        if (BluetoothHelper.getInstance(session.context).isBluetoothConnected()) {
            if (!session.bluetoothConnected) {
                AudioHelper.getInstance(session.context).setMode(0);
                BluetoothHelper.getInstance(session.context).setBluetoothScoOn(true);
                session.bluetoothConnected = true;
            }
        } else if (session.bluetoothConnected) {
            // Runs in the reverse order of the connect branch: SCO goes off before the mode
            // changes.
            BluetoothHelper.getInstance(session.context).setBluetoothScoOn(false);
            AudioHelper.getInstance(session.context).setMode(2);
            session.bluetoothConnected = false;
        }
    }
}
