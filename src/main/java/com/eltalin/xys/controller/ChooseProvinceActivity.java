/*
 * Lists provinces fetched through the user-profile model and lets the user pick one.
 * ProvinceListCallback receives the model's result, refills the list the adapter was built with,
 * and messages ProvinceHandler, which refreshes the adapter. An OK result returned under request
 * code 2 is passed on to this screen's caller, and the screen then closes.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.ProvinceAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.entry.Province;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.ProvinceListResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省
 */
public class ChooseProvinceActivity extends BaseActivity{
	public static final int requestCode = 2;
	private static final int messageProvincesLoaded = 1;
	private ListView listView;
	private ProvinceAdapter adapter;
	List<Province> provinces = new ArrayList<Province>();
	/**
	 * Results reach ProvinceListCallback only after loadProvinces runs from onCreate, which
	 * happens after initViews.
	 */
	private UserProfileModel provinceModel = new UserProfileModel(new ProvinceListCallback());
	private WeakHandler<ChooseProvinceActivity> handler = new ProvinceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_province);
		customCommonActionBar("选择省");
		initViews();
		loadProvinces();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.choose_province_list);
		// The adapter receives the same list object that the callback later clears and refills.
		adapter = new ProvinceAdapter(this,provinces);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChooseProvinceItemClickListener(this));
	}

	/**
	 * 加载省
	 */
	private void loadProvinces() {
		provinceModel.loadProvinceList();
	}

    @Override protected void onActivityResult(int requestCode , int resultCode , Intent data){
        super.onActivityResult(requestCode , resultCode , data);
        // The parameter hides the static field of the same name; the literal 2 equals that field's
        // value.
        switch(requestCode){
            case 2:
                if(resultCode == Activity.RESULT_OK){
                    // Passes the returned data up unchanged, so the choice reaches whoever started
                    // this screen.
                    setResult(Activity.RESULT_OK , data);
                    finish();
                }
                break;
        }
    }

    public static void start(Context context){
        Intent intent = new Intent(context , ChooseProvinceActivity.class);
        ((Activity)context).startActivityForResult(intent , requestCode);
    }

	/**
	 * model callback
	 */
	private class ProvinceListCallback extends LoginAddressResultAdapter {
		@Override
		public void requestProvinceListResult(ProvinceListResult result) {
			if(result != null) {
				// Status 1 means success; any other status shows the server's content text and
				// leaves the list unchanged. A null result or null data does nothing.
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					List<Province> data = result.getData();
					if (data != null) {
						provinces.clear();
						provinces.addAll(data);
						handler.sendEmptyMessage(messageProvincesLoaded);
					}
				}
			}
		}
	}


	/**
	 * handler
	 */
	private static class ProvinceHandler extends WeakHandler<ChooseProvinceActivity> {
		public ProvinceHandler(ChooseProvinceActivity activity) {
			super(activity);
		}

		@Override
		protected void dispatchMessage(ChooseProvinceActivity activity, Message msg) {
			// Ignores msg.what, so every message simply redraws the list.
			activity.adapter.notifyDataSetChanged();
		}
	}
}
