/*
 * Edits an existing address passed in as an extra, or acts as a plain address form when started
 * without one. readExtras loads the serialized AddressQuery and the "type" string into fields;
 * initViews binds the views and relabels cancel as delete in "manage" mode; fillViews then copies
 * the fields into the inputs. In "manage" mode, confirm calls updateAddress and cancel calls
 * deleteAddress, and each success callback posts a handler message that sets the result and
 * finishes, the delete result carrying isDeleted and the default flag. In any other mode, confirm
 * returns the form values as intent extras and cancel just finishes. Region picking and phone
 * checks follow the same rules as the add screen.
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
import com.eltalin.xys.controller.ChooseCityActivity;
import com.eltalin.xys.controller.ChooseDistrictActivity;
import com.eltalin.xys.controller.ChooseProvinceActivity;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.entry.City;
import com.eltalin.xys.entry.District;
import com.eltalin.xys.entry.Province;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.entry.AddressDelResult;
import com.eltalin.xys.model.entry.AddressQueryResult;
import com.eltalin.xys.model.entry.AddressUpdateResult;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户地址编辑控制器
 */
public class AddressEditActivity extends BaseActivity implements View.OnFocusChangeListener,
        View.OnClickListener {

    /**
     * 区域选择View
     */
    private TextView provinceView;
    private TextView cityView;
    private TextView districtView;
    /**
     * 填写详细地址View
     */
    private EditText recipientInput;
    private EditText phoneInput;
    private EditText detailInput;
    /**
     * 底部确认/取消按钮
     */
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * 省市县id，用于传递到服务器
     */
    private int provinceId;
    private int cityId;
    private int districtId;
    /**
     * 省市县ID对应的区域名称
     */
    private String provinceName;
    private String cityName;
    private String districtName;

    private String recipientName;
    private String detailAddress;
    private String phoneNumber;
    /**
     * Taken from the "type" extra; the value "manage" switches cancel to server delete and confirm
     * to server update.
     */
    private String source;
    /**
     * Id of the address being edited, from the passed data; sent to updateAddress and
     * deleteAddress, and 0 when no data was passed.
     */
    private int addressId;
    /**
     * Copied from getDefault1 of the passed address and returned to the caller after a deletion.
     */
    private int defaultFlag;
    /**
     * Handler message codes posted by the update and delete callbacks.
     */
    private static final int MESSAGE_ADDRESS_UPDATED = 2;
    private static final int MESSAGE_ADDRESS_DELETED = 1;

    /**
     * Server results for update and delete arrive in AddressEditCallback.
     */
    private UserProfileModel addressModel = new UserProfileModel(new AddressEditCallback());

    private class AddressEditCallback extends LoginAddressResultAdapter {

        @Override
        public void requestAddressUpdateResult(AddressUpdateResult result) {
            super.requestAddressUpdateResult(result);
            // Only status 1 posts a message; any other status or a null result leaves the screen
            // open with no toast.
            if (result != null && result.getStatus() == 1) {
                handler.sendEmptyMessage(MESSAGE_ADDRESS_UPDATED);
            }

        }

        @Override
        public void requestAddressDelResult(AddressDelResult result) {
            super.requestAddressDelResult(result);
            if (result != null && result.getStatus() == 1) {
                handler.sendEmptyMessage(MESSAGE_ADDRESS_DELETED);
            }
        }
    }

    private boolean phoneValid;
    /**
     * Delivers callback outcomes to dispatchMessage together with this activity.
     */
    private WeakHandler<AddressEditActivity> handler = new AddressEditHandler(this);

    private static class AddressEditHandler extends WeakHandler<AddressEditActivity> {

        public AddressEditHandler(AddressEditActivity classObject) {
            super(classObject);
        }

        @Override
        protected void dispatchMessage(AddressEditActivity classObject, Message msg) {
            switch (msg.what) {
                case MESSAGE_ADDRESS_UPDATED:
                    // The update result carries no intent data, only RESULT_OK.
                    classObject.setResult(Activity.RESULT_OK);
                    classObject.finish();
                    break;
                case MESSAGE_ADDRESS_DELETED:
                    Intent intent=new Intent();
                    intent.putExtra("isDeleted",true);
                    // The caller learns of the deletion and receives the deleted address's default
                    // flag under "default1".
                    intent.putExtra("default1",classObject.defaultFlag);
                    classObject.setResult(RESULT_OK,intent);
                    classObject.finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        customCommonActionBar("编辑地址");
        // readExtras must precede initViews so source is known when the cancel label is chosen,
        // and fillViews must follow initViews because it writes into the views.
        readExtras();
        initViews();
        fillViews();
    }

    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing or null "addressData" extra leaves all address fields at their defaults,
            // since bindAddress ignores null.
            AddressQueryResult.AddressQuery listData = (AddressQueryResult.AddressQuery) bundle.getSerializable("addressData");
            bindAddress(listData);
            source = bundle.getString("type");
        }
    }

    /**
     * 传递进来其他地址参数
     */
    private void bindAddress(AddressQueryResult.AddressQuery listData) {
        if (listData != null) {
            detailAddress = listData.getAddress();
            addressId = listData.getAddress_id();
            recipientName = listData.getConsignee();
            phoneNumber = listData.getTel();
            defaultFlag = listData.getDefault1();
            // Runs before initViews, so the view null checks in applyRegions skip setText here and
            // only the fields are filled; fillViews sets the texts afterwards.
            applyRegions(listData.getProvince(),
                    listData.getCity(),
                    listData.getDistrict());
        }
    }

    /**
     * 填充地址视图
     */
    private void applyRegions(Province province, City city, District district) {
        // Present regions overwrite their id and name; an absent one keeps its previous values.
        if (province != null) {
            provinceName = province.getRegion_name();
            provinceId = province.getRegion_id();
            if (provinceView != null) {
                provinceView.setText(provinceName);
            }
        }
        if (city != null) {
            cityName = city.getRegion_name();
            cityId = city.getRegion_id();
            if (cityView != null) {
                cityView.setText(cityName);
            }
        }
        if (district != null) {
            districtName = district.getRegion_name();
            districtId = district.getRegion_id();
            if (districtView != null) {
                districtView.setText(districtName);
            }
        }
    }

    /**
     * 初始化视图布局
     */
    private void initViews() {
        // 绑定区域三级联动控件
        provinceView = (TextView) findViewById(R.id.edit_province);
        cityView = (TextView) findViewById(R.id.edit_city);
        districtView = (TextView) findViewById(R.id.edit_district);
        provinceView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        districtView.setOnClickListener(this);

        // 绑定底部添加地址确认按钮
        recipientInput = (EditText) findViewById(R.id.edit_recipients);
        phoneInput = (EditText) findViewById(R.id.edit_recipients_phone);
        detailInput = (EditText) findViewById(R.id.edit_address_detail);
        cancelButton = (TextView) findViewById(R.id.edit_address_cancel);
        confirmButton = (TextView) findViewById(R.id.edit_address_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        phoneInput.setOnFocusChangeListener(this);

        // In "manage" mode the cancel button deletes the address, so its label is changed to say
        // so.
        if (!TextUtils.isEmpty(source) && source.equals("manage")) {
            //从地址管理页面跳转而来
            cancelButton.setText("删除");
        }

    }

    /**
     * 填充视图
     */
    private void fillViews() {
        // Inputs are filled only when a phone number was loaded; an address passed without a tel
        // leaves every input blank.
        if (!TextUtils.isEmpty(phoneNumber)) {
            recipientInput.setText(recipientName);
            detailInput.setText(detailAddress);
            phoneInput.setText(phoneNumber);
            provinceView.setText(provinceName);
            cityView.setText(cityName);
            districtView.setText(districtName);
        }
    }

    /**
     * Same rules as on the add screen: empty, then shorter than 11, then the pattern, with
     * phoneValid true only if all pass.
     */
    private void validatePhone(String phone) {
        phoneValid = false;
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("未输入手机号码");
        } else if (phone.length() < 11) {
            ToastUtil.showToast("输入手机号位数不够");
        } else {
            if (!isValidPhone(phone)) {
                ToastUtil.showToast("输入手机号非正确格式");
            } else {
                phoneValid = true;
            }
        }
    }

    //手机号验证
    private boolean isValidPhone(String phone) {
        // Exactly 11 digits with a prefix of 13x, 15x (x not 4), 176 to 178, or 18x; e.g.
        // 18912345678 matches.
        String myptreg = "^((13[0-9])|(15[^4,\\D])|(17[6-8])|(18[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(myptreg);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * Copies the inputs into the fields, then returns false with a toast at the first empty text
     * field, or true once all three are filled; region selection is not checked here.
     */
    private boolean validateForm() {
        detailAddress = detailInput.getText().toString();
        recipientName = recipientInput.getText().toString();
        phoneNumber = phoneInput.getText().toString();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.showToast("未填收货详细地址");
            return false;
        }
        if (TextUtils.isEmpty(recipientName)) {
            ToastUtil.showToast("未填收件人姓名");
            return false;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast("未填手机号");
            return false;
        }
        // 已选省份但未选城市
        if (!TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityName)) {

        }
        return true;
    }

    /**
     * Returns the form under the same keys as AddressAddActivity, so one caller can read either
     * screen's result.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("address", detailAddress);
        intent.putExtra("recipient", recipientName);
        intent.putExtra("tel", phoneNumber);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("districtId", districtId);
        intent.putExtra("provinceName", provinceName);
        intent.putExtra("cityName", cityName);
        intent.putExtra("districtName", districtName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Starts form mode: no extras are passed, so source stays null, and the request code is
     * AddressAddActivity.REQUEST_ADD_ADDRESS.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        ((Activity) context).startActivityForResult(intent, AddressAddActivity.REQUEST_ADD_ADDRESS);
    }

    /**
     * Starts edit mode with the address and type as extras; the request code 2 equals
     * AddressAddActivity.REQUEST_CHOOSE_REGION.
     */
    public static void startForEdit(Context context, AddressQueryResult.AddressQuery data, String type) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra("addressData", data);
        intent.putExtra("type", type);
        ((Activity) context).startActivityForResult(intent, 2);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String phone = phoneInput.getText().toString();
            validatePhone(phone);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_province:
                ChooseProvinceActivity.start(this);
                break;
            case R.id.edit_city:
                if (!TextUtils.isEmpty(provinceName)) {
                    ChooseCityActivity.start(this, new Province(provinceId, provinceName));
                } else {
                    ToastUtil.showToast("先选择省份");
                }
                break;
            case R.id.edit_district:
                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
                    ChooseDistrictActivity.start(this, new Province(provinceId, provinceName), new City(cityId, cityName));
                } else {
                    ToastUtil.showToast("先选择省份和地级市");
                }
                break;
            case R.id.edit_address_cancel:
                // Manage mode deletes on the server and waits for the callback; any other mode
                // closes without a result.
                if (!TextUtils.isEmpty(source) && source.equals("manage")) {
                    addressModel.deleteAddress(addressId);
                } else {
                    //直接屏幕返回
                    finish();
                }
                break;
            case R.id.edit_address_confirm:
                // Forces phone validation, since the field may never have lost focus.
                onFocusChange(phoneInput, false);
                if (phoneValid) {
                    // A valid phone alone is not enough; an empty detail or recipient field stops
                    // here with a toast.
                    if (!validateForm()) {
                        break;
                    }
                    // Manage mode sends the edit to the server; otherwise the values go straight
                    // back to the caller.
                    if (!TextUtils.isEmpty(source) && source.equals("manage")) {
                        addressModel.updateAddress(addressId,
                                recipientName,
                                provinceId,
                                cityId,
                                districtId,
                                detailAddress,
                                phoneNumber);
                    } else {
                        returnResult();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Uses the add screen's request codes, so picker results are handled the same way on
            // both screens.
            case AddressAddActivity.REQUEST_CHOOSE_REGION:
            case AddressAddActivity.REQUEST_ADD_ADDRESS:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        applyRegionResult(data);
                    }
                }
                break;
        }

    }

    /**
     * 区域返回
     *
     * @param data 当前区域控件带回来的数据
     */
    private void applyRegionResult(Intent data) {

        // As in the add screen, only the extras that are present overwrite the stored region, so a
        // lower level can keep an older value.
        Province province = (Province) data.getSerializableExtra("province");
        City city = (City) data.getSerializableExtra("city");
        District district = (District) data.getSerializableExtra("district");
        if (province != null) {
            provinceName = province.getRegion_name();
            provinceId = province.getRegion_id();
            if (provinceView != null) {
                provinceView.setText(provinceName);
            }
        }
        if (city != null) {
            cityName = city.getRegion_name();
            cityId = city.getRegion_id();
            if (cityView != null) {
                cityView.setText(cityName);
            }
        }
        if (district != null) {
            districtName = district.getRegion_name();
            districtId = district.getRegion_id();
            if (districtView != null) {
                districtView.setText(districtName);
            }
        }
    }
}
