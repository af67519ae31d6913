/*
 * Shows the phone number bound to the account. On create it calls VoicerRequest.bindPhone.
 * BindPhoneCallback then either shows the server's content text as a toast when the status is not
 * 1, or keeps the returned mobile and writes it into phone_num.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.VoicerRequest;
import com.eltalin.xys.model.adapter.CallInvitationResultAdapter;
import com.eltalin.xys.model.entry.BindPhoneResult;
import com.eltalin.xys.util.ToastUtil;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private TextView phoneNumView;
    private String mobile;
    private VoicerRequest presenter = new VoicerRequest(new BindPhoneCallback());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind);
        customCommonActionBar("手机绑定");
        initViews();
        // Called after initViews, so phoneNumView is set before the callback can write to it.
        loadBindInfo();
    }

    private void initViews() {
        this.phoneNumView = (TextView) findViewById(R.id.phone_num);
    }

    private void loadBindInfo() {
        presenter.bindPhone();
    }


    @Override
    public void onClick(View v) {

    }

    public static void start(Context context) {
        // Launched with plain startActivity, so no result is returned to the caller.
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    private class BindPhoneCallback extends CallInvitationResultAdapter {
        @Override
        public void requestBindPhoneResult(BindPhoneResult value) {
            super.requestBindPhoneResult(value);
            if (value != null) {
                if (value.getStatus() != 1) {
                    ToastUtil.showToast(value.getContent());
                } else {
                    // The number is kept in the mobile field as well as shown.
                    mobile = value.getMobile();
                    phoneNumView.setText(mobile);
                }
            }
        }
    }
}
