// Stand-in for the native network library's call parameters (com.netease.nrtc.net.rtc_parameter):
// what both sides agreed when the call was established.
package com.netease.nrtc.net;

public class rtc_parameter {
    public int audio_parameter;
    public int video_parameter;
    public int video_resolution;
    public int other_screen_resolution;
    public int other_net_type;
    public int my_protocal_version;
    public int other_protocal_version;

    @Override
    public String toString() {
        return "rtc_parameter{audio:" + audio_parameter + ", video:" + video_parameter + ", resolution:" + video_resolution
                + ", other screen:" + other_screen_resolution + ", other net:" + other_net_type + ", protocol:"
                + my_protocal_version + "/" + other_protocal_version + "}";
    }
}
