/*
 * Implements the real-time call engine on Android. It owns a network engine, a voice engine, a
 * video engine, an audio session, a control-message channel and a recorder, and receives all of
 * their callbacks itself. The host calls setRtcConfig and then joinChannel, which logs into the
 * network layer. After that, network callbacks such as onCallEstablished, onUserJoin and
 * onUserLeave start, restart or stop audio and video. Shared state is the status counter, the
 * renderViews map of user ids to surfaces (which also serves as the participant list), and the
 * started and enabled media flags. leaveChannel stops media and gathers statistics, and dispose
 * tears down native resources; most network callbacks do nothing unless status is running.
 */
package com.netease.nrtc.engine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.netease.nrtc.engine.RtcControl.MessageType;
import com.netease.nrtc.engine.RtcControl.SyncStatus;
import com.netease.nrtc.engine.rawapi.ExperimentalConfig;
import com.netease.nrtc.engine.rawapi.IRtcEngine;
import com.netease.nrtc.engine.rawapi.IRtcEventHandler;
import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.engine.rawapi.StatisticInfo;
import com.netease.nrtc.net.Netlib;
import com.netease.nrtc.net.NetEngine;
import com.netease.nrtc.net.auth_result;
import com.netease.nrtc.net.net_config;
import com.netease.nrtc.net.rtc_parameter;
import com.netease.nrtc.rec.Recorder;
import com.netease.nrtc.sdk.toolbox.ScreenLocker;
import com.netease.nrtc.trace.OrcTrace;
import com.netease.nrtc.util.AudioHelper;
import com.netease.nrtc.util.ExtraConfig;
import com.netease.nrtc.util.strategy.NetworkStrategy;
import com.netease.nrtc.video.VideoEngine;
import com.netease.nrtc.video.VideoBitrate;
import com.netease.nrtc.video.capture.camera.CameraInfo;
import com.netease.nrtc.video.profile.VideoProfile;
import com.netease.nrtc.voice.VoiceEngine;
import com.netease.nrtc.voice.codec.AudioCodec;
import com.netease.nrtc.voice.codec.G711Codec;
import com.netease.nrtc.voice.codec.IlbcCodec;
import com.netease.nrtc.voice.codec.IsacCodec;
import com.netease.nrtc.voice.codec.OpusCodec;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One instance drives a whole call. It is also the listener for its own audio session, control
 * channel, media engines, network engine and recorder, so those subsystems call back into the
 * methods below rather than into the host.
 */
public final class RtcEngineImpl extends IRtcEngine implements AudioSession.SpeakerStateListener, RtcControl.ControlListener, EngineCallback, NetEngine.Listener, Recorder.Listener {
    private Context context;
    /**
     * Built in setRtcConfig from the optional network, audio and video parameters. It stays null
     * before that, so startVideoSend, joinChannel, onCallEstablished, onPeerNetChange and
     * rejoinChannel all need setRtcConfig to have run first.
     */
    private NetworkStrategy qualityConfig;
    /**
     * Set only by setRtcConfig. joinChannel refuses to start while it is null, and many methods
     * dereference config.user_id without a check.
     */
    RtcConfig config;
    /**
     * The host's event sink. It may be null, and every callback that forwards to it checks for
     * null first.
     */
    IRtcEventHandler observer;
    /**
     * Handler on the main looper. Sync, record-stop and packet-size tasks are posted here instead
     * of running on the calling thread.
     */
    Handler mainHandler;
    private AudioSession audioModeController;
    private String cachePath;
    private NetEngine netEngine;
    VoiceEngine voiceEngine;
    /**
     * Set to true in the constructor and never changed in this class, so onCallEstablished
     * configures a send codec on every call.
     */
    private boolean voiceEnabled;
    /**
     * True between the voice start in onCallEstablished and stopVoiceEngine. Packet receive,
     * per-user playout and mute queries check it before touching the native voice engine.
     */
    boolean voiceStarted;
    private VideoEngine videoEngine;
    /**
     * Preview surface handed to the VideoSender only when a new sender is built in startVideoSend.
     */
    private SurfaceView capturePreview;
    /**
     * True once the config's rtc_type is 2 or after switchToVideoMode. It decides whether
     * onCallEstablished starts video and whether new remote users get a surface.
     */
    private boolean videoMode;
    /**
     * Crop profile looked up from the peer's screen resolution in onCallEstablished, and cleared
     * when the negotiated protocol version is below 10.
     */
    private VideoProfile videoCropResolution;
    private boolean videoEnabled;
    private boolean videoStarted;
    /**
     * True only while a sender was started successfully; stopVideoSend clears it.
     */
    private boolean sendingVideo;
    /**
     * Set on the first onCallEstablished. Any later onCallEstablished while it is true is treated
     * as a reconnect, and sendSyncCommand sends nothing while it is false.
     */
    private boolean callEstablished;
    /**
     * Holds a config path given before setRtcConfig; setRtcConfig applies it and then clears it.
     */
    private String pendingConfigPath;
    /**
     * Maps user id (Long) to SurfaceView, or to null in audio mode. It holds the local user as
     * well as remote users, and it is also the list used for per-user playout and as the target
     * set for sync commands.
     */
    private Map renderViews;
    /**
     * Replaced with a fresh object on each joinChannel. It is filled during leaveChannel and
     * returned by getStatistic only while idle.
     */
    private StatisticInfo statistic;
    private WifiManager.WifiLock wifiLock;
    private PowerManager.WakeLock wakeLock;
    private RtcControl eventSender;
    // 1 idle, 2 joining, 3 running, 4 leaving
    private AtomicInteger status;
    private boolean audioMuted;
    /**
     * Zero until the first onUserJoin; only that first remote id is kept.
     */
    private long remoteUserId;
    /**
     * Null means no speaker choice has been recorded during a call; it is passed as-is to the
     * audio session's startup.
     */
    private Boolean speakerOn;
    /**
     * Last peer network code seen by getNetworkType, reused by startVideoSend and rejoinChannel.
     */
    private int networkType;
    /**
     * Raw orientation in degrees from setDeviceOrientation; -1 until set.
     */
    private int deviceOrientation;
    private int packetSize;
    /**
     * Derived from packetSize: 0 when the size is 0, 1 when it is positive, -1 when it is
     * negative. Mode 1 picks a fixed frame size, and mode -1 schedules PacketSizeTask after the
     * call is established.
     */
    private int packetSizeMode;
    /**
     * Negotiated audio index from rtc_parameter. In onCallEstablished it doubles as the voice
     * working mode that selects the codec family.
     */
    private int audioCodec;
    private int audioParameter;
    private int videoCodec;
    private int videoResolution;
    /**
     * Resolution index sent in net_config. setRtcConfig ends by setting it equal to
     * encodeResolution.
     */
    private int videoResolutionIndex;
    private int videoParameter;
    private boolean frontCamera;
    /**
     * Local encode resolution index. It is capped in setRtcConfig by load level and dimens, and in
     * onCallEstablished by the peer's decode resolution.
     */
    private int encodeResolution;
    private Recorder recorder;
    /**
     * Timestamped directory of the current recording, listed when recording stops.
     */
    private String recordPath;

