/*
 * Gives UserProfileModel.UserProfileListener a base in which every callback is an empty no-op, so
 * a subclass overrides only the login, address or profile results it needs. Every method carries
 * @Override, so a renamed or removed callback breaks compilation here, and a new abstract callback
 * needs a stub here.
 */
package com.eltalin.xys.model.adapter;

import com.eltalin.xys.model.UserProfileModel;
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

public class LoginAddressResultAdapter implements UserProfileModel.UserProfileListener {
	@Override
	public void requestLoginResult(LoginResult loginResult) {

	}

	@Override
	public void requestSMSResult(StatusResult statusResult) {

	}

	/**
	 * Province, city and district lists arrive through three separate callbacks, each with its own
	 * result type, so a subclass overrides each level it uses.
	 */
	@Override
	public void requestProvinceListResult(ProvinceListResult addressResult) {

	}

	@Override
	public void requestCityListResult(CityListResult addressResult) {

	}

	@Override
	public void requestDistrictListResult(DistrictListResult addressResult) {

	}

	/**
	 * The add, delete, query and update callbacks each have their own result type, while
	 * requestAddressSetResult reports only a StatusResult.
	 */
	@Override
	public void requestAddressAddResult(AddressAddResult addressResult) {

	}

	@Override
	public void requestAddressDelResult(AddressDelResult addressResult) {

	}

	@Override
	public void requestAddressQueryResult(AddressQueryResult addressResult) {

	}

	@Override
	public void requestAddressUpdateResult(AddressUpdateResult addressResult) {

	}

	@Override
	public void requestLordCenterHeadInformationResult(LordCenterHeadInformationResult lordCenterHeadInformationResult) {
	}

	@Override
	public void requestLordCenterInfoResult(LordCenterInfoResult lordCenterInfoResult) {
	}

	@Override
	public void requestUserDataByVoipAccount(CallingUserInfoResult requestHonorResult) {

	}

	@Override
	public void requestAddressSetResult(StatusResult statusResult) {

	}

	@Override
	public void requestSubmitPayUcoinResult(OrderPayResult requestHonorResult) {

	}

	@Override
	public void requestLordCvInfoResult(LordCvInfoResult lord_CvInfoResult) {

	}

	@Override
	public void requestSubmitHeadImageResult(UploadImageResult result) {

	}

	/**
	 * requestRegistUserHonorResult, requestrequestRegisterAvatarNicknameResult and
	 * requestRegistOtherInfoSubmitResult all report a StatusResult through separate callbacks.
	 */
	@Override
	public void requestRegistUserHonorResult(StatusResult requestHonorResult) {

	}

	@Override
	public void requestrequestRegisterAvatarNicknameResult(StatusResult result) {

	}

	@Override
	public void requestRegistOtherInfoSubmitResult(StatusResult requestHonorResult) {

	}

	@Override
	public void requestUserGenderResult(StatusResult result) {

	}

	@Override
	public void requestRandomNameResult(RandomNickName result) {

	}

	/**
	 * requestVoiceCheckCodeResult is separate from requestSMSResult, and both carry only a
	 * StatusResult.
	 */
	@Override
	public void requestVoiceCheckCodeResult(StatusResult requestHonorResult) {

	}
}
