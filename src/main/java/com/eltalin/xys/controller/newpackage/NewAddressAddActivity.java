/*
 * Collects a new delivery address for a region chosen on the previous screen and saves it through
 * the user profile model. Region names and ids arrive as serializable extras, are shown read-only,
 * and travel with the typed recipient, phone and detail text into the add request. Each server
 * reply comes back to the inner listener, which stores any id or count it needs and sends a
 * message to the weak handler. The handler chains the steps: after an add, the address list is
 * queried; after the query, the result count decides whether to finish at once or first make the
 * new address the default.
 */
package com.eltalin.xys.controller.newpackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.entry.City;
import com.eltalin.xys.entry.District;
import com.eltalin.xys.entry.Province;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.AddressAddResult;
import com.eltalin.xys.model.entry.AddressQueryResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.util.ToastUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewAddressAddActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener{
    /**
     * Request code passed to startActivityForResult by start, so the caller can match the
     * RESULT_OK sent back by finishWithResult.
     */
    public static final int REQUEST_CODE=0x01;
    private static final int MSG_ADDRESS_ADDED = 0x02;
    private static final int MSG_ADDRESS_QUERIED = 0x03;
    private static final int MSG_ADDRESS_SET = 0x04;

    private TextView provinceView;
    private TextView cityView;
    private TextView districtView;
    private EditText recipientNameEdit;
    private EditText phoneEdit;
    private EditText detailAddressEdit;
    private TextView confirmView;
    private TextView cancelView;

    private String provinceName;
    private int provinceId;
    private String cityName;
    private int cityId;
    private String districtName;
    private int districtId;
    /**
     * Id of the address just added, set from the add reply; it keeps -1 if that reply carried no
     * data, and that -1 is then what setDefaultAddress sends.
     */
    private int addressId = -1;
    /**
     * Size of the list from the last query; with 0 the queried message neither finishes nor sets a
     * default, so the screen stays open.
     */
    private int addressCount = 0;




    /**
     * Drives the add, query, set-default sequence, with each network callback's message leading to
     * the next step.
     */
    private static class ActivityMessageHandler extends WeakHandler<NewAddressAddActivity> {

        public ActivityMessageHandler(NewAddressAddActivity activity) {
            super(activity);
        }

        @Override
        protected void dispatchMessage(NewAddressAddActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_ADDRESS_ADDED:
                    activity.queryAddressList();
                    break;
                case MSG_ADDRESS_QUERIED:
                    // With more than one address the new one is just added; as the only one it becomes the default
                    if (activity.addressCount>1) {
                        activity.finishWithResult();
                    } else if (activity.addressCount==1) {
                        activity.setDefaultAddress();
                    }
                    break;

                case MSG_ADDRESS_SET:
                    activity.finishWithResult();
                    break;

                default:
                    break;
            }

        }

    }

    /**
     * The listener receives the replies to addAddress, queryAddress and setAddress made through
     * this model.
     */
    private UserProfileModel addressPresenter=new UserProfileModel(new AddressResultListener());
    private WeakHandler<NewAddressAddActivity> handler = new ActivityMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address_new);
        customCommonActionBar("新增地址");
        loadIntentExtras();
        initViews();
    }

    /**
     * A missing extra leaves that region's name null and its id 0, so fillRegionViews shows blank
     * text for it.
     */
    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Province province= (Province) extras.getSerializable("province");
            City city= (City)extras.getSerializable("city");
            District district=(District)extras.getSerializable("district");
            if (province!=null) {
                provinceName=province.getRegion_name();
                provinceId=province.getRegion_id();
            }
            if (city!=null) {
                cityName=city.getRegion_name();
                cityId=  city.getRegion_id();
            }
            if (district!=null) {
                districtName=district.getRegion_name();
                districtId=district.getRegion_id();
            }

        }
    }

    private void queryAddressList() {
        addressPresenter.queryAddress();
    }

    /**
     * Uses the id saved from the add reply together with the current user's id.
     */
    private void setDefaultAddress() {
        addressPresenter.setAddress(addressId, UserConfig.getInstance().getUserId());
    }


    private void initViews() {
        provinceView=(TextView) findViewById(R.id.new_add_province);
        cityView=(TextView) findViewById(R.id.new_add_city);
        districtView=(TextView) findViewById(R.id.new_add_district);
        recipientNameEdit=(EditText) findViewById(R.id.new_add_recipients);
        phoneEdit=(EditText) findViewById(R.id.new_add_recipients_phone);
        detailAddressEdit=(EditText) findViewById(R.id.new_add_address_detail);
        confirmView=(TextView) findViewById(R.id.new_add_address_confirm);
        cancelView=(TextView) findViewById(R.id.new_add_address_cancel);

        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener(this);
        // Runs after the views are bound, so the values from loadIntentExtras are already present.
        fillRegionViews();

    }

    private void fillRegionViews(){
        provinceView.setText(provinceName);
        cityView.setText(cityName);
        districtView.setText(districtName);
    }

    /**
     * Result of the most recent validatePhone call, read by onClick to decide whether to submit.
     */
    private boolean phoneValid;
    /**
     * Checks run in order and stop at the first failure with its own toast; for example "1381234"
     * fails the length check before the pattern is tried.
     */
    private void validatePhone(String phone){
        phoneValid=false;
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("未输入手机号码");
        } else if (phone.length()<11) {
            ToastUtil.showToast("输入手机号位数不够");
        } else if (!isValidMobile(phone)) {
            ToastUtil.showToast("输入手机号非正确格式");
        }else {
            phoneValid=true;
        }

    }

    /**
     * The pattern needs a full match of 11 digits whose first three are 13x, 15x except 154, 176
     * to 178, or 18x, followed by 8 digits; "15412345678" fails while "15812345678" passes.
     */
    private boolean isValidMobile(String phone) {
        Pattern pattern = Pattern
                .compile("^((13[0-9])|(15[^4,\\D])|(17[6-8])|(18[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }


    /**
     * The context has to be an Activity, because it is cast to one to start this screen for a
     * result.
     */
    public static void start(Context context, Province province, City city, District district) {
        Intent starter = new Intent(context, NewAddressAddActivity.class);
        starter.putExtra("province", province);
        starter.putExtra("city", city);
        starter.putExtra("district", district);
        ((Activity)context).startActivityForResult(starter,REQUEST_CODE);
    }

    String detailAddress;
    String recipientName;
    String phone;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_add_address_confirm:
                // Calling the focus handler directly re-validates the phone even while its field
                // still has focus, so phoneValid reflects the current text.
                onFocusChange(phoneEdit,false);
                if (phoneValid) {
                    submitAddress();
                }
                break;
            case R.id.new_add_address_cancel:
                finish();
                break;
        }

    }

    /**
     * Field order decides which toast appears when several fields are blank; the district is not
     * checked, so a missing district is sent with id 0.
     */
    private void submitAddress() {
        detailAddress = detailAddressEdit.getText().toString();
        recipientName = recipientNameEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.showToast("未填收货详细地址");
        } else if (TextUtils.isEmpty(recipientName)) {
            ToastUtil.showToast("未填收件人姓名");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("未填手机号");
        }else if (TextUtils.isEmpty(provinceName)||TextUtils.isEmpty(cityName)) {
            return;
        }else {
            addressPresenter.addAddress(recipientName,provinceId,cityId,districtId,detailAddress,phone);
        }
    }

    /**
     * Returns an empty Intent with RESULT_OK; the caller can tell only that an address was saved.
     */
    private void finishWithResult() {
        setResult(RESULT_OK, new Intent());
        finish();

    }

    private class AddressResultListener extends LoginAddressResultAdapter{


        @Override
        public void requestAddressAddResult(AddressAddResult results) {
            super.requestAddressAddResult(results);
            // Only status 1 moves the flow on; any other reply ends the chain with no message
            // sent.
            if (results!=null&&results.getStatus()==1) {
                AddressAddResult.AddressInfo data = results.getData();
                if (data!=null) {
                    addressId= data.getAddress_id();

                }
                // Sent even when data is null, so the query still runs while addressId stays -1.
                handler.sendEmptyMessage(MSG_ADDRESS_ADDED);
            }
        }

        @Override
        public void requestAddressQueryResult(AddressQueryResult results) {
            super.requestAddressQueryResult(results);
            if (results != null && results.getStatus() == 1) {
                List<AddressQueryResult.AddressQuery> data = results.getData();
                if (data!=null) {
                    // If data is null the earlier count is kept, and that count still decides the
                    // next step.
                    addressCount=data.size();
                }
                handler.sendEmptyMessage(MSG_ADDRESS_QUERIED);
            }
        }

        @Override
        public void requestAddressSetResult(StatusResult results) {
            super.requestAddressSetResult(results);
            // On success the screen finishes; on failure it stays open with the new address saved
            // but not made the default.
            if (results != null && results.getStatus() == 1) {
                handler.sendEmptyMessage(MSG_ADDRESS_SET);
            }
        }

    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Validation runs only when focus is lost, or when onClick passes false directly.
        if (!b) {
            validatePhone(phoneEdit.getText().toString());
        }
    }
}
