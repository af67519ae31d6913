// Stand-in for the call engine's CPU monitor (com.netease.nrtc.util.CpuMonitor): reads the
// system CPU times from /proc/stat.
package com.netease.nrtc.util;

import java.io.BufferedReader;
import java.io.FileReader;

public final class CpuMonitor {
    private static long lastTotal;
    private static long lastIdle;

    /**
     * Busy percent of CPU time since the previous call (since boot on the first), or 0 when
     * /proc/stat can't be read.
     */
    public static synchronized int getCpuUsage() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"));
            String line;
            try {
                line = reader.readLine();
            } finally {
                reader.close();
            }
            // "cpu user nice system idle iowait ..."
            String[] fields = line.trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < fields.length; i++) {
                total += Long.parseLong(fields[i]);
            }
            long idle = Long.parseLong(fields[4]);
            long totalDelta = total - lastTotal;
            long idleDelta = idle - lastIdle;
            lastTotal = total;
            lastIdle = idle;
            return totalDelta <= 0 ? 0 : (int) (100 * (totalDelta - idleDelta) / totalDelta);
        } catch (Exception e) {
            return 0;
        }
    }
}
