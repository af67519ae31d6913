/*
 * Lets the user withdraw an amount to a WeChat wallet account. The amount comes from the "money"
 * extra set by start; onCreate shows it and loads the accounts already bound. The callbacks take
 * the first bound entry with paytype 2, keep its id and show it in place of the input panel. The
 * withdraw button is gated by the agreed and accountEntered flags. submitDeposit sends the kept id
 * and amount, and DepositCallback shows the server's answer as a toast.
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

/**
 * 提现到微信
 */
public class GiftWeixinActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout inputLayout;
	private EditText usernameInput;
	TextView confirmButton;
	private RelativeLayout accountLayout;
	private TextView accountNameView;

	private ImageView agreeIcon;

	private TextView depositButton;
	private TextView currentMoneyView;
	/**
	 * Amount to withdraw from the intent extras; 0 when none were passed.
	 */
	private float money;
	// 是否已同意提现协议
	private boolean agreed;
	// 帐号ID，用于提现
	private int bindAccountId;
	// 是否已经输入账户
	private boolean accountEntered;

	/**
	 * Receives both the bound-account list and the bind reply, so both reach showAccount on
	 * success.
	 */
	private UserCenterApi bindModel = new UserCenterApi(
			new AccountBindCallback());
	private VoicerRequest depositModel = new VoicerRequest(
			new DepositCallback());

	// 按钮禁用/启用颜色
	int disabledColor, enabledColor;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_deposit_weixin);
		customCommonActionBar("提现到微信钱包");

		// Must run before initViews, which writes money into currentMoneyView as, for example,
		// "20.0元".
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			money = bundle.getFloat("money");
		}
		initViews();
		// Issued after the views exist because the callback fills accountNameView and switches
		// panels.
		loadBindAccount();
	}

	private void initViews() {

		disabledColor = getResources().getColor(R.color.color_global_4);
		enabledColor = getResources().getColor(R.color.color_global_9);

		inputLayout = (RelativeLayout) findViewById(R.id.layout_umoney_weixin_input);
		usernameInput = (EditText) findViewById(R.id.umoney_input_weixin_username);
		confirmButton = (TextView) findViewById(R.id.umoney_weixin_input_confirm);
		accountLayout = (RelativeLayout) findViewById(R.id.layout_umoney_weixin_account);
		accountNameView = (TextView) findViewById(R.id.umoney_weixin_username);
		currentMoneyView = (TextView) findViewById(R.id.deposit_current_money);
		agreeIcon = (ImageView) findViewById(R.id.umoney_weixin_agree);
		depositButton = (TextView) findViewById(R.id.deposit_quick);
		confirmButton.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		depositButton.setOnClickListener(this);
		agreeIcon.setOnClickListener(this);

		inputLayout.setVisibility(View.VISIBLE);
		confirmButton.setEnabled(false);
		depositButton.setEnabled(false);
		usernameInput.addTextChangedListener(new GiftWeixinTextWatcher(this));

		currentMoneyView.setText(new StringBuilder().append(money).append("元")
				.toString());
	}

	private void loadBindAccount() {
		bindModel.loadBindAccount();
	}

	@Override
	public void onClick(final View view) {
		// Dispatch by view id over the four views registered in initViews; other ids fall through.
		switch (view.getId()) {
		case R.id.deposit_quick:
			submitDeposit();
			break;
		case R.id.umoney_weixin_input_confirm:
			submitAccount();
			break;
		case R.id.layout_umoney_weixin_account:
			resetAccount();
			break;
		case R.id.umoney_weixin_agree:
			toggleAgree();
			break;
		}
	}

	/**
	 * Returns to the input panel, clearing the text and the accountEntered flag. Both buttons are
	 * recoloured grey, but setEnabled is not called.
	 */
	private void resetAccount() {
		accountEntered = false;
		accountLayout.setVisibility(View.GONE);
		inputLayout.setVisibility(View.VISIBLE);
		confirmButton.setBackgroundColor(disabledColor);
		usernameInput.setText("");
		usernameInput.setHint("请输入微信钱包帐号");
		depositButton.setBackgroundColor(disabledColor);
	}

	/**
	 * Marks the account as entered before the server replies. This method only recolours the
	 * withdraw button; its enabled state changes only in toggleAgree.
	 */
	private void submitAccount() {
		accountEntered = true;
		if (agreed) {
			depositButton.setBackgroundColor(enabledColor);
		} else {
			depositButton.setBackgroundColor(disabledColor);
		}
		/* 帐号类型(1为支付宝 2为微信支付) */
		bindModel.bindAccount(2, usernameInput.getText().toString());
	}

	private void submitDeposit() {
		// bindAccountId stays 0 until a bound entry with paytype 2 is found. The last argument is
		// a fixed 2.
		depositModel.withdraw(bindAccountId, money, 2);
	}

	private void toggleAgree() {
		// The button is enabled only when the flip turns agreed on while accountEntered is true.
		// Every other case leaves it disabled and grey.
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
	}

	/* 启动本Activity */
	public static void start(Context context, float money) {
		Intent intent = new Intent(context, GiftWeixinActivity.class);
		// Key must match the getFloat call in onCreate.
		intent.putExtra("money", money);
		context.startActivity(intent);
	}

	/**
	 * Sets the flag but leaves the withdraw button as it is; the button becomes usable once
	 * toggleAgree next turns agreed on.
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
				// Status 1 is success; otherwise the server's content text is toasted and nothing
				// else changes.
				if (result.getStatus() == 1) {// 绑定微信钱包账号
					List<AccountBindTypeOneResult.AccountBind> bindList = result.getData();
					// Stops at the first entry with paytype 2. If there is none, the input panel
					// stays visible and bindAccountId is unchanged.
					for (int i = 0; i < bindList.size(); i++) {
						AccountBindTypeOneResult.AccountBind account = bindList.get(i);
						if (account.getPaytype() == 2) {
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
			// Same paytype 2 selection over the list of accounts already bound.
			super.onBindAccountFetched(result);
			if (result != null) {
				if (result.getStatus() == 1) {
					List<GetBindAccountResult.BindInfo> bindList = result
							.getData();
					for (int i = 0; i < bindList.size(); i++) {
						GetBindAccountResult.BindInfo account = bindList
								.get(i);
						if (account.getPaytype() == 2) {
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
			if (result != null) {
				// Any status other than 1 toasts the server's text; status 1 shows the fixed
				// deposit toast.
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					ToastUtil.showDepositToast();
				}
			}
		}
	}
}
