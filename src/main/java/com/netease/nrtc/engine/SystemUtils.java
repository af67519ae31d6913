/*
 * Holds static helpers for the engine plus three instance fields that AudioSession uses as a saved
 * audio-state record. The helpers cover CPU load and core count, network class, MD5 hex digests,
 * reading a stream to text, a bodiless HTTP POST with short timeouts, and a screen-size check.
 * profiles stays null until initProfiles fills it; findClosestProfile triggers that on first use
 * and then searches it by aspect ratio.
 */
package com.netease.nrtc.engine;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.SurfaceView;

import com.netease.nrtc.util.CpuFileFilter;
import com.netease.nrtc.util.CpuMonitor;
import com.netease.nrtc.util.HexUtils;
import com.netease.nrtc.util.http.HttpResponse;
import com.netease.nrtc.video.profile.VideoProfile;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SystemUtils {

    /**
     * Audio state saved by AudioSession and restored on shutdown.
     */
    public boolean speakerphoneOn = false;

    public boolean bluetoothOn = false;

    public int audioMode = AudioManager.MODE_NORMAL;

    /**
     * Null until initProfiles runs, then keyed 1 to 7.
     */
    public static HashMap<Integer, VideoProfile> profiles = null;

    /**
     * Maps the CPU usage to a level from 1 to 10.
     */
    public static int getLoadLevel() {

        int cpu = CpuMonitor.getCpuUsage();

        // Example: 35 gives 4 and 90 gives 9, while 91 gives 10. Any value up to 10, including 0
        // or a negative one, gives 1.
        if (cpu <= 10)
            cpu = 1;
        else if (cpu <= 20)
            cpu = 2;
        else if (cpu <= 30)
            cpu = 3;
        else if (cpu <= 40)
            cpu = 4;
        else if (cpu <= 50)
            cpu = 5;
        else if (cpu <= 60)
            cpu = 6;
        else if (cpu <= 70)
            cpu = 7;
        else if (cpu <= 80)
            cpu = 8;
        else if (cpu <= 90)
            cpu = 9;
        else
            cpu = 10;

        return cpu;
    }

    /**
     * Returns the profile whose ratio is closest to the ratio of the given width and height.
     */
    public static int findClosestProfile(int width, int height) {
        if (profiles == null) {
            initProfiles();
        }

        // Casting before dividing keeps the fraction: 640x480 gives 1.333, where integer division
        // would give 1.
        float ratio = (float) width / height;
        // A profile must be closer than the ratio itself to win. If none is, as with an empty map
        // or height 0 (ratio Infinity), the result stays 0.
        float curDiff = ratio;
        int closestProfile = 0;
        Iterator<Map.Entry<Integer, VideoProfile>> iter = profiles.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry<Integer, VideoProfile> profile = iter.next();

            // The strict comparison keeps the earlier entry on a tie, and HashMap iteration order
            // decides which entry comes first.
            if (Math.abs(profile.getValue().ratio - ratio) < curDiff) {
                curDiff = Math.abs(profile.getValue().ratio - ratio);
                closestProfile = profile.getKey();
            }
        }

        return closestProfile;
    }

    public static String readStream(InputStream is) throws IOException {
        if (is == null)
            return "";

        BufferedInputStream in = null;

        try {
            in = new BufferedInputStream(is);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];

            // Reads until read returns -1, so the whole stream is consumed.
            for (int len = 0; (len = in.read(buffer)) >= 0; ) {
                os.write(buffer, 0, len);
            }
            // Bytes are decoded with the platform default charset.
            return os.toString();

        } catch (IOException e) {
            throw e;

        } finally {
            // Closing the buffered wrapper also closes the caller's stream.
            if (in != null) {
                in.close();
            }
        }
    }

    public static String md5String(String str) {
        // The trim is used only for the emptiness test; the untrimmed string is hashed, so " a"
        // and "a" give different digests.
        if (str == null || str.trim().length() <= 0) {
            return null;
        } else {
            try {
                return md5Bytes(str.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported in Java, so this wrap is not expected to be reached.
                throw new RuntimeException(e.getMessage(), e);
            }
        }
    }

    public static String md5Bytes(byte[] bytes) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            // The MD5 digest is always 16 bytes and is returned as a hex string via HexUtils.
            byte[] digest = messagedigest.digest(bytes);
            return HexUtils.toHexString(digest);
        } catch (Exception exception) {
            throw new RuntimeException(exception.getMessage(), exception);
        }
    }

    public static boolean isSdkAtLeast(int sdkTarget) {
        return android.os.Build.VERSION.SDK_INT >= sdkTarget;
    }

    public static boolean isLargeScreen(Context context) {
        boolean large = false;

        if (isSdkAtLeast(4)) {
            Configuration config = context.getResources().getConfiguration();
            try {
                Field screenLayout = Configuration.class.getDeclaredField("screenLayout");
                // The low four bits of screenLayout hold the size class. Any reflection failure
                // leaves the result false.
                int configScreenLayout = ((Integer) screenLayout.get(config)).intValue() & 0xF;
                large = configScreenLayout == 3 || configScreenLayout == 4;
            } catch (Exception e) {
            }
        }
        return large;
    }

    public static int getCpuCount() {

        int count = 0;
        try {
            // If listFiles returns null, the NullPointerException falls back to
            // availableProcessors. A directory where the filter matches nothing returns 0 rather
            // than falling back.
            count = new File("/sys/devices/system/cpu/").listFiles(new CpuFileFilter()).length;
        } catch (Exception e) {
            count = Runtime.getRuntime().availableProcessors();
        }
        return count;

    }

    /**
     * Returns 1 for 2G, 2 for 3G, 3 for LTE, 10 for Wi-Fi, 11 for Ethernet and 0 otherwise.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int nettype = 0;

        // A missing connectivity service or no active network returns 0.
        if (conn != null) {
            NetworkInfo networkinfo = conn.getActiveNetworkInfo();
            if (networkinfo != null) {
                if (networkinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (networkinfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            nettype = 1;
                            break;

                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            nettype = 2;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            nettype = 3;
                            break;
                        default:
                            nettype = 0;
                            break;
                    }
                } else if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    nettype = 10;
                } else if (networkinfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    nettype = 11;
                }
            }
        }

        return nettype;
    }

    public static HttpResponse httpPost(String uri) {
        HttpURLConnection conn = null;
        HttpResponse httpResponse = null;
        try {
            URL url = new URL(uri);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // Connecting and reading are each limited to 3000 ms.
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            int code = conn.getResponseCode();
            // The body is read only after the status code and is closed by readStream.
            String response = readStream(conn.getInputStream());
            httpResponse = new HttpResponse();
            httpResponse.code = code;
            httpResponse.content = response;

        } catch (Exception e) {
            // Any failure returns null, including status codes where getInputStream throws, so
            // callers must null-check.
            e.printStackTrace();

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return httpResponse;
    }

    public static SurfaceView createSurfaceView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * Synchronized with a second null check inside, so concurrent first callers build the map only
     * once. Each profile's first argument equals its key.
     */
    public static synchronized void initProfiles() {
        if (profiles == null) {

            profiles = new HashMap<Integer, VideoProfile>();

            profiles.put(1, new VideoProfile(1, 1, 1));
            profiles.put(2, new VideoProfile(2, 3, 2));
            profiles.put(3, new VideoProfile(3, 2, 3));
            profiles.put(4, new VideoProfile(4, 4, 3));
            profiles.put(5, new VideoProfile(5, 3, 4));
            profiles.put(6, new VideoProfile(6, 16, 9));
            profiles.put(7, new VideoProfile(7, 9, 16));
        }
    }
}
