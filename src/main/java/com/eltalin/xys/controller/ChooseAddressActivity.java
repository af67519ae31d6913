/*
 * Lists the user's saved delivery addresses and returns one to the caller. Each onStart asks
 * UserProfileModel for the addresses. AddressQueryCallback then replaces addressList, marks the
 * default address in AddressAdapter and signals AddressHandler to refresh the list. When an
 * address-set result succeeds, the handler packs the fields filled by fillFromAddress into a
 * result Intent and finishes. Region picks that come back from the add flow are forwarded to
 * NewAddressAddActivity, and an OK result for request code 1 reloads the list.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.AddressAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.newpackage.NewAddressAddActivity;
import com.eltalin.xys.entry.City;
import com.eltalin.xys.entry.District;
import com.eltalin.xys.entry.Province;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.AddressQueryResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressActivity extends BaseActivity {

	private ListView addressListView;

	private String address;
	private String consignee;
	private String tel;
	private String provinceName;
	private String cityName;
	private String districtName;
	private int provinceId;
	private int cityId;
	private int districtId;
	private int addressId;
	/**
	 * Shared with the adapter: the callback changes this same list in place and the handler only
	 * calls notifyDataSetChanged, so the field must not be replaced by a new list.
	 */
	List<AddressQueryResult.AddressQuery> addressList = new ArrayList<AddressQueryResult.AddressQuery>();
	private AddressAdapter addressAdapter;
	public static final int MSG_ADDRESS_LOADED = 1;
	public static final int REQUEST_CODE_ADD_ADDRESS = 2;
	public static final int MSG_ADDRESS_SAVED = 3;
	public static final int REQUEST_CODE_MANAGE_ADDRESS = 4;
	UserProfileModel addressPresenter = new UserProfileModel(
			new AddressQueryCallback());
	WeakHandler<ChooseAddressActivity> handler = new AddressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_choose_address);

		customCommonActionBar("收货地址");

		initViews();
	}

	private void initViews() {
		final View headerView = getLayoutInflater().inflate(
				R.layout.head_of_list_address, null);
		addressListView = (ListView) findViewById(R.id.address_list);
		// The header is added before setAdapter, which older Android versions require; it also
		// takes position 0, so item positions are shifted by one.
		addressListView.addHeaderView(headerView);
		// addressId still has its default of 0 here; once the query returns a default address, the
		// adapter's selection is replaced.
		addressAdapter = new AddressAdapter(this, addressList, addressId);
		addressListView.setAdapter(addressAdapter);
		addressListView.setOnItemClickListener(new ChooseAddressItemClickListener(this));
		findViewById(R.id.address_manage_button).setOnClickListener(
				new OpenAddressListListener(this));
		findViewById(R.id.add_address_button).setOnClickListener(
				new OpenProvinceListListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloading in onStart rather than onCreate refreshes the list each time the screen comes
		// back to the front, for example after an address is added.
		loadAddresses();
	}

	private void loadAddresses() {
		addressPresenter.queryAddress();
	}

	private void applySelectedRegion(Province province, City city,
			District district) {
		// A null region part keeps the name and id stored earlier instead of clearing them.
		if (province != null) {
			provinceName = province.getRegion_name();
			provinceId = province.getRegion_id();
		}
		if (city != null) {
			cityName = city.getRegion_name();
			cityId = city.getRegion_id();
		}
		if (district != null) {
			districtName = district.getRegion_name();
			districtId = district.getRegion_id();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_ADD_ADDRESS:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// An OK result that carries the chosen province, city and district opens the
					// address form with them; with no break, this case then runs into request code
					// 1 and, since the result is still OK, reloads the addresses.
					NewAddressAddActivity.start(this,
							(Province) data.getSerializableExtra("province"),
							(City) data.getSerializableExtra("city"),
							(District) data.getSerializableExtra("district"));
				}
			}
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				loadAddresses();
			}
			break;
		default:
			break;
		}
	}

	public static void start(Context context, int addressId) {
		final Intent intent = new Intent(context, ChooseAddressActivity.class);
		// The context must be an Activity because of the cast; the result comes back under request
		// code MSG_ADDRESS_SAVED, whose value is 3.
		intent.putExtra("addressId", addressId);
		((Activity) context).startActivityForResult(intent, MSG_ADDRESS_SAVED);
	}

	private class AddressQueryCallback extends LoginAddressResultAdapter {

		@Override
		public void requestAddressQueryResult(AddressQueryResult result) {
			super.requestAddressQueryResult(result);
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else if (result.getData() != null) {
					// Only status 1 with non-null data replaces the list; an empty data list
					// clears it and changes no selection.
					addressList.clear();
					addressList.addAll(result.getData());
					for (int i = 0; i < addressList.size(); i++) {
						AddressQueryResult.AddressQuery query = addressList.get(i);
						// The first entry whose default1 is 1 becomes the selection, and the break
						// ignores any later ones.
						if (query.getDefault1() == 1) {
							addressAdapter.setSelectedAddressId(query
									.getAddress_id());
							break;
						}
					}
					handler.sendEmptyMessage(MSG_ADDRESS_LOADED);
				}
			}
		}

		@Override
		public void requestAddressSetResult(StatusResult result) {
			super.requestAddressSetResult(result);
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// The screen finishes only after the server confirms the address was set, and
					// it does so through the handler.
					handler.sendEmptyMessage(MSG_ADDRESS_SAVED);
				}
			}
		}
	}

	private static class AddressHandler extends
			WeakHandler<ChooseAddressActivity> {

		public AddressHandler(ChooseAddressActivity activity) {
			super(activity);
		}

		@Override
		protected void dispatchMessage(ChooseAddressActivity activity,
				Message msg) {
			switch (msg.what) {
			case MSG_ADDRESS_LOADED:
				activity.addressAdapter.notifyDataSetChanged();
				break;
			case MSG_ADDRESS_SAVED:
				// The result is built from the fields that fillFromAddress last set; if that was
				// never called, the strings are null and the ids 0.
				final Intent intent = new Intent();
				activity.putAddressExtras(intent);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			default:
				break;
			}
		}
	}

	final void fillFromAddress(AddressQueryResult.AddressQuery info) {
		consignee = info.getConsignee();
		address = info.getAddress();
		tel = info.getTel();
		addressId = info.getAddress_id();
		applySelectedRegion(info.getProvince(), info.getCity(),
				info.getDistrict());
	}

	private void putAddressExtras(Intent intent) {
		intent.putExtra("address", address);
		// The consignee goes out under the key recipient.
		intent.putExtra("recipient", consignee);
		intent.putExtra("tel", tel);
		intent.putExtra("provinceId", provinceId);
		intent.putExtra("cityId", cityId);
		intent.putExtra("districtId", districtId);
		intent.putExtra("provinceName", provinceName);
		intent.putExtra("cityName", cityName);
		intent.putExtra("districtName", districtName);
		intent.putExtra("addressId", addressId);
	}
}
