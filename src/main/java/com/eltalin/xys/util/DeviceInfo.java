/*
 * Builds a JSON text with the device id from DeviceUtil.getDeviceId2 and the Wi-Fi MAC address,
 * for debugging.
 */
package com.eltalin.xys.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调试用的设备信息
 */
public class DeviceInfo {

    /**
     * 设备号与MAC地址组成的JSON文本
     */
    public static String getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("device_id", DeviceUtil.getDeviceId2(context));
            String mac = null;
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null && wifi.getConnectionInfo() != null) {
                mac = wifi.getConnectionInfo().getMacAddress();
            }
            // When mac is null, org.json's put removes the key, so the text then holds only
            // device_id.
            json.put("mac", mac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
