/*
 * Copies the shown invitation code to the system clipboard on a long press, using the code as both
 * label and text, then toasts a confirmation.
 */
package com.eltalin.xys.controller.circle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.eltalin.xys.util.ToastUtil;

class InvitationCodeLongClickListener implements View.OnLongClickListener {
    final InvitationCodeFragment fragment;

    InvitationCodeLongClickListener(InvitationCodeFragment invitationCodeFragment) {
        fragment = invitationCodeFragment;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager cmb = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(fragment.codeText.getText(), fragment.codeText.getText()));
        ToastUtil.showToast("已复制，可以粘贴到输入框");
        // Returning false leaves the long click unconsumed, so the view's other long-press
        // handling still runs.
        return false;
    }
}
