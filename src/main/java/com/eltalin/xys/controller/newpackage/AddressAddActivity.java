/*
 * Collects a new shipping address and hands it back to the screen that launched it. The address is
 * a region picked through three picker screens plus the recipient, phone and detail text. Picker
 * results arrive in onActivityResult, and applyRegionResult stores their ids and names in fields
 * that later feed both the server call and the returned intent. On confirm, the phone is checked
 * again and the text fields are checked. A logged-out user gets the data returned at once;
 * otherwise addAddress runs, its success posts a message so the handler calls setAddress with the
 * new id, and that success posts another message that returns the fields and finishes.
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
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.entry.AddressAddResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户添加地址控制类
 * 主要获取地址信息，和向服务器提交地址信息
 */
public class AddressAddActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener {

    /**
     * Posted by the add callback once the server returns an address id; the handler answers it by
     * calling saveDefaultAddress.
     */
    public static final int ADDRESS_ADDED_MESSAGE=1;
    /**
     * Serves two roles: it is a request code accepted in onActivityResult, and it is the handler
     * message posted after setAddress succeeds, which the handler maps to returnResultToCaller.
     */
    public static final int REQUEST_CHOOSE_REGION=2;//区域选择
    /**
     * Request code used by start(); onActivityResult also treats results under this code as region
     * data.
     */
    public static final int REQUEST_ADD_ADDRESS=3;//添加地址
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
     * 底部确认按钮
     */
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
    /**
     * 新增地址的ID，用于提交地址设置
     */
    private int addressId=-1;
    /**
     * 收货地址 详细信息
     */
    private String detailAddress;
    /**
     * 收件人
     */
    private String recipientName;
    /**
     * 收货人手机号
     */
    private String phoneNumber;
    /**
     * 手机验证
     */
    private boolean phoneValid;

    /**
     * The model reports its server results through AddressAddCallback, so the two add/set steps
     * are chained there.
     */
    private UserProfileModel addressModel=new UserProfileModel(new AddressAddCallback());
    /**
     * Overrides only the add and set results; the adapter's other callbacks keep its default
     * behaviour.
     */
    private class AddressAddCallback extends LoginAddressResultAdapter{
        @Override
        public void requestAddressAddResult(AddressAddResult result) {
            super.requestAddressAddResult(result);
            if (result != null) {
                // Status 1 is success; any other status shows the server's content text and leaves
                // the screen open.
                if(result.getStatus()!=1){
                    ToastUtil.showToast(result.getContent());
                }else{
                    AddressAddResult.AddressInfo info=result.getData();
                    // With success but no data, no id is stored and no message is posted, so the
                    // set step never runs.
                    if(info!=null){
                        addressId=info.getAddress_id();
                        // The follow-up setAddress call is made from the handler's dispatch, after
                        // addressId has been written just above.
                        handler.sendEmptyMessage(ADDRESS_ADDED_MESSAGE);
                    }
                }
            }
        }

        @Override
        public void requestAddressSetResult(StatusResult result) {
            super.requestAddressSetResult(result);
            if(result!=null){
                if(result.getStatus()!=1){
                    ToastUtil.showToast(result.getContent());
                }else{
                    // Success of the set step closes the screen with the entered address as
                    // result.
                    handler.sendEmptyMessage(REQUEST_CHOOSE_REGION);
                }
            }
        }
    }

    /**
     * Messages are delivered to dispatchMessage together with the activity instance passed to this
     * constructor.
     */
    private WeakHandler<AddressAddActivity> handler=new AddressAddHandler(this);
    /**
     * Static so the handler carries no implicit reference to the enclosing activity; the activity
     * reaches dispatchMessage as classObject.
     */
    private static class AddressAddHandler extends WeakHandler<AddressAddActivity>{

        public AddressAddHandler(AddressAddActivity classObject) {
            super(classObject);
        }

        @Override
        protected void dispatchMessage(AddressAddActivity classObject, Message msg) {
            // Any other message code is ignored.
            switch (msg.what){
                case ADDRESS_ADDED_MESSAGE:
                    classObject.saveDefaultAddress();
                    break;
                case REQUEST_CHOOSE_REGION:
                    classObject.returnResultToCaller();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, because findViewById needs the inflated layout.
        setContentView(R.layout.activity_add_address);
        customCommonActionBar("新增地址");
        initViews();

    }

    /**
     * 新增地址成功后，
     * 将该地址连同用户ID提交设置
     */
    private void saveDefaultAddress(){
        // Relies on addressId having been set by requestAddressAddResult; before that it still
        // holds its initial -1.
        addressModel.setAddress(addressId,UserConfig.getInstance().getUserId());
    }

    /**
     * 布局文件初始化
     */
    private void initViews() {
        // 绑定区域三级联动控件
        provinceView = (TextView)findViewById(R.id.province);
        cityView = (TextView)findViewById(R.id.city);
        districtView = (TextView)findViewById(R.id.district);
        // All three region views route into onClick, which decides which picker may open.
        provinceView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        districtView.setOnClickListener(this);

        // 绑定底部添加地址确认按钮
        recipientInput = (EditText)findViewById(R.id.recipients);
        phoneInput =(EditText)findViewById(R.id.recipients_phone);
        detailInput = (EditText)findViewById(R.id.address_detail);
        confirmButton = (TextView)findViewById(R.id.address_add_confirm);
        confirmButton.setOnClickListener(this);
        // Phone validation runs when the field loses focus and records the outcome in phoneValid,
        // which the confirm button reads.
        phoneInput.setOnFocusChangeListener(this);
    }

    /**
     * Checks run in order, empty, then shorter than 11, then the pattern, each with its own toast;
     * e.g. "138123" stops at the length check, while a 12-digit string passes it and fails the
     * pattern.
     */
    private void validatePhone(String phone){
        // Reset first so an earlier successful check cannot leave the flag true for the current
        // text.
        phoneValid=false;
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast("未输入手机号码");
        }else if(phone.length()<11){
            ToastUtil.showToast("输入手机号位数不够");
        }else{
            if(!isValidPhone(phone)){
                ToastUtil.showToast("输入手机号非正确格式");
            }else{
                phoneValid=true;
            }
        }
    }

