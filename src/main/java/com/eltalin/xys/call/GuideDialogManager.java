/*
 * Singleton that shows a full-screen, cancelable guide dialog and steps through three frames for
 * either the call or the chat guide. show opens the dialog on the first frame and attaches
 * GuideImageClickListener, whose clicks call showNextFrame until the frames run out and the dialog
 * closes. frameIndex and the dialog are shared by both guides, and only one dialog is held at a
 * time.
 */
package com.eltalin.xys.call;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;

import com.eltalin.xys.R;
import com.eltalin.xys.util.DisplayUtil;

public class GuideDialogManager {

    public static final int TYPE_VOIP = 1;
    public static final int TYPE_CHAT = 2;

    private static GuideDialogManager instance;
    int[] voipFrames = new int[]{
            R.drawable.guide_voip_1,
            R.drawable.guide_voip_2,
            R.drawable.guide_voip_3};
    int[] chatFrames = new int[]{
            R.drawable.guide_chat_1,
            R.drawable.guide_chat_2,
            R.drawable.guide_chat_3};
    private int frameIndex;
    private Dialog dialog;

    private GuideDialogManager() {

    }

    public static GuideDialogManager getInstance() {
        if (instance == null) {
            instance = new GuideDialogManager();
        }
        return instance;
    }

    public ImageView show(Context context, final int type) {
        // Closing any earlier dialog here also resets frameIndex to 0, so a new guide starts from
        // its first frame.
        dismissDialog();
        // 创建alertDialog
        AlertDialog.Builder mBlder = new AlertDialog.Builder(context,
                R.style.DialogLoadingStyle);
        mBlder.setCancelable(true);
        dialog = mBlder.create();
        dialog.show();
        Window window = dialog.getWindow();
        // The content view is set after show(), and the findViewById call below depends on it
        // being set.
        dialog.setContentView(R.layout.voip_guide_dialog);
        ImageView image = (ImageView) dialog
                .findViewById(R.id.voip_guide_image);
        switch (type) {
            case TYPE_VOIP:
                image.setImageResource(voipFrames[0]);
                break;
            case TYPE_CHAT:
                image.setImageResource(chatFrames[0]);
                break;
            default:
                break;
        }
        final ImageView fimage = image;
        image.setOnClickListener(new GuideImageClickListener( this, type, image));
        window.setLayout(DisplayUtil.getScreenWidth(context),
                DisplayUtil.getScreenHeight(context));
        return fimage;
    }

    void showNextFrame(ImageView image, int[] dataSrc) {
        // With three frames: clicks raise frameIndex to 1 and 2 and show those frames; the third
        // click makes it 3, which is not below 3, so the dialog is dismissed.
        int frameSize = dataSrc.length;
        frameIndex++;
        if (frameIndex >= frameSize) {
            dismissDialog();
        } else {
            image.setImageResource(dataSrc[frameIndex]);
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            frameIndex=0;
        }
    }

}
