// Stand-in for the native network library's login result (com.netease.nrtc.net.auth_result).
package com.netease.nrtc.net;

public class auth_result {
    public int code;
    public String filePath;
    public String fileName;
}
