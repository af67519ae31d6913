/*
 * Sends profile, login, SMS, address, recharge, avatar and nickname requests and routes each
 * parsed reply toward the UserProfileListener given at construction. Every method builds an
 * ApiRequest naming a server action and its parameters, then hands it to the NetworkRequestManager
 * singleton with the class to parse into and a new callback built with this model; uploadAvatar
 * alone uses upload instead of requestObject. Replies arrive later through those callbacks, never
 * as return values, and no method depends on another having run first.
 */
package com.eltalin.xys.model;

import app.image.ApiRequest;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.AddressAddResult;
import com.eltalin.xys.model.entry.AddressDelResult;
import com.eltalin.xys.model.entry.AddressQueryResult;
import com.eltalin.xys.model.entry.AddressUpdateResult;
import com.eltalin.xys.model.entry.CallingUserInfoResult;
import com.eltalin.xys.model.entry.CityListResult;
import com.eltalin.xys.model.entry.DistrictListResult;
import com.eltalin.xys.model.entry.LoginResult;
import com.eltalin.xys.model.entry.LordCenterHeadInformationResult;
import com.eltalin.xys.model.entry.LordCenterInfoResult;
import com.eltalin.xys.model.entry.LordCvInfoResult;
import com.eltalin.xys.model.entry.OrderPayResult;
import com.eltalin.xys.model.entry.ProvinceListResult;
import com.eltalin.xys.model.entry.RandomNickName;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.UploadImageResult;

import java.io.File;

import org.litepal.util.LogUtil;

public class UserProfileModel extends ModelStub {

    /**
     * Package-private so the callback classes can reach it; assigned only in the constructor, and
     * a null listener makes the shown handlers throw NullPointerException.
     */
    UserProfileListener listener;
    public UserProfileModel(UserProfileListener listener) {
        this.listener = listener;
    }


