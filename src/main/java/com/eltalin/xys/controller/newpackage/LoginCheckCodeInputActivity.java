/*
 * Second step of phone login: shows the phone number from the intent, lets the user resend an SMS
 * code or ask for a voice code, and logs in with the number and the typed code. Resend
 * availability follows the shared CountdownTimer singleton. This activity registers as a listener
 * in onCreate and unregisters in onDestroy, and each tick posts a message that CheckCodeHandler
 * turns into a countdown label or a re-enabled button. Server replies arrive in
 * LoginResultCallback; a successful login saves the user info, returns RESULT_OK, finishes and
 * posts a message on the default EventBus.
 */
package com.eltalin.xys.controller.newpackage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.call.CountdownTimer;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.LoginResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.MiscUtil;
import com.eltalin.xys.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class LoginCheckCodeInputActivity extends BaseActivity implements View.OnClickListener, CountdownTimer.CountdownListener {

    private EditText codeInput;
    private TextView sendButton;
    TextView checkButton;
    String phoneNum;
    private TextView phoneText;
    TextView voiceButton;

    /**
     * Last remaining value from onTick, read by the handler when it builds the countdown label.
     */
    private int countdown;

    UserProfileModel loginPresenter = new UserProfileModel(new LoginResultCallback());
    private WeakHandler<LoginCheckCodeInputActivity> handler = new CheckCodeHandler(this);
    private static final int MSG_SMS_SENT = 2;
    private static final int MSG_SHOW_ERROR = 3;
    private static final int MSG_REGISTER_OK = 4;
    private static final int MSG_COUNTDOWN = 5;
    private static final int MSG_RESEND_ENABLED = 6;
    private static final int MSG_EXTRA = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_checkcode_input);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phoneNum = extras.getString("phoneNum");
        }
        initViews();

        CountdownTimer.getInstance().addListener(this);
    }

    private void initViews() {
        voiceButton = (TextView) findViewById(R.id.back_login_get_voice);
        voiceButton.setOnClickListener(this);
        findViewById(R.id.back_login_checkcode).setOnClickListener(this);
        codeInput = (EditText) findViewById(R.id.login_input_check_code_input_code);
        checkButton = (TextView) findViewById(R.id.login_input_check_code_check);
        checkButton.setOnClickListener(this);
        sendButton = (TextView) findViewById(R.id.login_check_code_input_send);
        phoneText = (TextView) findViewById(R.id.login_check_code_input_phone);
        phoneText.setText(phoneNum);
        // The check button starts disabled; the text watcher on codeInput is attached right after.
        checkButton.setEnabled(false);
        sendButton.setOnClickListener(this);
        codeInput.addTextChangedListener(new LoginCheckCodeTextWatcher(this));

        // A countdown that is already running, such as one restarted by LoginCheckPhoneActivity
        // just before it opened this screen, keeps resend disabled on entry.
        if (CountdownTimer.getInstance().getCountdown() > 0) {
            disableResendButton();
        } else {
            enableResendButton("重新发送");
        }
    }

    /**
     * Leaves the text as it is; countdown messages overwrite it each tick.
     */
    private void disableResendButton() {
        sendButton.setTextColor(getResources().getColor(R.color.color_global_4));
        sendButton.setClickable(false);
        sendButton.setFocusable(false);
    }

    private void enableResendButton(String text) {
        sendButton.setTextColor(getResources().getColor(R.color.color_global_25));
        sendButton.setText(text);
        sendButton.setFocusable(true);
        sendButton.setClickable(true);
    }

    /**
     * Uses request code 0; LoginCheckPhoneActivity finishes itself when this screen returns
     * RESULT_OK.
     */
    public static void start(Activity activity, String phoneNum) {
        Intent intent = new Intent(activity, LoginCheckCodeInputActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_login_get_voice:
                DialogManager.getInstance().showVoiceCheck(this, new LoginCheckCodeConfirmListener(this));
                break;
            case R.id.back_login_checkcode:
                finish();
                break;
            //重新发送
            case R.id.login_check_code_input_send:
                // Resend uses the same sendSms arguments as the phone screen; on success
                // requestSMSResult restarts the countdown.
                loginPresenter.sendSms(phoneNum, 3);
                break;
            case R.id.login_input_check_code_check:
                String input = codeInput.getText().toString();
                // Trimming is only used for the emptiness check; the untrimmed text is what login
                // sends.
                if (input.trim().isEmpty()) {
                    ToastUtil.showToast("请填写验证码");
                } else {
                    MiscUtil.hideSoftInput(this, codeInput);
                    loginPresenter.login(phoneNum, input);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountdownTimer.getInstance().removeListener(this);
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onTick(int remaining) {
        countdown = remaining;
        if (remaining <= 0) {
            handler.sendEmptyMessage(MSG_RESEND_ENABLED);
        } else {
            handler.sendEmptyMessage(MSG_COUNTDOWN);
        }
    }

    class LoginResultCallback extends LoginAddressResultAdapter {
        final LoginCheckCodeInputActivity activity = LoginCheckCodeInputActivity.this;

        @Override
        public void requestSMSResult(StatusResult result) {
            if (result != null) {
                if (result.getStatus() == 1) {
                    disableResendButton();
                    CountdownTimer.getInstance().stop();
                    CountdownTimer.getInstance().start();
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }

        @Override
        public void requestLoginResult(LoginResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    LoginResult.UserLoginInfo info = result.getUserInfo();
                    if (info != null) {
                        UserConfig.getInstance().saveUserInfo(LoginCheckCodeInputActivity.this, info);
                        // RESULT_OK is set before finish so that the phone screen receives it and
                        // closes as well.
                        setResult(RESULT_OK);
                        finish();
                        Message message = Message.obtain();
                        // The event is a plain Message with what set to 510, posted after finish
                        // has been called.
                        message.what = 510;
                        EventBus.getDefault().post(message);
                    }
                }
            }
        }

        //自动语音发送验证码请求结果
        @Override
        public void requestVoiceCheckCodeResult(StatusResult res) {
            if (res != null) {
                // Status 1 and 2 are both treated as accepted. The voice button is disabled and
                // shows a wait label until the runnable posted for 60000 ms (60 s) runs; the SMS
                // resend countdown is restarted too.
                if (res.getStatus() == 1 || res.getStatus() == 2) {
                    //开始倒计时
                    voiceButton.setText("请稍等...");
                    voiceButton.setEnabled(false);
                    handler.postDelayed(new LoginCheckCodeVoiceResetRunnable(this), 60000);
                    disableResendButton();
                    CountdownTimer.getInstance().stop();
                    CountdownTimer.getInstance().start();
                } else {
                    ToastUtil.showToast(res.getContent());
                }
            }
        }
    }

    private static class CheckCodeHandler extends WeakHandler<LoginCheckCodeInputActivity> {

        public CheckCodeHandler(LoginCheckCodeInputActivity context) {
            super(context);
        }

        @Override
        protected void dispatchMessage(LoginCheckCodeInputActivity context, Message msg) {
            // String.valueOf turns a null obj into the text "null", which is what MSG_SHOW_ERROR
            // would show for a message without an object.
            String message = String.valueOf(msg.obj);
            switch (msg.what) {
                case MSG_SMS_SENT:
                    ToastUtil.showToast("短信已发送");
                    context.disableResendButton();
                    CountdownTimer.getInstance().start();
                    break;
                case MSG_SHOW_ERROR:
                    ToastUtil.showToast(message);
                    break;
                case MSG_REGISTER_OK:
                    ToastUtil.showToast("注册成功");
                    break;
                case MSG_COUNTDOWN:
                    context.sendButton.setText(context.countdown + "s重新发送");
                    break;
                case MSG_RESEND_ENABLED:
                    context.enableResendButton("重新获取");
                    break;
            }
        }

    }
}
