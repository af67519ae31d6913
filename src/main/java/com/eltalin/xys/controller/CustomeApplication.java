/*
 * Application subclass that keeps a static reference to itself and starts the NIM messaging SDK at
 * launch. The SDK is initialized in every process with the stored login info and the built
 * options. Call observers, the custom attachment parser and the notification toggle are set up
 * only when running in the main process.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.eltalin.xys.R;
import com.eltalin.xys.entry.parser.CustomAttachParser;
import com.eltalin.xys.call.CallManager;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.util.DeviceUtil;
import com.eltalin.xys.util.DisplayUtil;

import org.litepal.LitePalApplication;

public class CustomeApplication extends LitePalApplication {

    /**
     * Set in the constructor, so getContext and getInstance return null before the application
     * object is created.
     */
    private static CustomeApplication instance;
    public CustomeApplication(){
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // SDK初始化
        NIMClient.init(this, buildLoginInfo(), buildSdkOptions());

        // The app may run in more than one process; observers and the parser are registered only
        // in the one named after the package.
        if (isMainProcess()) {
            // 注册网络通话监听
            CallManager.getInstance().registerObservers(true);
            CallManager.getInstance().registerAvChatObservers(true);
            CallManager.getInstance().registerMessageObservers(true);

            // 注册自定义附件解析器
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

            // 初始化消息提醒
            NIMClient.toggleNotification(SystemConfig.getInstance().isNotifyEnabled());
        }
    }

    private boolean isMainProcess() {
        // The main process is the one whose name equals the package name.
        return getPackageName().equals(DeviceUtil.getCurrentProcessName(this));
    }

    private SDKOptions buildSdkOptions() {
        SDKOptions options = new SDKOptions();

        // 状态栏通知配置
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // Tapping a notification opens MainActivity.
        config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.drawable.ic_launcher;

        options.statusBarNotificationConfig = config;

        // 配置保存图片，文件，log等数据的目录
        String sdkPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
        // The path is external storage, the package name and "nim", joined by slashes.
        options.sdkStorageRootPath = sdkPath;

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小
        options.thumbnailSize = DisplayUtil.getScreenWidth(this) / 2;

        return options;
    }

    private LoginInfo buildLoginInfo() {
        int account_id = UserConfig.getInstance().getUserId();
        String account_wyc_pwd = UserConfig.getInstance().getWycPwd();
        Log.e("WYC","我的账号是："+account_id);
        // Returns null when no password is stored or the user id is the -1 default, so init
        // receives no login info.
        if(account_wyc_pwd == null || account_id == -1) {
            return null;
        }
        return new LoginInfo(String.valueOf(account_id), account_wyc_pwd);
    }

    public static Context getContext() {
        return instance;
    }

    public static CustomeApplication getInstance(){
        return instance;
    }
}
