/*
 * Builds user-center requests as ApiRequest objects, each naming an action plus parameters, and
 * hands them to the NetworkRequestManager singleton along with a callback object constructed with
 * this instance. Each relay shown here carries its parsed result to one UserCenterListener method,
 * so the method that fires identifies which request replied even when several share StatusResult
 * or RechargeRecordsResult. Apart from the listener field, which callbacks read when replies
 * arrive, these methods keep no state of their own. Several methods reuse one action and differ
 * only by a type value or the fields sent, as with xys_home_infochange and xys_seiyuu_my_u.
 */
package com.eltalin.xys.model;

import app.image.ApiRequest;
import com.eltalin.xys.call.NetworkRequestManager;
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

import java.io.File;

/**
 * 用户中心相关接口
 *
 */
public class UserCenterApi extends ModelStub{
	/**
	 * The listener is not checked for null; if it is null, each relay's owner.listener call throws
	 * NullPointerException when its reply is delivered.
	 */
	public UserCenterApi(UserCenterListener listener) {
		this.listener = listener;
	}

	/**
	 * Package-private so relay classes in this package can read it; because it is read per reply,
	 * assigning a new listener redirects any replies that arrive afterwards.
	 */
	UserCenterListener listener;
	/**
	 * Sends the phone number and code under the keys phonenum and verifyCode; the StatusResult
	 * reaches onPhoneVerified through PhoneVerifyRelay.
	 */
	public void approveMobile(String mobile,String code) {
		ApiRequest request= new ApiRequest(ApiRequest.Urls.userUrl)
		.put("action", "xys_seiyuu_eeapprove_mobile")
		.put("phonenum",mobile)
		.put("verifyCode",code);
		NetworkRequestManager.getInstance().requestObject(request, StatusResult.class,new PhoneVerifyRelay(this));
	}

	/**
	 * Each method receives the reply of one request, and many share StatusResult, so outcomes are
	 * told apart by which method runs; onProfileUpdated is the exception, reached by both
	 * updateAffectiveStatus and updateResideLocation.
	 */
	public interface UserCenterListener {
		//更新用户信息
		public void onProfileUpdated(StatusResult result);
		//我的U币信息
		public void onPersonalUmoney(PersonalUmoneyResult result);
		public void onMinePosts(MinePostResult result);
		public void onImageUploaded(UploadImageResult result);
		public void onAlbumPhotoDeleted(StatusResult result);
		//粉丝相关
		public void onFollowed(StatusResult result);//关注
		public void onUnfollowed(StatusResult result);//取消关注
		public void onAttention(StatusResult result);
		public void onMyFans(MyFansResult result);

		void onBirthInfoUpdated(StatusResult result);

		void onPersonalProfile(PersonalProfileResult result);


		void onAvatarUploaded(UploadImageResult result);

		//声优认证信息
		void onVoicerCheckStatus(VoicerCheckStatusResult result);

		void onTariffSet(StatusResult result);

		void onUserBlocked(StatusResult result);

		void onBlacklistList(BlacklistListResult result);

		void onAlbumList(AlbumListResult result);

		void onFeedbackSent(StatusResult result);

		void onPersonInfo(PersonInfoResult result);

		void onRechargeRecords(RechargeRecordsResult result);

		/**
		 * Deposit, recharge and reward records all arrive as RechargeRecordsResult, distinguished
		 * only by which of these three methods is called.
		 */
		void onDepositRecords(RechargeRecordsResult result);
		void onCommunityClasses(CommunityClassResult result);


		void onRewardRecords(RechargeRecordsResult result);
		void onMineGift(MineGiftResult result);
		void onIncomeRecords(IncomeRecordsResult result);
		void onCoupons(CouponResult result);

		//账号绑定回调
		void onAccountBindTypeOne(AccountBindTypeOneResult result);
		//获取绑定的账号回调
		void onBindAccountFetched(GetBindAccountResult result);
		//获取收藏回调
		void onPostCollection(PostCollectionResult result);

		void onPhoneVerified(StatusResult data);
	}

