// Stand-in for the call engine's media packet (com.netease.nrtc.video.frame.MediaPacket): the
// data buffer and picture size its frames share.
package com.netease.nrtc.video.frame;

public class MediaPacket {
    public byte[] data;
    public int width;
    public int height;
}
