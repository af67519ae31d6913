/*
 * Second step of choosing a region: shows the cities of the province passed in the extras and
 * hands the final pick back up the chain. The city list is requested by province id,
 * CityListCallback fills cities, and CityHandler refreshes the adapter. When
 * ChooseDistrictActivity returns OK, its Intent is passed on unchanged as this screen's result and
 * the screen finishes.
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
import com.eltalin.xys.adapter.CityAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.entry.City;
import com.eltalin.xys.entry.Province;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.CityListResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市界面
 */
public class ChooseCityActivity extends BaseActivity {

	private TextView provinceLabel;
	private ListView cityListView;
	private CityAdapter cityAdapter;
	/**
	 * Equal to ChooseAddressActivity.REQUEST_CODE_ADD_ADDRESS, so when that screen started this
	 * one, the forwarded result lands in its add-address branch.
	 */
	public static final int REQUEST_CODE_CHOOSE_CITY = 2;
	private static final int MSG_CITY_LOADED = 1;
	Province province;
	List<City> cities = new ArrayList<City>();
	private UserProfileModel cityPresenter = new UserProfileModel(
			new CityListCallback());
	private WeakHandler<ChooseCityActivity> handler = new CityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_choose_citiy);

		customCommonActionBar("选择城市");
		
		// The province extra must be present, because initViews and loadCities dereference it
		// without a null check.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			province = (Province) bundle.getSerializable("province");
		}

		initViews();
		loadCities();
	}

	private void initViews() {
		provinceLabel = (TextView) findViewById(R.id.choose_province_label);
		cityListView = (ListView) findViewById(R.id.choose_city_list);

		provinceLabel.setText(province.getRegion_name());
		cityAdapter = new CityAdapter(this, cities);
		cityListView.setAdapter(cityAdapter);

		cityListView.setOnItemClickListener(new CityItemClickListener(this));
		findViewById(R.id.choose_province_button).setOnClickListener(
				new NoOpClickListener(this));
	}

	public static void start(Context context, Province province) {
		final Intent intent = new Intent(context, ChooseCityActivity.class);
		intent.putExtra("province", province);
		((Activity) context).startActivityForResult(intent,
				REQUEST_CODE_CHOOSE_CITY);
	}

	private void loadCities() {
		cityPresenter.loadCityList(province.getRegion_id());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case ChooseDistrictActivity.REQUEST_CODE_CHOOSE_DISTRICT:
			if (resultCode == Activity.RESULT_OK) {
				// The district screen's data is forwarded as is, so the caller receives the extras
				// set there rather than anything built here.
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		default:
			break;
		}
	}

	private class CityListCallback extends LoginAddressResultAdapter {

		@Override
		public void requestCityListResult(CityListResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					List<City> list = result.getData();
					if (list != null) {
						// Only a non-null list from a status-1 result replaces the cities; a
						// failure shows the server message and keeps the old list.
						cities.clear();
						cities.addAll(list);
						handler.sendEmptyMessage(MSG_CITY_LOADED);
					}
				}
			}
		}
	}

	private class CityStatusCallback extends PersonalResultAdapter {
		public void onStatus(StatusResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				}
			}
		}
	}

	private static class CityHandler extends WeakHandler<ChooseCityActivity> {

		public CityHandler(ChooseCityActivity activity) {
			super(activity);
		}

		@Override
		protected void dispatchMessage(ChooseCityActivity activity, Message msg) {
			// Refreshes on every message, whatever its what value; only MSG_CITY_LOADED is ever
			// sent.
			activity.cityAdapter.notifyDataSetChanged();
		}
	}
}
