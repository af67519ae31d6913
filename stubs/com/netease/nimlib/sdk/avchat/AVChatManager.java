// Stand-in for the NetEase call SDK's com.netease.nimlib.sdk.avchat.AVChatManager (the SDK needs
// NetEase's servers): calls are set up locally, and the stand-in's own hooks play the other side.
package com.netease.nimlib.sdk.avchat;

import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatRingerConfig;
import com.netease.nrtc.engine.RtcEngineImpl;
import com.netease.nrtc.engine.rawapi.RtcConfig;

import java.util.Collections;

/**
 * Holds at most one call, the observers of call events, and the mute and speaker switches.
 * A connected call runs the media engine (RtcEngineImpl) in a channel named by the call's id.
 * Results and events reach the app on the main thread.
 */
public class AVChatManager {

    /**
     * Failure code when there is no call to accept or hang up, or a call can't start (another
     * call is going on, or the account is not logged in).
     */
    private static final int CODE_NO_CALL = 404;

    private static AVChatManager instance;

    private final ObserverList<AVChatData> incomingCall = new ObserverList<AVChatData>();
    private final ObserverList<AVChatCalleeAckEvent> calleeAck = new ObserverList<AVChatCalleeAckEvent>();
    private final ObserverList<AVChatCommonEvent> hangUp = new ObserverList<AVChatCommonEvent>();
    private final ObserverList<AVChatTimeOutEvent> timeout = new ObserverList<AVChatTimeOutEvent>();
    private final ObserverList<Integer> localPhone = new ObserverList<Integer>();
    private AVChatData call;
    private long lastChatId;
    private boolean mute;
    private boolean speaker;
    private RtcEngineImpl engine;

    public static synchronized AVChatManager getInstance() {
        if (instance == null) {
            instance = new AVChatManager();
        }
        return instance;
    }

    /**
     * Sounds for ringing and failed calls; the stand-in plays none.
     */
    public void setRingerConfig(AVChatRingerConfig config) {
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        incomingCall.register(observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        calleeAck.register(observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        hangUp.register(observer, register);
    }

    /**
     * Timeouts come from the SDK's servers; the stand-in reports none.
     */
    public void observeTimeoutNotification(Observer<AVChatTimeOutEvent> observer, boolean register) {
        timeout.register(observer, register);
    }

    /**
     * Calls ended for a call on the phone line; the stand-in sees no phone calls.
     */
    public void observeAutoHangUpForLocalPhone(Observer<Integer> observer, boolean register) {
        localPhone.register(observer, register);
    }

    /**
     * Starts an outgoing call; it rings until the callee's answer is delivered with
     * {@link #deliverCalleeAck}.
     */
    public synchronized void call(String account, AVChatType callType, Object options,
            final AVChatCallback<AVChatData> callback) {
        if (call != null || NIMClient.getStatus() != StatusCode.LOGINED) {
            fail(callback, CODE_NO_CALL);
            return;
        }
        // Chat ids here count up from 1 within this process, while the SDK's come from its
        // servers.
        call = new AVChatData(account, ++lastChatId, callType);
        final AVChatData data = call;
        ObserverList.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Accepts the incoming call; the call is then connected, with or without audio.
     */
    public synchronized void accept(Object options, AVChatCallback<Void> callback) {
        if (call == null) {
            fail(callback, CODE_NO_CALL);
            return;
        }
        connect();
        succeed(callback);
    }

    /**
     * Ends the call: it is disconnected and the hang-up observers are told, then the callback.
     */
    public synchronized void hangUp(AVChatCallback<Void> callback) {
        if (call == null) {
            fail(callback, CODE_NO_CALL);
            return;
        }
        end();
        succeed(callback);
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (engine != null) engine.setAudioMute(mute);
    }

    public boolean speakerEnabled() {
        return speaker;
    }

    public void setSpeaker(boolean speaker) {
        this.speaker = speaker;
        if (engine != null) engine.setSpeaker(speaker);
    }

    /**
     * The stand-in's own hook for a test or run: an account calls this one. The incoming-call
     * observers are told; returns the call, or null while another call is going on or the
     * account is not logged in.
     */
    public static AVChatData deliverIncomingCall(String account, AVChatType callType) {
        AVChatManager manager = getInstance();
        synchronized (manager) {
            if (manager.call != null || NIMClient.getStatus() != StatusCode.LOGINED) return null;
            manager.call = new AVChatData(account, ++manager.lastChatId, callType);
            manager.incomingCall.dispatch(manager.call);
            return manager.call;
        }
    }

    /**
     * The stand-in's own hook for a test or run: the callee answers the outgoing call. Agreeing
     * connects the call; rejecting or being busy ends it. The callee-ack observers are told.
     */
    public static void deliverCalleeAck(AVChatEventType event) {
        AVChatManager manager = getInstance();
        synchronized (manager) {
            if (manager.call == null) return;
            long chatId = manager.call.getChatId();
            boolean deviceReady = false;
            if (event == AVChatEventType.CALLEE_ACK_AGREE) {
                deviceReady = manager.connect();
            } else {
                manager.call = null;
            }
            manager.calleeAck.dispatch(new AVChatCalleeAckEvent(event, chatId, deviceReady));
        }
    }

    /**
     * The stand-in's own hook for a test or run: the other side hangs up. The hang-up observers
     * are told.
     */
    public static void deliverHangUp() {
        AVChatManager manager = getInstance();
        synchronized (manager) {
            if (manager.call != null) manager.end();
        }
    }

    /**
     * Connects the call's audio: the media engine joins the call's channel as this account. True
     * when it joined; false when the engine could not start (its native libraries are missing),
     * and the call then goes on without audio.
     */
    private boolean connect() {
        try {
            engine = new RtcEngineImpl(NIMClient.getContext(), null);
        } catch (RuntimeException | LinkageError e) {
            Log.e("AVChatManager", "media engine not started", e);
            return false;
        }
        RtcConfig config = new RtcConfig();
        config.rtc_type = 1; // audio
        config.user_id = Long.parseLong(NIMClient.getService(AuthService.class).getAccount());
        config.channel = call.getChatId();
        // The stand-in network reaches no relay server; the one named is this device.
        config.turn = Collections.singletonList(Collections.singletonList("localhost"));
        config.encrypt_token = "";
        engine.setRtcConfig(config);
        engine.setAudioMute(mute);
        engine.setSpeaker(speaker);
        return engine.joinChannel();
    }

    /**
     * Ends the call: the media engine leaves the channel and is released, and the hang-up
     * observers are told.
     */
    private void end() {
        if (engine != null) {
            engine.leaveChannel();
            engine.dispose();
            engine = null;
        }
        hangUp.dispatch(new AVChatCommonEvent(call.getChatId()));
        call = null;
    }

    private static void succeed(final AVChatCallback<Void> callback) {
        ObserverList.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null);
            }
        });
    }

    private static void fail(final AVChatCallback<?> callback, final int code) {
        ObserverList.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(code);
            }
        });
    }
}
