/*
 * Click handler on the guide image that advances the shared frame position of GuideDialogManager,
 * picking the frame array from the guide type; any type other than call or chat makes clicks do
 * nothing.
 */
package com.eltalin.xys.call;

import android.view.View;
import android.widget.ImageView;

class GuideImageClickListener implements View.OnClickListener {

    final GuideDialogManager manager;
    private final int type;
    private final ImageView image;

    GuideImageClickListener(GuideDialogManager manager, int type, ImageView image) {
        this.manager = manager;
        this.type = type;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case GuideDialogManager.TYPE_VOIP:
                manager.showNextFrame(image, manager.voipFrames);
                break;
            case GuideDialogManager.TYPE_CHAT:
                manager.showNextFrame(image, manager.chatFrames);
                break;
        }
    }

}
