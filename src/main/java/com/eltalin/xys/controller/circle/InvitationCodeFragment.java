/*
 * Shows the user's invitation code. Building the view sends a request through invitationModel. Its
 * callback either toasts the server's message or loads the QR image and sets the code text.
 * codeText is package-visible so the long-click listener can copy it. The share button opens a
 * share board.
 */
package com.eltalin.xys.controller.circle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseFragment;
import com.eltalin.xys.model.VoicerRequest;
import com.eltalin.xys.model.adapter.CallInvitationResultAdapter;
import com.eltalin.xys.model.entry.InvitationCodeResult;
import com.eltalin.xys.util.ToastUtil;

import app.image.ImageLoader;

/**
 * 我的邀请码
 *
 */
public class InvitationCodeFragment extends BaseFragment {

    private ImageView qrImage;
    TextView codeText;
    /**
     * The callback is created with the fragment, but it writes into qrImage and codeText, so a
     * request may only be sent once initViews has found those views.
     */
    private VoicerRequest invitationModel = new VoicerRequest(new InvitationCodeCallback());
    private ImageLoader imageLoader = ImageLoader.getInstance();//图片加载

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_invitation_code_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        qrImage = (ImageView) view.findViewById(R.id.invitation_code_img);
        codeText = (TextView) view.findViewById(R.id.invation_code);
        codeText.setFocusable(false);
        codeText.setOnLongClickListener(new InvitationCodeLongClickListener(this));
        // This is sent after both views are assigned, so a quick response never meets a null view.
        invitationModel.invitationCode();//请求邀请码
        view.findViewById(R.id.invitation_share_button).setOnClickListener(new InvitationShareClickListener(this));
    }


    private class InvitationCodeCallback extends CallInvitationResultAdapter {

        @Override
        public void requestInvitationCode(InvitationCodeResult result) {
            super.requestInvitationCode(result);
            if (result != null) {
                // Status 1 is success; any other status shows the server-supplied content as a
                // toast. A null result is dropped without any message.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    imageLoader.display(qrImage, result.getCodePath());
                    codeText.setText(result.getCode());
                }
            }
        }
    }
}