    //手机号验证
    private boolean isValidPhone(String phone){
        // Accepts exactly 11 digits: a prefix of 13x, 15x with x any digit but 4, 176 to 178, or
        // 18x, followed by eight digits; e.g. 13812345678 matches, 15412345678 does not.
        String myptreg="^((13[0-9])|(15[^4,\\D])|(17[6-8])|(18[0-9]))\\d{8}$";
        Pattern p=Pattern.compile(myptreg);
        Matcher m=p.matcher(phone);
        return m.matches();
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException; the
     * result returns under REQUEST_ADD_ADDRESS.
     */
    public static void start(Context context){
        Intent intent=new Intent(context,AddressAddActivity.class);
        ((Activity)context).startActivityForResult(intent,REQUEST_ADD_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are handled alike; results without RESULT_OK or with null data leave
        // the fields unchanged.
        switch (requestCode) {
            case REQUEST_CHOOSE_REGION:
            case REQUEST_ADD_ADDRESS:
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

        // Any of the three extras may be absent, and only the present ones overwrite fields, so a
        // result carrying only a province keeps the earlier city and district.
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

    /**
     * 区域选择及确认提交
     */
    @Override
    public void onClick(View v) {
        // The city picker needs a province name and the district picker needs both province and
        // city; otherwise a toast asks for the missing level.
        switch (v.getId()) {
            case R.id.province:
                ChooseProvinceActivity.start(this);
                break;
            case R.id.city:
                if (!TextUtils.isEmpty(provinceName)) {
                    // The stored province id and name are rebuilt into a Province so the picker
                    // can list its cities.
                    ChooseCityActivity.start(this, new Province(provinceId, provinceName));
                } else {
                    ToastUtil.showToast("先选择省份");
                }
                break;
            case R.id.district:
                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
                    ChooseDistrictActivity.start(this, new Province(provinceId, provinceName), new City(cityId, cityName));
                } else {
                    ToastUtil.showToast("先选择省份和地级市");
                }
                break;
            case R.id.address_add_confirm:
                // Runs validation directly so a phone typed without ever leaving the field is
                // still checked.
                onFocusChange(phoneInput,false);
                if (phoneValid) {
                    submitAddress();
                }
                break;
        }

    }

    /**
     * 添加地址
     * 详细地址，收货人，手机号码
     */
    private void submitAddress() {
        // Inputs are copied into fields because returnResultToCaller and the server call both read
        // them from there.
        detailAddress = detailInput.getText().toString();
        recipientName = recipientInput.getText().toString();
        phoneNumber = phoneInput.getText().toString();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.showToast("未填收货详细地址");
            return;
        }
        if (TextUtils.isEmpty(recipientName)) {
            ToastUtil.showToast("未填收件人姓名");
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast("未填手机号");
            return;
        }
        //三级联动地址
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
            return;
        }
        // Without login, no server request is made; the entered data goes straight back to the
        // caller.
        if(!UserConfig.getInstance().isLoggedIn()){
            returnResultToCaller();
        }else{
            // The reply arrives in requestAddressAddResult, which starts the set step.
            addressModel.addAddress(recipientName,provinceId,cityId,districtId,detailAddress,phoneNumber);
        }

    }

    /**
     * 携带用户添加的地址信息
     * 返回给上一个Activity
     */
    private void returnResultToCaller(){
        // The caller reads these extras by key; ids are ints and names are Strings, possibly null
        // for an unpicked district.
        Intent intent=new Intent();
        intent.putExtra("address",detailAddress);//地址信息
        intent.putExtra("recipient",recipientName);//收件人
        intent.putExtra("tel",phoneNumber);//联系电话
        intent.putExtra("provinceId",provinceId);//省
        intent.putExtra("cityId",cityId);//市
        intent.putExtra("districtId",districtId);//县
        intent.putExtra("provinceName",provinceName);//省
        intent.putExtra("cityName",cityName);//市
        intent.putExtra("districtName",districtName);//县
        // Result must be set before finish so the caller receives it in its onActivityResult.
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * 手机格式，验证，在失去焦点做监听
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus loss triggers validation; gaining focus does nothing.
        if(!hasFocus){
            String phone=phoneInput.getText().toString();
            validatePhone(phone);
        }
    }
}
