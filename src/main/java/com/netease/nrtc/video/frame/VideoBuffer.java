/*
 * Reorders incoming video frames by id and releases them so that output starts at a key frame and
 * then continues in sequence. offer, poll, pollSkipping and reset all run under one ReentrantLock
 * and share a sorted window frames[head, tail), along with key-frame and statistics counters.
 * offer inserts and re-sorts, evicting the oldest frame when full. Both poll methods return the
 * next expected id or jump to a queued key frame across a gap. poll alone also forces output or
 * asks the requester for a key frame when none is queued, and a change in frame flag resets
 * everything.
 */
package com.netease.nrtc.video.frame;

import android.os.SystemClock;

import com.netease.nrtc.trace.OrcTrace;

import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.locks.ReentrantLock;

public final class VideoBuffer {
    /**
     * Used with keyFrameInterval in two places: when an early frame in offer is not a key frame,
     * and in poll when the group changes while no key frame is queued.
     */
    public interface KeyFrameRequester {
        void request(long interval);
    }

    /**
     * Output gate: while true, both poll methods return null. offer clears it once two frames are
     * queued, and the poll methods set it again when the window empties.
     */
    private volatile boolean started = true;
    /**
     * Stays false until a key frame has been emitted; until then the poll methods only look for
     * key frames.
     */
    private volatile boolean waitingKeyFrame = false;
    /**
     * The id the next in-order frame must carry; offer drops any frame below it, and the initial
     * -1 admits all.
     */
    private volatile long expectedId = -1;
    private volatile long lastTimestamp = -1;
    /**
     * Number of key frames inside the window: offer adds on insert and subtracts on eviction, and
     * the poll methods subtract when they emit one.
     */
    private volatile int keyFrameCount = 0;
    /**
     * Group of the last key frame poll emitted, compared against the head frame to detect a group
     * change.
     */
    private volatile int lastGroup = -1;
    private volatile int lastFlag = -1;
    private volatile int inDrop = 0;
    private volatile int outDrop = 0;
    private volatile int outKey = 0;
    private volatile int hitNext = 0;
    private volatile int hitNextKey = 0;
    private volatile int hitGroup = 0;
    private volatile int hitGroupL0 = 0;
    private volatile int hitGroupL1 = 0;
    private volatile int outNull = 0;
    private volatile int out = 0;
    private volatile int in = 0;
    private volatile long startTime = 0;
    public volatile int flagMode = 0;
    private final Comparator comparator = new FrameIdComparator(this);
    private final ReentrantLock lock = new ReentrantLock();
    private int capacity = 60;
    private KeyFrameRequester requester;
    private long keyFrameInterval;
    private VideoFrame[] frames;
    /**
     * frames[head, tail) is the live window; head advances as frames are emitted or evicted, and
     * the array holds 60 slots taken from capacity.
     */
    private volatile int head;
    private volatile int tail;

    public VideoBuffer(int bufferCapacity, long keyFrameInterval, KeyFrameRequester requester) {
        this.requester = requester;
        this.keyFrameInterval = keyFrameInterval;
        this.frames = new VideoFrame[capacity];
        this.head = 0;
        this.tail = 0;
    }