	/**
	 * Key names differ from parameter names: bonusPage goes out as page, bonusCount as size and
	 * the float bonusId as count; the CouponResult reaches onCoupons through CouponRelay.
	 */
	public void loadBonusList(int bonusPage, int bonusCount, int type, float bonusId) {
		ApiRequest request= new ApiRequest(ApiRequest.Urls.catUrl)
		.put("action", "myBonusList")
		.put("page", bonusPage)
		.put("size",bonusCount)
		.put("type", type)
		.put("count",bonusId);
		NetworkRequestManager.getInstance().requestObject(request, CouponResult.class,new CouponRelay(this));
	}
	/**
	 * Sends the file in multipart field "file"; the result goes to AvatarUploadCallback, not a
	 * ResultCallback relay.
	 */
	public void uploadAlbumImage(File newPhotoFile) {
		ApiRequest request = new  ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action", "xys_seiyuu_home_album_upload");
		NetworkRequestManager.getInstance().upload(request,"file",newPhotoFile,new AvatarUploadCallback(this));
	}
	/**
	 * Follow and unfollow share the action xys_home_attention with rel as the target id; isFav 1
	 * here marks a follow, isFav 0 in unfollowUser an unfollow.
	 */
	public void followUser(int id) {
		ApiRequest request = new  ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action", "xys_home_attention")
		.put("isFav", 1)
		.put("rel",id);
		NetworkRequestManager.getInstance().requestObject(request,StatusResult.class,new FollowStatusHandler(this));
	}
	/**
	 * Builds the same request as followUser apart from isFav 0, and uses its own handler instance
	 * so the two replies stay apart.
	 */
	public void unfollowUser(int id) {
		ApiRequest request = new  ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action", "xys_home_attention")
		.put("rel",id)
		.put("isFav", 0);
		NetworkRequestManager.getInstance().requestObject(request,StatusResult.class,new UnfollowStatusHandler(this));
	}

	/**
	 * The string type "0" selects binding on the shared xys_seiyuu_binding action, while the int
	 * parameter named type is sent as paytype; loadBindAccount sends "1" on the same action to
	 * read the binding back.
	 */
	public void bindAccount(int type,String account) {
		ApiRequest request = new  ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action", "xys_seiyuu_binding")
		.put("type", "0")
		.put("paytype", type)
		.put("account",account);
		NetworkRequestManager.getInstance().requestObject(request,AccountBindTypeOneResult.class,new AccountBindTypeOneHandler(this));
	}
	public void loadBindAccount() {
		ApiRequest request = new  ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action", "xys_seiyuu_binding")
		.put("type", "1");
		NetworkRequestManager.getInstance().requestObject(request,GetBindAccountResult.class,new BindAccountHandler(this));
	}
	/**
	 * Uses a different action, xys_attention, keyed by buid and without an isFav flag, unlike
	 * followUser.
	 */
	public void followUserByUid(int id) {
		ApiRequest request = new  ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action", "xys_attention")
		.put("buid",id);
		NetworkRequestManager.getInstance().requestObject(request,StatusResult.class,new AttentionStatusHandler(this));
	}

	/**
	 * xys_home_infochange with type 1 writes profile fields; this call sends nowyear and
	 * constellation and gets its own onBirthInfoUpdated callback.
	 */
	public void updateBirthInfo(int year,String planet) {
		ApiRequest request= new ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action", "xys_home_infochange")
		.put("type", 1)
		.put("nowyear",year)
		.put("constellation",planet);
		NetworkRequestManager.getInstance().requestObject(request, StatusResult.class,new BirthInfoRelay(this));
	}

	public void updateAffectiveStatus(String status) {
		ApiRequest request= new ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action", "xys_home_infochange")
		.put("type", 1)
		.put("affectivestatus",status);
		NetworkRequestManager.getInstance().requestObject(request, StatusResult.class,new AffectiveStatusRelay(this));
	}

	/**
	 * Sends provice under resideprovince and city under residecity; the reply reaches
	 * onProfileUpdated, shared with updateAffectiveStatus.
	 */
	public void updateResideLocation(String provice, String city) {
		ApiRequest request= new ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action", "xys_home_infochange")
		.put("type", 1)
		.put("resideprovince",provice)
		.put("residecity",city);
		NetworkRequestManager.getInstance().requestObject(request, StatusResult.class,new LocationUpdateRelay(this));
	}


