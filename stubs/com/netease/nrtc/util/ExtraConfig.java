// Stand-in for the call engine's local extra settings (com.netease.nrtc.util.ExtraConfig): reads
// key=value lines (such as net.p2p or voe.jitter) from the given file.
package com.netease.nrtc.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ExtraConfig {
    public final Properties values = new Properties();

    /**
     * A file that can't be read leaves no values.
     */
    public ExtraConfig(String path) {
        try {
            InputStream in = new FileInputStream(path);
            try {
                values.load(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ExtraConfig" + values;
    }
}
