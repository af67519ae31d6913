/*
 * Timer task run by UploadScheduler; each run queues an uploadLastTime request through the shared
 * NetworkRequestManager.
 */
package com.eltalin.xys.call;

import java.util.TimerTask;

class UploadTask extends TimerTask {

    final UploadScheduler scheduler;

    UploadTask(UploadScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        NetworkRequestManager.getInstance().uploadLastTime();
    }

}
