/*
 * Lists the user's addresses and keeps them in sync with the server. UserProfileModel queries
 * them, and AddressQueryCallback replaces the shared list. The callback then posts message 1 to a
 * WeakHandler, which refreshes the adapter. When a screen returns RESULT_OK under
 * REQUEST_EDIT_ADDRESS, its isDeleted and default1 extras are stored and the list is queried
 * again. After that refresh, if default1 was 1, isDeleted was true and rows remain, the first
 * address is sent to the server as the new default.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.AddressAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.AddressQueryResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.notify.UserConfig;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity {

    /**
     * start() launches this screen with this request code, and onActivityResult handles only
     * results that carry it.
     */
    public static final int REQUEST_EDIT_ADDRESS = 2;
    /**
     * This and defaultFlag are written only from result extras and never reset, so every later
     * message 1 checks them again.
     */
    private boolean deleted = false;
    private static final int DEFAULT_FLAG = 1;
    private int defaultFlag = 0;
    /**
     * The adapter is built on this same list object, so clearing and refilling it is all that is
     * needed before notifyDataSetChanged.
     */
    List<AddressQueryResult.AddressQuery> addresses = new ArrayList<>();
    private ListView addressListView;
    private AddressAdapter adapter;

    private UserProfileModel presenter = new UserProfileModel(new AddressQueryCallback());

    /**
     * The query callback never touches views directly. It hands work to this handler, which calls
     * dispatchMessage with the activity.
     */
    private WeakHandler<AddressListActivity> handler = new AddressListHandler(this);

    private static class AddressListHandler extends WeakHandler<AddressListActivity> {

        public AddressListHandler(AddressListActivity target) {
            super(target);
        }

        @Override
        protected void dispatchMessage(AddressListActivity activity, Message msg) {
            switch (msg.what) {
                case 1:
                    activity.adapter.notifyDataSetChanged();
                    // Example: the edit screen returns isDeleted=true and default1=1, and the new
                    // query yields 3 rows; the first row's id is then sent as the default address.
                    if (activity.defaultFlag == DEFAULT_FLAG && activity.deleted && activity.adapter.getCount() != 0) {
                        activity.setDefaultAddress();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        customCommonActionBar("管理地址");
        initViews();
        loadAddresses();
    }

    private void initViews() {
        this.addressListView = (ListView) findViewById(R.id.address_list);
        // No row is ticked in the manage list.
        adapter = new AddressAdapter(this, addresses, 0);
        addressListView.setAdapter(adapter);
        addressListView.setOnItemClickListener(new AddressItemClickListener(this));

    }

    private void loadAddresses() {
        presenter.queryAddress();
    }

    private void setDefaultAddress() {
        // Reads row 0 without a size check, so the caller must ensure the list is not empty; the
        // handler checks that the adapter count is not 0.
        int address_id = addresses.get(0).getAddress_id();
        // The user id comes from the UserConfig singleton, not from the address row.
        presenter.setAddress(address_id, UserConfig.getInstance().getUserId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_EDIT_ADDRESS:
                if (resultCode == RESULT_OK) {
                    // With no result Intent the earlier flag values stay, but the list is still
                    // queried again.
                    if (data != null) {
                        deleted = data.getBooleanExtra("isDeleted", false);
                        defaultFlag = data.getIntExtra("default1", 0);
                    }
                    presenter.queryAddress();
                }
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressListActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_EDIT_ADDRESS);
    }

    private class AddressQueryCallback extends LoginAddressResultAdapter {
        @Override
        public void requestAddressQueryResult(AddressQueryResult value) {
            super.requestAddressQueryResult(value);
            // Only status 1 counts as success; a null result or any other status leaves the
            // current list and view untouched.
            if (value != null && value.getStatus() == 1) {
                List<AddressQueryResult.AddressQuery> data = value.getData();
                if (data != null) {
                    // Clear then addAll makes the list mirror the response exactly; null data
                    // skips this and keeps the old rows.
                    addresses.clear();
                    addresses.addAll(data);
                    handler.sendEmptyMessage(1);
                }
            }
        }

        @Override
        public void requestAddressSetResult(StatusResult value) {
            super.requestAddressSetResult(value);
            if (value == null || value.getStatus() == 1) {

            }
        }
    }

}
