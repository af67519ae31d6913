/*
 * Keeps call audio routed during a session. The constructor records the current mode, Bluetooth
 * SCO and speakerphone state in a SystemUtils object. startup then picks speaker or earpiece,
 * registers a HeadsetPlugReceiver and a BluetoothStateListener, and may start proximity sensing.
 * shutdown undoes that and writes the recorded state back. The two helper classes read and write
 * this object's package-private fields directly (headsetPlugged, bluetoothConnected, routeMode,
 * speakerDefault, context). startup and shutdown are synchronized and guarded by started, so
 * repeated calls to either are harmless.
 */
package com.netease.nrtc.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.trace.OrcTrace;
import com.netease.nrtc.util.AudioHelper;
import com.netease.nrtc.util.ProximityHelper;
import com.netease.nrtc.util.bluetooth.BluetoothHelper;

import java.util.HashMap;

public class AudioSession implements ProximityHelper.ProximityListener {

    public static HashMap instances;
    /**
     * Null means startup got no preference, and the headset-unplug handler then falls back to
     * speaker off.
     */
    Boolean speakerDefault = null;
    Context context;
    /**
     * When this is 2, the speaker is forced on whenever no wired headset is plugged in. Any other
     * value follows the startup argument, and isEarpieceMode is true only for 1.
     */
    int routeMode = 1;
    boolean started = false;
    /**
     * Holds the snapshot from the constructor. shutdown writes it back even if startup never ran,
     * and on every repeated call.
     */
    private SystemUtils savedState;
    private SpeakerStateListener listener;
    boolean bluetoothConnected;
    boolean headsetPlugged;
    private BroadcastReceiver headsetReceiver;
    /**
     * Holds the speakerphone state read back after the last setSpeakerphone call. Proximity events
     * toggle the speaker only while this is true.
     */
    private boolean speakerRestore;
    /**
     * Proximity is handled when this is null or takeOverProximity is set. It should not change
     * between startup and shutdown, so that stop pairs with start.
     */
    RtcConfig.ClientOptionalParam optionalParam = null;

    ProximityHelper proximityManager;

    public AudioSession(Context context, SpeakerStateListener speakerStateListener) {

        new Handler();
        this.context = context;
        this.listener = speakerStateListener;
        savedState = new SystemUtils();
        // The snapshot is taken at construction, not at startup, so any routing change made
        // between the two is overwritten on shutdown.
        savedState.audioMode = AudioHelper.getInstance(context).getMode();
        savedState.bluetoothOn = BluetoothHelper.getInstance(context).isBluetoothScoOn();
        savedState.speakerphoneOn = AudioHelper.getInstance(context).isSpeakerphoneOn();
        OrcTrace.info("RtcAudioSession",
                "save media state" + "[Mode:" + savedState.audioMode + "#BluetooghtOn:" + savedState.bluetoothOn + "#SpeakerphoneOn:"
                        + savedState.speakerphoneOn + "]");

        headsetPlugged = AudioHelper.getInstance(context).isWiredHeadsetOn();
        bluetoothConnected = BluetoothHelper.getInstance(context).isBluetoothConnected();
        proximityManager = new ProximityHelper(context, this, null);

        headsetReceiver = new HeadsetPlugReceiver(this);

        speakerRestore = false;
    }

    public static interface SpeakerStateListener {

        void onSpeakerStateChanged(boolean speakerState);
    }

