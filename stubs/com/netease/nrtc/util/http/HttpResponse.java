// Stand-in for the call engine's HTTP reply holder (com.netease.nrtc.util.http.HttpResponse).
package com.netease.nrtc.util.http;

public class HttpResponse {
    public int code;
    public String content;
}
