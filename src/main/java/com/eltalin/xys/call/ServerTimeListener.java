/*
 * Handles the server-time response: when status is 1 it stores the server clock, the newest
 * version code, the forced-update flag and a reset main-menu setting in SystemConfig, and starts a
 * background download if the splash image URL has changed.
 */
package com.eltalin.xys.call;

import com.android.volley.Response;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.controller.CustomeApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.util.LogUtil;

class ServerTimeListener implements Response.Listener<String> {

    final NetworkRequestManager manager;

    ServerTimeListener(NetworkRequestManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            LogUtil.d("TimeResponse == " + response);
            if (jsonObject.getInt("status") == 1) {
                long serverTime = jsonObject.getLong("time");
                // The time field is in seconds, so 1000 is saved as 1000000 ms; zero or a negative
                // value falls back to the device clock.
                if (serverTime <= 0) {
                    SystemConfig.getInstance().saveServerTime(
                            System.currentTimeMillis());
                } else {
                    SystemConfig.getInstance().saveServerTime(serverTime * 1000);
                }

                // A missing key throws JSONException, which is caught below, so fields read after
                // it stay unsaved while earlier ones keep their new values.
                int hightVersionCode = jsonObject.getInt("versionCode");
                boolean force = jsonObject.getInt("forced") == 1 ? true : false;
                SystemConfig.getInstance().setHeightVersionCode(hightVersionCode);
                SystemConfig.getInstance().setForceUpdate(force);
                SystemConfig.getInstance().setHideMainMenu(0);

                //启动异步线程下载启动页图片
                String splashImageUrl = jsonObject.getString("splashImageUrl");
                if (splashImageUrl != null && !splashImageUrl.equals(SystemConfig.getInstance().getSplashRemoteUrl())) {
                    int dotIndex = splashImageUrl.lastIndexOf(".");
                    // The extension is taken only when the last dot follows the last slash:
                    // "a/b.png" yields ".png", while "a.v2/pic" yields "" and the file is named
                    // plain splash_image.
                    String extName = dotIndex > splashImageUrl.lastIndexOf("/") ? splashImageUrl.substring(dotIndex, splashImageUrl.length()) : "";
                    if (extName != null){
                        String filePath = CustomeApplication.getContext().getFilesDir()+ "/splash_image" + extName;
                        new SplashImageDownloadThread(this, splashImageUrl, filePath).start();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
