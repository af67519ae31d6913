// Stand-in for Baidu push's com.baidu.android.pushservice.PushConstants.
package com.baidu.android.pushservice;

/**
 * Constants of the push service.
 */
public class PushConstants {
    /** Log in to the push service with the app's API key. */
    public static final int LOGIN_TYPE_API_KEY = 0;
}
