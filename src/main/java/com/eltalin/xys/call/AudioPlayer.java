/*
 * A stateless singleton that plays audio from a network address or a local path. playFile builds a
 * fresh MediaPlayer, prepares it asynchronously, starts it once it is prepared, and returns the
 * player at once. The caller keeps the player and later passes it to releasePlayer, which stops
 * and releases it.
 */
package com.eltalin.xys.call;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * 播放语音或音乐，每次播放用一个新的MediaPlayer，由调用方在结束后释放
 */
public class AudioPlayer {

    /**
     * Holds no state of its own; every player it returns belongs to the caller.
     */
    private static AudioPlayer instance;

    /**
     * 播放结束时回调
     */
    public interface PlayCompletionListener {
        void completePlay(MediaPlayer player);
    }

    private AudioPlayer() {
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /**
     * 准备好后开始播放url（网络地址或本地路径），返回播放器；无法打开时返回null
     */
    public MediaPlayer playFile(Context context, boolean looping, String url, final PlayCompletionListener listener) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(context, Uri.parse(url));
            player.setLooping(looping);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // prepareAsync returns before the source is ready, so playback starts from
                    // this callback rather than inside playFile.
                    mp.start();
                }
            });
            if (listener != null) {
                // The listener is only told that playback finished. The player stays allocated
                // until releasePlayer is called, and a looping player does not complete.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        listener.completePlay(mp);
                    }
                });
            }
            player.prepareAsync();
            return player;
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            return null;
        }
    }

    /**
     * 停止并释放播放器，可传null
     */
    public void releasePlayer(MediaPlayer player) {
        if (player != null) {
            try {
                // isPlaying and stop can throw in an error state. That exception is caught so that
                // release still runs.
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
        }
    }
}