    public final synchronized void shutdown() {
        OrcTrace.info("RtcAudioSession", "shutdown");

        // Only the registrations made by startup are torn down here. The catch means one failing
        // step skips the remaining teardown steps, but the restore below still runs.
        if (started) {
            try {
                context.unregisterReceiver(headsetReceiver);

                boolean doProximity = false;

                if (optionalParam != null) {
                    if (optionalParam.takeOverProximity) {
                        doProximity = true;
                    }
                } else
                    doProximity = true;

                if (doProximity) {
                    proximityManager.stop();
                }

                // release runs whether or not proximity was started above.
                proximityManager.release(0);
                BluetoothHelper.getInstance(context).setStateListener(null);
                BluetoothHelper.getInstance(context).stop();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (savedState != null) {
            OrcTrace.info("RtcAudioSession", "restore media state");

            // Restores speakerphone, then SCO, then mode, the reverse of startup, which sets the
            // mode first.
            AudioHelper.getInstance(context).setSpeakerphoneOn(savedState.speakerphoneOn);
            BluetoothHelper.getInstance(context).setBluetoothScoOn(savedState.bluetoothOn);
            AudioHelper.getInstance(context).setMode(savedState.audioMode);

        }

        started = false;
    }

    public final synchronized void startup(Boolean defaultOn) {
        if (!started) {
            OrcTrace.info("RtcAudioSession", "startup");
            started = true;

            // Headset and Bluetooth state are read again because they may have changed since the
            // constructor ran.
            headsetPlugged = AudioHelper.getInstance(context).isWiredHeadsetOn();
            bluetoothConnected = BluetoothHelper.getInstance(context).isBluetoothConnected();

            AudioHelper.getInstance(context).setMode(2);

            // Example: with routeMode 1, no headset and defaultOn TRUE, the speaker goes on; with
            // a headset plugged it stays off regardless. With routeMode 2 and no headset it goes
            // on even when defaultOn is FALSE.
            boolean speakerOn = false;
            if (routeMode == 2) {
                if (!headsetPlugged) {
                    speakerOn = true;
                }
            } else {
                if (!headsetPlugged && defaultOn != null) {
                    speakerOn = defaultOn;
                }
            }
            setSpeakerphone(speakerOn);
            speakerDefault = defaultOn;

            // With Bluetooth already connected, the mode is switched again and SCO is turned on
            // after the speaker choice. BluetoothStateListener applies the same pair on later
            // connects.
            if (bluetoothConnected) {
                AudioHelper.getInstance(context).setMode(0);
                BluetoothHelper.getInstance(context).setBluetoothScoOn(true);
            }

            // The receiver is registered after the initial routing, so later plug events override
            // that choice.
            context.registerReceiver(headsetReceiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));

            boolean doProximity = false;

            if (optionalParam != null) {
                if (optionalParam.takeOverProximity)
                    doProximity = true;
            } else
                doProximity = true;

            if (doProximity) {
                proximityManager.start();
            }

            BluetoothHelper.getInstance(context).start();
            // The listener compares every event with the bluetoothConnected value read above, so
            // it reacts only to changes after startup.
            BluetoothHelper.getInstance(context).setStateListener(new BluetoothStateListener(this));
        }
    }

    public final boolean isSpeakerphoneOn() {
        return AudioHelper.getInstance(context).isSpeakerphoneOn();
    }

    /**
     * The state is read back instead of trusting the argument, so speakerRestore and the listener
     * see what the audio system actually applied. HeadsetPlugReceiver also calls this.
     */
    void setSpeakerphone(boolean on) {

        AudioHelper.getInstance(context).setSpeakerphoneOn(on);

        speakerRestore = isSpeakerphoneOn();

        if (listener != null) {
            listener.onSpeakerStateChanged(isSpeakerphoneOn());
        }
    }

    /**
     * Returns -1 when the helper has no audio manager. Stream index 0 is read here and 2 in
     * getRingVolume.
     */
    int getVoiceCallVolume() {
        AudioHelper helper = AudioHelper.getInstance(context);
        return helper.audioManager != null ? helper.audioManager.getStreamVolume(0) : -1;
    }

    int getRingVolume() {
        AudioHelper helper = AudioHelper.getInstance(context);
        return helper.audioManager != null ? helper.audioManager.getStreamVolume(2) : -1;
    }

    /**
     * Does nothing when the helper has no audio manager; stream 2 in setRingVolume behaves the
     * same way.
     */
    void setVoiceCallVolume(int vol) {
        AudioHelper helper = AudioHelper.getInstance(context);
        if (helper.audioManager != null) {
            helper.audioManager.setStreamVolume(0, vol, 1);
        }
    }

    void setRingVolume(int vol) {
        AudioHelper helper = AudioHelper.getInstance(context);
        if (helper.audioManager != null) {
            helper.audioManager.setStreamVolume(2, vol, 1);
        }
    }

    @Override
    public final boolean isEarpieceMode() {

        return routeMode == 1;
    }

    public final int getAudioMode() {
        return AudioHelper.getInstance(context).getMode();
    }

    /**
     * Ignored while a wired headset is plugged in. This writes the speaker directly rather than
     * through setSpeakerphone, so speakerRestore stays true across a near and far cycle and the
     * speaker comes back on when the device moves away.
     */
    @Override
    public final void onProximityChanged(boolean isNearTelephone) {
        if (headsetPlugged) {
            return;
        }
        if (isNearTelephone) {
            if (speakerRestore)
                AudioHelper.getInstance(context).setSpeakerphoneOn(false);
        } else {
            if (speakerRestore)
                AudioHelper.getInstance(context).setSpeakerphoneOn(true);
        }
    }

}
