package com.netease.nrtc.video.frame;

import java.util.Comparator;

/**
 * Orders frames by id, ascending; equal ids compare as equal, so sorting keeps its contract.
 */
final class FrameIdComparator implements Comparator {

    FrameIdComparator(VideoBuffer buffer) {
    }

    @Override
    public final int compare(Object leftObject, Object rightObject) {
        final VideoFrame left = (VideoFrame) leftObject;
        final VideoFrame right = (VideoFrame) rightObject;
        // Comparing instead of subtracting the ids keeps very large or negative ids from
        // overflowing into the wrong sign.
        if (left.id == right.id)
            return 0;
        return left.id < right.id ? -1 : 1;
    }

}
