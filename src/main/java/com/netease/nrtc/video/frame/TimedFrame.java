/*
 * A MediaPacket that also carries a long captureTime.
 */
package com.netease.nrtc.video.frame;

public class TimedFrame extends MediaPacket {
    public long captureTime;
}
