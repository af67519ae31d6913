// Stand-in for the call engine's video bitrate profile (com.netease.nrtc.video.VideoBitrate): a
// bitrate range from the strategy table, the bitrate chosen in it, and the frame rate (0 leaves
// the encoder's own).
package com.netease.nrtc.video;

public class VideoBitrate {
    public int lowBitrate;
    public int bitrate;
    public int maxBitrate;
    public int fps;

    /**
     * The bitrate starts at the top of the range.
     */
    public VideoBitrate(int lowBitrate, int maxBitrate) {
        this.lowBitrate = lowBitrate;
        this.bitrate = maxBitrate;
        this.maxBitrate = maxBitrate;
    }

    public VideoBitrate(VideoBitrate other) {
        this.lowBitrate = other.lowBitrate;
        this.bitrate = other.bitrate;
        this.maxBitrate = other.maxBitrate;
        this.fps = other.fps;
    }
}
