// Stand-in for the call engine's recorder (com.netease.nrtc.rec.Recorder): recording needs the
// audio and video devices, which can't run here. It starts and stops without writing a file.
package com.netease.nrtc.rec;

import com.netease.nrtc.video.VideoEngine;
import com.netease.nrtc.voice.VoiceEngine;

public final class Recorder {
    private boolean recording;

    public interface Listener {
        void onRecordWarning(long userId);
    }

    public Recorder(Listener listener, VideoEngine videoEngine, VoiceEngine voiceEngine) {
    }

    public synchronized boolean start(String path) {
        recording = true;
        return true;
    }

    public synchronized void stop() {
        recording = false;
    }

    public synchronized boolean isRecording() {
        return recording;
    }
}
