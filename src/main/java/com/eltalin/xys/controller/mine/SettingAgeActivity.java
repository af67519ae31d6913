package com.eltalin.xys.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

/**
 * 设置年龄: picks the birth date and saves its year with the matching constellation. Callers
 * reload the profile when they come back, so no result is set.
 */
public class SettingAgeActivity extends BaseActivity implements View.OnClickListener,
		DatePicker.OnDateChangedListener {

	private static final int MSG_SAVED = 1;
	/**
	 * Constellation starting on the first day of each month, with the one that follows it; a
	 * birth day before EDGE_DAYS[month - 1] keeps the first.
	 */
	private static final String[] CONSTELLATIONS = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座",
			"双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座" };
	/**
	 * For example March 10: 10 < EDGE_DAYS[2] (21), so CONSTELLATIONS[2] (双鱼座); January 20 is not
	 * below 20, so CONSTELLATIONS[1] (水瓶座).
	 */
	private static final int[] EDGE_DAYS = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };

	private DatePicker datePicker;
	private TextView constellationText;
	private String constellation;
	UserCenterApi userModel = new UserCenterApi(new BirthInfoCallback());
	private WeakHandler<SettingAgeActivity> handler = new SaveHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_age);
		customCommonActionBar("设置年龄");

		// Without extras, as when opened from the debug screen, the picker starts on 1991-01-01.
		Intent intent = getIntent();
		int year = intent.getIntExtra("year", 1991);
		int month = intent.getIntExtra("month", 1);
		int day = intent.getIntExtra("day", 1);
		if (year <= 0 || month <= 0 || day <= 0) {
			// A profile with no birth date yet (0) starts on the default date too.
			year = 1991;
			month = 1;
			day = 1;
		}
		// A passed constellation is kept as it is; it is only worked out from month and day when
		// none is given.
		constellation = intent.getStringExtra("constellation");
		if (constellation == null) {
			constellation = constellationOf(month, day);
		}

		datePicker = (DatePicker) findViewById(R.id.setting_age_datepicker);
		constellationText = (TextView) findViewById(R.id.setting_age_constellation);
		findViewById(R.id.setting_age_confirm).setOnClickListener(this);
		// DatePicker months count from 0.
		datePicker.init(year, month - 1, day, this);
		constellationText.setText(constellation);
	}

	/**
	 * Month and day only pick the shown constellation; the server takes the year and the
	 * constellation.
	 */
	public static void launch(Context context, int year, int month, int day, String constellation) {
		Intent intent = new Intent(context, SettingAgeActivity.class);
		intent.putExtra("year", year);
		intent.putExtra("month", month);
		intent.putExtra("day", day);
		intent.putExtra("constellation", constellation);
		context.startActivity(intent);
	}

	/**
	 * month must be 1 to 12. December 25 gives CONSTELLATIONS[12], which is why the table ends
	 * with 摩羯座 again.
	 */
	static String constellationOf(int month, int day) {
		return day < EDGE_DAYS[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Picker months count from 0, so one is added before the lookup.
		constellation = constellationOf(monthOfYear + 1, dayOfMonth);
		constellationText.setText(constellation);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_age_confirm:
			// If the date is never changed, the constellation from the intent is sent unchanged.
			userModel.updateBirthInfo(datePicker.getYear(), constellation);
			break;
		}
	}

	private class BirthInfoCallback extends PersonalResultAdapter {
		@Override
		public void onBirthInfoUpdated(StatusResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// The screen closes only after the server reports success; a failure toasts
					// and stays open.
					handler.sendEmptyMessage(MSG_SAVED);
				}
			}
		}
	}

	private static class SaveHandler extends WeakHandler<SettingAgeActivity> {
		public SaveHandler(SettingAgeActivity owner) {
			super(owner);
		}

		@Override
		protected void dispatchMessage(SettingAgeActivity owner, Message msg) {
			switch (msg.what) {
			case MSG_SAVED:
				owner.finish();
				break;
			}
		}
	}
}
