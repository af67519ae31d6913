/*
 * Shows the user's flower gift balance and allows withdrawal once its value reaches 100. loadData
 * asks UserCenterApi for the gift list, and GiftCallback uses only its first entry to fill the
 * count input and call updateSummary. updateSummary computes the withdrawable amount into
 * flowerPrice, which the deposit button checks before opening DepositUmoneyActivity with that
 * amount.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.MineGiftResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.List;

import org.litepal.util.LogUtil;

public class PersonalGiftActivity extends BaseActivity implements View.OnClickListener {
    private UserCenterApi dataModel = new UserCenterApi(new GiftCallback());

    private Button depositButton;
    private EditText numberInput;
    private TextView nameView;
    private TextView moneyView;
    private View recordsLayout;

    /**
     * The first entry of the last non-empty successful response; it is null before that and is not
     * cleared when a later list comes back empty.
     */
    MineGiftResult.MineGift gift;
    /**
     * Last amount computed by updateSummary; it stays 0 until a gift arrives, so a tap before
     * loading shows the under-100 toast.
     */
    private float flowerPrice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_records);

        customCommonActionBar("我的礼物");

        initViews();
        loadData();
    }

    private void initViews(){
        depositButton = (Button)findViewById(R.id.gift_deposit);
        numberInput = (EditText)findViewById(R.id.gift_num);
        nameView = (TextView)findViewById(R.id.gift_name);
        moneyView = (TextView)findViewById(R.id.gift_money);
        recordsLayout = findViewById(R.id.records_layout);

        depositButton.setVisibility(View.VISIBLE);
        depositButton.setOnClickListener(this);
        numberInput.setVisibility(View.VISIBLE);
        numberInput.addTextChangedListener(new GiftAmountWatcher(this));
    }

    private void loadData(){
        dataModel.loadMineGift();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.gift_deposit:
                onDepositClick();
                break;
        }
    }
    private void onDepositClick(){
        // The check is strict, so exactly 100 passes; for example, total 50 at price 20 gives 50 *
        // 20 / 10 = 100 and opens the withdrawal.
        if(flowerPrice < 100){
            ToastUtil.showToast("小于100元不能提现");
        }else{
            DepositUmoneyActivity.launch(this,"gift",flowerPrice);
        }
    }
    /**
     * total is promoted to float by the multiplication, so the result keeps decimals; for example,
     * 7 flowers at price 3.0 give 2.1. currentCount only appears in the name label.
     */
    final void updateSummary(int currentCount, int total, float price){
        float deposit = total * price / 10;

        flowerPrice = deposit;

        nameView.setText("鲜花x"+currentCount);
        moneyView.setText(deposit + "元");
    }

    private class GiftCallback extends PersonalResultAdapter {
        @Override
        public void onMineGift(MineGiftResult result) {
            LogUtil.e("Dev","MineGiftResult:"+result);
            if(result != null){
                if(result.getStatus() != 1){
                    ToastUtil.showToast(result.getContent());
                } else{
                    List<MineGiftResult.MineGift> gifts = result.getMessage();
                    if(gifts != null){
                        // An empty list hides the records area and keeps any earlier gift and
                        // flowerPrice.
                        if(gifts.size() == 0){
                            /*已经一条礼物都没有了*/
                            recordsLayout.setVisibility(View.GONE);
                        }else{
                            recordsLayout.setVisibility(View.VISIBLE);
                            gift = gifts.get(0);
                            if(gift != null){
                                numberInput.setText(String.valueOf(gift.getAssetsFlowers()));
                                // The same count is passed as current and total, so the label and
                                // the amount both reflect the full balance; for example, 30
                                // flowers with withdraw 5 give 15.0.
                                updateSummary(gift.getAssetsFlowers(), gift.getAssetsFlowers(), gift.getWithdraw());
                            }
                        }
                    }
                }
            }
        }

    }
}
