/*
 * A MediaPacket that carries one video frame's metadata. Frames are ordered by id for
 * VideoBuffer's reordering, and toString formats the fields for logging.
 */
package com.netease.nrtc.video.frame;

/**
 * Frames order by id only; equal ids from different objects compare as 0.
 */
public class VideoFrame extends MediaPacket implements Comparable {
    /**
     * Sequence number: VideoBuffer matches it against its expected next id and drops frames with a
     * lower one.
     */
    public int id;

    public long timestamp;

    public int length;

    public byte group;

    public byte temporalId;

    /**
     * VideoBuffer and its key-frame counting treat the value 1 as a key frame.
     */
    public byte frameType;

    /**
     * Bit 0 sets VideoBuffer.flagMode, and any change in value resets that buffer.
     */
    public int flag;

    public boolean isKeyFrame;

    /**
     * Set by VideoBuffer.offer from the elapsed-realtime clock.
     */
    public long receiveTime;

    @Override
    public int compareTo(Object obj) {
        if (this == obj)
            return 0;
        if (null == obj || !(obj instanceof VideoFrame))
            return -1;
        final VideoFrame right = (VideoFrame) obj;
        // Uses comparisons rather than subtraction, so extreme ids cannot overflow; a null or
        // non-VideoFrame argument makes this frame sort first.
        if (this.id > right.id)
            return 1;
        if (this.id < right.id)
            return -1;
        return 0;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("id=").append(id);
        builder.append(" width=").append(width);
        builder.append(" height=").append(height);
        builder.append(" timestamp=").append(timestamp);
        builder.append(" length= ").append(length);
        builder.append(" group=").append(group);
        builder.append(" temporalId=").append(temporalId);
        builder.append(" frameType=").append(frameType);
        builder.append(" flag=").append(flag);
        builder.append(" isKeyFrame=").append(isKeyFrame);
        return builder.toString();
    }
}
