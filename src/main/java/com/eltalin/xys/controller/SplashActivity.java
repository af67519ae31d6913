/*
 * Shows a fixed launch image and, the first time the window gains focus, posts MSG_NEXT_PAGE to
 * its handler. checkVersionAndNavigate compares the installed version code with the one kept in
 * SystemConfig and also stores the version name there. A newer build records its code and opens
 * GuideActivity; otherwise, or when package info can't be read, it opens MainActivity, and the
 * splash then finishes. initAppData makes sure a token exists, requests the server time and prunes
 * stored IM messages. onDestroy drops any queued messages.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.eltalin.xys.R;
import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.data.IMMessageDao;
import com.eltalin.xys.notify.NetworkConfig;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.util.DeviceUtil;

import app.image.ImageLoader;

import org.litepal.util.LogUtil;

public class SplashActivity extends Activity {

    private static final int MSG_NEXT_PAGE = 1;
    private static final int MSG_SKIP_SPLASH = 2;
    private static final int SPLASH_DELAY_MILLIS = 2000;

    long startTime;

    private ImageLoader configManager = ImageLoader.getInstance();

    private boolean hasNavigated;

    private ImageView splashImage;
    private ImageView topImage;
    private ImageView bottomImage;

    Handler handler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initViews();
        showSplashImage();
        // Reset after the views are set up so that the first focus gain after creation queues the
        // next-page message.
        hasNavigated = false;
    }

    private void initViews() {
        splashImage = (ImageView) this.findViewById(R.id.splash_image);
    }

    /**
     * 显示启动图片
     */
    private void showSplashImage() {
        splashImage.setImageResource(R.drawable.splash_image_baidu);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message of this handler, so a queued
        // next-page message is not handled after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can arrive more than once (dialogs, returning from background); the flag keeps
        // the next-page message from being queued again once navigation is under way.
        if (hasFocus && !hasNavigated) {
            hasNavigated = true;
            handler.sendEmptyMessage(MSG_NEXT_PAGE);
        }
    }

    final void checkVersionAndNavigate() {
        Intent intent;
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            int currentVersionCode = pi.versionCode;
            String versionName = pi.versionName;
            SystemConfig.getInstance().setVersionName(versionName);
            int lastVersionCode = SystemConfig.getInstance().getVersionCode();
            LogUtil.d("当前版本号:" + currentVersionCode);
            LogUtil.d("之前版本号:" + lastVersionCode);

            //当前版本号大于之前保存的版本号时，显示引导页
            if (currentVersionCode > lastVersionCode) {
                SystemConfig.getInstance().setVersionCode(currentVersionCode);
                intent = new Intent(SplashActivity.this, GuideActivity.class);
            } else {
                intent = new Intent(SplashActivity.this, MainActivity.class);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e);
            intent = new Intent(SplashActivity.this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    final void initAppData() {
        String token = NetworkConfig.getInstance().getToken();
        // Only a missing token is replaced: the device id becomes the token and is saved, while a
        // stored token is reused as it is.
        if (token == null) {
            token = DeviceUtil.getDeviceId2(this);
            NetworkConfig.getInstance().setToken(token);
        }
        NetworkRequestManager.getInstance().requestServerTime();
        IMMessageDao.getInstance().deleteOlderThanHours(7);
    }
}
