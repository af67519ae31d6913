/*
 * Screen where a newly registered user fills in age, relationship status and place of residence,
 * showing the values the user-center API returns. onCreate and onRestart both call loadPersonInfo.
 * PersonInfoCallback stores the returned UserInfo and posts MSG_REFRESH to RefreshHandler, whose
 * dispatchMessage calls refreshViews. Tapping an area opens the age screen, a status dialog or the
 * province chooser. A province pick is saved through updateResideLocation, and a successful
 * onProfileUpdated loads the profile again. The submit button is enabled only while age, status
 * and place all show text, but both submit and skip simply finish the screen.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.mine.SettingAgeActivity;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.entry.City;
import com.eltalin.xys.entry.Province;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.PersonInfoResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import org.litepal.util.LogUtil;

/**
 * 注册时个人信息的补充
 */
public class RegistPersonalInfo extends BaseActivity implements View.OnClickListener{
	/**
	 * Both calls made on this model, loadPersonInfo and updateResideLocation, report back through
	 * this one PersonInfoCallback.
	 */
	UserCenterApi userModel = new UserCenterApi(new PersonInfoCallback()); 
	private static final int MSG_REFRESH = 1;
	private TextView ageText;
	private TextView constellationText;
	private TextView sexDirectionText;
	private TextView provinceText;
	private Button submitButton;
	/**
	 * Stays null until the first successful load; the age click, the status picker and
	 * refreshViews all check for that.
	 */
	private PersonInfoResult.UserInfo userInfo;

	/**
	 * Callbacks do not touch views directly; they post a message here, and dispatchMessage calls
	 * refreshViews.
	 */
	private WeakHandler<RegistPersonalInfo> refreshHandler = new RefreshHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_personal_info);
		customCommonActionBar("返回");
		initViews();
		loadUserInfo();
	}
	private void initViews(){
		this.findViewById(R.id.regist_personal_info_age_area).setOnClickListener(this);
		this.findViewById(R.id.regist_personal_info_sex_area).setOnClickListener(this);
		this.findViewById(R.id.regist_personal_info_address_area).setOnClickListener(this);
		this.findViewById(R.id.actionbar_skip).setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.regist_personal_info_button);
		submitButton.setOnClickListener(this);
		
		ageText = (TextView) findViewById(R.id.regist_personal_info_age);
		constellationText = (TextView) findViewById(R.id.regist_personal_info_constellation);
		sexDirectionText = (TextView) findViewById(R.id.regist_personal_info_sexdirection);
		provinceText = (TextView) findViewById(R.id.regist_personal_info_privoince);
	}
	
	private void refreshViews(){
		if(userInfo!=null){
			// A year of zero or less counts as not set. Both age and constellation go blank, and
			// the blank age keeps submit disabled.
			if(userInfo.getNowYear()<=0){
				ageText.setText("");
				constellationText.setText("");
			}else{
				// For example, nowYear 25 is shown as "25岁".
				ageText.setText(userInfo.getNowYear()+"岁");
				constellationText.setText(userInfo.getConstellation());
			}
			sexDirectionText.setText(userInfo.getAffectivestatus());
			provinceText.setText(userInfo.getReside());	
			updateSubmitState();
		}
	}
	
	private void updateSubmitState(){
		// Checks the displayed text rather than userInfo, and leaves constellation out. An empty
		// status, age or place, for example a nowYear of 0, disables submit.
		if(sexDirectionText.getText().toString().isEmpty()||ageText.getText().toString().isEmpty()||
				provinceText.getText().toString().isEmpty()){
			submitButton.setEnabled(false);
		}else{
			submitButton.setEnabled(true);
		}
	}
	
   /**
    * The flag is set right after starting the screen. Any later call does nothing, even if the
    * user skipped without filling anything in.
    */
   public static void launchIfNotRegistered(Context context){
	   if(!SystemConfig.getInstance().isNotifyCompleteInfo()){
		   context.startActivity(new Intent(context,RegistPersonalInfo.class));
	    	   SystemConfig.getInstance().setNotifyCompleteInfo(true);
	       }
   }
	
	
	private void loadUserInfo(){
		userModel.loadPersonInfo();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads on return from another screen, such as the age editor, so the fields show what
		// the server now holds.
		loadUserInfo();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.actionbar_skip:
		  finish();
		  break;
		case R.id.regist_personal_info_age_area:
			// Without loaded info, the age screen opens at 1991-01-01 with a fixed constellation.
			int year, month, day;
			String constellation;
			if(userInfo!=null){
				year = userInfo.getNowYear();
				month = userInfo.getBirthmonth();
				day = userInfo.getBirthday();
				constellation = userInfo.getConstellation();
			}else{
				year = 1991;
				month = 1;
				day = 1;
				constellation = "双鱼座";
			}
			SettingAgeActivity.launch(this, year, month, day, constellation);
			break;
		case R.id.regist_personal_info_sex_area:
			showSexPicker();
			break;
		case R.id.regist_personal_info_address_area:
			ChooseProvinceActivity.start(this);
			break;
		case R.id.regist_personal_info_button:
             // Submit only closes the screen; nothing is sent from here.
             finish();
			break;
		}
	}
	/**
	 * The region pickers return province, city and district; the province and city names are
	 * saved as the place, and the reload after the update shows it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any OK result that carries data is read as a province and
		// city pick.
		if (resultCode == Activity.RESULT_OK && data != null) {
			Province province = (Province) data.getSerializableExtra("province");
			City city = (City) data.getSerializableExtra("city");
			userModel.updateResideLocation(province.getRegion_name(), city.getRegion_name());
		}
	}
	private void showSexPicker(){
		if(userInfo!=null){
			DialogManager dialogManager = DialogManager.getInstance();
			// Preselects the current status. The third argument is true only when the stored
			// gender is "1". The picker cannot open until user info has loaded.
			dialogManager.showMaritalStatus(this, userInfo.getAffectivestatus(),"1".equals(UserConfig.getInstance().getGender()));
			dialogManager.setStringListener(new RegistMarriageCallback(this));
		}
	}
	
	private class PersonInfoCallback extends PersonalResultAdapter{
		@Override
		public void onPersonInfo(PersonInfoResult result) {
			LogUtil.e(result+"");
			super.onPersonInfo(result);
			if(result!=null){
				// Status 1 means success; any other status shows the server's content as a toast.
				// A null result is ignored.
				if(result.getStatus()!=1){
					ToastUtil.showToast(result.getContent());
				}else{
					userInfo = result.getUserInfo();
					// Stores the info first, so refreshViews reads it when the handler runs.
					refreshHandler.sendEmptyMessage(MSG_REFRESH);
				}
			}
		}
		@Override
		public void onProfileUpdated(StatusResult result) {
			if(result!=null){
				if(result.getStatus()!=1){
					ToastUtil.showToast(result.getContent());
				}else{
					// A successful update reloads the profile, and that reload is what puts the
					// new place on screen.
					loadUserInfo();
				}
			}
		}
	}
	
	/**
	 * Being a static nested class, it holds no implicit reference to the activity; the activity
	 * comes in as the parent argument of dispatchMessage.
	 */
	private static class RefreshHandler extends WeakHandler<RegistPersonalInfo>{
		public RefreshHandler(RegistPersonalInfo parent) {
			super(parent);
		}

		@Override
		protected void dispatchMessage(RegistPersonalInfo parent, Message msg) {
			switch(msg.what){
			case MSG_REFRESH:
				parent.refreshViews();
				break;
			}
		}
		
	}

}