    public VideoFrame poll() {
        VideoFrame result = null;
        lock.lock();
        try {
            if (started) {
                ++outNull;
                return result;
            }
            // An empty window closes the gate again, so output waits until two frames have been
            // queued.
            if (tail <= head) {
                started = true;
                ++outNull;
                return result;
            }

            if (!waitingKeyFrame) {
                // start counting after key frame
                if (0 == keyFrameCount) {
                    // no key frame
                    ++outNull;
                    return result;
                }
                // Non-key frames ahead of the first key frame are discarded once head moves past
                // that key frame.
                for (int i = head; i < tail; ++i) {
                    VideoFrame current = frames[i];
                    if (null != current && 1 == current.frameType) {
                        // hit key frame
                        waitingKeyFrame = true;
                        expectedId = current.id + 1;
                        lastTimestamp = current.timestamp;
                        --keyFrameCount;
                        lastGroup = current.group;
                        head = i + 1;
                        ++outKey;
                        ++out;
                        return current;
                    }
                    ++outDrop;
                }
                ++outNull; // no vaild frame
                return result;
            } else {
                VideoFrame frame = frames[head];
                if (null != frame && frame.id == expectedId) {
                    // hit next frame
                    expectedId = frame.id + 1;
                    lastTimestamp = frame.timestamp;
                    if (1 == frame.frameType) {
                        --keyFrameCount;
                        lastGroup = frame.group;
                        ++outKey;
                    }
                    ++head;
                    ++hitNext;
                    ++out;
                    return frame;
                }
                // next frame is missing
                if (keyFrameCount > 0) {
                    // eliminate missing frames
                    boolean hit = false;
                    // Example: expectedId 10 with window ids 12, 13 (key) and 14 discards 12
                    // (outDrop +1), returns 13 and expects 14.
                    int i = head;
                    for (; i < tail; ++i) {
                        frame = frames[i];
                        if (1 == frame.frameType) {
                            hit = true;
                            break;
                        }
                    }
                    if (hit) {
                        expectedId = frame.id + 1;
                        lastTimestamp = frame.timestamp;
                        --keyFrameCount;
                        outDrop += i - head;
                        ++hitNextKey;
                        ++outKey;
                        ++out;
                        lastGroup = frame.group;
                        head = i + 1;
                        return frame;
                    }
                } else {
                    // force polling
                    frame = frames[head];
                    long intervarl = frame.timestamp - lastTimestamp;
                    if (frame.group != lastGroup) {
                        // With a group change, no frame is emitted here. A key frame is requested
                        // when three or more frames wait or the head's timestamp is at least 300
                        // past the last emitted one, and null is returned.
                        if ((tail - head) >= 3 || intervarl >= 300) {
                            // group changed, request key frame
                            if (null != requester) {
                                requester.request(keyFrameInterval);
                            }
                        }
                    } else {
                        // force polling
                        if ((tail - head) >= 5) {
                            // Five or more queued frames in the same group: the head is emitted
                            // despite the id gap, so expectedId 10 with ids 12 to 16 returns 12
                            // and then expects 13.
                            expectedId = frame.id + 1;
                            lastTimestamp = frame.timestamp;
                            ++head;
                            ++hitGroup;
                            ++out;
                            return frame;
                        } else if ((tail - head) >= 3) {
                            // eliminate layer 1, if missing
                            boolean hit = false;
                            // Three or four queued: skips to the first frame with temporalId 0.
                            // Ids 12, 13 and 14 with 13 on layer 0 discard 12 and return 13; with
                            // fewer than three queued, poll returns null and waits.
                            int i = head;
                            for (; i < tail; ++i) {
                                frame = frames[i];
                                if (0 == frame.temporalId) {
                                    hit = true;
                                    break;
                                }
                            }
                            if (hit) {
                                outDrop += i - head;
                                ++hitGroupL0;
                                ++out;
                                head = i + 1;
                                expectedId = frame.id + 1;
                                lastTimestamp = frame.timestamp;
                                return frame;
                            }
                        }
                    }
                }
            }
            ++outNull;
        } finally {
            lock.unlock();
        }
        return result;
    }


