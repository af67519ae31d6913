/*
 * Orders MediaPackets by data length, smallest first, giving BufferPool its sort order.
 */
package com.netease.nrtc.util.pool;

import com.netease.nrtc.video.frame.MediaPacket;

import java.util.Comparator;

final class ByteSizeComparator implements Comparator {

    @Override
    public final int compare(Object leftObject, Object rightObject) {
        final MediaPacket left = (MediaPacket) leftObject;
        final MediaPacket right = (MediaPacket) rightObject;
        // Array lengths are never negative, so this subtraction cannot overflow.
        return left.data.length - right.data.length;
    }

}