    /**
     * updateGender, updateTitle, updateNickname and updateProfileInfo all send
     * xys_home_infochange_21, told apart by type 2, 3, 4 and 1 with their own fields; here gender
     * goes out unchecked.
     */
    public void updateGender(int gender) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
                .put("action", "xys_home_infochange_21")
                .put("type", 2)
                .put("gender", gender);
        NetworkRequestManager.getInstance().requestObject(request,
                StatusResult.class,
                new UpdateGenderHandler(this));
    }

    public void loadLzOtherInfo(int type, int lzuid) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
                .put("action", "xys_home_lzother_info")
                .put("type", type)
                .put("lzuid", lzuid);
        NetworkRequestManager.getInstance().requestObject(request,
                LordCvInfoResult.class,
                new LordCvInfoCallback(this));
    }

    /**
     * Same action as loadLzOtherInfo with type fixed at 1: loadLordCenterInfo(42) sends what
     * loadLzOtherInfo(1, 42) sends, but parses LordCenterInfoResult and uses
     * LordCenterInfoCallback.
     */
    public void loadLordCenterInfo(int lzuid) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
                .put("action", "xys_home_lzother_info")
                .put("type", 1)
                .put("lzuid", lzuid);
        NetworkRequestManager.getInstance().requestObject(request,
                LordCenterInfoResult.class,
                new LordCenterInfoCallback(this));
    }

    /**
     * The luid argument goes out under the lzuid key, with a separate head-info action.
     */
    public void loadLordCenterHeadInfo(int luid) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
                .put("action", "xys_home_lzhead_info")
                .put("lzuid", luid);
        NetworkRequestManager.getInstance().requestObject(request,
                LordCenterHeadInformationResult.class,
                new LordCenterHeadCallback(this));
    }

    /**
     * Goes to userUrl, unlike the other requests here; phone travels as username and pwd as
     * verifCode.
     */
    public void login(String phone, String pwd) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.userUrl)
                .put("action", "xys_login21")
                .put("username", phone)
                .put("verifCode", pwd);
        NetworkRequestManager.getInstance().requestObject(request,
                LoginResult.class,
                new LoginCallback(this));
    }

    /**
     * Same username and type pair as sendVoiceSms, but with the xys_sms action and SmsCallback;
     * neither value is checked.
     */
    public void sendSms(String username, int type) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.cvUrl)
                .put("action", "xys_sms")
                .put("username", username)
                .put("type", type);
        NetworkRequestManager.getInstance().requestObject(request,
                StatusResult.class,
                new SmsCallback(this));
    }

    /**
     * Starts the address lookup with address_id 0 and is_list 0.
     */
    public void loadProvinceList() {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl)
                .put("action", "address_list")
                .put("address_id", 0)
                .put("is_list", 0);
        NetworkRequestManager.getInstance().requestObject(request,
                ProvinceListResult.class,
                new ProvinceListCallback(this));
    }

    /**
     * loadCityList(5) and loadDistrictList(5) send identical parameters; only the parse class and
     * callback differ, so what comes back depends on id alone.
     */
    public void loadCityList(int id) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl)
                .put("action", "address_list")
                .put("address_id", id)
                .put("is_list", 0);
        NetworkRequestManager.getInstance().requestObject(request,
                CityListResult.class,
                new CityListCallback(this));
    }

    public void loadDistrictList(int id) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl)
                .put("action", "address_list")
                .put("address_id", id)
                .put("is_list", 0);
        NetworkRequestManager.getInstance().requestObject(request,
                DistrictListResult.class,
                new DistrictListCallback(this));
    }

    /**
     * The consignee argument is sent as address_id together with uid; the status reaches
     * requestAddressSetResult through AddressSetHandler.
     */
    public void setAddress(int consignee, int uid) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl)
                .put("action", "user_address")
                .put("type", "address_set")
                .put("address_id", consignee)
                .put("uid", uid);
        NetworkRequestManager.getInstance().requestObject(request,
                StatusResult.class,
                new AddressSetHandler(this));
    }

    /**
     * Sends the full address with type add and no address_id; none of the strings is checked for
     * null or empty here.
     */
    public void addAddress(String consignee, int province, int city,
                           int district, String address, String tel) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl)
                .put("action", "user_address")
                .put("type", "add")
                .put("consignee", consignee)
                .put("province", province)
                .put("city", city)
                .put("district", district)
                .put("address", address)
                .put("tel", tel);
        NetworkRequestManager.getInstance().requestObject(request,
                AddressAddResult.class,
                new AddressAddHandler(this));
    }

    /**
     * Needs nothing beyond type select; the reply reaches requestAddressQueryResult.
     */
    public void queryAddress() {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl)
                .put("action", "user_address")
                .put("type", "select");
        NetworkRequestManager.getInstance().requestObject(request,
                AddressQueryResult.class,
                new AddressQueryHandler(this));
    }

    /**
     * Same fields as addAddress plus address_id to pick the record, with type update.
     */
    public void updateAddress(int id, String consignee, int province,
                              int city, int district, String address, String tel) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl)
                .put("action", "user_address")
                .put("type", "update")
                .put("address_id", id)
                .put("consignee", consignee)
                .put("province", province)
                .put("city", city)
                .put("district", district)
                .put("address", address)
                .put("tel", tel);
        NetworkRequestManager.getInstance().requestObject(request,
                AddressUpdateResult.class,
                new AddressUpdateCallback(this));
    }

    /**
     * Only address_id is sent, with type del.
     */
    public void deleteAddress(int id) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.catUrl)
                .put("action", "user_address")
                .put("type", "del")
                .put("address_id", id);
        NetworkRequestManager.getInstance().requestObject(request,
                AddressDelResult.class,
                new AddressDelCallback(this));
    }

    public void queryCallingUser(String voipAccount) {
        // A null voipAccount sends nothing and no callback ever fires, so the listener hears
        // nothing for that call.
        if (voipAccount != null) {
            // Logs the account before trimming.
            LogUtil.d("voipAccountssss == " + voipAccount);
            // Trimming drops leading and trailing spaces; an account of only spaces is still sent,
            // as an empty value.
            ApiRequest request = new ApiRequest(ApiRequest.Urls.cvUrl)
                    .put("action", "xys_voiptouserdate")
                    .put("voipaccount", voipAccount.trim());
            NetworkRequestManager.getInstance().requestObject(request,
                    CallingUserInfoResult.class,
                    new CallingUserInfoCallback(this));
        }
    }

    /**
     * money and type are not range-checked here, so zero or negative amounts are not rejected
     * before sending.
     */
    public void payRecharge(double money, int type) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.cvUrl)
                .put("money", money)
                .put("paytype", type)
                .put("action", "xys_seiyuu_my_recharge");
        NetworkRequestManager.getInstance().requestObject(request,
                OrderPayResult.class,
                new UcoinPayCallback(this));
    }

    /**
     * Attaches file under the form field name file; unlike the other requests, no result class is
     * passed.
     */
    public void uploadAvatar(File file) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
                .put("action", "xys_home_infochange_avatar");
        NetworkRequestManager.getInstance().upload(request,
                "file", file,
                new UploadImageCallback(this));
    }

    public void updateTitle(String title) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
                .put("action", "xys_home_infochange_21")
                .put("type", 3)
                .put("title", title);
        NetworkRequestManager.getInstance().requestObject(request,
                StatusResult.class,
                new RegistUserHonorCallback(this));
    }

    public void updateNickname(String nickname) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
                .put("action", "xys_home_infochange_21")
                .put("type", 4)
                .put("nickname", nickname);
        NetworkRequestManager.getInstance().requestObject(request,
                StatusResult.class,
                new RegisterAvatarNicknameCallback(this));
    }

    /**
     * Type 1 of the infochange action: byear goes out as nowyear, bmonth as birthmonth, bday as
     * birthday; an impossible date such as day 31 in a 30-day month is not caught here.
     */
    public void updateProfileInfo(int byear, int bmonth, int bday,
                                        String affectivestatus, String province, String city) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
                .put("action", "xys_home_infochange_21")
                .put("type", 1)
                .put("nowyear", byear)
                .put("birthmonth", bmonth)
                .put("birthday", bday)
                .put("affectivestatus", affectivestatus)
                .put("resideprovince", province)
                .put("residecity", city);
        NetworkRequestManager.getInstance().requestObject(request,
                StatusResult.class,
                new RegistOtherInfoCallback(this));
    }

    public void loadRandomNickName() {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.cvUrl)
                .put("action", "xys_randomNames");
        NetworkRequestManager.getInstance().requestObject(request,
                RandomNickName.class,
                new RandomNameCallback(this));
    }

    /**
     * Mirrors sendSms with the xys_VoiceSms action and VoiceCheckCodeCallback, so the two take the
     * same arguments.
     */
    public void sendVoiceSms(String username, int type) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.cvUrl)
                .put("action", "xys_VoiceSms")
                .put("username", username)
                .put("type", type);
        NetworkRequestManager.getInstance().requestObject(request,
                StatusResult.class,
                new VoiceCheckCodeCallback(this));
    }

    /**
     * Several methods take StatusResult, so which method is called, not the argument type, tells
     * the caller which request answered.
     */
    public interface UserProfileListener {

        void requestLoginResult(LoginResult result);

        void requestSMSResult(StatusResult sr);

        void requestProvinceListResult(ProvinceListResult pr);

        void requestCityListResult(CityListResult cr);

        void requestDistrictListResult(DistrictListResult dr);

        void requestAddressSetResult(StatusResult sr);

        void requestAddressAddResult(AddressAddResult ar);

        void requestAddressQueryResult(AddressQueryResult qr);

        void requestAddressUpdateResult(AddressUpdateResult ur);

        void requestAddressDelResult(AddressDelResult dr);

        void requestUserDataByVoipAccount(CallingUserInfoResult cr);

        void requestLordCvInfoResult(LordCvInfoResult mr);

        void requestSubmitPayUcoinResult(OrderPayResult pr);

        void requestSubmitHeadImageResult(UploadImageResult iu);

        void requestRegistUserHonorResult(StatusResult sr);

        void requestrequestRegisterAvatarNicknameResult(StatusResult sr);

        void requestRegistOtherInfoSubmitResult(StatusResult sr);

        void requestRandomNameResult(RandomNickName rr);

        void requestVoiceCheckCodeResult(StatusResult sr);

        void requestLordCenterInfoResult(LordCenterInfoResult lr);

        void requestLordCenterHeadInformationResult(LordCenterHeadInformationResult lhr);

        void requestUserGenderResult(StatusResult sr);
    }

}
