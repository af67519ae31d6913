/*
 * First step of phone login: the user types a number, and a text watcher reformats it as 3-4-4
 * digits joined by dashes, enabling the get-code button only at 13 characters. A click strips the
 * dashes, checks the number and requests an SMS code. A reply with status 1 or 2 opens
 * LoginCheckCodeInputActivity for the number, and status 1 also restarts the shared
 * CountdownTimer. When that screen returns RESULT_OK, this one finishes too.
 */
package com.eltalin.xys.controller.newpackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.call.CountdownTimer;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.MiscUtil;
import com.eltalin.xys.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginCheckPhoneActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneInput;
    private TextView checkCodeButton;
    private String phoneNumber;

    private UserProfileModel loginPresenter = new UserProfileModel(new SmsRequestCallback());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_in_check_phone);
        initViews();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginCheckPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_login_in:
                finish();
                break;
            case R.id.login_get_checkcode:
                phoneNumber = phoneInput.getText().toString();
                // Removes the dashes added by PhoneTextWatcher: "123-4567-8901" becomes
                // "12345678901".
                phoneNumber = phoneNumber.replaceAll("-", "");
                if(isValidPhone(phoneNumber)){
                    MiscUtil.hideSoftInput(this, phoneInput);
                    loginPresenter.sendSms(phoneNumber, 3);
                } else {
                    ToastUtil.showToast("输入了非正常手机号,请重新输入");
                }
                break;
        }
    }

    private void initViews() {
        findViewById(R.id.back_login_in).setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.login_input_phone);
        checkCodeButton = (TextView) findViewById(R.id.login_get_checkcode);
        checkCodeButton.setOnClickListener(this);
        checkCodeButton.setEnabled(false);
        phoneInput.addTextChangedListener(new PhoneTextWatcher());
    }

    /**
     * Accepts exactly 11 digits whose first digit is 1: "12345678901" passes, while a 10-digit
     * string or one starting with 2 fails.
     */
    private boolean isValidPhone(String phone) {
        String regex = "^[1]\\d{10}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; the code-input screen returning RESULT_OK means login finished,
        // so this screen closes.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Keeps dashes at character positions 3 and 8 while the user types. The whole text is rebuilt
     * on each edit, and the cursor is pushed past newly added dashes.
     */
    class PhoneTextWatcher implements TextWatcher {
        int lastLength = 0;
        int currentLength = 0;
        private char[] chars;
        boolean formatting = false;
        int cursorPos = 0;
        private StringBuffer buffer = new StringBuffer();
        int dashCount = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Counts the dashes in the text before the edit, so afterTextChanged can tell how many
            // dashes the reformat added.
            lastLength = s.length();
            // clear the buffer and count the dashes already present
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
            dashCount = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == '-') {
                    dashCount++;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            currentLength = s.length();
            // The buffer was emptied in beforeTextChanged, so after this append it holds exactly
            // the edited text.
            buffer.append(s.toString());
//            如果改变
            if (currentLength != lastLength && currentLength > 2 && !formatting) {
                formatting = true;
            } else {
                formatting = false;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (formatting) {
                cursorPos = phoneInput.getSelectionEnd();
                // The index only advances when no dash was removed, so consecutive dashes are all
                // deleted.
                for (int i = 0; i < buffer.length(); ) {
                    if (buffer.charAt(i) == '-') {
                        buffer.deleteCharAt(i);
                    } else {
                        i++;
                    }
                }
                int count = 0;
                // Positions are counted in the growing buffer. For "12345678901", inserting at 3
                // gives "123-45678901" and inserting at 8 gives "123-4567-8901". The loop bound
                // grows with each insert, and text of 3 characters or fewer gets no dash.
                for (int i = 0; i < buffer.length(); i++) {
                    if ((i == 3 || i == 8)) {
                        buffer.insert(i, '-');
                        count++;
                    }
                }
                // Example: typing the fourth digit into "123" leaves the cursor at 4; one dash is
                // added where there were none, so the cursor moves to 5, after "123-4".
                if (count > dashCount) {
                    cursorPos = cursorPos + count - dashCount;
                }
                chars = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), chars, 0);
                String result = buffer.toString();
                // Clamps the cursor into the new text so that setSelection gets a valid position.
                if (cursorPos > result.length()) {
                    cursorPos = result.length();
                } else if (cursorPos < 0) {
                    cursorPos = 0;
                }
                phoneInput.setText(result);
                Selection.setSelection(phoneInput.getText(), cursorPos);
                formatting = false;
                // 13 characters are 11 digits plus two dashes, which is the only length at which
                // the button becomes enabled.
                if (result.length() < 13) {
                    checkCodeButton.setEnabled(false);
                }else if (result.length() == 13) {
                    checkCodeButton.setEnabled(true);
                }
            }
        }
    }

    class SmsRequestCallback extends LoginAddressResultAdapter {
        @Override
        public void requestSMSResult(StatusResult result) {
            if (result != null) {
                if (result.getStatus() == 1) {
                    LoginCheckCodeInputActivity.start(LoginCheckPhoneActivity.this, phoneNumber);
                    CountdownTimer.getInstance().stop();
                    CountdownTimer.getInstance().start();
                } else if (result.getStatus() == 2) {
                    LoginCheckCodeInputActivity.start(LoginCheckPhoneActivity.this, phoneNumber);
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }
    }
}
