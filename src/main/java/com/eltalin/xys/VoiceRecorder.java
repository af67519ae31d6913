/*
 * Wraps one MediaRecorder that records microphone audio as AMR-NB into a fixed file in the app's
 * cache directory. Callers call start, then stop, then read the file through getVoiceFile or
 * getVoicePath. Each new start releases any recorder still open and overwrites the file.
 */
package com.eltalin.xys;

import android.media.MediaRecorder;

import com.eltalin.xys.controller.CustomeApplication;

import java.io.File;
import java.io.IOException;

/**
 * 录制声优认证的语音，每次录音覆盖同一个文件
 */
public class VoiceRecorder {

    private MediaRecorder recorder;

    /**
     * The path is resolved when the object is built, so the application context must already be
     * available at that point.
     */
    private final File voiceFile = new File(CustomeApplication.getContext().getCacheDir(), "voice_check.amr");

    /**
     * 开始录音
     */
    public void start() throws IOException {
        // Any unfinished recording is released first, so a repeated start does not leave the
        // previous recorder open.
        stopRecorder();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: the audio source, then the output format, then the
        // encoder and the output file, all before prepare and start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(voiceFile.getAbsolutePath());
        recorder.prepare();
        recorder.start();
    }

    /**
     * 停止录音，文件可用
     */
    public void stop() throws IOException {
        // Calling stop when nothing is recording, including a second stop, is reported as an
        // IOException.
        if (recorder == null) {
            throw new IOException("not recording");
        }
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example when stop follows start almost at once. The recorder is still released and
            // cleared before the error is rethrown.
            recorder.stop();
        } catch (RuntimeException e) {
            recorder.release();
            recorder = null;
            throw new IOException("stop recording failed", e);
        }
        recorder.release();
        recorder = null;
    }

    private void stopRecorder() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // A failure to stop while discarding an old recording is only logged, since that
                // output is about to be overwritten.
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }

    public File getVoiceFile() {
        return voiceFile;
    }

    public String getVoicePath() {
        return voiceFile.getAbsolutePath();
    }
}
