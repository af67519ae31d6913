/*
 * Opens the system share chooser with a plain-text message that holds the app's name.
 */
package com.eltalin.xys.call;

import android.app.Activity;
import android.content.Intent;

import com.eltalin.xys.R;

/**
 * 分享：用系统的分享选择框发送一段文字
 */
public class ShareHelper {

    private final String shareText;

    public ShareHelper(Activity activity) {
        // The text is read once here from the app_name string resource, so every share sends the
        // same text.
        shareText = activity.getString(R.string.app_name);
    }

    /**
     * 打开分享选择框
     */
    public void openShareBoard(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
