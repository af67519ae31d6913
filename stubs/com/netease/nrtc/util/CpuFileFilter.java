// Stand-in for the call engine's CPU directory filter (com.netease.nrtc.util.CpuFileFilter):
// accepts the per-core entries cpu0, cpu1, ... of /sys/devices/system/cpu.
package com.netease.nrtc.util;

import java.io.File;
import java.io.FileFilter;

public final class CpuFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.getName().matches("cpu[0-9]+");
    }
}
