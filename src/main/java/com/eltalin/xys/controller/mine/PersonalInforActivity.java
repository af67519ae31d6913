/*
 * Shows the signed-in user's profile. Name, phone, sex and head come from UserConfig when the
 * views are set up, and the rest comes from loadPersonInfo. The callback stores userInfo and posts
 * MSG_REFRESH, and the handler calls refreshViews. Changing the relationship goes through the
 * picker and onStringSelected, and changing the place goes through ChooseProvinceActivity and
 * onActivityResult. Both updates send a save request, and a successful save fetches the profile
 * again. Age is edited on SettingAgeActivity and picked up through onRestart.
 */
package com.eltalin.xys.controller.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.controller.ChooseProvinceActivity;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.entry.City;
import com.eltalin.xys.entry.Province;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.PersonInfoResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.util.ToastUtil;

/**
 * 个人资料: the signed-in user's profile. Age, relationship and place can be changed from here;
 * the star level comes from the Mine tab in the "star" extra.
 */
public class PersonalInforActivity extends BaseActivity implements View.OnClickListener,
		DialogManager.StringSelectListener {

	private static final int MSG_REFRESH = 1;
	/**
	 * Its single callback receives both the profile and the results of the update requests.
	 */
	UserCenterApi userModel = new UserCenterApi(new PersonInfoCallback());
	private ImageView headImage;
	private TextView nicknameText;
	private TextView mobileText;
	private TextView sexText;
	private TextView ageText;
	private TextView constellationText;
	private TextView marriageText;
	private TextView addressText;
	private TextView levelText;
	/**
	 * Null until the first successful load. The age and relationship rows check it before using
	 * its values.
	 */
	private PersonInfoResult.UserInfo userInfo;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private WeakHandler<PersonalInforActivity> handler = new RefreshHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_infor);
		// Must come after setContentView, since the title bar setup looks up views in that layout
		// and wraps its root.
		customCommonActionBar("个人资料");
		// The views are found before the request is sent, so refreshViews always has them when the
		// reply arrives.
		initViews();
		loadUserInfo();
	}

	private void initViews() {
		headImage = (ImageView) findViewById(R.id.personal_info_head);
		nicknameText = (TextView) findViewById(R.id.person_info_nickname);
		mobileText = (TextView) findViewById(R.id.person_info_mobile);
		sexText = (TextView) findViewById(R.id.person_info_sex);
		ageText = (TextView) findViewById(R.id.person_info_age);
		constellationText = (TextView) findViewById(R.id.person_info_constellation);
		marriageText = (TextView) findViewById(R.id.person_info_marriage);
		addressText = (TextView) findViewById(R.id.person_info_address);
		levelText = (TextView) findViewById(R.id.personal_info_level);
		findViewById(R.id.personal_info_age).setOnClickListener(this);
		findViewById(R.id.personal_info_marriage).setOnClickListener(this);
		findViewById(R.id.personal_info_address).setOnClickListener(this);

		// Name, phone, sex and head come from the stored login; the rest from loadPersonInfo.
		UserConfig config = UserConfig.getInstance();
		imageLoader.display(headImage, config.getHeadUrl());
		nicknameText.setText(config.getNickName());
		mobileText.setText(config.getPhone());
		// The stored gender is a string here, and only "1" shows 男.
		sexText.setText("1".equals(config.getGender()) ? "男" : "女");
		// Without a "star" extra the level shows 0.
		levelText.setText(String.valueOf(getIntent().getIntExtra("star", 0)));
	}

	private void loadUserInfo() {
		userModel.loadPersonInfo();
	}

	/**
	 * Coming back from the age screen reloads the profile, which that screen has saved.
	 */
	@Override
	protected void onRestart() {
		// onRestart runs on any return after the activity was stopped, so the region picker also
		// causes a reload here.
		super.onRestart();
		loadUserInfo();
	}

	private void refreshViews() {
		if (userInfo != null) {
			// A non-positive year means no birth date is set, so age and constellation stay blank.
			if (userInfo.getNowYear() <= 0) {
				ageText.setText("");
				constellationText.setText("");
			} else {
				ageText.setText(userInfo.getNowYear() + "岁");
				constellationText.setText(userInfo.getConstellation());
			}
			marriageText.setText(userInfo.getAffectivestatus());
			addressText.setText(userInfo.getReside());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_info_age:
			if (userInfo != null) {
				// The current year, month, day and constellation are passed so the age screen
				// starts from them; before the profile loads it opens with none.
				SettingAgeActivity.launch(this, userInfo.getNowYear(), userInfo.getBirthmonth(),
						userInfo.getBirthday(), userInfo.getConstellation());
			} else {
				startActivity(new Intent(this, SettingAgeActivity.class));
			}
			break;
		case R.id.personal_info_marriage:
			// The picker needs the current status, so it opens only once the profile has loaded.
			if (userInfo != null) {
				DialogManager dialogManager = DialogManager.getInstance();
				dialogManager.showMaritalStatus(this, userInfo.getAffectivestatus(),
						"1".equals(UserConfig.getInstance().getGender()));
				// The chosen string comes back through onStringSelected.
				dialogManager.setStringListener(this);
			}
			break;
		case R.id.personal_info_address:
			ChooseProvinceActivity.start(this);
			break;
		}
	}

	@Override
	public void onStringSelected(String value) {
		// Sends the chosen status to be saved; the screen updates only after onProfileUpdated
		// reports success and the profile is loaded again.
		userModel.updateAffectiveStatus(value);
	}

	/**
	 * The region pickers return province, city and district; the province and city names are
	 * saved as the place.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code is accepted, as long as the result is OK and carries data.
		if (resultCode == Activity.RESULT_OK && data != null) {
			Province province = (Province) data.getSerializableExtra("province");
			City city = (City) data.getSerializableExtra("city");
			// Only the two region names are sent; the district in the result is not used here.
			userModel.updateResideLocation(province.getRegion_name(), city.getRegion_name());
		}
	}

	private class PersonInfoCallback extends PersonalResultAdapter {
		@Override
		public void onPersonInfo(PersonInfoResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// Stored even if the reply lacks user info, in which case refreshViews leaves
					// the texts as they were.
					userInfo = result.getUserInfo();
					handler.sendEmptyMessage(MSG_REFRESH);
				}
			}
		}

		@Override
		public void onProfileUpdated(StatusResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// The saved change is shown by fetching the profile again.
					loadUserInfo();
				}
			}
		}
	}

	private static class RefreshHandler extends WeakHandler<PersonalInforActivity> {
		public RefreshHandler(PersonalInforActivity owner) {
			super(owner);
		}

		@Override
		protected void dispatchMessage(PersonalInforActivity owner, Message msg) {
			switch (msg.what) {
			case MSG_REFRESH:
				// refreshViews reads the userInfo field at the time the message is handled, so the
				// latest reply wins.
				owner.refreshViews();
				break;
			}
		}
	}
}