    /**
     * Stamps the arrival time, resets on a flag change, drops frames older than expectedId, then
     * inserts the frame into the window and re-sorts it.
     */
    public void offer(VideoFrame frame) {
        if (null == frame) {
            return;
        }
        lock.lock();
        try {
            ++in;
            frame.receiveTime = SystemClock.elapsedRealtime();
            if (frame.flag != lastFlag) {
                // reset takes the lock again, which ReentrantLock allows. It also zeroes in after
                // the increment above, so the key-frame check below fires on the second frame of a
                // new flag run.
                reset();
                lastFlag = frame.flag;
                if (0 != (lastFlag & 0x0001)) {
                    flagMode = 1;
                } else {
                    flagMode = 0;
                }
            }

            // The first counted frame should be a key frame; if it is not, one is requested.
            if (1 == in) {
                if (1 != frame.frameType && null != requester) {
                    requester.request(keyFrameInterval);
                }
            }
            // drop if frame id is expired
            if (frame.id < expectedId) {
                ++inDrop;
                return;
            }

            // reset if empty
            if (tail == head) {
                // Rewinding an empty window to index 0 postpones the compaction below.
                head = 0;
                tail = 0;
            }

            // drop the oldest frame if full, i.e. (tail - head) >= capacity
            if ((tail - head) >= capacity) {
                // Eviction removes the lowest-sorted frame and adjusts keyFrameCount if that frame
                // is a key frame.
                if (1 == frames[head].frameType) {
                    --keyFrameCount;
                }
                ++head;
                ++inDrop;
            }

            // Compacts when the write index reaches the end: head 10 and tail 60 move 50 frames
            // into slots 0 to 49, so the new frame lands at slot 50.
            if (tail >= capacity) {
                int size = tail - head;
                System.arraycopy(frames, head, frames, 0, size);
                tail = size;
                head = 0;
            }

            frames[tail] = frame;
            ++tail;
            // Re-sorting keeps the window ordered even for out-of-order arrivals, which the poll
            // methods' head checks rely on.
            Arrays.sort(frames, head, tail, comparator);
            if ((tail - head) >= 2) {
                started = false;
            }

            if (1 == frame.frameType) {
                ++keyFrameCount;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Follows poll's key-frame start, in-order and jump-to-key steps, but has no group or
     * temporal-layer fallbacks and does not update lastTimestamp or lastGroup. With a gap and no
     * queued key frame it returns null.
     */
    public VideoFrame pollSkipping() {
        VideoFrame result = null;
        lock.lock();
        try {
            if (started) {
                ++outNull;
                return result;
            }

            if (tail <= head) {
                started = true;
                ++outNull;
                return result;
            }

            if (!waitingKeyFrame) {
                if (0 == keyFrameCount) {
                    ++outNull;
                    return result;
                }

                for (int i = head; i < tail; ++i) {
                    VideoFrame current = frames[i];
                    if (null != current && 1 == current.frameType) {
                        waitingKeyFrame = true;
                        expectedId = current.id + 1;
                        --keyFrameCount;
                        ++out;
                        ++outKey;
                        head = i + 1;
                        return current;
                    }
                    ++outDrop;
                }
            } else {
                // find the next frame
                VideoFrame frame = frames[head];
                if (null != frame && frame.id == expectedId) {
                    expectedId = frame.id + 1;
                    if (1 == frame.frameType) {
                        --keyFrameCount;
                        ++outKey;
                    }
                    ++head;
                    ++hitNext;
                    ++out;
                    return frame;
                }

                // find the next key frame
                if (keyFrameCount > 0) {
                    boolean hit = false;
                    int i = head;
                    for (; i < tail; ++i) {
                        frame = frames[i];
                        if (1 == frame.frameType) {
                            hit = true;
                            break;
                        }
                    }
                    if (hit) {
                        expectedId = frame.id + 1;
                        --keyFrameCount;
                        outDrop += i - head;
                        ++hitNextKey;
                        ++outKey;
                        ++out;
                        head = i + 1;
                        return frame;
                    }
                }
            }
            ++outNull;
        } finally {
            lock.unlock();
        }
        return result;
    }

    /**
     * Logs the statistics only once a flag has been seen (lastFlag not -1). It then empties the
     * window by resetting head and tail, goes back to waiting for a key frame, closes the gate,
     * zeroes the counters and restarts the duration clock. The array is not cleared; head equal to
     * tail marks the window empty.
     */
    public final void reset() {
        lock.lock();
        try {
            if (lastFlag >= 0) {
                final StringBuilder builder = new StringBuilder();
                builder.append("Statistic {");
                builder.append(" OutNull:").append(outNull);
                builder.append(" OutKey:").append(outKey);
                builder.append(" OutDrop:").append(outDrop);
                builder.append(" InDrop:").append(inDrop);
                builder.append(" HitNext:").append(hitNext);
                builder.append(" HitNextKey:").append(hitNextKey);
                builder.append(" HitGroup:").append(hitGroup);
                builder.append(" HitGroupL0:").append(hitGroupL0);
                builder.append(" HitGroupL1:").append(hitGroupL1);
                builder.append(" Out:").append(out);
                builder.append(" In:").append(in);
                builder.append(" Duration:").append(SystemClock.elapsedRealtime() - startTime);
                builder.append(" }");
                OrcTrace.info("VideoBuffer", builder.toString());
            }
            this.head = 0;
            this.tail = 0;
            waitingKeyFrame = false;
            lastFlag = -1;

            expectedId = -1;
            keyFrameCount = 0;
            started = true;
            lastGroup = -1;
            flagMode = 0;

            inDrop = 0;
            outDrop = 0;
            outKey = 0;
            hitNext = 0;
            hitNextKey = 0;
            hitGroup = 0;
            hitGroupL0 = 0;
            hitGroupL1 = 0;
            outNull = 0;
            out = 0;
            in = 0;
            startTime = SystemClock.elapsedRealtime();
        } finally {
            lock.unlock();
        }
    }
}
