package com.netease.nrtc.engine;

/**
 * Runs 5 seconds after the call is up when a negative packet size was configured, and applies
 * it to the voice engine while voice still runs.
 */
final class PacketSizeTask implements Runnable {
    private RtcEngineImpl engine;

    PacketSizeTask(RtcEngineImpl e) {
        engine = e;
    }

    @Override
    public final void run() {
        // Voice may have stopped before this ran; the packet size is then left alone.
        if (engine.voiceStarted) {
            engine.voiceEngine.setPacketSize(true);
        }
    }
}