	/**
	 * Same action as the profile writes but without type 1 or any field, and the reply is parsed
	 * as PersonInfoResult instead of StatusResult.
	 */
	public void loadPersonInfo() {
		ApiRequest request=new  ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action", "xys_home_infochange");
		NetworkRequestManager.getInstance().requestObject(request, PersonInfoResult.class,new PersonInfoRelay(this));
	}
	/**
	 * Uses xys_home_info, not the infochange action, and expects a PersonalProfileResult.
	 */
	public void loadPersonalProfile() {
		ApiRequest request=new ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action", "xys_home_info");
		NetworkRequestManager.getInstance().requestObject(request, PersonalProfileResult.class,new PersonalProfileRelay(this));
	}

	/**
	 * Posts the image as multipart field file on the infochange action with type 1; unlike the
	 * requestObject calls no result class is passed, so AvatarUploadRelay parses the string reply
	 * itself.
	 */
	public void uploadAvatar(File imageFile) {
		ApiRequest request=new  ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("type", 1)
		.put("action", "xys_home_infochange");
		NetworkRequestManager.getInstance().upload(request, "file", imageFile,new AvatarUploadRelay(this));
	}

	public void loadCommunityClasses() {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action","xys_members_grade");
		NetworkRequestManager.getInstance().requestObject(request, CommunityClassResult.class,new CommunityClassRelay(this));
	}


