/*
 * Sends small state-sync messages between peers. Callers queue work on one worker thread. Each
 * message is turned into JSON of the form {"c": tag, "v": {...}} and handed to the listener with a
 * target uid, where 0 means broadcast. Messages with a positive timeout also get a TimerTask,
 * stored in timeoutTasks by serial, that on firing posts a TimeoutRunnable back onto the same
 * worker. start and stop queue start and stop tasks and flip running; while not running, send,
 * sendRaw and removeStatus do nothing. parse reads the same JSON shape that serialize writes.
 */
package com.netease.nrtc.engine;

import com.netease.nrtc.trace.OrcTrace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class RtcControl {
    /**
     * When null, dispatch sends nothing but still schedules the timeout.
     */
    ControlListener listener;
    private boolean running = false;
    /**
     * Only SendTask increments this, on the single worker thread, so serials start at 0 and follow
     * queue order.
     */
    long serialCounter = 0;
    ConcurrentHashMap<Long, TimeoutTask> timeoutTasks = new ConcurrentHashMap<Long, TimeoutTask>();
    Map<Long, SyncStatus> statusMap = new HashMap<Long, SyncStatus>();
    /**
     * A single-thread executor runs tasks one at a time in submission order. Start, send, timeout
     * and stop work therefore never overlap.
     */
    final Executor executor = Executors.newSingleThreadExecutor(new ControlThreadFactory(this));
    /**
     * dispatch schedules timeouts on this timer. If it is null, the resulting exception is caught
     * and the timeout is not registered.
     */
    Timer timer;

    public static interface ControlListener {
        void onSendMessage(String msg, long uid);

        void onMuteSynced(long serial, boolean mute);

        void onCameraSynced(long serial, boolean camera);

        void onRecordSynced(long serial, boolean record);

        void onModeSynced(long serial, int mode);


        void onAckReceived(long serial);
    }

    public RtcControl(ControlListener listener) {
        this.listener = listener;
    }

    public static enum MessageType {
        /**
         * Arguments are tag, timeout in ms, retry, broadcast, stateful. For example,
         * SYNC_AUDIO_MUTE has tag 2, a 300 ms timeout, 5 retries, and is broadcast and stateful.
         * The key-frame request and ACK have timeout 0, so they get no timeout task.
         */
        REQ_VIDEO_KEY_FRAME(1, 0, 0, false, false), SYNC_AUDIO_MUTE(2, 300, 5, true, true), SYNC_VIDEO_CAMERA(3, 300, 10, true, true), SYNC_MODE(
                4, 300, 10, true, true), SYNC_RECORD(5, 300, 10, true, true), SYNC_ALL_STATUS(
                10, 300, 10, false, true), ACK(100, 0, 0, false, false);

        public int mTag;
        public int mTimeout;
        public boolean mBroadcast;
        public int mRetry;
        public boolean mStateful;

        MessageType(int tag, int timeout, int retry, boolean broadCast, boolean stateful) {
            mTag = tag;
            mTimeout = timeout;
            mRetry = retry;
            mBroadcast = broadCast;
            mStateful = stateful;
        }
    }

    public static final class SyncStatus {
        /**
         * Null marks a field as absent; serialize writes only the non-null fields for
         * SYNC_ALL_STATUS.
         */
        public Boolean mute;
        public Boolean camera;
        public Boolean record;
        public Integer mode;

        /**
         * The serials start at -1, below any serial SendTask assigns.
         */
        public long muteSerial = -1;
        public long cameraSerial = -1;
        public long modeSerial = -1;
        public long recordSerial = -1;

        public SyncStatus() {}

        /**
         * The third argument, axi, is stored as mode.
         */
        public SyncStatus(boolean mute, boolean camera, int axi, boolean record) {
            this.mode = axi;
            this.mute = mute;
            this.camera = camera;
            this.record = record;
        }
    }

    final class TimeoutTask extends TimerTask {

        public Message2 message;
        private RtcControl owner;

        public TimeoutTask(Message2 m) {
            owner = RtcControl.this;
            message = m;
        }

        @Override
        public final void run() {
            // Fires on the Timer's thread and passes the work to the executor, so timeout handling
            // is serialized with sends.
            owner.executor.execute(new TimeoutRunnable(owner, message));
        }
    }

    static final class Message2 {
        public int tag;
        public long serial;
        public boolean broadcast;
        public int timeout;
        public int retry;
        public SyncStatus status;
        /**
         * Holds Long uids; dispatch casts the first element.
         */
        public List targets;
    }

    /**
     * Returns -1 for a null type, an empty list or a stopped controller. A null list throws at
     * size(). A return of 0 means the message was queued, not yet sent.
     */
    public synchronized int send(MessageType type, SyncStatus values, List targets) {
        if (type == null)
            return -1;

        if (targets.size() == 0)
            return -1;

        if (!running)
            return -1;

        executor.execute(new SendTask(this, type, targets, values));
        return 0;
    }

    public synchronized int sendRaw(String msg, long uid) {
        if (!running)
            return -1;

        executor.execute(new RawSendTask(this, msg, uid));
        return 0;
    }

    public synchronized void start() {
        OrcTrace.info("RTC_CONTROL", "start");
        if (!running) {
            // The start task is queued ahead of any later send, so it runs first on the worker.
            executor.execute(new ControlStartTask(this));
            running = true;
        }

    }

    public synchronized void stop() {
        OrcTrace.info("RTC_CONTROL", "shutdown");
        if (!running) {
            return;
        }
        // Sends queued before this call still run, ahead of the stop task.
        executor.execute(new ControlStopTask(this));
        running = false;
    }

    public synchronized void removeStatus(long id) {
        if (!running) {
            return;
        }
        statusMap.remove(id);
    }

    /**
     * Runs on the worker thread. Non-broadcast messages go only to the first uid in targets; send
     * guarantees that list is non-empty.
     */
    void dispatch(Message2 m) {
        if (listener != null) {
            long uid;
            if (m.broadcast)
                uid = 0;
            else
                uid = ((Long) m.targets.get(0)).longValue();

            listener.onSendMessage(serialize(m), uid);
        }

        if (m.timeout > 0) {
            try {
                TimeoutTask task = new TimeoutTask(m);

                // Timer delays are in milliseconds, so the stateful types time out after 300 ms.
                timer.schedule(task, task.message.timeout);

                // The entry is added only after scheduling succeeds, so a failed schedule leaves
                // no stale entry.
                timeoutTasks.put(m.serial, task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Never returns null. If "c" is missing or invalid, the JSONException is caught and the result
     * has tag 0, serial 0 and a null status.
     */
    static Message2 parse(String content) {
        Message2 m = new Message2();
        try {
            JSONObject json = new JSONObject(content);

            int tag = json.getInt("c");

            m.tag = tag;

            // When "v" is absent or null, serial stays 0 and status stays null.
            if (!json.isNull("v")) {
                SyncStatus status = new SyncStatus();
                JSONObject values = json.getJSONObject("v");

                long serial = 0;
                if (!(values.isNull("serial"))) {
                    serial = values.getLong("serial");
                }

                // For a single-field type a missing field throws to the outer catch before serial
                // and status are assigned, leaving both at their defaults.
                if (tag == MessageType.SYNC_AUDIO_MUTE.mTag) {
                    status.mute = values.getBoolean("mute");
                }
                if (tag == MessageType.SYNC_VIDEO_CAMERA.mTag) {
                    status.camera = values.getBoolean("camera");
                }
                if (tag == MessageType.SYNC_MODE.mTag) {
                    status.mode = values.getInt("mode");
                }
                if (tag == MessageType.SYNC_RECORD.mTag) {
                    status.record = values.getBoolean("record");
                }
                // Each field is read on its own here, so any missing field stays null and the
                // others still load. Types without a case, such as ACK, get a status with every
                // field null.
                if (tag == MessageType.SYNC_ALL_STATUS.mTag) {
                    try {
                        status.mute = values.getBoolean("mute");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        status.camera = values.getBoolean("camera");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        status.mode = values.getInt("mode");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        status.record = values.getBoolean("record");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                m.serial = serial;
                m.status = status;

            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
        return m;
    }

    /**
     * Returns null on JSONException, and the listener then receives null text.
     */
    private static String serialize(Message2 m) {
        String content = null;
        try {
            JSONObject json = new JSONObject();
            json.put("c", m.tag);
            JSONObject values = new JSONObject();
            // The serial is written for every type, including those that carry no status.
            values.put("serial", m.serial);

            // Types 2 to 5 and 10 need a non-null status. A null one throws a
            // NullPointerException, which the JSONException catch does not stop.
            if (m.tag == MessageType.SYNC_AUDIO_MUTE.mTag) {
                values.put("mute", m.status.mute);
            }
            if (m.tag == MessageType.SYNC_VIDEO_CAMERA.mTag) {
                values.put("camera", m.status.camera);
            }
            if (m.tag == MessageType.SYNC_MODE.mTag) {
                values.put("mode", m.status.mode);
            }
            if (m.tag == MessageType.SYNC_RECORD.mTag) {
                values.put("record", m.status.record);
            }
            if (m.tag == MessageType.SYNC_ALL_STATUS.mTag) {
                if (m.status.mute != null) {
                    values.put("mute", m.status.mute);
                }
                if (m.status.camera != null) {
                    values.put("camera", m.status.camera);
                }
                if (m.status.mode != null) {
                    values.put("mode", m.status.mode);
                }
                if (m.status.record != null) {
                    values.put("record", m.status.record);
                }
            }
            json.put("v", values);
            content = json.toString();
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return content;
    }
}
