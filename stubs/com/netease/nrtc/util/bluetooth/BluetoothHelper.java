// Stand-in for the call engine's Bluetooth headset helper
// (com.netease.nrtc.util.bluetooth.BluetoothHelper): no Bluetooth headset can connect here, so it
// never reports one and never calls its listener; SCO goes through the platform AudioManager.
package com.netease.nrtc.util.bluetooth;

import android.content.Context;
import android.media.AudioManager;

public final class BluetoothHelper {
    private static BluetoothHelper instance;
    private AudioManager audioManager;
    private StateListener listener;

    public interface StateListener {
        void onStateChanged();
    }

    public static synchronized BluetoothHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothHelper();
        }
        instance.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        return instance;
    }

    public boolean isBluetoothConnected() {
        return false;
    }

    public boolean isBluetoothScoOn() {
        return audioManager.isBluetoothScoOn();
    }

    public void setBluetoothScoOn(boolean on) {
        audioManager.setBluetoothScoOn(on);
    }

    public void setStateListener(StateListener listener) {
        this.listener = listener;
    }

    public void start() {
    }

    public void stop() {
    }
}