	/**
	 * xys_seiyuu_my_u picks its data by type: 1 in loadPersonalUmoney, 2 in loadIncomeRecords, 3
	 * in loadRewardRecords, 4 in loadRechargeRecords and 5 here, each paged by page and size
	 * except type 1.
	 */
	public void loadDepositRecords(int page,int count) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.userUrl)
		.put("action", "xys_seiyuu_my_u")
		.put("type", 5)
		.put("page",page)
		.put("size",count);
		NetworkRequestManager.getInstance().requestObject(request, RechargeRecordsResult.class,new DepositRecordsRelay(this));
	}
	/**
	 * offset goes out unchanged under the key page; e.g. offset 2 and count 20 send page 2 and
	 * size 20.
	 */
	public void loadRechargeRecords(int offset,int count) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.userUrl)
		.put("action", "xys_seiyuu_my_u")
		.put("type", 4)
		.put("page", offset)
		.put("size", count);
		NetworkRequestManager.getInstance().requestObject(request, RechargeRecordsResult.class,new RechargeRecordsRelay(this));
	}

	/**
	 * Sends to cvUrl with the text under message; FeedbackRelay hands the StatusResult to
	 * onFeedbackSent.
	 */
	public void sendFeedback(String content) {
		ApiRequest request = new  ApiRequest(ApiRequest.Urls.cvUrl)
		.put("action", "xys_seiyuu_feedback")
		.put("message", content );
		NetworkRequestManager.getInstance().requestObject(request, StatusResult.class,new FeedbackRelay(this));
	}
	/**
	 * type passes through with page and size to xys_home_mythread; MinePostRelay hands the result
	 * to onMinePosts.
	 */
	public void loadMyPosts(int offset,int count, int type) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action", "xys_home_mythread")
		.put("page", offset)
		.put("size", count)
		.put("type", type);
		NetworkRequestManager.getInstance().requestObject(request,MinePostResult.class,new MinePostRelay(this));
	}


	/**
	* 获得我的收益
	*/
	public void loadIncomeRecords(int page,int count) {
		// Type 2 of xys_seiyuu_my_u, parsed as IncomeRecordsResult and handed to
		// IncomeRecordsHandler.
		ApiRequest request = new ApiRequest(ApiRequest.Urls.userUrl)
		.put("action", "xys_seiyuu_my_u")
		.put("type", 2)
		.put("page",page)
		.put("size",count);
		NetworkRequestManager.getInstance().requestObject(request,IncomeRecordsResult.class,new IncomeRecordsHandler(this));
	}
    /**
	* 获得打赏记录
	*/
	public void loadRewardRecords(int offset,int count) {
		// Type 3 of the same action; the result shares RechargeRecordsResult with deposit and
		// recharge records but reaches onRewardRecords.
		ApiRequest request = new ApiRequest(ApiRequest.Urls.userUrl)
		.put("action", "xys_seiyuu_my_u")
		.put("type", 3)
		.put("page", offset)
		.put("size", count);
		NetworkRequestManager.getInstance().requestObject(request,RechargeRecordsResult.class,new RewardRecordsRelay(this));
	}

	/**
	 * Type 1 sends no page or size, so the whole result comes in one PersonalUmoneyResult.
	 */
	public void loadPersonalUmoney() {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.userUrl)
		.put("action", "xys_seiyuu_my_u")
		.put("type", 1);
		NetworkRequestManager.getInstance().requestObject(request,PersonalUmoneyResult.class,new PersonalUmoneyHandler(this));
	}

	/**
	 * type, page and size pass through unchanged to xys_seiyuu_kk_weibo; MyFansHandler receives
	 * the MyFansResult.
	 */
	public void loadFans(int offset,int count,int type) {
		ApiRequest request=new ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action", "xys_seiyuu_kk_weibo")
		.put("type", type)
		.put("page", offset)
		.put("size", count);
		NetworkRequestManager.getInstance().requestObject(request,MyFansResult.class,new MyFansHandler(this));
	}
    //我的礼物
	public void loadMineGift() {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.cvUrl)
		.put("action","xys_seiyuu_my_gift");
		NetworkRequestManager.getInstance().requestObject(request,MineGiftResult.class,new MineGiftHandler(this));
	}
		/**
		 * Page size is fixed at 10, so only offset varies, and it is sent as the page number.
		 */
		public void loadFavoritePosts(int offset) {
			ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
			.put("action", "xys_home_favorite_list")
			.put("page", offset)
			.put("size", 10);
			NetworkRequestManager.getInstance().requestObject(request,PostCollectionResult.class,new PostCollectionHandler(this));
		}

	//获取黑名单
	public void loadBlacklist(int offset,int count){
		ApiRequest request=new  ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action", "xys_seiyuu_pull_black_list")
		.put("page",offset)
		.put("size", count);
		NetworkRequestManager.getInstance().requestObject(request, BlacklistListResult.class,new BlacklistHandler(this));
	}
	/**
	 * isBlocked goes out unchanged under the key is, so the caller's value decides between
	 * blocking and unblocking; BlockStatusHandler receives the reply.
	 */
	public void setUserBlocked(int id,int isBlocked) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action","xys_seiyuu_pull_black")
		.put("is", isBlocked)
		.put("userId", id);
		NetworkRequestManager.getInstance().requestObject(request, StatusResult.class,new BlockStatusHandler(this));
	}
    /**
     * price is sent to userUrl as tariff with no range check here; the StatusResult reaches
     * onTariffSet via TariffRelay.
     */
    public void setTariff(int price) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.userUrl)
		.put("action", "xys_seiyuu_set_tariff")
		.put("tariff", price);
		NetworkRequestManager.getInstance().requestObject(request, StatusResult.class,new TariffRelay(this));
	}
	/**
	 * Sends only the action to cvUrl; VoicerCheckRelay passes the VoicerCheckStatusResult to
	 * onVoicerCheckStatus.
	 */
	public void loadVoicerCheckStatus() {
		ApiRequest request=new ApiRequest(ApiRequest.Urls.cvUrl)
		.put("action","xys_seiyuu_authentication_info");
		NetworkRequestManager.getInstance().requestObject(request, VoicerCheckStatusResult.class,new VoicerCheckRelay(this));
	}

	/**
	 * offset is sent as page and count as size; AlbumListRelay hands the AlbumListResult to
	 * onAlbumList.
	 */
	public void loadAlbum(int offset,int count){
		ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
				.put("action", "xys_seiyuu_home_album")
				.put("page", offset)
				.put("size", count);
		NetworkRequestManager.getInstance().requestObject(request, AlbumListResult.class,new AlbumListRelay(this));
	}


    //删除相册照片
	public void deleteAlbumPhoto(String photoId) {
		ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
		.put("action","xys_seiyuu_home_album_del")
		.put("picid", photoId);
		NetworkRequestManager.getInstance().requestObject(request,StatusResult.class,new AlbumPhotoDeleteStatusHandler(this));
	}

}
