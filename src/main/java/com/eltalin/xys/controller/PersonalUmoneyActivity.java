/*
 * Shows the user's umoney balance and sends taps to recharge, balance, income, reward, deposit and
 * withdrawal screens. initViews chooses which rows appear from the gender stored in UserConfig,
 * and onClick sends each tappable view to a helper that starts the matching activity.
 * UmoneyCallback fills the balance text and the withdrawable money from UserCenterApi. The request
 * is repeated in onRestart, so the values refresh after returning from those screens.
 */
package com.eltalin.xys.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.PersonalUmoneyResult;
import com.eltalin.xys.util.ToastUtil;

public class PersonalUmoneyActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Created at field initialization, so the callback is bound before loadData runs in onCreate.
     */
    private UserCenterApi dataModel = new UserCenterApi(new UmoneyCallback());
    private RelativeLayout leftLayout,incomeLayout,rewardLayout,rechargeLayout,depositLayout;
    private TextView rechargeText,depositText,umoneyText,rechargeOnlyText;
    private LinearLayout bottomLayout;
    /**
     * Withdrawable amount from the last successful response; it stays 0 until one arrives, so the
     * withdraw button shows the under-100 toast before loading.
     */
    private int money;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_umoney);

        customCommonActionBar("我的U币");
        initViews();
        loadData();
    }
    private void initViews(){
        leftLayout = (RelativeLayout)findViewById(R.id.layout_umoney_left);
        incomeLayout = (RelativeLayout)findViewById(R.id.layout_income);
        rewardLayout = (RelativeLayout)findViewById(R.id.layout_reward);
        rechargeLayout = (RelativeLayout)findViewById(R.id.layout_recharge);
        depositLayout = (RelativeLayout)findViewById(R.id.layout_deposit);
        rechargeOnlyText = (TextView) findViewById(R.id.personal_recharge_only);
        bottomLayout = (LinearLayout) findViewById(R.id.personal_bottom_layout);

        // A missing gender is treated as "1", which selects the reduced layout.
        String gender = UserConfig.getInstance().getGender();
        if(gender == null){
            gender = "1";
        }
        // "1", after trimming, shows only the balance and recharge rows plus the standalone
        // recharge text. Any other value shows all five rows and the bottom bar instead of that
        // text. Listeners are attached to every view below, but GONE views cannot be tapped.
        if (gender.trim().equals("1")) {
            leftLayout.setVisibility(View.VISIBLE);
            rechargeLayout.setVisibility(View.VISIBLE);
            incomeLayout.setVisibility(View.GONE);
            rewardLayout.setVisibility(View.GONE);
            depositLayout.setVisibility(View.GONE);
            rechargeOnlyText.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            leftLayout.setVisibility(View.VISIBLE);
            rechargeLayout.setVisibility(View.VISIBLE);
            incomeLayout.setVisibility(View.VISIBLE);
            rewardLayout.setVisibility(View.VISIBLE);
            depositLayout.setVisibility(View.VISIBLE);
            rechargeOnlyText.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

        rechargeText = (TextView)findViewById(R.id.personal_recharge);
        depositText = (TextView)findViewById(R.id.personal_deposit);
        // umoneyText also supplies the value passed to UmoneyLeftActivity.
        umoneyText = (TextView) findViewById(R.id.umoney);

        leftLayout.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        rewardLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        rechargeOnlyText.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
        depositText.setOnClickListener(this);
    }
    private void loadData(){
        dataModel.loadPersonalUmoney();
    }
    /**
     * Runs when the activity returns from being stopped, such as after a recharge screen closes,
     * so the balance is fetched again; onCreate covers the first load.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        dataModel.loadPersonalUmoney();
    }
    /**
     * personal_recharge and personal_recharge_only both open RechargeUmoney, while layout_recharge
     * opens RechargeActivity.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.layout_recharge:
                /** U币充值 */
                openRecharge();
                break;

            case R.id.layout_umoney_left:
                /** U币余额 */
                openUmoneyLeft();
                break;
            case R.id.layout_income:
                /** U币提现 */
                openIncome();
                break;
            case R.id.layout_reward:
                /** 悬赏金额 */
                openReward();
                break;
            case R.id.layout_deposit:
                /** 保证金提现 */
                openDeposit();
                break;

            case R.id.personal_recharge:
                /** U币充值 */
                openRechargeUmoney();
                break;
            case R.id.personal_deposit:
                /** 我的收益提现 */
                if(money < 100){
                    ToastUtil.showToast("可提现的小于100元");
                } else{
                    DepositUmoneyActivity.launch(this,"umoney",money);
                }
                break;
            case R.id.personal_recharge_only:
                openRechargeUmoney();
                break;
        }
    }
    /**U币余额*/
    private void openUmoneyLeft(){
        Intent intent = new Intent(this,UmoneyLeftActivity.class);
        // Passes the displayed text, including the suffix the callback appends, not the raw
        // number; before the first response it is whatever the layout holds.
        intent.putExtra("umoneyLeft", umoneyText.getText().toString());
        startActivity(intent);
    }
    /**保证金提现*/
    private void openDeposit(){
        startActivity(new Intent(this, DepositActivity.class));
    }
    /**U币充值*/
    private void openRecharge(){
        startActivity(new Intent(this, RechargeActivity.class));
    }
    /**悬赏金额*/
    private void openReward(){
        startActivity(new Intent(this, RewardActivity.class));
    }
    /**U币提现*/
    private void openIncome(){
        startActivity(new Intent(this, IncomeActivity.class));
    }
    private void openRechargeUmoney(){
        startActivity(new Intent(this, RechargeUmoney.class));
    }
    private class UmoneyCallback extends PersonalResultAdapter{
        @Override
        public void onPersonalUmoney(PersonalUmoneyResult result) {
            // The base adapter's handler runs first.
            super.onPersonalUmoney(result);
            if(result != null){
                // A status other than 1 toasts the server's content, and a null result or message
                // leaves both fields untouched.
                if(result.getStatus()!=1)
                    ToastUtil.showToast(result.getContent());
                else{
                    PersonalUmoneyResult.UMessage message = result.getMessage();
                    if(message != null){
                        // The display text comes from getAssetsU, while the withdrawal check uses
                        // the separate getMoney value.
                        umoneyText.setText(message.getAssetsU()+" U币");
                        money = message.getMoney();
                    }
                }
            }
        }
    }
}
