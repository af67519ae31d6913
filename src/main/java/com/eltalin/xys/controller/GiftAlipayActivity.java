/*
 * Lets the user withdraw an amount to an Alipay account. The amount arrives as the "money" float
 * extra that start puts on the intent; onCreate shows it and asks the server for accounts already
 * bound. The bind callbacks take the first entry with paytype 1, keep its id for withdrawal and
 * swap the input panel for the account panel. The withdraw button depends on two flags, agreed and
 * accountEntered, which toggleAgree, submitAccount, resetAccount and showAccount update.
 * submitDeposit sends the kept id and amount, and DepositCallback reports the outcome as a toast.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * 提现到支付宝
 */
public class GiftAlipayActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout inputLayout;
	private EditText usernameInput;
	TextView confirmButton;
	private RelativeLayout accountLayout;
	private TextView accountNameView;

	private ImageView agreeIcon;

	private TextView depositButton;
	private TextView currentMoneyView;
	/**
	 * Amount to withdraw, read once from the intent extras; it stays 0 when the activity is
	 * started without extras.
	 */
	private float money;
	// 是否已同意提现协议
	private boolean agreed;

	// 帐号ID，用于提现
	private int bindAccountId;
	// 是否已经输入账户
	private boolean accountEntered;

	/**
	 * One callback serves two requests, loading the bound accounts and binding a new one, and on
	 * success both end in showAccount.
	 */
	private UserCenterApi bindModel = new UserCenterApi(
			new AccountBindCallback());
	private VoicerRequest depositModel = new VoicerRequest(
			new DepositCallback());

	// 按钮禁用/启用颜色
	int disabledColor, enabledColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_deposit_alipay);
		customCommonActionBar("提现到支付宝");

		// Read before initViews, which prints money; with no bundle it stays 0 and the label reads
		// "0.0元".
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			money = bundle.getFloat("money");
		}
		initViews();
		// Requested after initViews because the callback writes into accountLayout and
		// accountNameView.
		loadBindAccount();
	}

	private void initViews() {
		disabledColor = getResources().getColor(R.color.color_global_4);
		enabledColor = getResources().getColor(R.color.color_global_9);

		inputLayout = (RelativeLayout) findViewById(R.id.layout_umoney_alipay_input);
		usernameInput = (EditText) findViewById(R.id.umoney_input_alipay_username);
		confirmButton = (TextView) findViewById(R.id.umoney_alipay_input_confirm);

		accountLayout = (RelativeLayout) findViewById(R.id.layout_umoney_alipay_account);
		accountNameView = (TextView) findViewById(R.id.umoney_alipay_username);
		currentMoneyView = (TextView) findViewById(R.id.deposit_current_money);
		agreeIcon = (ImageView) findViewById(R.id.umoney_alipy_agree);
		depositButton = (TextView) findViewById(R.id.deposit_quick);
		confirmButton.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		depositButton.setOnClickListener(this);
		agreeIcon.setOnClickListener(this);

		inputLayout.setVisibility(View.VISIBLE);
		// The withdraw button starts disabled. toggleAgree or submitAccount enables it, and only
		// when an account is present and the agreement is ticked.
		confirmButton.setEnabled(false);
		depositButton.setEnabled(false);
		usernameInput.addTextChangedListener(new GiftAlipayTextWatcher(this));

		// A float is appended in Java's default format, so 12.5 shows as "12.5元" and 10 shows as
		// "10.0元".
		currentMoneyView.setText(new StringBuilder().append(money).append("元")
				.toString());
	}

	private void loadBindAccount() {
		bindModel.loadBindAccount();
	}

	@Override
	public void onClick(View view) {
		// Each of the four views registered in initViews maps to one action; ids not listed are
		// ignored.
		switch (view.getId()) {
		case R.id.umoney_alipay_input_confirm:
			submitAccount();
			break;
		case R.id.layout_umoney_alipay_account:
			resetAccount();
			break;
		case R.id.umoney_alipy_agree:
			toggleAgree();
			break;
		case R.id.deposit_quick:
			submitDeposit();
			break;
		}
	}

	/**
	 * Shows the input panel again and clears the typed text and the accountEntered flag. The
	 * withdraw button is only recoloured grey here; setEnabled is not called.
	 */
	private void resetAccount() {
		accountEntered = false;
		accountLayout.setVisibility(View.GONE);
		inputLayout.setVisibility(View.VISIBLE);
		confirmButton.setBackgroundColor(disabledColor);
		usernameInput.setText("");
		usernameInput.setHint("请输入支付宝帐号");
		depositButton.setBackgroundColor(disabledColor);
	}

	/**
	 * The account is marked as entered before the server confirms the bind. The button is enabled
	 * and coloured when the agreement is already ticked.
	 */
	private void submitAccount() {
		accountEntered = true;
		if (agreed) {
			depositButton.setEnabled(true);
			depositButton.setBackgroundColor(enabledColor);
		} else {
			depositButton.setBackgroundColor(disabledColor);
		}
		LogUtil.e("DepositDebug", "alipayConfirm enable:" + depositButton.isEnabled());
		/* 帐号类型(1为支付宝 2为微信支付) */
		bindModel.bindAccount(1, usernameInput.getText().toString());
	}

	private void submitDeposit() {
		// bindAccountId is 0 until a callback finds an entry with paytype 1. The last argument is
		// a fixed 2.
		depositModel.withdraw(bindAccountId, money, 2);
	}

	/**
	 * The withdraw button is enabled only with both the agreement and an entered account.
	 */
	private void toggleAgree() {
		// Example: with accountEntered true and agreed false, one tap sets agreed to true and
		// enables and colours the button; a second tap disables it again.
		agreed = !agreed;
		if (agreed) {
			agreeIcon.setImageResource(R.drawable.choose);
			if (accountEntered) {
				depositButton.setEnabled(true);
				depositButton.setBackgroundColor(enabledColor);
			} else {
				depositButton.setEnabled(false);
				depositButton.setBackgroundColor(disabledColor);
			}
		} else {
			depositButton.setEnabled(false);
			agreeIcon.setImageResource(R.drawable.not_choose);
			depositButton.setBackgroundColor(disabledColor);
		}
		LogUtil.e("DepositDebug", "agreeDeposit enable:" + depositButton.isEnabled());
	}

	/* 启动本Activity */
	public static void start(Context context, float money) {
		// The "money" key must match the key onCreate reads with getFloat.
		Intent intent = new Intent(context, GiftAlipayActivity.class);
		intent.putExtra("money", money);
		context.startActivity(intent);
	}

	/**
	 * Does not touch the withdraw button, so an account loaded from the server makes the button
	 * usable only after a later toggleAgree turns agreed on.
	 */
	private void showAccount(String account) {
		accountEntered = true;
		inputLayout.setVisibility(View.GONE);
		accountLayout.setVisibility(View.VISIBLE);
		accountNameView.setText(account);
	}

	private class AccountBindCallback extends PersonalResultAdapter {

		@Override
		public void onAccountBindTypeOne(final AccountBindTypeOneResult result) {
			super.onAccountBindTypeOne(result);
			if (result != null) {
				// Status 1 is success; any other status shows the server's content text as a
				// toast.
				if (result.getStatus() == 1) {// 绑定支付宝账号
					List<AccountBindTypeOneResult.AccountBind> bindList = result.getData();
					// Only the first entry with paytype 1 is used; if none matches, nothing
					// changes and the input panel stays visible.
					for (int i = 0; i < bindList.size(); i++) {
						AccountBindTypeOneResult.AccountBind account = bindList.get(i);
						if (account.getPaytype() == 1) {
							bindAccountId = account.getId();
							showAccount(account.getAccount());
							break;
						}
					}
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}

		@Override
		public void onBindAccountFetched(final GetBindAccountResult result) {
			super.onBindAccountFetched(result);
			if (result != null) {
				if (result.getStatus() == 1) {
					List<GetBindAccountResult.BindInfo> bindList = result
							.getData();
					for (int i = 0; i < bindList.size(); i++) {
						GetBindAccountResult.BindInfo account = bindList
								.get(i);
						if (account.getPaytype() == 1) {
							bindAccountId = account.getId();
							showAccount(account.getAccount());
							break;
						}
					}
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}
	}
	
	private class DepositCallback extends CallInvitationResultAdapter {
		@Override
		public void requestDepositResult(final StatusResult result) {
			super.requestDepositResult(result);
			if(result != null) {
				// A status other than 1 shows the server's message; status 1 shows the fixed
				// deposit toast.
				if(result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				}else {
					ToastUtil.showDepositToast();
				}
			}
		}
	}
}
