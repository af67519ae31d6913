/*
 * Lets the user withdraw their balance to a WeChat wallet account. The start method passes the
 * balance as the "money" extra, which onCreate reads. onCreate then builds the views and asks
 * accountModel for the bound accounts. WeixinBindCallback takes the first account with paytype 2,
 * stores its id and switches the screen to show it. The agreement toggle and a confirmed account
 * together enable the quick deposit button. That button checks the typed amount and calls
 * depositModel.withdraw, and DepositResultListener reports the outcome as a toast. The flags
 * agreed and inputConfirmed, bindAccountId and balance are shared across these steps.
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
import com.eltalin.xys.model.VoicerRequest;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.AccountBindTypeOneResult;
import com.eltalin.xys.model.entry.GetBindAccountResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.List;

import org.litepal.util.LogUtil;

/**
 * 功能:提现到微信钱包
 */
public class UmoneyWeixinActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set only by the bind callbacks from the paytype 2 entry and passed to withdraw; it stays 0
     * until a callback finds one.
     */
    private int bindAccountId;
    /**
     * Both must be true for the quick deposit button to be enabled; inputConfirmed is set by
     * confirming or by showing a bound account, and cleared by showAccountInput.
     */
    private boolean agreed, inputConfirmed;
    /**
     * balance is the upper limit for a withdrawal; withdrawAmount holds the last parsed input.
     */
    private float balance, withdrawAmount;
    /**
     * The models are built in field initializers with the inner-class callbacks, so a callback can
     * touch views only after initViews has run.
     */
    private com.eltalin.xys.model.UserCenterApi accountModel = new com.eltalin.xys.model.UserCenterApi(new WeixinBindCallback());
    private VoicerRequest depositModel = new VoicerRequest(new DepositResultListener());

    TextView confirmButton;
    int normalColor, highlightColor;
    private EditText usernameInput, moneyInput;
    private TextView usernameText,currentMoney;
    private RelativeLayout accountLayout, inputLayout;
    private ImageView agreeIcon;
    private TextView quickDepositButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umoney_deposit_weixin);
        LogUtil.e("ZYL", "weixin onCreate");
        customCommonActionBar("提现到微信钱包");


        // Without extras balance stays 0f, so every amount of 100 or more is then refused as
        // larger than the balance.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            balance = bundle.getFloat("money");
        }
        // initViews must come first so the bind callback finds its views assigned.
        initViews();
        loadBindAccount();
    }

    private void initViews() {
        normalColor = getResources().getColor(R.color.color_global_4);
        highlightColor = getResources().getColor(R.color.color_global_9);

        inputLayout = (RelativeLayout) findViewById(R.id.layout_umoney_weixin_input);
        usernameInput = (EditText) findViewById(R.id.umoney_input_weixin_username);
        confirmButton = (TextView) findViewById(R.id.umoney_weixin_input_confirm);
        accountLayout = (RelativeLayout) findViewById(R.id.layout_umoney_weixin_account);
        usernameText = (TextView) findViewById(R.id.umoney_weixin_username);
        currentMoney = (TextView)findViewById(R.id.deposit_current_money);
        moneyInput = (EditText) findViewById(R.id.input_money);
        agreeIcon = (ImageView) findViewById(R.id.umoney_weixin_agree);
        quickDepositButton = (TextView) findViewById(R.id.umoney_weixin_deposit_quick);

        confirmButton.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        quickDepositButton.setOnClickListener(this);
        agreeIcon.setOnClickListener(this);

        inputLayout.setVisibility(View.VISIBLE);
        // Both buttons start disabled; in this class only submitAccount and toggleAgree enable the
        // quick deposit button.
        confirmButton.setEnabled(false);
        quickDepositButton.setEnabled(false);
        usernameInput.addTextChangedListener(new UmoneyWeixinTextWatcher(this));
        // Float concatenation shows the decimal point, e.g. a balance of 100 shows "100.0元"; the
        // amount field starts prefilled with the whole balance.
        currentMoney.setText(balance+"元");
        moneyInput.setText(String.valueOf(balance));

    }

    private void loadBindAccount() {
        accountModel.loadBindAccount();
    }

    @Override
    public void onClick(View v) {
        // The four ids match the click listeners registered in initViews.
        switch (v.getId()) {
            case R.id.umoney_weixin_input_confirm:
                submitAccount();
                break;
            case R.id.layout_umoney_weixin_account:
                showAccountInput();
                break;
            case R.id.umoney_weixin_agree:
                toggleAgree();
                break;
            case R.id.umoney_weixin_deposit_quick:
                LogUtil.e("ZYL", "deposit_quick umoney weixin");
                submitWithdraw();
                break;
        }
    }

    private void showAccountInput() {
        // Clearing the flag means a later toggleAgree leaves quick deposit disabled until the
        // account is confirmed again.
        inputConfirmed = false;
        accountLayout.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
        confirmButton.setBackgroundColor(normalColor);
        usernameInput.setText("");
        usernameInput.setHint("请输入微信钱包帐号");
        quickDepositButton.setBackgroundColor(normalColor);
    }

    /**
     * The button is enabled and coloured when the agreement is already ticked. The type 2 sent
     * here is the same paytype the callbacks search for.
     */
    private void submitAccount() {
        // The flag is set before the bind request returns, whatever its result.
        inputConfirmed = true;
        if (agreed) {
            quickDepositButton.setEnabled(true);
            quickDepositButton.setBackgroundColor(highlightColor);
        } else {
            quickDepositButton.setBackgroundColor(normalColor);
        }
        // The server reply arrives in WeixinBindCallback.onAccountBindTypeOne.
        accountModel.bindAccount(2, usernameInput.getText().toString());
    }

    private void submitWithdraw() {

        // Checks run in order: empty, unparseable, below 100, above balance, and only then
        // withdraw. With balance 250, "80" gives the under-100 toast, "300" the over-balance
        // toast, and "150" calls withdraw(bindAccountId, 150, 1).
        String str = moneyInput.getText().toString();
        if (TextUtils.isEmpty(str)) {
            ToastUtil.showToast("提现金额为空");
        } else {
            try {
                // Float.parseFloat trims surrounding whitespace and accepts exponent forms, so
                // "1e3" parses as 1000.
                withdrawAmount = Float.parseFloat(str);
            } catch (NumberFormatException e) {
                ToastUtil.showToast("提现金额格式错误");
                return;
            }
            if (withdrawAmount < 100f) {
                ToastUtil.showToast("提现金额不能小于100");
            } else if (withdrawAmount > balance){
                ToastUtil.showToast("输入的金额大于可提现金额");
            } else {
                depositModel.withdraw(bindAccountId, withdrawAmount, 1);
            }
        }
    }

    /**
     * The quick deposit button is enabled only when the terms are agreed and an account is
     * confirmed. Un-agreeing always disables it again.
     */
    private void toggleAgree() {
        // Each tap flips the flag, so the icon and the button state follow alternate taps.
        agreed = !agreed;
        if (agreed) {
            agreeIcon.setImageResource(R.drawable.choose);
            if (inputConfirmed) {
                quickDepositButton.setEnabled(true);
                quickDepositButton.setBackgroundColor(highlightColor);
            } else {
                quickDepositButton.setEnabled(false);
                quickDepositButton.setBackgroundColor(normalColor);
            }
        } else {
            quickDepositButton.setEnabled(false);
            agreeIcon.setImageResource(R.drawable.not_choose);
            quickDepositButton.setBackgroundColor(normalColor);
        }
    }

    /**
     * Entry point for other screens; the amount travels as a float extra under the key onCreate
     * reads.
     */
    public static void start(Context context, float money) {
        Intent intent = new Intent(context, UmoneyWeixinActivity.class);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

    /**
     * Shown when an account is known; tapping the account row goes back to input through
     * showAccountInput.
     */
    private void showBoundAccount(String account) {
        inputConfirmed = true;
        inputLayout.setVisibility(View.GONE);
        accountLayout.setVisibility(View.VISIBLE);
        usernameText.setText(account);
    }

    /**
     * Both overrides run the same scan, one on the reply to bindAccount and one on the list from
     * loadBindAccount.
     */
    private class WeixinBindCallback extends PersonalResultAdapter {

        @Override
        public void onAccountBindTypeOne(AccountBindTypeOneResult result) {
            super.onAccountBindTypeOne(result);
            // A null result is ignored silently; status 1 means success, and any other status
            // shows the server's content text.
            if (result != null) {
                if (result.getStatus() == 1) {
                    List<AccountBindTypeOneResult.AccountBind> list = result.getData();

                    // The first entry with paytype 2 wins and the return stops the scan. If none
                    // matches, the screen stays in input mode and bindAccountId keeps its old
                    // value.
                    for (int i = 0; i < list.size(); i++) {
                        AccountBindTypeOneResult.AccountBind bindInfo = list.get(i);
                        if (bindInfo.getPaytype() == 2) {
                            bindAccountId = bindInfo.getId();
                            showBoundAccount(bindInfo.getAccount());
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
                    List<GetBindAccountResult.BindInfo> list = result.getData();

                    // The same first-match rule applies to the fetched list on startup.
                    for (int i = 0; i < list.size(); i++) {
                        GetBindAccountResult.BindInfo bindInfo = list.get(i);
                        if (bindInfo.getPaytype() == 2) {
                            bindAccountId = bindInfo.getId();
                            showBoundAccount(bindInfo.getAccount());
                            return;
                        }
                    }
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }


    }

    /**
     * Handles the withdraw reply: status 1 shows the deposit toast, any other status shows the
     * server message, and null is ignored; the screen itself is left unchanged.
     */
    private class DepositResultListener extends com.eltalin.xys.model.adapter.CallInvitationResultAdapter {

        @Override
        public void requestDepositResult(StatusResult result) {
            super.requestDepositResult(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    ToastUtil.showDepositToast();
                }
            }
        }
    }

}