    /**
     * The order of steps matters. Native libraries load before any native call, tracing is set up
     * before the first log line, and the network library is initialised before the voice engine. A
     * failed network init or voice engine creation throws RuntimeException. The wake locks taken
     * here are released only by dispose.
     */
    public RtcEngineImpl(Context context, String cachePath) {
        // startVideoSend rounds -1 to 0 degrees, so the rotation then depends only on the camera
        // sensor until the host sets a real orientation.
        this.deviceOrientation = -1;
        this.speakerOn = null;
        this.packetSize = 0;
        this.packetSizeMode = 0;
        this.pendingConfigPath = null;
        this.eventSender = null;
        // Starts idle (1), so joinChannel's compare-and-set from 1 to 2 can succeed.
        this.status = new AtomicInteger(1);
        this.remoteUserId = 0L;
        this.loadLibraries();
        // Keeping the application context avoids holding on to a caller's activity for the
        // engine's lifetime.
        this.context = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.cachePath = cachePath;
        this.setWakeLocks(true);
        OrcTrace.acquire();
        OrcTrace.setTraceFilter(OrcTrace.TraceLevel.kTraceInfo.level);
        // A trace file is written only when a cache path is given, and its directory is created
        // first if missing.
        if (!TextUtils.isEmpty(this.cachePath)) {
            File dir = new File(this.cachePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            OrcTrace.setTraceFile((new File(this.cachePath, "nrtc_engine.log")).getAbsolutePath(), false);
        }

        OrcTrace.info("RtcEngine_Java", "Version:" + version() + "  GIT:9d62d0d");
        this.logDeviceInfo();
        this.audioModeController = new AudioSession(this.context, this);
        this.netEngine = new NetEngine(this);
        this.voiceEngine = new VoiceEngine(this.context, this);
        this.voiceEnabled = true;
        this.voiceStarted = false;
        this.videoEngine = new VideoEngine(this.context, this);
        this.capturePreview = null;
        this.videoMode = false;
        this.videoCropResolution = null;
        this.videoEnabled = true;
        this.videoStarted = false;
        this.sendingVideo = false;
        this.callEstablished = false;
        this.renderViews = new HashMap();
        // The initial camera preference is the front camera when the device has one; switchCamera
        // toggles it later.
        this.frontCamera = this.videoEngine.cameras.hasFrontCamera();
        OrcTrace.acquire();
        OrcTrace.info("NetEngine_Java", "init start");
        rtc_parameter rtc_parameter = new rtc_parameter();
        auth_result auth_result = new auth_result();
        // Netlib.init reports success with a positive return. The three NetEngine flags are then
        // reset so that dispose sees a fresh, not-logged-in state.
        int ret = Netlib.init(this.netEngine, rtc_parameter, auth_result);
        boolean result = ret > 0;
        if (result) {
            NetEngine.disposing.set(false);
            NetEngine.logoutFinished.set(false);
            NetEngine.loggedIn.set(false);
        }

        // The log labels a return of 1 differently from other positive returns; both count as
        // success.
        OrcTrace.info("NetEngine_Java", "init -> " + (result ? "ok(" + (ret == 1 ? "NIM" : "YIXIN") + ")" : "error"));
        if (!checkResult(result, "net engine init ")) {
            throw new RuntimeException("net engine init error");
        } else {
            VoiceEngine voiceEngine = this.voiceEngine;
            // The reference taken here is held until dispose()
            boolean acquired = voiceEngine.nativeEngine.acquireRef(true);
            // The flags come from the load level. For example, a load level of 3 gives true, false
            // and true for the first three arguments. The native init returns 0 on success.
            result = false;
            if (acquired) {
                result = voiceEngine.nativeEngine.init(SystemUtils.getLoadLevel() >= 2, SystemUtils.getLoadLevel() >= 4, SystemUtils.getLoadLevel() > 0, voiceEngine.voiceConfig.audioMode, voiceEngine.voiceConfig.audioSource, voiceEngine.voiceConfig.streamType) == 0;
            }

            if (!checkResult(result, "voe create ")) {
                throw new RuntimeException("voe create error");
            } else {
                // videoEngine was assigned just above, so this branch only logs the video step as
                // created.
                if (this.videoEngine != null) {
                    checkResult(true, "vie create ");
                }

                // Cropping is turned on only for one specific host package name. onCallEstablished
                // turns it off again when the negotiated protocol version is 10 or more.
                if ("im.yixin".equals(this.context.getPackageName())) {
                    this.videoEngine.setCropEnabled(true);
                }

                // The control channel and recorder are created last because they take the engines
                // built above.
                this.eventSender = new RtcControl(this);
                this.recorder = new Recorder(this, this.videoEngine, this.voiceEngine);
            }
        }
    }

    /**
     * Sends the local mute, camera, mode and recording state to peers. It does nothing until the
     * call is established. A positive userID sends to that user only; any other value, such as the
     * -1L used by most callers, sends to every key in renderViews except the local user.
     */
    private void sendSyncCommand(MessageType message, long userID) {
        if (this.eventSender != null && this.callEstablished) {
            SyncStatus status = new SyncStatus(this.audioMuteEnabled(), this.videoEnabled, this.config.rtc_type, this.recorder.isRecording());
            ArrayList userIds;
            if (userID > 0L) {
                userIds = new ArrayList();
                userIds.add(Long.valueOf(userID));
            } else {
                userIds = new ArrayList(this.renderViews.keySet());
                userIds.remove(Long.valueOf(this.config.user_id));
            }

            this.eventSender.send(message, status, userIds);
        }

    }

    /**
     * Logs a named step with its outcome and returns the value unchanged, so calls can wrap a
     * result without changing control flow.
     */
    private static boolean checkResult(boolean value, String message) {
        OrcTrace.info("RTC-CHECK", message + "->" + value);
        return value;
    }

    /**
     * Takes or releases a Wi-Fi lock and a CPU wake lock. It does nothing at all unless the host
     * app holds WAKE_LOCK permission (0 is PERMISSION_GRANTED).
     */
    private void setWakeLocks(boolean enable) {
        PackageManager packageManager = this.context.getPackageManager();
        boolean hasPermission = packageManager.checkPermission("android.permission.WAKE_LOCK", this.context.getPackageName()) == 0;
        if (hasPermission) {
            if (enable) {
                WifiManager wifiManager = (WifiManager) this.context.getSystemService("wifi");
                // Mode 3 is the high-performance full Wi-Fi lock, available from API 12; older
                // systems get the plain full lock (1). A new lock is created on each enable call.
                this.wifiLock = wifiManager.createWifiLock(SystemUtils.isSdkAtLeast(12) ? 3 : 1, "com.netease.nrtc.wifilock");
                // With reference counting off, a single release frees the lock no matter how often
                // acquire was called.
                this.wifiLock.setReferenceCounted(false);
                // The lock is acquired only while Wi-Fi is obtaining an address or connected;
                // otherwise it is created but left unheld.
                if (!this.wifiLock.isHeld()) {
                    WifiInfo info = wifiManager.getConnectionInfo();
                    if (info != null) {
                        NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(info.getSupplicantState());
                        if (state == NetworkInfo.DetailedState.OBTAINING_IPADDR || state == NetworkInfo.DetailedState.CONNECTED) {
                            this.wifiLock.acquire();
                        }
                    }
                }
            } else if (this.wifiLock != null && this.wifiLock.isHeld()) {
                this.wifiLock.release();
                this.wifiLock = null;
            }

            if (enable) {
                PowerManager powerManager = (PowerManager) this.context.getSystemService("power");
                // Unlike the Wi-Fi lock, the wake lock object is reused if one already exists.
                if (this.wakeLock == null) {
                    // Type 1 is a partial wake lock, which keeps the CPU running while the screen
                    // may turn off.
                    this.wakeLock = powerManager.newWakeLock(1, "com.netease.nrtc.wakelock");
                    this.wakeLock.setReferenceCounted(false);
                }

                if (!this.wakeLock.isHeld()) {
                    this.wakeLock.acquire();
                }
            } else if (this.wakeLock != null && this.wakeLock.isHeld()) {
                this.wakeLock.release();
                this.wakeLock = null;
            }

        }
    }

    /**
     * Loads the network library before the engine library.
     */
    private void loadLibraries() {
        this.loadNativeLibrary("nrtc_network");
        this.loadNativeLibrary("nrtc_engine");
    }

    /**
     * Loads a library by plain name and falls back through ABI-suffixed names. If all fail, it
     * throws an UnsatisfiedLinkError that lists the ABIs tried and the matching files found, which
     * helps diagnose packaging problems.
     */
    private void loadNativeLibrary(String libraryName) {
        try {
            System.loadLibrary(libraryName);
        } catch (UnsatisfiedLinkError linkError) {
            String[] ABIS = null;
            // SUPPORTED_ABIS exists from API 21; earlier devices report only CPU_ABI.
            if (Build.VERSION.SDK_INT >= 21) {
                ABIS = Build.SUPPORTED_ABIS;
            }

            if (ABIS == null) {
                ABIS = new String[]{Build.CPU_ABI};
            }

            boolean loaded = false;
            // Tries each ABI in the device's preference order and stops at the first success. For
            // example, on a device reporting arm64-v8a and then armeabi-v7a, it tries
            // nrtc_engine_arm64-v8a before nrtc_engine_armeabi-v7a.
            for (String abi : ABIS) {
                try {
                    System.loadLibrary(libraryName + "_" + abi);
                    loaded = true;
                } catch (UnsatisfiedLinkError error) {
                    error.printStackTrace();
                }

                if (loaded) {
                    break;
                }
            }

            if (!loaded) {
                // The armeabi build is the last resort after every reported ABI has failed.
                try {
                    System.loadLibrary(libraryName + "_armeabi");
                } catch (UnsatisfiedLinkError armeabiError) {
                    StringBuilder abiInfo = new StringBuilder(" Supported ABI[ ");
                    for (String abi : ABIS) {
                        abiInfo.append(abi).append(" ");
                    }

                    abiInfo.append("]");
                    StringBuilder availableLibrary = new StringBuilder(" Available library[ ");
                    Set libraries = this.findAvailableLibraries(libraryName);
                    for (Object library : libraries) {
                        String availableNative = (String) library;
                        availableLibrary.append(availableNative).append(" ");
                    }

                    availableLibrary.append("]");
                    // Only reached when the plain name, every ABI suffix and armeabi have all
                    // failed.
                    throw new UnsatisfiedLinkError("Can not load " + libraryName + " library. \n" + abiInfo + availableLibrary + "\nPlease use lib" + libraryName + "_" + "{@link #Build.SUPPORTED_ABIS}.so");
                }
            }
        }

    }

    /**
     * Lists file names in the app's private "lib" directory that begin with the library name.
     * getDir creates that directory if it is absent. It returns an empty set when nothing matches
     * or any exception occurs, and is used only to build the load-failure message.
     */
    private Set findAvailableLibraries(String libraryName) {
        Set libraries = new HashSet();

        try {
            String path = this.context.getDir("lib", 0).getAbsolutePath();
            if (!TextUtils.isEmpty(path)) {
                File libDir = new File(path);
                if (libDir.isDirectory()) {
                    File[] files = libDir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            String name = file.getName();
                            if (name.startsWith(libraryName)) {
                                libraries.add(name);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return libraries;
    }

    /**
     * Writes the host package name, version and device details to the trace. Any failure, such as
     * a package lookup error, logs an unknown host instead of propagating.
     */
    private void logDeviceInfo() {
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            String packageName = packageInfo.packageName;
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            String[] supportABIs;
            if (Build.VERSION.SDK_INT >= 21) {
                supportABIs = Build.SUPPORTED_ABIS;
            } else {
                supportABIs = new String[]{Build.CPU_ABI};
            }

            StringBuilder abiInfo = new StringBuilder();
            abiInfo.append("SUPPORTED_ABIS:[ ");
            if (supportABIs != null) {
                for (String abi : supportABIs) {
                    abiInfo.append(abi).append(" ");
                }
            }

            abiInfo.append("]");
            OrcTrace.info("RtcEngine_Java", "Host App->{[" + packageName + "]#version:" + versionName + "#build:" + versionCode + "}");
            OrcTrace.info("RtcEngine_Java", "Host Device->{MANUFACTURER:" + Build.MANUFACTURER + "#MODEL:" + Build.MODEL + "#VERSION.RELEASE:" + Build.VERSION.RELEASE + "#VERSION.SDK_INT:" + Build.VERSION.SDK_INT + "#" + abiInfo.toString() + "}");
        } catch (Exception e) {
            OrcTrace.info("RtcEngine_Java", "Host -> {Unknown}");
        }

    }

    /**
     * Reads three receive counters for one user, in the order gap, out, freeze, and stores them in
     * the statistic map under that user. A later call for the same user overwrites the entry. It
     * needs statistic to be non-null, which joinChannel ensures.
     */
    private void collectVoeStatistics(long userId) {
        int[] voEStatRX = null;
        VoiceEngine voiceEngine = this.voiceEngine;
        if (voiceEngine.nativeEngine.acquireRef(false)) {
            int[] values = new int[3];
            // Nothing is stored when the native read fails or the reference cannot be taken.
            if (voiceEngine.nativeEngine.getReceiveChannelStatistics(userId, values)) {
                voEStatRX = values;
            }
        }

        // As throughout this class, releaseRef follows whether or not acquireRef succeeded.
        voiceEngine.nativeEngine.releaseRef();
        if (voEStatRX != null) {
            StatisticInfo.VoEStatRX voeRcv = new StatisticInfo.VoEStatRX();
            voeRcv.gap = voEStatRX[0];
            voeRcv.out = voEStatRX[1];
            voeRcv.freeze = voEStatRX[2];
            this.statistic.voEStatRXMap.put(userId, voeRcv);
        }

    }

    /**
     * The steps continue even when voice was not started; that case is only logged. The order is
     * playout (which also collects per-user statistics), then the playback object, then the native
     * send.
     */
    private void stopVoiceEngine() {
        if (!this.voiceStarted) {
            OrcTrace.error("RtcEngine_Java", "VoE not started");
        }

        boolean result = this.stopVoicePlayout();
        checkResult(result, "VoE stop playout ");
        VoiceEngine voiceEngine = this.voiceEngine;
        if (voiceEngine.playback != null && voiceEngine.playback.isActive()) {
            voiceEngine.playback.stop();
            voiceEngine.playback = null;
        }

        // The result is true either when the reference cannot be taken or when stopSend returns 0.
        // Only a non-zero stopSend with the reference held counts as failure.
        result = !(voiceEngine.nativeEngine.acquireRef(false) && voiceEngine.nativeEngine.stopSend() != 0);
        voiceEngine.nativeEngine.releaseRef();
        checkResult(result, "VoE stop send ");
        this.voiceStarted = false;
    }

    /**
     * Starts video rendering for one remote user, or for every remote user when given -1. A
     * missing surface is created first. The local user id returns false, as does an id not in
     * renderViews. For -1 the result is true even if individual startRender calls fail.
     */
    private boolean setVoicePacketSize(long userId) {
        boolean result = false;
        if (this.config.user_id != userId) {
            if (userId == -1L) {
                result = true;
                for (Object item : this.renderViews.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    if (!((Long) entry.getKey()).equals(this.config.user_id)) {
                        if (entry.getValue() == null) {
                            this.renderViews.put(entry.getKey(), SystemUtils.createSurfaceView(this.context));
                        }

                        this.videoEngine.startRender(((Long) entry.getKey()).longValue(), this.videoCodec, (SurfaceView) this.renderViews.get(entry.getKey()));
                    }
                }
            } else if (this.renderViews.containsKey(userId)) {
                if (this.renderViews.get(userId) == null) {
                    this.renderViews.put(userId, SystemUtils.createSurfaceView(this.context));
                }

                result = this.videoEngine.startRender(userId, this.videoCodec, (SurfaceView) this.renderViews.get(userId));
            }
        }

        return result;
    }

    /**
     * Sets up and starts per-user playout for every remote entry in renderViews, then starts
     * global native playout. An exception for one user is printed and skipped so that the other
     * users still start. The result reflects only the native startPlayout, where any non-negative
     * return counts as success.
     */
    private boolean startVoicePlayout() {
        for (Object item : this.renderViews.keySet()) {
            Long value = (Long) item;
            if (value != this.config.user_id) {
                try {
                    this.voiceEngine.setPlayoutUser(value);
                    this.voiceEngine.startUserPlayout(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        VoiceEngine voiceEngine = this.voiceEngine;
        boolean result = voiceEngine.nativeEngine.acquireRef(false) ? voiceEngine.nativeEngine.startPlayout() >= 0 : false;
        voiceEngine.nativeEngine.releaseRef();
        return result;
    }

    /**
     * Stops and removes a remote renderer. -1 stops and clears all renderers and returns true. The
     * local user id, or a user with no renderer, returns false.
     */
    private boolean stopUserVideo(long userId) {
        boolean result;
        if (this.config.user_id != userId) {
            VideoEngine videoEngine = this.videoEngine;
            if (userId != -1L) {
                VideoEngine.Renderer renderer = videoEngine.renderers.get(userId);
                if (renderer != null) {
                    renderer.stop();
                    videoEngine.renderers.remove(Long.valueOf(userId));
                    result = true;
                } else {
                    result = false;
                }
            } else {
                for (Object renderer : videoEngine.renderers.values()) {
                    ((VideoEngine.Renderer) renderer).stop();
                }

                videoEngine.renderers.clear();
                result = true;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Records the peer code and combines it with the local network type. Peer codes map 1→2, 2→10,
     * 11→1, 12→3, and any other code →0. When both values are non-zero the smaller one wins. For
     * example, peer 12 gives 3, and a local 2 then yields min(2, 3) = 2. When either side is 0,
     * the local value is returned unchanged.
     */
    private int getNetworkType(int peerNetType) {
        this.networkType = peerNetType;
        int localNetType = SystemUtils.getNetworkType(this.context);
        int remoteNetType;
        switch (peerNetType) {
            case 1:
                remoteNetType = 2;
                break;
            case 2:
                remoteNetType = 10;
                break;
            case 11:
                remoteNetType = 1;
                break;
            case 12:
                remoteNetType = 3;
                break;
            default:
                remoteNetType = 0;
        }

        return localNetType != 0 && remoteNetType != 0 ? Math.min(localNetType, remoteNetType) : localNetType;
    }

    /**
     * The mirror of startVoicePlayout. Receive statistics for each remote user are collected
     * before that user's playout is torn down, so the counters are still available.
     */
    private boolean stopVoicePlayout() {
        for (Object item : this.renderViews.keySet()) {
            Long value = (Long) item;
            if (value != this.config.user_id) {
                try {
                    this.collectVoeStatistics(value);
                    this.voiceEngine.stopUserPlayoutSetup(value);
                    this.voiceEngine.stopUserPlayout(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        VoiceEngine voiceEngine = this.voiceEngine;
        boolean result = voiceEngine.nativeEngine.acquireRef(false) ? voiceEngine.nativeEngine.stopPlayout() >= 0 : false;
        voiceEngine.nativeEngine.releaseRef();
        return result;
    }

    /**
     * Stops the recorder and tells peers that recording ended. It then lists the absolute paths of
     * the files in the record directory (null if the directory is missing or unreadable) and posts
     * them with the reason code to the main looper. stopRecorder passes reason 0 and
     * onRecordWarning passes 1.
     */
    private void stopRecorderInternal(int reason) {
        if (this.recorder != null) {
            this.recorder.stop();
        }

        this.sendSyncCommand(MessageType.SYNC_RECORD, -1L);
        String[] files = null;
        if (!TextUtils.isEmpty(this.recordPath)) {
            File dir = new File(this.recordPath);
            if (dir.isDirectory()) {
                File[] lsFiles = dir.listFiles();
                if (lsFiles != null) {
                    files = new String[lsFiles.length];

                    for (int index = 0; index < lsFiles.length; ++index) {
                        files[index] = lsFiles[index].getAbsolutePath();
                    }

                    OrcTrace.info("RtcEngine_Java", "Record file path->" + dir.getAbsolutePath() + "#count->" + lsFiles.length);
                }
            }
        }

        this.mainHandler.post(new RecordStopTask(this, files, reason));
    }

    /**
     * Starts sending and then starts rendering all remote users. It returns videoStarted, which is
     * true on both branches, so the results of the send and receive steps are only logged.
     */
    private boolean startVideoEngine() {
        boolean result;
        if (!this.videoStarted) {
            this.videoStarted = true;
            result = this.startVideoSend();
            checkResult(result, "ViE start send ");
            result = this.setVoicePacketSize(-1L);
            checkResult(result, "ViE start receive ");
        } else {
            OrcTrace.error("RtcEngine_Java", "ViE already started");
        }

        return this.videoStarted;
    }

    /**
     * Tears video down even when it was not started; that case is only logged. Sending stops
     * before all remote renderers stop.
     */
    private void stopVideoEngine() {
        if (!this.videoStarted) {
            OrcTrace.error("RtcEngine_Java", "ViE not started");
        }

        boolean result = this.stopVideoSend();
        checkResult(result, "ViE stop send ");
        result = this.stopUserVideo(-1L);
        checkResult(result, "ViE stop receive ");
        this.videoStarted = false;
    }

    /**
     * Creates and starts the camera sender. When not in video mode, or when video is disabled,
     * there is nothing to send and the method reports success. An existing running sender also
     * counts as success, but an existing sender that is not running returns false rather than
     * being restarted.
     */
    private boolean startVideoSend() {
        boolean result;
        if (this.videoMode && this.videoEnabled) {
            // The strategy is refreshed from the last peer network code so the sender starts with
            // the current bitrate profile.
            this.qualityConfig.applyNetworkState(this.getNetworkType(this.networkType), this.audioCodec, this.encodeResolution, this.videoCodec);
            // A missing local surface is created and stored so the local preview has a render
            // target.
            SurfaceView localRender = (SurfaceView) this.renderViews.get(this.config.user_id);
            if (localRender == null) {
                localRender = SystemUtils.createSurfaceView(this.context);
                this.renderViews.put(this.config.user_id, localRender);
            }

            VideoEngine videoEngine = this.videoEngine;
            int cameraId = this.getCameraId();
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(this.getCameraId(), info);
            // Device orientation snapped to a multiple of 90 degrees, combined with the sensor orientation
            int deviceRotation = (int) (Math.round(this.deviceOrientation / 90.0) * 90L) % 360;
            // Worked example: an orientation of 100 rounds to 90. With a sensor at 90, the back
            // camera gives (90+90)%360 = 180, and the front camera gives (90+270)%360 = 0. The
            // initial -1 rounds to 0, which leaves just the sensor angle.
            int rotation = this.frontCamera ? (info.orientation + (360 - deviceRotation) % 360) % 360 : (info.orientation + deviceRotation) % 360;
            VideoBitrate profile = this.qualityConfig.videoConfig.current;
            if (videoEngine.sender == null) {
                videoEngine.sender = videoEngine.new VideoSender(this.videoCodec, cameraId, rotation, this.encodeResolution, this.capturePreview, localRender, profile, this.videoCropResolution);
                result = videoEngine.sender.start();
            } else if (videoEngine.sender.running.get()) {
                OrcTrace.info("VideoEngine-Java", "video sender is running");
                result = true;
            } else {
                result = false;
            }

            // sendingVideo is set only on success, so isSendingVideo stays false after a failed
            // start.
            if (result) {
                this.sendingVideo = true;
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Clears sendingVideo unconditionally. It returns true only when a sender existed and was
     * stopped.
     */
    private boolean stopVideoSend() {
        boolean result = false;
        this.sendingVideo = false;
        VideoEngine videoEngine = this.videoEngine;
        if (videoEngine.sender != null) {
            videoEngine.sender.stop();
            videoEngine.sender = null;
            result = true;
        }

        return result;
    }

    /**
     * Picks the first camera whose facing is 1 when frontCamera is set, and otherwise the first
     * whose facing is 0. It falls back to id 0 when none matches.
     */
    private int getCameraId() {
        int cameraId = 0;
        for (Object item : this.videoEngine.cameras.cameraInfos) {
            CameraInfo info = (CameraInfo) item;
            if (this.frontCamera) {
                if (info.facing != 1) {
                    continue;
                }

                cameraId = info.cameraId;
                break;
            }

            if (info.facing == 0) {
                cameraId = info.cameraId;
                break;
            }
        }

        return cameraId;
    }

    /**
     * Only the first remote user is kept. Later joins are logged and ignored, so the engine tracks
     * a single peer, and onCallEstablished uses that id.
     */
    @Override
    public final void onUserJoin(long userId) {
        OrcTrace.info("RtcEngine_Java", "onUserJoin->" + userId);
        if (this.remoteUserId == 0L) {
            this.remoteUserId = userId;
        } else {
            OrcTrace.info("RtcEngine_Java", "onUserJoin Error: not support multi user");
        }

    }

    /**
     * Ignored unless running. Otherwise it tears down that user's channel playout, per-user
     * playout and statistics, then video, then removes the user from renderViews and the control
     * channel before notifying the host.
     */
    @Override
    public final void onUserLeave(long userId, int reason) {
        OrcTrace.info("RtcEngine_Java", "onUserLeave->" + userId + " #" + reason);
        if (this.status.get() != 3) {
            OrcTrace.info("RtcEngine_Java", "status not running");
        } else {
            // Voice teardown happens only if voice was started, because the native engine holds no
            // channel for the user otherwise.
            if (this.voiceStarted) {
                VoiceEngine voiceEngine = this.voiceEngine;
                if (voiceEngine.nativeEngine.acquireRef(false)) {
                    voiceEngine.nativeEngine.stopPlayoutOnChannel(userId);
                }

                voiceEngine.nativeEngine.releaseRef();
                this.voiceEngine.stopUserPlayout(userId);
                this.collectVoeStatistics(userId);
                this.voiceEngine.stopUserPlayoutSetup(userId);
            }

            if (this.videoStarted) {
                this.stopUserVideo(userId);
            }

            // Removing the entry also drops the user from later sync commands and playout loops.
            this.renderViews.remove(Long.valueOf(userId));
            this.eventSender.removeStatus(userId);
            OrcTrace.info("RtcEngine_Java", "user remained->" + this.renderViews.size());
            if (this.observer != null) {
                this.observer.onUserLeave(userId, reason);
            }
        }

    }

    @Override
    public final void onSelfLeave() {
        OrcTrace.info("RtcEngine_Java", "onSelfLeave");
        if (this.observer != null) {
            this.observer.onLeaveChannel();
        }

    }

    /**
     * Recording is stopped with reason 1, which RecordStopTask receives to tell it apart from a
     * user stop.
     */
    @Override
    public final void onRecordWarning(long userId) {
        OrcTrace.error("RtcEngine_Java", "onRecordWarning ->" + userId);
        this.stopRecorderInternal(1);
    }

    @Override
    public final void onPeerDisconnected() {
        OrcTrace.info("RtcEngine_Java", "onPeerDisconnected");
    }

    /**
     * Packets that arrive before voice starts, or after it stops, are dropped. The payload is read
     * from offset 0 for length bytes, and the timestamp is widened to long.
     */
    @Override
    public final void receiveVoicePacket(byte[] packet, long userId, int timestamp, int length) {
        if (this.voiceStarted) {
            VoiceEngine voiceEngine = this.voiceEngine;
            if (voiceEngine.nativeEngine.acquireRef(false)) {
                voiceEngine.nativeEngine.receivePacket(userId, packet, 0, length, (long) timestamp);
            }

            voiceEngine.nativeEngine.releaseRef();
        }

    }

    /**
     * Forwards encoded video from the engine to the network layer once a network engine exists.
     */
    @Override
    public final void sendVideoData(byte[] data, int type, int length) {
        if (this.netEngine != null) {
            NetEngine.sendVideoData(data, type, length);
        }

    }

    /**
     * Frames are delivered only while video runs and the sender has a renderer. framesReceived
     * counts only the delivered frames, and dispose logs that count.
     */
    @Override
    public final void receiveVideoFrame(byte[] data, long userId, int length, int timestamp, int orientation) {
        if (this.videoStarted) {
            VideoEngine videoEngine = this.videoEngine;
            VideoEngine.Renderer renderer = videoEngine.renderers.get(userId);
            if (renderer != null) {
                renderer.onFrame(length, data, orientation);
                videoEngine.framesReceived++;
            }
        }

    }

    @Override
    public final void sendNetData(byte[] data, int type, int length) {
        if (this.netEngine != null) {
            NetEngine.sendNetData(data, type, length);
        }

    }

    /**
     * Despite the log text, this forces an intra frame on the local sender. The logged result is
     * -2 when there is no sender, -1 when the native reference cannot be taken, and otherwise the
     * native return.
     */
    @Override
    public final void onAckReceived(long userId) {
        OrcTrace.info("RtcEngine_Java", "onRequestKeyFrame->" + userId);
        if (this.videoStarted) {
            VideoEngine videoEngine = this.videoEngine;
            int result;
            if (videoEngine.sender != null) {
                VideoEngine.VideoSender sender = videoEngine.sender;
                result = -1;
                if (sender.nativeEngine.acquireRef(false)) {
                    OrcTrace.info("VideoEngine-Java", "force intra frame");
                    result = sender.nativeEngine.forceIntraFrame();
                }

                sender.nativeEngine.releaseRef();
            } else {
                result = -2;
            }

            OrcTrace.info("RtcEngine_Java", "forceIntraFrame -> " + result);
        }

    }

    /**
     * Only while running, the new state is stored on the video engine and forwarded to the host as
     * network quality.
     */
    @Override
    public final void onNetChange(int state) {
        OrcTrace.info("RtcEngine_Java", "onNetChange->" + state);
        if (this.status.get() != 3) {
            OrcTrace.info("RtcEngine_Java", "status not running");
        } else {
            if (this.videoEngine != null) {
                this.videoEngine.networkState = state;
            }

            if (this.observer != null) {
                this.observer.onNetworkQuality(state);
            }

        }
    }

    /**
     * Control messages are parsed only when content is present, the control channel exists and the
     * sender is a known user. The bytes are decoded with the platform default charset.
     */
    @Override
    public final void onCommandReceived(byte[] content, long userId) {
        if (content != null && this.eventSender != null && this.renderViews.containsKey(userId)) {
            RtcControl.parse(new String(content));
        }

    }

    /**
     * Outgoing control messages need an established call, a running status and a network engine.
     * Otherwise they are dropped and logged.
     */
    @Override
    public final void onSendMessage(String command, long userId) {
        if (this.callEstablished && this.status.get() == 3 && this.netEngine != null) {
            NetEngine.sendMessage(command, userId);
        } else {
            OrcTrace.info("RtcEngine_Java", "can not send command");
        }

    }

    @Override
    public final void onProtocolIncompatible(int version) {
        OrcTrace.info("RtcEngine_Java", "onProtocolIncompatible->" + version);
        if (this.status.get() != 3) {
            OrcTrace.info("RtcEngine_Java", "status not running");
        } else {
            if (this.observer != null) {
                this.observer.onProtocolIncompatible(version);
            }

        }
    }

    /**
     * This and the three sync callbacks below post their work to the main looper instead of acting
     * on the calling thread.
     */
    @Override
    public final void onModeSynced(long userId, int modeIndex) {
        OrcTrace.info("RtcEngine_Java", "onRtcModeChange->" + userId + "#" + modeIndex);
        this.mainHandler.post(new ModeSyncTask(this, modeIndex, userId));
    }

    @Override
    public final void onMuteSynced(long userId, boolean muted) {
        OrcTrace.info("RtcEngine_Java", "onMuteStatusChange->" + userId + "#" + muted);
        this.mainHandler.post(new MuteSyncTask(this, userId, muted));
    }

    @Override
    public final void onCameraSynced(long userId, boolean on) {
        OrcTrace.info("RtcEngine_Java", "onCameraStatusChange->" + userId + "#" + on);
        this.mainHandler.post(new CameraSyncTask(this, userId, on));
    }

    @Override
    public final void onRecordSynced(long userId, boolean started) {
        OrcTrace.info("RtcEngine_Java", "onRecordStatusChange->" + userId + "#" + started);
        this.mainHandler.post(new RecordSyncTask(this, userId, started));
    }

    /**
     * Runs when the network layer reports the peer connection; it is the only place media starts.
     * The first call marks the call established. A later call is a reconnect, which first stops
     * running media and then repeats the whole setup with the new parameters.
     */
    @Override
    public final void onCallEstablished(rtc_parameter param) {
        OrcTrace.info("RtcEngine_Java", "onCallEstablished");
        OrcTrace.info("RtcEngine_Java", param.toString());
        if (this.status.get() != 3) {
            OrcTrace.info("RtcEngine_Java", "status not running");
        } else {
            int error = 0;
            boolean isReconnect;
            if (!this.callEstablished) {
                this.callEstablished = true;
                isReconnect = false;
                if (this.observer != null) {
                    this.observer.onCallEstablished();
                }
            } else {
                isReconnect = true;
                OrcTrace.info("RtcEngine_Java", "reConnecting");
            }

            // On reconnect both engines are stopped first, so the start paths below see
            // voiceStarted and videoStarted as false and rebuild everything.
            if (isReconnect) {
                if (this.videoStarted) {
                    this.stopVideoEngine();
                }

                if (this.voiceStarted) {
                    this.stopVoiceEngine();
                }
            }

            // speakerOn is whatever setSpeaker recorded during the call, or null on the first
            // establishment.
            this.audioModeController.startup(this.speakerOn);
            this.audioCodec = param.audio_parameter;
            OrcTrace.info("RtcEngine_Java", "audio codec index -> " + this.audioCodec);
            this.videoCodec = param.video_parameter;
            OrcTrace.info("RtcEngine_Java", "video codec index -> " + this.videoCodec);
            this.videoResolution = param.video_resolution;
            OrcTrace.info("RtcEngine_Java", "video other decode resolution index -> " + this.videoResolution);
            int resolution = param.other_screen_resolution;
            // Profiles are created lazily on first use.
            if (SystemUtils.profiles == null) {
                SystemUtils.initProfiles();
            }

            this.videoCropResolution = SystemUtils.profiles.get(resolution);
            OrcTrace.info("RtcEngine_Java", "video other resolution -> " + (this.videoCropResolution == null ? "null" : this.videoCropResolution.ratio));
            // The local encode resolution never exceeds what the peer decodes. For example, a
            // local 6 and a peer 4 give 4.
            this.encodeResolution = Math.min(this.encodeResolution, this.videoResolution);
            OrcTrace.info("RtcEngine_Java", "video encode resolution index -> " + this.videoResolution);
            // The lower of the two protocol versions governs crop, video protocol and voice engine
            // mode.
            int protocolVer = Math.min(param.my_protocal_version, param.other_protocal_version);
            OrcTrace.info("RtcEngine_Java", "my protocol version -> " + param.my_protocal_version);
            OrcTrace.info("RtcEngine_Java", "other protocol version -> " + param.other_protocal_version);
            // Below version 10 no crop profile is used. From 10 up, the engine's own cropping is
            // switched off, which undoes the package-specific enable done in the constructor.
            if (protocolVer < 10) {
                this.videoCropResolution = null;
                OrcTrace.info("RtcEngine_Java", "disable video crop");
            }

            if (protocolVer >= 10 && this.videoEngine != null) {
                this.videoEngine.setCropEnabled(false);
            }

            // Mapping: version 12 gives 1, 13 or higher gives 2, and anything else gives 0. For
            // example, versions 11 and 13 negotiate to 11, which gives 0.
            int video_protocol_ver = 0;
            if (protocolVer == 12) {
                video_protocol_ver = 1;
            } else if (protocolVer >= 13) {
                video_protocol_ver = 2;
            }

            if (this.videoEngine != null) {
                this.videoEngine.protocolVersion = video_protocol_ver;
            }

            OrcTrace.info("RtcEngine_Java", "video protocol ver -> " + video_protocol_ver);
            // Versions below 3 select the older voice path, which restricts codec choice and later
            // enables manual engine mode.
            boolean isVoe4 = false;
            if (protocolVer < 3) {
                isVoe4 = true;
            }

            // The peer's network code and the local network decide the strategy. The net engine
            // receives the resulting audio bitrates, RTT bounds and the current video fps and
            // bitrates.
            int network = this.getNetworkType(param.other_net_type);
            this.qualityConfig.applyNetworkState(network, this.audioCodec, this.encodeResolution, this.videoCodec);
            NetEngine.applyNetworkConfig(this.qualityConfig.audioConfig.maxBitrate, this.qualityConfig.audioConfig.targetBitrate, this.qualityConfig.netConfig.rtt.max, this.qualityConfig.netConfig.rtt.min, this.qualityConfig.videoConfig.current.fps, this.qualityConfig.videoConfig.current.bitrate, this.qualityConfig.videoConfig.current.maxBitrate);
            boolean result;
            // Video starts only in video mode. Bit 4 of the error mask is reserved for a video
            // start failure.
            if (this.videoMode && !this.startVideoEngine()) {
                error |= 4;
            }

            if (this.voiceEnabled) {
                int voiceWorkingMode = this.audioCodec;
                int codecRateMax = this.qualityConfig.audioConfig.maxBitrate;
                int networkCategory = this.qualityConfig.netConfig.networkType;
                AudioCodec audioCodecX = null;
                // Codec instance chosen by protocol version, configured packet size or network category
                if (isVoe4) {
                    // Older protocol: only modes 2, 5 and 6 get a codec. Mode 4 and any other mode
                    // fall through to the iLBC long-frame default below.
                    switch (voiceWorkingMode) {
                        case 2:
                            audioCodecX = G711Codec.createDefault();
                            break;
                        case 5:
                            audioCodecX = IlbcCodec.createLongFrame();
                            break;
                        case 6:
                            audioCodecX = IsacCodec.createLongFrame();
                    }
                } else if (this.packetSizeMode == 1) {
                    int frameSize = this.packetSize;
                    switch (voiceWorkingMode) {
                        case 2:
                            if (frameSize <= 40) {
                                audioCodecX = new G711Codec(8000, 30);
                            } else {
                                audioCodecX = new G711Codec(8000, 60);
                            }
                            break;
                        case 4:
                            // Opus sizes: 40, 80, 100 and 120 get matching frames, and anything
                            // below 40 gets 40. Every other size, including 60, 50 or 200, reaches
                            // the 60 ms codec. For example, a size of 70 misses every check and
                            // ends at createCodec60Ms16K.
                            if (frameSize == 40) {
                                audioCodecX = OpusCodec.createCodec40Ms16K();
                                break;
                            }

                            if (frameSize != 60) {
                                if (frameSize == 80) {
                                    OrcTrace.info("CodecOpusInst", "createCodec80Ms16K");
                                    audioCodecX = new OpusCodec(16000, 80);
                                    break;
                                }

                                if (frameSize == 100) {
                                    audioCodecX = OpusCodec.createCodec100Ms16K();
                                    break;
                                }

                                if (frameSize == 120) {
                                    OrcTrace.info("CodecOpusInst", "createCodec120Ms16K");
                                    audioCodecX = new OpusCodec(16000, 120);
                                    break;
                                }

                                if (frameSize < 40) {
                                    audioCodecX = OpusCodec.createCodec40Ms16K();
                                    break;
                                }
                            }

                            audioCodecX = OpusCodec.createCodec60Ms16K();
                            break;
                        case 5:
                            if (frameSize <= 40) {
                                audioCodecX = IlbcCodec.createShortFrame();
                            } else {
                                audioCodecX = IlbcCodec.createLongFrame();
                            }
                            break;
                        case 6:
                            if (frameSize <= 40) {
                                audioCodecX = IsacCodec.createShortFrame();
                            } else {
                                audioCodecX = IsacCodec.createLongFrame();
                            }
                    }
                } else {
                    // With no fixed packet size, the strategy's network category decides.
                    // Categories 0 and 1 give identical choices, as do 2 and 3, category 10 picks
                    // short frames, and any other category leaves the codec null.
                    switch (networkCategory) {
                        case 0:
                            switch (voiceWorkingMode) {
                                case 2:
                                    audioCodecX = G711Codec.createDefault();
                                    break;
                                case 4:
                                    audioCodecX = OpusCodec.createCodec100Ms16K();
                                    break;
                                case 5:
                                    audioCodecX = IlbcCodec.createLongFrame();
                                    break;
                                case 6:
                                    audioCodecX = IsacCodec.createLongFrame();
                            }
                            break;
                        case 1:
                            switch (voiceWorkingMode) {
                                case 2:
                                    audioCodecX = G711Codec.createDefault();
                                    break;
                                case 4:
                                    audioCodecX = OpusCodec.createCodec100Ms16K();
                                    break;
                                case 5:
                                    audioCodecX = IlbcCodec.createLongFrame();
                                    break;
                                case 6:
                                    audioCodecX = IsacCodec.createLongFrame();
                            }
                            break;
                        case 2:
                            switch (voiceWorkingMode) {
                                case 2:
                                    audioCodecX = G711Codec.createDefault();
                                    break;
                                case 4:
                                    audioCodecX = OpusCodec.createCodec60Ms16K();
                                    break;
                                case 5:
                                    audioCodecX = IlbcCodec.createLongFrame();
                                    break;
                                case 6:
                                    audioCodecX = IsacCodec.createLongFrame();
                            }
                            break;
                        case 3:
                            switch (voiceWorkingMode) {
                                case 2:
                                    audioCodecX = G711Codec.createDefault();
                                    break;
                                case 4:
                                    audioCodecX = OpusCodec.createCodec60Ms16K();
                                    break;
                                case 5:
                                    audioCodecX = IlbcCodec.createLongFrame();
                                    break;
                                case 6:
                                    audioCodecX = IsacCodec.createLongFrame();
                            }
                            break;
                        case 10:
                            switch (voiceWorkingMode) {
                                case 2:
                                    OrcTrace.info("CodecG711Inst", "createCodec30Ms8K");
                                    audioCodecX = new G711Codec(8000, 30);
                                    break;
                                case 4:
                                    audioCodecX = OpusCodec.createCodec40Ms16K();
                                    break;
                                case 5:
                                    audioCodecX = IlbcCodec.createShortFrame();
                                    break;
                                case 6:
                                    audioCodecX = IsacCodec.createShortFrame();
                            }
                    }
                }

                // Every path that leaves the codec unset, such as an unknown working mode, ends
                // with iLBC long frame.
                if (audioCodecX == null) {
                    audioCodecX = IlbcCodec.createLongFrame();
                }

                // The packet size comes from the audio maxBitrate, not from the codec. For
                // example, a maxBitrate of 100 gives 100 * 4 / 5 = 80.
                audioCodecX.packetSize = codecRateMax * 4 / 5;
                // The send codec is configured before sending starts, so the first packets already
                // use the chosen codec.
                VoiceEngine voiceEngine = this.voiceEngine;
                if (voiceEngine.nativeEngine.acquireRef(false)) {
                    voiceEngine.nativeEngine.setSendCodec(audioCodecX.payloadType, audioCodecX.sampleRate, audioCodecX.frameSize, audioCodecX.channels, audioCodecX.packetSize);
                }

                voiceEngine.nativeEngine.releaseRef();
                // Manual mode is set only for the older protocol path chosen above.
                if (isVoe4) {
                    if (voiceEngine.nativeEngine.acquireRef(false)) {
                        voiceEngine.nativeEngine.setEngineManualMode(audioCodecX.payloadType, audioCodecX.sampleRate);
                    }

                    voiceEngine.nativeEngine.releaseRef();
                }

                // A mute set before the call started is applied here, once the native engine is
                // running.
                this.voiceEngine.setAudioMuted(this.audioMuted);
                // voiceStarted is set before playout and send begin, and stays true even if they
                // fail. The host is told through the error mask check below.
                if (!this.voiceStarted) {
                    this.voiceStarted = true;
                    result = this.startVoicePlayout();
                    checkResult(result, "VoE start playout ");
                    result = true;
                    // The playback object is created once and restarted only when it is inactive.
                    if (voiceEngine.playback == null) {
                        voiceEngine.playback = voiceEngine.new Playback();
                    }

                    if (!voiceEngine.playback.isActive()) {
                        result = voiceEngine.playback.start();
                    }

                    // Native sending starts only after playback starts successfully; a send result
                    // of 0 means success.
                    if (result) {
                        if (voiceEngine.nativeEngine.acquireRef(false)) {
                            result = voiceEngine.nativeEngine.startSend() == 0;
                        }

                        voiceEngine.nativeEngine.releaseRef();
                    }

                    checkResult(result, "VoE start send ");
                } else {
                    OrcTrace.error("RtcEngine_Java", "VoE already started");
                }

                // Bit 1 of the error mask reports a voice start failure.
                if (!this.voiceStarted) {
                    error |= 1;
                }
            }

            // The host is told the device state on the first establishment, and on a reconnect
            // only when something failed.
            if ((!isReconnect || error != 0) && this.observer != null) {
                OrcTrace.info("RtcEngine_Java", "onDeviceOpened->" + error);
                this.observer.onDeviceOpened(error);
            }

            // Status is checked again because leaveChannel may have moved it out of running while
            // media was being started.
            if (this.status.get() != 3) {
                OrcTrace.info("RtcEngine_Java", "status not running");
            } else {
                // If the remote user is already known, which happens on reconnect, the old
                // renderer and control status are cleared. Otherwise the user gets a new entry: a
                // fresh surface in video mode, or null in audio mode.
                if (this.renderViews.containsKey(this.remoteUserId)) {
                    if (this.videoStarted) {
                        this.stopUserVideo(this.remoteUserId);
                    }

                    if (this.eventSender != null) {
                        this.eventSender.removeStatus(this.remoteUserId);
                    }
                } else {
                    SurfaceView remoteRender = this.videoMode ? SystemUtils.createSurfaceView(this.context) : null;
                    this.renderViews.put(this.remoteUserId, remoteRender);
                }

                // Per-user and channel playout for the remote user start only when voice runs.
                if (this.voiceStarted) {
                    long userId = this.remoteUserId;
                    this.voiceEngine.setPlayoutUser(userId);
                    this.voiceEngine.startUserPlayout(userId);
                    VoiceEngine voiceEngine = this.voiceEngine;
                    if (voiceEngine.nativeEngine.acquireRef(false)) {
                        voiceEngine.nativeEngine.startPlayoutOnChannel(userId);
                    }

                    voiceEngine.nativeEngine.releaseRef();
                }

                // Rendering for the remote user starts through the method that creates a missing
                // surface and starts the renderer.
                if (this.videoStarted) {
                    this.setVoicePacketSize(this.remoteUserId);
                }

                if (this.observer != null) {
                    this.observer.onUserJoined(this.remoteUserId);
                }

                // Sends the full local state to the new remote user so both sides agree on mute,
                // camera, mode and recording.
                this.sendSyncCommand(MessageType.SYNC_ALL_STATUS, this.remoteUserId);
                // In mode -1 the packet size is left to PacketSizeTask, which runs 5000 ms later
                // on the main looper.
                if (this.packetSizeMode == -1) {
                    this.mainHandler.postDelayed(new PacketSizeTask(this), 5000L);
                }

            }
        }
    }

    @Override
    public final void onP2PState(int state) {
        OrcTrace.info("RtcEngine_Java", "onP2PState->" + state);
    }

    /**
     * While running, the host receives the login code together with the file path and name from
     * the auth result.
     */
    @Override
    public final void onConnectedServer(auth_result auth_result) {
        OrcTrace.info("RtcEngine_Java", "onConnectedServer->" + auth_result.code);
        if (this.status.get() != 3) {
            OrcTrace.info("RtcEngine_Java", "status not running");
        } else {
            if (this.observer != null) {
                this.observer.onJoinedChannel(auth_result.code, auth_result.filePath, auth_result.fileName);
            }

        }
    }

    @Override
    public final void onDisconnectServer() {
        OrcTrace.info("RtcEngine_Java", "onDisconnectServer");
        if (this.status.get() != 3) {
            OrcTrace.info("RtcEngine_Java", "status not running");
        } else {
            if (this.observer != null) {
                this.observer.onDisconnectServer();
            }

        }
    }

    /**
     * Recomputes the strategy for the new peer network and pushes the same seven values to the net
     * engine as onCallEstablished does.
     */
    @Override
    public final void onPeerNetChange(int peerNet) {
        OrcTrace.info("RtcEngine_Java", "onPeerNetChange->" + peerNet);
        if (this.status.get() != 3) {
            OrcTrace.info("RtcEngine_Java", "status not running");
        } else {
            int network = this.getNetworkType(peerNet);
            this.qualityConfig.applyNetworkState(network, this.audioCodec, this.encodeResolution, this.videoCodec);
            NetEngine.applyNetworkConfig(this.qualityConfig.audioConfig.maxBitrate, this.qualityConfig.audioConfig.targetBitrate, this.qualityConfig.netConfig.rtt.max, this.qualityConfig.netConfig.rtt.min, this.qualityConfig.videoConfig.current.fps, this.qualityConfig.videoConfig.current.bitrate, this.qualityConfig.videoConfig.current.maxBitrate);
        }
    }

    /**
     * A status other than running is only logged; the rate is still applied whenever voice has
     * started. It always returns 0.
     */
    @Override
    public final int setVoiceBitrate(int level) {
        OrcTrace.info("RtcEngine_Java", "Voice bitrate->" + level);
        if (this.status.get() != 3) {
            OrcTrace.info("RtcEngine_Java", "status not running");
        }

        if (this.voiceEngine != null && this.voiceStarted) {
            VoiceEngine voiceEngine = this.voiceEngine;
            if (voiceEngine.nativeEngine.acquireRef(false)) {
                voiceEngine.nativeEngine.setSendCodecRate((long) level);
            }

            voiceEngine.nativeEngine.releaseRef();
        }

        return 0;
    }

    /**
     * Returns -1 when not running. Otherwise, while video runs, it stores the level on the video
     * engine and, if a sender exists, passes it to the native sender along with a fixed second
     * argument of 15.
     */
    @Override
    public final int setVideoBitrate(int level) {
        int result = 0;
        OrcTrace.info("RtcEngine_Java", "Video bitrate->" + level);

        if (this.status.get() != 3) {
            OrcTrace.info("RtcEngine_Java", "status not running");
            result = -1;
        } else if (this.videoStarted) {
            VideoEngine videoEngine = this.videoEngine;
            videoEngine.sendBitrate = level;
            if (videoEngine.sender != null) {
                VideoEngine.VideoSender sender = videoEngine.sender;
                if (sender.nativeEngine.acquireRef(false)) {
                    sender.nativeEngine.setSendRate(level, 15);
                }

                sender.nativeEngine.releaseRef();
            }
        }

        return result;
    }

    /**
     * Echo control is retuned only after the audio session has started. On speakerphone it uses
     * mode 3; otherwise it uses 1 or 2 depending on whether a wired headset is on.
     */
    @Override
    public final void onSpeakerStateChanged(boolean on) {
        AudioSession audioSession = this.audioModeController;
        if (audioSession.started) {
            // AECM mode 3 on speakerphone, otherwise 1 or 2 depending on the audio router
            int mode = on ? 3 : AudioHelper.getInstance(audioSession.context).isWiredHeadsetOn() ? 1 : 2;
            VoiceEngine voiceEngine = this.voiceEngine;
            if (voiceEngine.nativeEngine.acquireRef(false)) {
                voiceEngine.nativeEngine.setAecmMode(mode);
            }

            voiceEngine.nativeEngine.releaseRef();
        }
    }

    /**
     * Asks the given user for a key frame through the control channel, which needs an established
     * call.
     */
    @Override
    public final void requestVideoKeyFrame(long userId) {
        this.sendSyncCommand(MessageType.REQ_VIDEO_KEY_FRAME, userId);
    }

    @Override
    public final boolean hasMultipleCameras() {
        return this.videoEngine.cameras.cameraInfos.size() > 1;
    }

    /**
     * Returns -1 unless status is running, voice has started and packetSizeMode is 1. In that case
     * it passes only whether size is negative to the voice engine.
     */
    @Override
    public final int setVoicePacketSize(int size) {
        int result = -1;
        OrcTrace.info("RtcEngine_Java", "Voice packet size->" + size);
        if (this.status.get() != 3) {
            OrcTrace.info("RtcEngine_Java", "status not running");
        } else if (this.voiceStarted && this.packetSizeMode != -1 && this.packetSizeMode != 0) {
            result = this.voiceEngine.setPacketSize(size < 0);
        }

        return result;
    }

    /**
     * Shuts everything down without checking status. The net engine is uninitialised unless a
     * login is still waiting for its logout to finish. The voice reference from the constructor is
     * released, all renderers and the sender are stopped, and then the control channel, audio
     * session, recorder, wake locks and trace are released.
     */
    @Override
    public final void dispose() {
        OrcTrace.info("NetEngine_Java", "uninit start");
        // disposing is set first so the network side can see the teardown before uninit runs.
        NetEngine.disposing.set(true);
        if (NetEngine.loggedIn.get()) {
            if (NetEngine.logoutFinished.get()) {
                NetEngine.uninit();
            } else {
                OrcTrace.info("NetEngine_Java", "uninit -> logout not finish");
            }
        } else {
            NetEngine.uninit();
        }

        checkResult(true, "net destroy ");
        VoiceEngine voiceEngine = this.voiceEngine;
        if (voiceEngine.playback != null) {
            voiceEngine.playback.stop();
        }

        // Releases the voice engine reference taken by acquireRef(true) in the constructor.
        voiceEngine.nativeEngine.releaseRef();
        OrcTrace.info("VoiceEngine-Java", "dispose");
        VideoEngine videoEngine = this.videoEngine;
        if (videoEngine.renderers != null) {
            for (Object renderer : videoEngine.renderers.values()) {
                ((VideoEngine.Renderer) renderer).stop();
            }

            videoEngine.renderers.clear();
        }

        if (videoEngine.sender != null) {
            videoEngine.sender.stop();
            videoEngine.sender = null;
        }

        OrcTrace.info("VideoEngine-Java", "frame send: " + videoEngine.framesSent + " frame receive:" + videoEngine.framesReceived + " frame rende:" + videoEngine.framesRendered);
        OrcTrace.info("VideoEngine-Java", "dispose");
        this.eventSender.stop();
        this.audioModeController.shutdown();
        this.recorder.stop();
        this.setWakeLocks(false);
        OrcTrace.info("RtcEngine_Java", "dispose");
        OrcTrace.release();
    }

    /**
     * Each non-null sub-config triggers its own action. A codec of 0 keeps the current
     * audioParameter. setRtcConfig reassigns audioParameter from the load level, so a codec set
     * here reaches joinChannel only if this runs after setRtcConfig.
     */
    @Override
    public final void setExperimentalConfig(ExperimentalConfig config) {
        if (config.jitter != null) {
            this.voiceEngine.setJitter(config.jitter.jitter);
        }

        if (config.apm != null) {
            VoiceEngine voiceEngine = this.voiceEngine;
            if (voiceEngine.nativeEngine.acquireRef(false)) {
                voiceEngine.nativeEngine.enableApmDump();
            }

            voiceEngine.nativeEngine.releaseRef();
        }

        if (config.echo != null) {
            VoiceEngine voiceEngine = this.voiceEngine;
            if (voiceEngine.nativeEngine.acquireRef(false)) {
                voiceEngine.nativeEngine.enableLocalReceive();
            }

            voiceEngine.nativeEngine.releaseRef();
        }

        if (config.record != null) {
            VoiceEngine voiceEngine = this.voiceEngine;
            if (voiceEngine.nativeEngine.acquireRef(false)) {
                voiceEngine.nativeEngine.enableRecordDump();
            }

            voiceEngine.nativeEngine.releaseRef();
        }

        if (config.render != null) {
            VoiceEngine voiceEngine = this.voiceEngine;
            if (voiceEngine.nativeEngine.acquireRef(false)) {
                voiceEngine.nativeEngine.enableRenderDump();
            }

            voiceEngine.nativeEngine.releaseRef();
        }

        if (config.voeCodec != null) {
            this.audioParameter = config.voeCodec.codec == 0 ? this.audioParameter : config.voeCodec.codec;
        }

        // Same size-to-mode rule as setLocalExtraConfigPath: 0 gives mode 0, positive gives 1,
        // negative gives -1.
        if (config.packetSize != null) {
            this.packetSize = config.packetSize.size;
            if (this.packetSize == 0) {
                this.packetSizeMode = 0;
            }

            if (this.packetSize > 0) {
                this.packetSizeMode = 1;
            }

            if (this.packetSize < 0) {
                this.packetSizeMode = -1;
            }
        }

    }

    @Override
    public final boolean frontCameraIsSet() {
        return this.frontCamera;
    }

    @Override
    public final boolean isVideoRunning() {
        return this.videoStarted;
    }

    @Override
    public final boolean isSendingVideo() {
        return this.sendingVideo;
    }

    /**
     * True while any remote renderer exists.
     */
    @Override
    public final boolean isReceivingVideo() {
        return !this.videoEngine.renderers.isEmpty();
    }

    @Override
    public final boolean isVoiceRunning() {
        return this.voiceStarted;
    }

    @Override
    public final int getAudioMode() {
        return this.audioModeController.getAudioMode();
    }

    @Override
    public final void setAudioMode(int audioMode) {
        AudioHelper instance = AudioHelper.getInstance(this.audioModeController.context);
        instance.setMode(audioMode);
    }

    /**
     * Reads config directly, so it needs setRtcConfig first.
     */
    @Override
    public final int getRtcMode() {
        return this.config.rtc_type;
    }

    /**
     * Synchronized with leaveChannel. It moves status from idle to joining, builds the network
     * config from RtcConfig and the current strategy, and logs in. It ends running on success and
     * idle on failure, and returns false without changes when config is missing or status is not
     * idle.
     */
    @Override
    public final synchronized boolean joinChannel() {
        boolean success = false;
        OrcTrace.info("RtcEngine_Java", "joinChannel");
        if (this.config == null) {
            OrcTrace.error("RtcEngine_Java", "joinChannel error->config is null");
        } else if (!this.status.compareAndSet(1, 2)) {
            OrcTrace.error("RtcEngine_Java", "joinChannel error, status not stop");
        } else {
            // A new statistic object per join, so getStatistic after the next leave reports only
            // that call.
            this.statistic = new StatisticInfo();
            this.eventSender.start();
            net_config net_config = new net_config();
            net_config.checkproxy = 0;
            net_config.client_type = this.config.user_type;
            net_config.peer_client_type = this.config.peer_user_type;
            StringBuilder pBuilder = new StringBuilder();
            List proxys = this.config.proxy;
            if (proxys != null) {
                // Empty proxy entries are skipped. For example, ["a", "", "b"] gives "a,b", and an
                // all-empty list leaves proxyip null.
                for (Object item : proxys) {
                    String proxy = (String) item;
                    if (!TextUtils.isEmpty(proxy)) {
                        if (pBuilder.length() > 0) {
                            pBuilder.append(",");
                        }

                        pBuilder.append(proxy);
                    }
                }
            }

            String proxyIps = pBuilder.toString();
            if (TextUtils.isEmpty(proxyIps)) {
                net_config.proxyip = null;
            } else {
                net_config.proxyip = proxyIps;
            }

            // Turn servers: groups joined with "#", addresses within a group with ","
            StringBuilder turnBuilder = new StringBuilder();
            // Example: [["x","y"],["z"]] gives "x,y#z". An empty group still adds its "#"
            // separator. setRtcConfig guarantees turn is non-empty.
            for (Object group : this.config.turn) {
                if (turnBuilder.length() > 0) {
                    turnBuilder.append("#");
                }

                StringBuilder builder = new StringBuilder();
                for (Object item : (List) group) {
                    String ip = (String) item;
                    if (!TextUtils.isEmpty(ip)) {
                        if (builder.length() > 0) {
                            builder.append(",");
                        }

                        builder.append(ip);
                    }
                }

                turnBuilder.append(builder.toString());
            }

            net_config.turnip = turnBuilder.toString();
            // Proxy checking is turned on only when at least one proxy address survived.
            if (!TextUtils.isEmpty(net_config.proxyip)) {
                net_config.checkproxy = 1;
            }

            // User and channel ids are sent as decimal strings.
            net_config.id = "" + this.config.user_id;
            net_config.channel = "" + this.config.channel;
            net_config.checkp2p = 1;
            net_config.double_tunnel = true;
            // Both default to on; an explicit p2p or dTunnel setting in net_optional_param
            // overrides them.
            if (this.config.net_optional_param != null) {
                if (this.config.net_optional_param.p2p != null) {
                    net_config.checkp2p = this.config.net_optional_param.p2p.enable ? 1 : 0;
                }

                if (this.config.net_optional_param.dTunnel != null) {
                    net_config.double_tunnel = this.config.net_optional_param.dTunnel.enable;
                }
            }

            net_config.checkpull = 0;
            if (TextUtils.isEmpty(this.cachePath)) {
                net_config.log_path = "";
            } else {
                net_config.log_path = this.cachePath;
            }

            net_config.client_name = "nrtc_net";
            net_config.log_level = 7;
            net_config.video_parameter = this.videoParameter;
            net_config.video_resolution = this.videoResolutionIndex;
            net_config.audio_parameter = this.audioParameter;
            net_config.voip_mode = this.config.rtc_type;
            net_config.encrypt_token = this.config.encrypt_token;
            net_config.encrypt_type = this.config.encrypt_type;
            // Before a peer is known, the strategy is computed from the local network type alone.
            this.qualityConfig.applyNetworkState(SystemUtils.getNetworkType(this.context), this.audioCodec, this.encodeResolution, this.videoCodec);
            net_config.net_type = this.qualityConfig.netConfig.netTypeCode;
            net_config.bandwidth_threshold = this.qualityConfig.netConfig.threshold.bandwidth_threshold;
            net_config.packetloss_threshold = this.qualityConfig.netConfig.threshold.packet_loss_threshold;
            net_config.codec_rate_max_threshold = this.qualityConfig.audioConfig.maxBitrate;
            net_config.codec_rate_min_threshold = this.qualityConfig.audioConfig.targetBitrate;
            net_config.rate_down_weight = this.qualityConfig.audioConfig.weightDown;
            net_config.rate_up_weight = this.qualityConfig.audioConfig.weightUp;
            net_config.rtt_max_threshold = this.qualityConfig.netConfig.rtt.max;
            net_config.rtt_min_threshold = this.qualityConfig.netConfig.rtt.min;
            // 255 is kept unless the SIM operator code passes the check below.
            net_config.isp_type = 255;
            TelephonyManager tm = (TelephonyManager) this.context.getSystemService("phone");
            String operator = null;
            if (tm != null) {
                operator = tm.getSimOperator();
            }

            // Mainland China operators (MCC 460): pass the MNC as ISP type
            if (!TextUtils.isEmpty(operator) && operator.startsWith("460")) {
                // Only an all-digit remainder after the country prefix is parsed. For example, an
                // operator code of "46001" gives 1.
                operator = operator.substring(3);
                if (TextUtils.isDigitsOnly(operator)) {
                    net_config.isp_type = Integer.parseInt(operator);
                }
            }

            net_config.os_type = 1;
            WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
            Display display = windowManager.getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            // The closest screen profile is chosen from the default display size.
            net_config.screen_resolution = SystemUtils.findClosestProfile(width, height);
            net_config.support_record = false;
            if (this.config.server_optional_param != null && this.config.server_optional_param.retention != null) {
                net_config.support_record = this.config.server_optional_param.retention.enable;
            }

            // Status becomes running as soon as login succeeds, before any call is established, so
            // network callbacks gated on running are accepted from here on.
            success = NetEngine.login(net_config);
            if (success) {
                this.status.set(3);
            } else {
                this.status.set(1);
            }

            String result = "Failed";
            if (success) {
                result = "OK";
            }

            OrcTrace.info("RtcEngine_Java", "joinChannel->" + result);
        }

        return success;
    }

    /**
     * Synchronized with joinChannel. It only acts when running and moves through leaving back to
     * idle. The order matters: voice stops first so receive statistics are collected, and
     * recording stops before the control channel so the record-stop sync can still go out.
     */
    @Override
    public final synchronized void leaveChannel() {
        OrcTrace.info("RtcEngine_Java", "leaveChannel");
        if (!this.status.compareAndSet(3, 4)) {
            OrcTrace.error("RtcEngine_Java", "leaveChannel error, status not running");
        } else {
            this.stopVoiceEngine();
            this.stopVideoEngine();
            if (this.isRecording()) {
                this.stopRecorder();
            }

            this.audioModeController.shutdown();
            this.eventSender.stop();
            VoiceEngine voiceEngine = this.voiceEngine;
            // Two send counters, record then receive; they stay zero when the native read fails.
            int[] voe = null;
            if (voiceEngine.nativeEngine.acquireRef(false)) {
                int[] values = new int[2];
                if (voiceEngine.nativeEngine.getSendChannelStatistics(values)) {
                    voe = values;
                }
            }

            voiceEngine.nativeEngine.releaseRef();
            int gap = 0;
            int out = 0;
            int freeze = 0;
            // Receive counters come from the first entry in the map's iteration order. With the
            // single remote peer this engine tracks, that is the peer's entry.
            if (this.statistic.voEStatRXMap.size() > 0) {
                StatisticInfo.VoEStatRX rx = this.statistic.voEStatRXMap.values().iterator().next();
                gap = rx.gap;
                out = rx.out;
                freeze = rx.freeze;
            }

            // The traffic call returns received and sent totals, which stay 0 when it returns
            // null.
            long[] packet = NetEngine.getTrafficStats(freeze, gap, out);
            if (packet != null) {
                this.statistic.trafficStat.RX = packet[0];
                this.statistic.trafficStat.TX = packet[1];
            } else {
                this.statistic.trafficStat.RX = 0L;
                this.statistic.trafficStat.TX = 0L;
            }

            if (voe != null) {
                this.statistic.voEStatTX.record = voe[0];
                this.statistic.voEStatTX.receive = voe[1];
            } else {
                this.statistic.voEStatTX.record = 0;
                this.statistic.voEStatTX.receive = 0;
            }

            // Status returns to idle only after statistics are filled, and getStatistic returns
            // them only in that state.
            this.status.set(1);
            OrcTrace.info("RtcEngine_Java", "leaveChannel->OK");
            OrcTrace.info("RtcEngine_Java", this.statistic.toString());
        }
    }

    /**
     * Returns null while joining, running or leaving, so callers never read partly filled
     * statistics.
     */
    @Override
    public final StatisticInfo getStatistic() {
        return this.status.get() == 1 ? this.statistic : null;
    }

    /**
     * Read only when startVideoSend builds a new sender; a running sender keeps its rotation until
     * it is rebuilt.
     */
    @Override
    public final void setDeviceOrientation(int orientation) {
        this.deviceOrientation = orientation;
    }

    /**
     * Only while running. It resets the net engine and reapplies the strategy for the last peer
     * code. The local type is then encoded with the inverse of getNetworkType's peer mapping:
     * local 2 becomes 1, 3 becomes 12, 10 becomes 2, and anything else becomes 11. For example,
     * local 10 is sent as 2, which getNetworkType maps back to 10.
     */
    @Override
    public final void rejoinChannel() {
        if (this.status.get() == 3) {
            NetEngine.reset();
            int network = this.getNetworkType(this.networkType);
            this.qualityConfig.applyNetworkState(network, this.audioCodec, this.encodeResolution, this.videoCodec);
            switch (SystemUtils.getNetworkType(this.context)) {
                case 2:
                    network = 1;
                    break;
                case 3:
                    network = 12;
                    break;
                case 10:
                    network = 2;
                    break;
                default:
                    network = 11;
            }

            NetEngine.setNetworkType(network);
            NetEngine.applyNetworkConfig(this.qualityConfig.audioConfig.maxBitrate, this.qualityConfig.audioConfig.targetBitrate, this.qualityConfig.netConfig.rtt.max, this.qualityConfig.netConfig.rtt.min, this.qualityConfig.videoConfig.current.fps, this.qualityConfig.videoConfig.current.bitrate, this.qualityConfig.videoConfig.current.maxBitrate);
        }
    }

    /**
     * Used only when the next VideoSender is created.
     */
    @Override
    public final void setCapturePreview(SurfaceView preview) {
        this.capturePreview = preview;
    }

    /**
     * Null for an unknown user, and also for a user whose entry holds no surface, as in audio
     * mode.
     */
    @Override
    public final SurfaceView getSurfaceRender(long userId) {
        return (SurfaceView) this.renderViews.get(userId);
    }

    /**
     * Swaps the surfaces of two known users while video runs, and does nothing if either id is
     * missing. Both renderers are detached before the swap and reattached after it. When one side
     * is the local user, setLocalRender is used for that side so the local preview follows its new
     * surface.
     */
    @Override
    public final void switchRender(long firstUserId, long secondUserId) {
        if (this.videoStarted) {
            if (this.renderViews.containsKey(firstUserId) && this.renderViews.containsKey(secondUserId)) {
                if (firstUserId == this.config.user_id) {
                    this.videoEngine.setLocalRender((SurfaceView) null);
                    this.videoEngine.setRemoteRender(secondUserId, (SurfaceView) null);
                    SurfaceView renderTemp = (SurfaceView) this.renderViews.get(firstUserId);
                    this.renderViews.put(firstUserId, this.renderViews.get(secondUserId));
                    this.renderViews.put(secondUserId, renderTemp);
                    this.videoEngine.setLocalRender((SurfaceView) this.renderViews.get(firstUserId));
                    this.videoEngine.setRemoteRender(secondUserId, (SurfaceView) this.renderViews.get(secondUserId));
                } else if (secondUserId == this.config.user_id) {
                    this.videoEngine.setLocalRender((SurfaceView) null);
                    this.videoEngine.setRemoteRender(firstUserId, (SurfaceView) null);
                    SurfaceView renderTemp = (SurfaceView) this.renderViews.get(firstUserId);
                    this.renderViews.put(firstUserId, this.renderViews.get(secondUserId));
                    this.renderViews.put(secondUserId, renderTemp);
                    this.videoEngine.setLocalRender((SurfaceView) this.renderViews.get(secondUserId));
                    this.videoEngine.setRemoteRender(firstUserId, (SurfaceView) this.renderViews.get(firstUserId));
                } else {
                    this.videoEngine.setRemoteRender(firstUserId, (SurfaceView) null);
                    this.videoEngine.setRemoteRender(secondUserId, (SurfaceView) null);
                    SurfaceView renderTemp = (SurfaceView) this.renderViews.get(firstUserId);
                    this.renderViews.put(firstUserId, this.renderViews.get(secondUserId));
                    this.renderViews.put(secondUserId, renderTemp);
                    this.videoEngine.setRemoteRender(firstUserId, (SurfaceView) this.renderViews.get(firstUserId));
                    this.videoEngine.setRemoteRender(secondUserId, (SurfaceView) this.renderViews.get(secondUserId));
                }
            }
        } else {
            OrcTrace.error("RtcEngine_Java", "switchRender -> voe not running!");
        }

    }

    /**
     * When video is not running this reports success without doing anything. Otherwise muting
     * stops that user's renderer, and unmuting starts rendering for the user again.
     */
    @Override
    public final boolean setUserVideoMuted(long userId, boolean mute) {
        return this.videoStarted ? (mute ? this.stopUserVideo(userId) : this.setVoicePacketSize(userId)) : true;
    }

    /**
     * videoEnabled is stored even when video is not running, so a later start respects it. Peers
     * are told only when the send or stop call succeeds; if video is not running the result stays
     * false and no sync is sent.
     */
    @Override
    public final boolean setVideoMute(boolean mute) {
        boolean result = false;
        this.videoEnabled = !mute;
        if (this.videoStarted) {
            if (!this.videoEnabled) {
                result = this.stopVideoSend();
            } else {
                result = this.startVideoSend();
            }
        }

        if (result) {
            this.sendSyncCommand(MessageType.SYNC_VIDEO_CAMERA, -1L);
        }

        return result;
    }

    @Override
    public final boolean videoMuteEnabled() {
        return !this.videoEnabled;
    }

    @Override
    public final void stopRecorder() {
        this.stopRecorderInternal(0);
    }

    /**
     * Needs a recorder, granted external-storage write permission and an external "record"
     * directory. Files go into a per-second timestamp folder. If that folder already exists,
     * delete fails when it is not empty, mkdirs then returns false, and recording does not start.
     * Peers are told only when the recorder actually starts.
     */
    @Override
    public final boolean startRecorder() {
        boolean result = false;
        if (this.recorder != null && this.context.getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", this.context.getPackageName()) == 0 && this.context.getExternalFilesDir("record") != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            File externalFileDir = this.context.getExternalFilesDir("record");
            String externalPath = null;
            if (externalFileDir != null) {
                externalPath = externalFileDir.getAbsolutePath();
            }

            if (!TextUtils.isEmpty(externalPath)) {
                externalPath = externalPath + "/" + format.format(new Date());
                File file = new File(externalPath);
                if (file.exists()) {
                    file.delete();
                }

                if (file.mkdirs()) {
                    this.recordPath = file.getAbsolutePath();
                    result = this.recorder.start(this.recordPath);
                }
            }
        }

        if (result) {
            this.sendSyncCommand(MessageType.SYNC_RECORD, -1L);
        }

        return result;
    }

    @Override
    public final boolean isRecording() {
        return this.recorder != null ? this.recorder.isRecording() : false;
    }

    /**
     * The observer may be replaced or set to null at any time; every callback checks it before
     * use.
     */
    @Override
    public final void setObserver(IRtcEventHandler observer) {
        this.observer = observer;
    }

    /**
     * Hands the locker to the audio session's proximity manager.
     */
    @Override
    public final void setScreenLocker(ScreenLocker locker) {
        this.audioModeController.proximityManager.screenLocker = locker;
    }

    /**
     * Validates and applies the call configuration. It throws IllegalArgumentException on the
     * first invalid field. It then logs every optional parameter with the token masked, builds the
     * network strategy, registers the local user in renderViews and derives the codec and
     * resolution indexes from the device load level.
     */
    @Override
    public final void setRtcConfig(RtcConfig c) {
        // Accepted values: rtc_type 1 or 2, a positive user id, a non-empty turn list, a non-zero
        // channel, one of six user types, a non-null token and encrypt_type 0 to 2.
        if (c.rtc_type != 2 && c.rtc_type != 1) {
            throw new IllegalArgumentException("RtcConfig invalid [rtc_type]");
        }

        if (c.user_id <= 0L) {
            throw new IllegalArgumentException("RtcConfig invalid [id]");
        }

        if (c.turn == null || c.turn.size() == 0) {
            throw new IllegalArgumentException("RtcConfig invalid [turn]");
        }

        if (c.channel == 0L) {
            throw new IllegalArgumentException("RtcConfig invalid [channel]");
        }

        if (c.user_type != 201 && c.user_type != 101 && c.user_type != 1 && c.user_type != 0 && c.user_type != 2 && c.user_type != 3) {
            throw new IllegalArgumentException("RtcConfig invalid [user_type]");
        }

        if (c.encrypt_token == null) {
            throw new IllegalArgumentException("RtcConfig invalid [encrypt_token]");
        }

        if (c.encrypt_type != 1 && c.encrypt_type != 2 && c.encrypt_type != 0) {
            throw new IllegalArgumentException("RtcConfig invalid [encrypt_type]");
        }

        OrcTrace.info("Config", "type:" + c.rtc_type + ", user_id:" + c.user_id + ", user_type:" + (int) c.user_type + ", remote_user_type:" + (int) c.peer_user_type);
        OrcTrace.info("Config", "channel:" + c.channel);
        OrcTrace.info("Config", "encrypt_type:" + c.encrypt_type + ", token:*********************");
        StringBuilder builder = new StringBuilder();
        builder.append("client optional = {");
        if (c.client_optional_param == null) {
            builder.append("null");
        } else {
            builder.append("takeOverProximity:").append(c.client_optional_param.takeOverProximity);
        }

        builder.append("}");
        OrcTrace.info("Config", builder.toString());
        builder.setLength(0);
        builder.append("server optional = {");
        if (c.server_optional_param == null) {
            builder.append("null");
        } else {
            builder.append("retention:");
            if (c.server_optional_param.retention == null) {
                builder.append("null");
            } else {
                builder.append(c.server_optional_param.retention.enable);
            }
        }

        builder.append("}");
        OrcTrace.info("Config", builder.toString());
        builder.setLength(0);
        builder.append("net optional = {");
        if (c.net_optional_param == null) {
            builder.append("null");
        } else {
            builder.append("rtt_2g:");
            if (c.net_optional_param.rtt_2g == null) {
                builder.append("[null]");
            } else {
                builder.append("[min:").append(c.net_optional_param.rtt_2g.min);
                builder.append(", max:").append(c.net_optional_param.rtt_2g.max).append("]");
            }

            builder.append(", rtt_3g:");
            if (c.net_optional_param.rtt_3g == null) {
                builder.append("[null]");
            } else {
                builder.append("[min:").append(c.net_optional_param.rtt_3g.min);
                builder.append(", max:").append(c.net_optional_param.rtt_3g.max).append("]");
            }

            builder.append(", rtt_4g:");
            if (c.net_optional_param.rtt_4g == null) {
                builder.append("[null]");
            } else {
                builder.append("[min:").append(c.net_optional_param.rtt_4g.min);
                builder.append(", max:").append(c.net_optional_param.rtt_4g.max).append("]");
            }

            builder.append(", rtt_wifi:");
            if (c.net_optional_param.rtt_wifi == null) {
                builder.append("[null]");
            } else {
                builder.append("[min:").append(c.net_optional_param.rtt_wifi.min);
                builder.append(", max:").append(c.net_optional_param.rtt_wifi.max).append("]");
            }

            builder.append(", p2p:");
            if (c.net_optional_param.p2p == null) {
                builder.append("[null]");
            } else {
                builder.append(c.net_optional_param.p2p.enable);
            }

            builder.append(", dTunnel:");
            if (c.net_optional_param.dTunnel == null) {
                builder.append("[null]");
            } else {
                builder.append(c.net_optional_param.dTunnel.enable);
            }

            builder.append(", other:");
            if (c.net_optional_param.threshold == null) {
                builder.append("[null]");
            } else {
                builder.append("[bandwidth:").append(c.net_optional_param.threshold.bandwidth_threshold);
                builder.append(", packet loss:").append(c.net_optional_param.threshold.packet_loss_threshold).append("]");
            }
        }

        builder.append("}");
        OrcTrace.info("Config", builder.toString());
        builder.setLength(0);
        builder.append("audio_optional = {");
        if (c.audio_optional_param == null) {
            builder.append("null");
        } else {
            builder.append("2g:");
            if (c.audio_optional_param.bitrate_2g == null) {
                builder.append("[null]");
            } else {
                builder.append("[v:").append(c.audio_optional_param.bitrate_2g.value);
                builder.append(", op:").append(c.audio_optional_param.bitrate_2g.operation).append("]");
            }

            builder.append(", 3g:");
            if (c.audio_optional_param.bitrate_3g == null) {
                builder.append("[null]");
            } else {
                builder.append("[v:").append(c.audio_optional_param.bitrate_3g.value);
                builder.append(", op:").append(c.audio_optional_param.bitrate_3g.operation).append("]");
            }

            builder.append(", 4g:");
            if (c.audio_optional_param.bitrate_4g == null) {
                builder.append("[null]");
            } else {
                builder.append("[v:").append(c.audio_optional_param.bitrate_4g.value);
                builder.append(", op:").append(c.audio_optional_param.bitrate_4g.operation).append("]");
            }

            builder.append(", wifi:");
            if (c.audio_optional_param.bitrate_wifi == null) {
                builder.append("[null]");
            } else {
                builder.append("[v:").append(c.audio_optional_param.bitrate_wifi.value);
                builder.append(", op:").append(c.audio_optional_param.bitrate_wifi.operation).append("]");
            }

            builder.append(", weight:");
            if (c.audio_optional_param.weight == null) {
                builder.append("[null]");
            } else {
                builder.append("[up:").append(c.audio_optional_param.weight.up);
                builder.append(", down:").append(c.audio_optional_param.weight.down).append("]");
            }
        }

        builder.append("}");
        OrcTrace.info("Config", builder.toString());
        builder.setLength(0);
        builder.append("video_optional = {");
        if (c.video_optional_param == null) {
            builder.append("null");
        } else {
            builder.append("2g:");
            if (c.video_optional_param.bitrate_2g == null) {
                builder.append("[null]");
            } else {
                builder.append("[v:").append(c.video_optional_param.bitrate_2g.value);
                builder.append(", op:").append(c.video_optional_param.bitrate_2g.operation).append("]");
            }

            builder.append(", 3g:");
            if (c.video_optional_param.bitrate_3g == null) {
                builder.append("[null]");
            } else {
                builder.append("[v:").append(c.video_optional_param.bitrate_3g.value);
                builder.append(", op:").append(c.video_optional_param.bitrate_3g.operation).append("]");
            }

            builder.append(", 4g:");
            if (c.video_optional_param.bitrate_4g == null) {
                builder.append("[null]");
            } else {
                builder.append("[v:").append(c.video_optional_param.bitrate_4g.value);
                builder.append(", op:").append(c.video_optional_param.bitrate_4g.operation).append("]");
            }

            builder.append(", wifi:");
            if (c.video_optional_param.bitrate_wifi == null) {
                builder.append("[null]");
            } else {
                builder.append("[v:").append(c.video_optional_param.bitrate_wifi.value);
                builder.append(", op:").append(c.video_optional_param.bitrate_wifi.operation).append("]");
            }

            builder.append(", dimens:");
            builder.append(c.video_optional_param.dimens);
        }

        builder.append("}");
        OrcTrace.info("Config", builder.toString());
        this.config = c;
        this.qualityConfig = new NetworkStrategy(this.config.net_optional_param, this.config.audio_optional_param, this.config.video_optional_param);
        AudioSession audioSession = this.audioModeController;
        RtcConfig.ClientOptionalParam clientOptionalParam = this.config.client_optional_param;
        // The client optional parameter is adopted only the first time; later configs do not
        // replace it.
        if (audioSession.optionalParam == null) {
            audioSession.optionalParam = clientOptionalParam;
        }

        this.audioModeController.routeMode = this.config.rtc_type;
        SurfaceView localRender = null;
        // Type 2 switches on video mode and gives the local user a surface. In audio mode the
        // local entry maps to null.
        if (this.config.rtc_type == 2) {
            this.videoMode = true;
            localRender = SystemUtils.createSurfaceView(this.context);
        }

        this.renderViews.put(this.config.user_id, localRender);
        // A path given before any config existed is applied now, once config can hold the p2p
        // override.
        if (!TextUtils.isEmpty(this.pendingConfigPath)) {
            this.setLocalExtraConfigPath(this.pendingConfigPath);
            this.pendingConfigPath = null;
        }

        int codecParameter;
        // The audio parameter string depends only on load levels 1 and 2; every other level uses
        // the default branch.
        switch (SystemUtils.getLoadLevel()) {
            case 1:
                codecParameter = Integer.parseInt("25");
                break;
            case 2:
                codecParameter = Integer.parseInt("52");
                break;
            default:
                codecParameter = Integer.parseInt("4526");
        }

        this.audioParameter = codecParameter;
        switch (SystemUtils.getLoadLevel()) {
            case 1:
                this.videoResolutionIndex = 1;
                break;
            case 2:
            case 3:
            case 4:
                this.videoResolutionIndex = 4;
                break;
            default:
                this.videoResolutionIndex = 6;
        }

        this.videoParameter = 5;
        // Encode resolution by load level: 1 gives 1, 2 or 3 give 4, anything else gives 6.
        switch (SystemUtils.getLoadLevel()) {
            case 1:
                this.encodeResolution = 1;
                break;
            case 2:
            case 3:
                this.encodeResolution = 4;
                break;
            default:
                this.encodeResolution = 6;
        }

        // dimens can only lower the index. For example, load level 4 gives 6, and dimens 2 then
        // gives min(6, 4) = 4. Any other dimens value leaves it unchanged.
        if (this.config.video_optional_param != null) {
            switch (this.config.video_optional_param.dimens) {
                case 1:
                    this.encodeResolution = Math.min(this.encodeResolution, 1);
                    break;
                case 2:
                    this.encodeResolution = Math.min(this.encodeResolution, 4);
                    break;
                case 3:
                    this.encodeResolution = Math.min(this.encodeResolution, 6);
            }
        }

        // The advertised resolution index ends equal to the encode index, replacing the table
        // value chosen above.
        this.videoResolutionIndex = this.encodeResolution;
    }

    /**
     * With no config yet, the path is stored and applied later by setRtcConfig. Otherwise four
     * keys are read. net.p2p creates missing nested objects, and any value other than "true"
     * disables p2p. A voe.jitter, voe.codec or voe.packet_size value that fails to parse is
     * printed and skipped without affecting the other keys.
     */
    @Override
    public final void setLocalExtraConfigPath(String path) {
        if (this.config != null) {
            ExtraConfig localExtraConfig = new ExtraConfig(path);
            OrcTrace.info("RtcEngine_Java", localExtraConfig.toString());
            String p2p = (String) localExtraConfig.values.get("net.p2p");
            if (!TextUtils.isEmpty(p2p)) {
                boolean enable = Boolean.parseBoolean(p2p);
                if (this.config.net_optional_param == null) {
                    this.config.net_optional_param = new RtcConfig.NetOptionalParam();
                }

                if (this.config.net_optional_param.p2p == null) {
                    this.config.net_optional_param.p2p = new RtcConfig.NetOptionalParam.P2PStatus();
                }

                this.config.net_optional_param.p2p.enable = enable;
            }

            String jitter = (String) localExtraConfig.values.get("voe.jitter");
            if (!TextUtils.isEmpty(jitter)) {
                try {
                    int value = Integer.parseInt(jitter);
                    this.voiceEngine.setJitter(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String codec = (String) localExtraConfig.values.get("voe.codec");
            if (!TextUtils.isEmpty(codec)) {
                try {
                    int localCodec = Integer.parseInt(codec);
                    // A codec of 0 keeps the current audioParameter.
                    this.audioParameter = localCodec == 0 ? this.audioParameter : localCodec;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String packetSize = (String) localExtraConfig.values.get("voe.packet_size");
            if (!TextUtils.isEmpty(packetSize)) {
                try {
                    this.packetSize = Integer.parseInt(packetSize);
                    if (this.packetSize == 0) {
                        this.packetSizeMode = 0;
                    }

                    if (this.packetSize > 0) {
                        this.packetSizeMode = 1;
                    }

                    if (this.packetSize < 0) {
                        this.packetSizeMode = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            this.pendingConfigPath = path;
        }

    }

    /**
     * The choice is remembered for a reconnect's audio startup only after the call is established.
     * It becomes the session's speaker default only once the session has started, and the
     * speakerphone is switched immediately in every case.
     */
    @Override
    public final void setSpeaker(boolean on) {
        if (this.callEstablished) {
            this.speakerOn = on;
        }

        if (this.audioModeController.started) {
            this.audioModeController.speakerDefault = on;
        }

        this.audioModeController.setSpeakerphone(on);
    }

    @Override
    public final boolean speakerEnabled() {
        return this.audioModeController.isSpeakerphoneOn();
    }

    /**
     * The mute reaches the native engine at once only if voice runs. It is always stored so
     * onCallEstablished applies it later, and peers are told when a call is established.
     */
    @Override
    public final void setAudioMute(boolean mute) {
        if (this.voiceStarted) {
            this.voiceEngine.setAudioMuted(mute);
        }

        this.audioMuted = mute;
        this.sendSyncCommand(MessageType.SYNC_AUDIO_MUTE, -1L);
    }

    /**
     * While voice runs, the native engine is the source of truth, and a failed reference reports
     * false. Otherwise the stored flag is returned.
     */
    @Override
    public final boolean audioMuteEnabled() {
        boolean result = this.audioMuted;
        if (this.voiceStarted) {
            result = false;
            VoiceEngine voiceEngine = this.voiceEngine;
            if (voiceEngine.nativeEngine.acquireRef(false)) {
                result = voiceEngine.nativeEngine.isMute();
            }

            voiceEngine.nativeEngine.releaseRef();
        }

        return result;
    }

    /**
     * Audio modes 2 and 3 step the voice-call volume and mode 1 steps the ring volume, each by
     * one. Any other mode asks the audio manager to raise by one step with flag 1.
     */
    @Override
    public final void adjustVolumeRaise() {
        AudioSession modeController = this.audioModeController;
        int audioMode = modeController.getAudioMode();
        if (audioMode != 2 && audioMode != 3) {
            if (audioMode == 1) {
                int ringVolume = modeController.getRingVolume() + 1;
                modeController.setRingVolume(ringVolume);
            } else {
                AudioHelper instance = AudioHelper.getInstance(modeController.context);
                if (instance.audioManager != null) {
                    instance.audioManager.adjustVolume(1, 1);
                }
            }
        } else {
            int currentVolume = modeController.getVoiceCallVolume() + 1;
            modeController.setVoiceCallVolume(currentVolume);
        }

    }

    /**
     * The mirror of adjustVolumeRaise: each branch steps down by one.
     */
    @Override
    public final void adjustVolumeLower() {
        AudioSession modeController = this.audioModeController;
        int audioMode = modeController.getAudioMode();
        if (audioMode != 2 && audioMode != 3) {
            if (audioMode == 1) {
                int currentVolume = modeController.getRingVolume() - 1;
                modeController.setRingVolume(currentVolume);
            } else {
                AudioHelper instance = AudioHelper.getInstance(modeController.context);
                if (instance.audioManager != null) {
                    instance.audioManager.adjustVolume(-1, 1);
                }
            }
        } else {
            int currentVolume = modeController.getVoiceCallVolume() - 1;
            modeController.setVoiceCallVolume(currentVolume);
        }

    }

    /**
     * Toggles the camera preference only on devices with more than one camera. The sender is
     * rebuilt so the new camera id and rotation take effect, but only while voice has started and
     * video is enabled.
     */
    @Override
    public final void switchCamera() {
        if (this.hasMultipleCameras()) {
            this.frontCamera = !this.frontCamera;
            if (this.voiceStarted && this.videoEnabled) {
                this.stopVideoSend();
                this.startVideoSend();
            }
        }

    }

    /**
     * Switches the config and audio routing to audio mode. The speaker stays off with a headset
     * plugged in; otherwise it follows the session's speaker default, treating null as off. Video
     * then stops, and both the net engine and peers are told. It always returns true.
     */
    @Override
    public final boolean switchToAudioMode() {
        this.config.rtc_type = 1;
        this.audioModeController.routeMode = this.config.rtc_type;
        AudioSession audioSession = this.audioModeController;
        audioSession.setSpeakerphone(audioSession.headsetPlugged ? false : audioSession.speakerDefault == null ? false : audioSession.speakerDefault.booleanValue());
        this.stopVideoEngine();
        NetEngine.setRtcType(this.config.rtc_type);
        this.videoMode = false;
        this.sendSyncCommand(MessageType.SYNC_MODE, -1L);
        return true;
    }

    /**
     * Switches to video mode. The speaker stays off only when a headset is plugged in and the
     * speaker is already off; otherwise it turns on. Video then starts, and both the net engine
     * and peers are told. It always returns true.
     */
    @Override
    public final boolean switchToVideoMode() {
        this.config.rtc_type = 2;
        this.audioModeController.routeMode = this.config.rtc_type;
        if (this.audioModeController.headsetPlugged && !this.audioModeController.isSpeakerphoneOn()) {
            this.audioModeController.setSpeakerphone(false);
        } else {
            this.audioModeController.setSpeakerphone(true);
        }

        this.videoMode = true;
        this.startVideoEngine();
        NetEngine.setRtcType(this.config.rtc_type);
        this.sendSyncCommand(MessageType.SYNC_MODE, -1L);
        return true;
    }
}
