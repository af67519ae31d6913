// Stand-in for the call engine's voice engine (com.netease.nrtc.voice.VoiceEngine): microphone,
// speaker and codecs are devices that can't run here. It starts and stops without a device and
// keeps the mute state; codec, echo-control and dump settings are taken and ignored, and packets
// handed to it go nowhere.
package com.netease.nrtc.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;

import com.netease.nrtc.engine.EngineCallback;

public final class VoiceEngine {
    public final NativeEngine nativeEngine = new NativeEngine();
    public final VoiceConfig voiceConfig = new VoiceConfig();
    public Playback playback;

    public VoiceEngine(Context context, EngineCallback callback) {
    }

    public void setAudioMuted(boolean muted) {
        nativeEngine.mute = muted;
    }

    public void setPlayoutUser(long userId) {
    }

    public void startUserPlayout(long userId) {
    }

    public void stopUserPlayout(long userId) {
    }

    public void stopUserPlayoutSetup(long userId) {
    }

    public void setJitter(int jitter) {
    }

    public int setPacketSize(boolean large) {
        return 0;
    }

    /**
     * The platform's voice-call audio settings.
     */
    public static final class VoiceConfig {
        public int audioMode = AudioManager.MODE_IN_COMMUNICATION;
        public int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        public int streamType = AudioManager.STREAM_VOICE_CALL;
    }

    /**
     * The playback thread; there is no speaker to feed here.
     */
    public final class Playback {
        private volatile boolean active;

        public boolean start() {
            active = true;
            return true;
        }

        public void stop() {
            active = false;
        }

        public boolean isActive() {
            return active;
        }
    }

    /**
     * The native engine handle, counted by reference: the engine holds one from creation to
     * dispose, and each call takes one briefly.
     */
    public static final class NativeEngine {
        private int refs;
        volatile boolean mute;

        /**
         * Only create may take the first reference; otherwise this fails once the engine is gone.
         */
        public synchronized boolean acquireRef(boolean create) {
            if (refs == 0 && !create) {
                return false;
            }
            refs++;
            return true;
        }

        public synchronized void releaseRef() {
            if (refs > 0) {
                refs--;
            }
        }

        public int init(boolean aec, boolean ns, boolean agc, int audioMode, int audioSource, int streamType) {
            return 0;
        }

        public boolean isMute() {
            return mute;
        }

        public int startSend() {
            return 0;
        }

        public int stopSend() {
            return 0;
        }

        public int startPlayout() {
            return 0;
        }

        public int stopPlayout() {
            return 0;
        }

        public void startPlayoutOnChannel(long userId) {
        }

        public void stopPlayoutOnChannel(long userId) {
        }

        public void receivePacket(long userId, byte[] packet, int offset, int length, long timestamp) {
        }

        public void setSendCodec(int payloadType, int sampleRate, int frameSize, int channels, int packetSize) {
        }

        public void setEngineManualMode(int payloadType, int sampleRate) {
        }

        public void setSendCodecRate(long rate) {
        }

        public void setAecmMode(int mode) {
        }

        /**
         * No statistics are kept here.
         */
        public boolean getSendChannelStatistics(int[] values) {
            return false;
        }

        public boolean getReceiveChannelStatistics(long userId, int[] values) {
            return false;
        }

        public void enableApmDump() {
        }

        public void enableLocalReceive() {
        }

        public void enableRecordDump() {
        }

        public void enableRenderDump() {
        }
    }
}
