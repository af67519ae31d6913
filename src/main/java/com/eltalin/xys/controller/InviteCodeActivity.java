/*
 * Lets the user enter an invite code and submit it. A tap on the submit button reads the field,
 * and a non-blank code goes to VoicerRequest.bindInvitationCode with a fixed first argument of 2.
 * The reply comes back through BindInviteCodeCallback, which toasts the server's message.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.VoicerRequest;
import com.eltalin.xys.model.adapter.CallInvitationResultAdapter;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import org.litepal.util.LogUtil;

public class InviteCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built with the callback at construction, so every reply to bindInvitationCode lands in
     * BindInviteCodeCallback.
     */
    private VoicerRequest presenter = new VoicerRequest(new BindInviteCodeCallback());
    private EditText inviteCodeInput;
    private String inviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitecode);
        customCommonActionBar("邀请码");
        initViews();
    }

    private void initViews() {
        findViewById(R.id.btn_invitecode).setOnClickListener(this);
        inviteCodeInput = (EditText) findViewById(R.id.receive_invitation_code);
    }

    private void submitInviteCode() {
        // Trimming first means a field of only spaces counts as empty, and then nothing is sent
        // and no message is shown. The trimmed value is also kept in inviteCode.
        inviteCode = inviteCodeInput.getText().toString().trim();
        if (!TextUtils.isEmpty(inviteCode)) {
            presenter.bindInvitationCode(2, inviteCode);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invitecode:
                submitInviteCode();
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InviteCodeActivity.class);
        context.startActivity(intent);
    }

    private class BindInviteCodeCallback extends CallInvitationResultAdapter {
        @Override
        public void requestBindInvitationCodeResult(StatusResult result) {
            LogUtil.e("结果" + result);
            super.requestBindInvitationCodeResult(result);
            // A null result is ignored. Otherwise the content is toasted whether the status is 1
            // or any other value; the early return only ends the non-1 path.
            if (result != null) {
                int status = result.getStatus();
                if (status != 1) {
                    ToastUtil.showToast(result.getContent());
                    return;
                }
                String content = result.getContent();
                ToastUtil.showToast(content);
            }
        }
    }
}
