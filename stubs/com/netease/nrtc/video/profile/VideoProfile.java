// Stand-in for the call engine's screen profile (com.netease.nrtc.video.profile.VideoProfile): a
// numbered screen shape, kept as its width to height ratio.
package com.netease.nrtc.video.profile;

public class VideoProfile {
    public final float ratio;

    public VideoProfile(int id, int width, int height) {
        this.ratio = (float) width / height;
    }
}
