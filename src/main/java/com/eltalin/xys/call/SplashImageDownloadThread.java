/*
 * Background thread that downloads the splash image to a local file off the caller's thread. Only
 * a successful download records the remote and local paths in SystemConfig; after a failure the
 * stored remote URL stays old, so the next server-time response starts another download.
 */
package com.eltalin.xys.call;

import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.util.DownloadUtil;

import org.litepal.util.LogUtil;

class SplashImageDownloadThread extends Thread {

    final ServerTimeListener listener;
    private final String url;
    private final String filePath;

    SplashImageDownloadThread(ServerTimeListener listener, String url, String filePath) {
        this.listener = listener;
        this.url = url;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        if (DownloadUtil.downloadFile(url, filePath)) {
            LogUtil.d("保存文件成功");
            SystemConfig.getInstance().setSplashRemoteUrl(url);
            SystemConfig.getInstance().setSplashLocalUrl(filePath);
        } else {
            LogUtil.d("保存文件失败");
        }
    }

}
