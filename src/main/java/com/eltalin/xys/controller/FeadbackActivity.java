/*
 * A feedback form: the request object is built with its callback in the constructor, and onCreate
 * hooks the submit button to FeedbackSubmitClickListener. On status 1, the callback shows a
 * success toast and closes the screen; on any other status, it shows the returned content. A null
 * result is ignored.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.widget.EditText;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

public class FeadbackActivity extends BaseActivity {

    EditText feedbackText;
    UserCenterApi feedbackModel;
    public FeadbackActivity() {
        super();
        // Built at construction so it exists before any submit click can happen.
        feedbackModel = new UserCenterApi(new FeedbackCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feadback);
        customCommonActionBar("意见反馈");
        initViews();
    }

    private void initViews() {
        feedbackText = (EditText) findViewById(R.id.feadback_text);
        // The listener is given this activity, from which it can reach feedbackText and
        // feedbackModel.
        findViewById(R.id.feadback_submit_button).setOnClickListener(new FeedbackSubmitClickListener(this));
    }

    private class FeedbackCallback extends PersonalResultAdapter {
        @Override
        public void onFeedbackSent(StatusResult data) {
            // A null result produces no message at all.
            if (data != null) {
                if (data.getStatus() != 1) {
                    ToastUtil.showToast(data.getContent());
                } else {
                    ToastUtil.showToast("提交成功");
                    // The screen closes only on success, so after a failure the typed text stays
                    // in place for another try.
                    finish();
                }
            }
        }
    }
}
