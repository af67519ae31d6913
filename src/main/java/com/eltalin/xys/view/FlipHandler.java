/*
 * Created with the current thread's looper, it turns message code 1 into a flip to the flipper's
 * next view and ignores all other codes.
 */
package com.eltalin.xys.view;

import android.os.Handler;
import android.os.Message;

class FlipHandler extends Handler {

    final AutoViewFlipper flipper;

    FlipHandler(AutoViewFlipper flipper) {
        super();
        this.flipper = flipper;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                flipper.flipToNext();
                break;

        }
    }

}
