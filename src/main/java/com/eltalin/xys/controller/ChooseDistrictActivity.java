/*
 * Third step of choosing a region: lists the districts of the city passed in the extras, with the
 * province and city shown as labels. Districts are requested by city id. DistrictListCallback
 * refills districts, and DistrictHandler then refreshes the adapter. Any result delivered back to
 * this screen finishes it, and ChooseCityActivity forwards an OK result received under
 * REQUEST_CODE_CHOOSE_DISTRICT to its own caller.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.DistrictAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.entry.City;
import com.eltalin.xys.entry.District;
import com.eltalin.xys.entry.Province;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.DistrictListResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseDistrictActivity extends BaseActivity {

	private TextView provinceLabel, cityLabel;
	private ListView districtListView;
	private DistrictAdapter districtAdapter;
	/**
	 * ChooseCityActivity checks for this value when deciding whether to forward the result to its
	 * own caller.
	 */
	public static final int REQUEST_CODE_CHOOSE_DISTRICT = 3;
	private static final int MSG_DISTRICT_LOADED = 1;
	List<District> districts = new ArrayList<District>();
	City city;
	Province province;
	private UserProfileModel districtPresenter = new UserProfileModel(
			new DistrictListCallback());
	private WeakHandler<ChooseDistrictActivity> handler = new DistrictHandler(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_choose_area);

		customCommonActionBar("选择区");
		
		// Both the city and province extras are required: initViews reads both names and
		// loadDistricts reads the city id, none of them with a null check.
		Bundle bundle = getIntent().getExtras();
		
		if(bundle != null) {
			city = (City) bundle.getSerializable("city");
			province = (Province) bundle.getSerializable("province");
		}
		initViews();
		loadDistricts();
	}

	private void initViews() {
		provinceLabel = (TextView) findViewById(R.id.province_text_label);
		cityLabel = (TextView) findViewById(R.id.city_text_label);
		districtListView = (ListView) findViewById(R.id.choose_area_list);
		districtAdapter = new DistrictAdapter(this, districts);
		districtListView.setAdapter(districtAdapter);

		provinceLabel.setText(province.getRegion_name());
		cityLabel.setText(city.getRegion_name());

		findViewById(R.id.choose_city_button).setOnClickListener(
				new ConfirmResultClickListener(this));
		findViewById(R.id.choose_province_button).setOnClickListener(
				new FinishClickListener(this));

		districtListView
				.setOnItemClickListener(new ChooseDistrictItemClickListener(
						this));
	}

	private void loadDistricts() {
		districtPresenter.loadDistrictList(city.getRegion_id());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Finishes for every request code and result, OK or not, so this screen never stays open
		// once a screen it started has returned.
		finish();
	}

	/**
	 * The context must be an Activity because of the cast; both regions go in as Serializable
	 * extras under the keys that onCreate reads.
	 */
	public static void start(Context context, Province province, City city) {
		final Intent intent = new Intent(context, ChooseDistrictActivity.class);
		intent.putExtra("province", province);
		intent.putExtra("city", city);
		((Activity) context).startActivityForResult(intent,
				REQUEST_CODE_CHOOSE_DISTRICT);
	}

	private class DistrictListCallback extends LoginAddressResultAdapter {

		@Override
		public void requestDistrictListResult(DistrictListResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					List<District> list = result.getData();
					if (list != null) {
						// Replaced only on status 1 with a non-null list; any other status shows
						// the server message and leaves the list as it was.
						districts.clear();
						districts.addAll(list);
						handler.sendEmptyMessage(MSG_DISTRICT_LOADED);
					}
				}
			}
		}
	}

	private static class DistrictHandler extends
			WeakHandler<ChooseDistrictActivity> {

		public DistrictHandler(ChooseDistrictActivity activity) {
			super(activity);
		}

		@Override
		protected void dispatchMessage(ChooseDistrictActivity activity,
				Message msg) {
			switch (msg.what) {
			case MSG_DISTRICT_LOADED:
				// The callback has already filled districts in place, so this only tells the
				// adapter to redraw.
				activity.districtAdapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	}
}
