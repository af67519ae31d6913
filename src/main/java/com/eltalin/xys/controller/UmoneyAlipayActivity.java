/*
 * Screen for withdrawing to an Alipay account. The balance comes from the "money" extra, is
 * displayed, and is prefilled as the amount. loadBindAccount asks UserCenterApi for bindings;
 * BindAccountListener takes the first entry with paytype 1, keeps its id and shows the
 * bound-account layout. Tapping that layout returns to the entry form, and the confirm button
 * binds the typed account. The quick-deposit button is only turned on when both isConfirmed and
 * hasAgreed are true. submitDeposit checks the amount before VoicerRequest.withdraw is sent, and
 * DepositListener reports the outcome.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.VoicerRequest;
import com.eltalin.xys.model.adapter.CallInvitationResultAdapter;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.AccountBindTypeOneResult;
import com.eltalin.xys.model.entry.GetBindAccountResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.List;

import org.litepal.util.LogUtil;

public class UmoneyAlipayActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout inputLayout;
    private RelativeLayout accountLayout;
    private EditText usernameEdit;
    TextView confirmButton;
    private TextView boundAccountText;
    private TextView currentMoneyText;
    private EditText moneyEdit;
    private ImageView agreeIcon;
    private TextView quickDepositButton;

    /**
     * 0 when started without the "money" extra. depositAmount holds the most recently parsed
     * input.
     */
    private float balance;
    private float depositAmount;
    int colorGray;
    int colorAccent;

    /**
     * Id of the paytype 1 binding. It is set only by the two load callbacks, so it stays 0 until
     * one of them finds a match, and withdraw sends whatever value it holds.
     */
    private int bindId;

    /**
     * isConfirmed means an account is bound or was just submitted. hasAgreed is the agreement
     * toggle. Both must be true before the deposit button is enabled.
     */
    private boolean isConfirmed;
    private boolean hasAgreed;

    /**
     * Binding results go to BindAccountListener; the withdraw result goes to DepositListener.
     */
    private UserCenterApi alipayModel = new UserCenterApi(new BindAccountListener());
    private VoicerRequest depositModel = new VoicerRequest(new DepositListener());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umoney_deposit_alipay);
        customCommonActionBar("提现到支付宝");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            balance = bundle.getFloat("money");
        }
        initViews();
        loadBindAccount();
    }

    private void initViews() {
        colorGray = getResources().getColor(R.color.color_global_4);
        colorAccent = getResources().getColor(R.color.color_global_9);
        inputLayout = (RelativeLayout) findViewById(R.id.layout_umoney_alipay_input);
        usernameEdit = (EditText) findViewById(R.id.umoney_input_alipay_username);
        confirmButton = (TextView) findViewById(R.id.umoney_alipay_input_confirm);
        accountLayout = (RelativeLayout) findViewById(R.id.layout_umoney_alipay_account);
        boundAccountText = (TextView) findViewById(R.id.umoney_alipay_username);
        currentMoneyText = (TextView) findViewById(R.id.deposit_current_money);
        moneyEdit = (EditText) findViewById(R.id.input_money);
        agreeIcon = (ImageView) findViewById(R.id.umoney_alipy_agree);
        quickDepositButton = (TextView) findViewById(R.id.umoney_alipay_deposit_quick);
        confirmButton.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        quickDepositButton.setOnClickListener(this);
        agreeIcon.setOnClickListener(this);

        inputLayout.setVisibility(View.VISIBLE);
        // Confirm starts disabled and no method of this class enables it again. The field is
        // package-visible, and the text watcher receives this activity.
        confirmButton.setEnabled(false);
        usernameEdit.addTextChangedListener(new UmoneyAlipayTextWatcher(this));
        // Example: a balance of 250.5 shows "250.5元" and prefills "250.5"; with no extra, "0.0元"
        // is shown.
        currentMoneyText.setText(balance + "元");
        moneyEdit.setText(String.valueOf(balance));
    }

    private void loadBindAccount() {
        alipayModel.loadBindAccount();
    }

    private class BindAccountListener extends PersonalResultAdapter {

        @Override
        public void onAccountBindTypeOne(AccountBindTypeOneResult result) {
            super.onAccountBindTypeOne(result);
            if (result != null) {
                if (result.getStatus() == 1) {
                    List<AccountBindTypeOneResult.AccountBind> accountBinds = result.getData();
                    // The first paytype 1 entry wins, and return stops the scan. If no entry
                    // matches, the input layout stays visible and bindId is unchanged.
                    for (int i = 0; i < accountBinds.size(); i++) {
                        AccountBindTypeOneResult.AccountBind item = accountBinds.get(i);
                        if (item.getPaytype() == 1) {
                            bindId = item.getId();
                            showBoundAccount(item.getAccount());
                            return;
                        }
                    }
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }

        @Override
        public void onBindAccountFetched(GetBindAccountResult result) {
            super.onBindAccountFetched(result);
            if (result != null) {
                if (result.getStatus() == 1) {
                    List<GetBindAccountResult.BindInfo> bindInfos = result.getData();
                    for (int i = 0; i < bindInfos.size(); i++) {
                        GetBindAccountResult.BindInfo item = bindInfos.get(i);
                        if (item.getPaytype() == 1) {
                            bindId = item.getId();
                            showBoundAccount(item.getAccount());
                            return;
                        }
                    }
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.umoney_alipay_input_confirm:
                confirmAlipay();
                break;
            case R.id.layout_umoney_alipay_account:
                switchToInput();
                break;
            case R.id.umoney_alipy_agree:
                toggleAgree();
                break;
            case R.id.umoney_alipay_deposit_quick:
                LogUtil.e("DEV", "提现");
                submitDeposit();
                break;
        }
    }

    /**
     * Returns to the entry form. It clears isConfirmed and the username field and greys both
     * buttons; bindId keeps its earlier value.
     */
    private void switchToInput() {
        isConfirmed = false;
        accountLayout.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
        confirmButton.setBackgroundColor(colorGray);
        usernameEdit.setText("");
        usernameEdit.setHint("请输入支付宝帐号");
        quickDepositButton.setBackgroundColor(colorGray);
    }

    private void confirmAlipay() {
        // The account is marked confirmed before the bind result arrives. The deposit button then
        // follows hasAgreed: agreed gives enabled and accent, otherwise disabled and grey.
        isConfirmed = true;
        if (hasAgreed) {
            quickDepositButton.setEnabled(true);
            quickDepositButton.setBackgroundColor(colorAccent);
        } else {
            quickDepositButton.setEnabled(false);
            quickDepositButton.setBackgroundColor(colorGray);
        }
        LogUtil.e("DEV", "alipayConfirm enable:" + quickDepositButton.isEnabled());
        alipayModel.bindAccount(1, usernameEdit.getText().toString());
    }

    private void submitDeposit() {
        // Checks run in order: empty, unparsable, under 100, over balance. Example with a balance
        // of 250: "80" is refused as under 100, "300" as over the balance, and "120" sends
        // withdraw(bindId, 120.0, 1).
        String deposit = moneyEdit.getText().toString();
        if (TextUtils.isEmpty(deposit)) {
            ToastUtil.showToast("提现金额为空");
            return;
        } else {
            // Non-numeric input such as "." is refused with a toast.
            try {
                depositAmount = Float.parseFloat(deposit);
            } catch (NumberFormatException e) {
                ToastUtil.showToast("提现金额格式不正确");
                return;
            }
            if (depositAmount < 100) {
                ToastUtil.showToast("提现金额不能小于100");
                return;
            }
            if (depositAmount > balance) {
                ToastUtil.showToast("输入的金额大于可提现金额");
                return;
            }
            depositModel.withdraw(bindId, depositAmount, 1);
        }
    }

    private void toggleAgree() {
        // Logs the value before the flip.
        LogUtil.e("DEV", "agreeDeposit:" + hasAgreed);
        hasAgreed = !hasAgreed;
        // Example: with a bound or confirmed account and agreement off, a tap turns agreement on
        // and enables the accent-coloured deposit button. A second tap disables it.
        if (hasAgreed) {
            agreeIcon.setImageResource(R.drawable.choose);
            if (isConfirmed) {
                quickDepositButton.setEnabled(true);
                quickDepositButton.setBackgroundColor(colorAccent);
            } else {
                quickDepositButton.setEnabled(false);
                quickDepositButton.setBackgroundColor(colorGray);
            }
        } else {
            quickDepositButton.setEnabled(false);
            agreeIcon.setImageResource(R.drawable.not_choose);
            quickDepositButton.setBackgroundColor(colorGray);
        }
        LogUtil.e("DEV", "agreeDeposit enable:" + quickDepositButton.isEnabled());
    }

    public static void start(Context context, float money) {
        Intent it = new Intent(context, UmoneyAlipayActivity.class);
        // Stored as a float under "money", which onCreate reads with getFloat.
        it.putExtra("money", money);
        context.startActivity(it);
    }

    private class DepositListener extends CallInvitationResultAdapter {
        @Override
        public void requestDepositResult(StatusResult result) {
            super.requestDepositResult(result);
            if (result != null) {
                // A status other than 1 shows the server text, status 1 shows the deposit toast,
                // and a null result is ignored.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    ToastUtil.showDepositToast();
                }
            }
        }
    }

    private void showBoundAccount(String account) {
        // Sets isConfirmed without touching the deposit button, so the button only turns on at the
        // next agree toggle that finds hasAgreed true.
        isConfirmed = true;
        inputLayout.setVisibility(View.GONE);
        accountLayout.setVisibility(View.VISIBLE);
        boundAccountText.setText(account);
    }
}
