/*
 * Activity shown as a small dialog where the user types a whole-number tariff and sends it with
 * UserCenterApi.setTariff. Cancel just closes it. Confirm parses the input and sends it.
 * UcoinCallback toasts the result and closes the dialog only on success, so after a failure the
 * input stays for another try.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.eltalin.xys.R;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

public class SettingUcoinDialog extends Activity  implements View.OnClickListener{
	private EditText tariffInput;
	private Button cancelButton;
	private Button confirmButton;
	private UserCenterApi ucoinModel = new UserCenterApi(new UcoinCallback());
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_submit_dialog);
        initViews();
	}
	
	private void initViews(){
		tariffInput = (EditText) findViewById(R.id.input_tariff);
		cancelButton = (Button) findViewById(R.id.dialog_confirm_cancel_button);
		confirmButton = (Button) findViewById(R.id.dialog_confirm_confirm_button);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.dialog_confirm_cancel_button:
			finish();
			break;
		case R.id.dialog_confirm_confirm_button:
			// Not trimmed, so " 5" fails to parse and nothing is sent. "-5" parses and is sent as
			// -5.
			String tariff = tariffInput.getText().toString();
			// Empty, non-numeric or out-of-int-range input does nothing.
			if(!TextUtils.isEmpty(tariff)){
				int value;
				try{
					value = Integer.parseInt(tariff);
				}catch(NumberFormatException e){
					// Leaves the switch without sending; the dialog stays open.
					break;
				}
				 ucoinModel.setTariff(value);
			}
			break;
		}
	}
	
	private class UcoinCallback extends PersonalResultAdapter{
		@Override
		public void onTariffSet(StatusResult result) {
			super.onTariffSet(result);
			// A null result does nothing, and the dialog stays open.
			if(result!=null){
				if(result.getStatus()!=1){
					ToastUtil.showToast(result.getContent());
				}else{
					ToastUtil.showToast("设置成功");
					finish();
				}
			}
		}
	}
}
