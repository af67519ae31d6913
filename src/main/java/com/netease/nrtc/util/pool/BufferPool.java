/*
 * Keeps a bounded pool of reusable MediaPacket buffers, sorted by ascending data length. acquire
 * hands out the smallest pooled buffer that is large enough; if none fits, it builds a new packet
 * of the requested size by reflection. release inserts a returned buffer at its sorted position,
 * then evicts from the small end until both the byte budget and the count limit hold. Both methods
 * are synchronized on the pool, so they share buffers and totalSize under one monitor.
 */
package com.netease.nrtc.util.pool;

import com.netease.nrtc.video.frame.MediaPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class BufferPool {

    /**
     * Sum of the data lengths of the pooled buffers; acquire subtracts on removal, release adds on
     * insert and subtracts on eviction.
     */
    private int totalSize;
    /**
     * Byte budget used two ways: as the largest length release accepts and as the ceiling for
     * totalSize.
     */
    private int maxSize;
    private int maxCount;
    private Class elementType;
    private static Comparator comparator = new ByteSizeComparator();
    /**
     * Must stay sorted ascending by length, because acquire's first-fit scan and release's binary
     * search both rely on it.
     */
    private List buffers = new ArrayList(64);

    public BufferPool(Class type, int count, int maxSize) {
        this.maxSize = maxSize;
        this.maxCount = count;
        if (count <= 0 || count > 64)
            throw new IllegalArgumentException("The pool count must be >0 and <64");
        this.elementType = type;
        if (!MediaPacket.class.isAssignableFrom(type))
            throw new IllegalArgumentException("The element type error");
    }

    /**
     * The list is ascending, so the first match is the smallest fitting buffer: with pooled
     * lengths 100, 300 and 500 and acquireSize 250, the 300 buffer is returned and totalSize drops
     * by 300.
     */
    public final synchronized MediaPacket acquire(Integer acquireSize) {
        for (int i = 0; i < buffers.size(); i++) {
            final MediaPacket from = (MediaPacket) buffers.get(i);
            if (from.data.length >= acquireSize) {
                totalSize -= from.data.length;
                buffers.remove(i);
                return from;
            }
        }
        MediaPacket packet = null;
        // A new packet gets exactly acquireSize bytes and joins totalSize only once released; null
        // comes back if reflection fails.
        try {
            packet = (MediaPacket) elementType.newInstance();
            packet.data = new byte[acquireSize];
        } catch (InstantiationException e) {
            e.printStackTrace();
            packet = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            packet = null;
        }
        return packet;
    }

    public final synchronized boolean release(MediaPacket element) {
        if (element != null) {
            if (element.data.length > maxSize || buffers.contains(element))
                return false;
            int length = element.data.length;
            // A negative result encodes the insertion point as -(point)-1, so it is converted back
            // to keep the list sorted.
            int position = Collections.binarySearch(buffers, element, comparator);
            if (position < 0) {
                position = -position - 1;
            }
            buffers.add(position, element);
            totalSize += length;
            // Evicts the smallest first. With maxSize 1000 and maxCount 2, pool 100, 300 plus a
            // released 500 gives total 900 and count 3, so 100 is dropped. A true result can still
            // mean the released buffer itself was evicted here.
            while (totalSize > maxSize || buffers.size() > maxCount) {
                MediaPacket popElement = (MediaPacket) buffers.remove(0);
                totalSize -= popElement.data.length;
            }
            return true;
        }
        return false;
    }

}
