/*
 * Gives UserCenterApi.UserCenterListener a base in which every callback is an empty no-op, so a
 * subclass overrides only the user-center results it needs. Several callbacks share a payload
 * type, so the callback, not the type, identifies the event. Every method carries @Override, so a
 * renamed or removed callback breaks compilation here, and a new abstract callback needs a stub
 * here.
 */
package com.eltalin.xys.model.adapter;

import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.entry.AccountBindTypeOneResult;
import com.eltalin.xys.model.entry.AlbumListResult;
import com.eltalin.xys.model.entry.BlacklistListResult;
import com.eltalin.xys.model.entry.CommunityClassResult;
import com.eltalin.xys.model.entry.CouponResult;
import com.eltalin.xys.model.entry.IncomeRecordsResult;
import com.eltalin.xys.model.entry.RechargeRecordsResult;
import com.eltalin.xys.model.entry.GetBindAccountResult;
import com.eltalin.xys.model.entry.MineGiftResult;
import com.eltalin.xys.model.entry.MinePostResult;
import com.eltalin.xys.model.entry.MyFansResult;
import com.eltalin.xys.model.entry.PersonInfoResult;
import com.eltalin.xys.model.entry.PersonalProfileResult;
import com.eltalin.xys.model.entry.PersonalUmoneyResult;
import com.eltalin.xys.model.entry.PostCollectionResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.eltalin.xys.model.entry.VoicerCheckStatusResult;

public class PersonalResultAdapter implements UserCenterApi.UserCenterListener {
    @Override
    public void onCoupons(CouponResult result) {

    }

    @Override
    public void onBlacklistList(BlacklistListResult result) {

    }

    @Override
    public void onMineGift(MineGiftResult result) {

    }

    @Override
    public void onPostCollection(PostCollectionResult result) {

    }

    @Override
    public void onMyFans(MyFansResult result) {

    }

    @Override
    public void onPersonalUmoney(PersonalUmoneyResult result) {

    }

    @Override
    public void onIncomeRecords(IncomeRecordsResult result) {

    }

    /**
     * onRewardRecords, onRechargeRecords and onDepositRecords all receive RechargeRecordsResult,
     * and each must be overridden separately.
     */
    @Override
    public void onRewardRecords(RechargeRecordsResult result) {

    }

    @Override
    public void onFeedbackSent(StatusResult result) {

    }

    @Override
    public void onRechargeRecords(RechargeRecordsResult result) {

    }

    @Override
    public void onDepositRecords(RechargeRecordsResult result) {

    }

    @Override
    public void onMinePosts(MinePostResult result) {

    }

    @Override
    public void onPersonalProfile(PersonalProfileResult result) {

    }

    @Override
    public void onTariffSet(StatusResult result) {

    }

    @Override
    public void onPersonInfo(PersonInfoResult result) {

    }

    @Override
    public void onCommunityClasses(CommunityClassResult result) {

    }

    /**
     * onAvatarUploaded and onImageUploaded both take UploadImageResult but are separate callbacks.
     */
    @Override
    public void onAvatarUploaded(UploadImageResult result) {

    }

    @Override
    public void onBirthInfoUpdated(StatusResult result) {

    }

    @Override
    public void onVoicerCheckStatus(VoicerCheckStatusResult result) {

    }

    @Override
    public void onAlbumList(AlbumListResult result) {

    }

    @Override
    public void onImageUploaded(UploadImageResult result) {

    }

    /**
     * onFollowed, onUnfollowed and onAttention each report a StatusResult, and overriding one
     * leaves the others as no-ops.
     */
    @Override
    public void onFollowed(StatusResult result) {

    }

    @Override
    public void onUnfollowed(StatusResult result) {

    }

    @Override
    public void onPhoneVerified(StatusResult result) {

    }

    @Override
    public void onProfileUpdated(StatusResult result) {

    }

    /**
     * onAccountBindTypeOne and onBindAccountFetched carry different result types for account
     * binding.
     */
    @Override
    public void onAccountBindTypeOne(AccountBindTypeOneResult result) {

    }

    @Override
    public void onBindAccountFetched(GetBindAccountResult result) {

    }

    /**
     * onUserBlocked reports only a StatusResult, while the blacklist itself arrives through
     * onBlacklistList.
     */
    @Override
    public void onUserBlocked(StatusResult result) {

    }

    /**
     * onAlbumPhotoDeleted is separate from onAlbumList, so a subclass that refreshes the album
     * after a deletion must override both.
     */
    @Override
    public void onAlbumPhotoDeleted(StatusResult result) {

    }

    @Override
    public void onAttention(StatusResult result) {

    }
}
