// Stand-in for the NetEase call SDK's com.netease.nimlib.sdk.avchat.model.AVChatRingerConfig.
package com.netease.nimlib.sdk.avchat.model;

/**
 * Raw sound resources played while a call rings or fails.
 */
public class AVChatRingerConfig {
    public int res_connecting;
    public int res_no_response;
    public int res_peer_busy;
    public int res_peer_reject;
    public int res_ring;
}
