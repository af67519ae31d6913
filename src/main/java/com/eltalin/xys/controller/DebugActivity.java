/*
 * A developer screen that wires a long list of buttons to one click handler. Each handled click
 * either fires a request through one of two shared request objects or opens another screen. Both
 * request objects are built in the constructor, each bound to an inner callback class, so circle
 * results that reach the overridden callbacks are logged by StatusResultLogger and recharge
 * results go to ReChangeResultCallback. onCreate must inflate the layout before the two binding
 * passes look up views, and the channel label can be filled only after the first pass has found
 * its TextView. onClick then dispatches purely on the clicked view's id.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.call.ShareHelper;
import com.eltalin.xys.controller.mine.PersonalInforActivity;
import com.eltalin.xys.controller.mine.SettingAgeActivity;
import com.eltalin.xys.controller.newpackage.LogisticMessageActivity;
import com.eltalin.xys.controller.newpackage.MallBrandChoicenessActivity;
import com.eltalin.xys.controller.newpackage.MallBrandSaleActivity;
import com.eltalin.xys.controller.newpackage.MallCartActivity;
import com.eltalin.xys.controller.newpackage.MallGoodDetailsActivity;
import com.eltalin.xys.controller.newpackage.MallYouthActivity;
import com.eltalin.xys.controller.newpackage.ProductEvaluateActivity;
import com.eltalin.xys.controller.newpackage.RegisterAvatarNicknameActivity;
import com.eltalin.xys.controller.newpackage.RegisterChooseSexActivity;
import com.eltalin.xys.controller.newpackage.SearchFilterActivity;
import com.eltalin.xys.controller.newpackage.SearchResultActivity;
import com.eltalin.xys.model.ForumRequests;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.VoicerRequest;
import com.eltalin.xys.model.adapter.CallInvitationResultAdapter;
import com.eltalin.xys.model.adapter.CircleResultAdapter;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.CircleBannerResult;
import com.eltalin.xys.model.entry.MyReplyResult;
import com.eltalin.xys.model.entry.ReChangeResult;
import com.eltalin.xys.model.entry.ReplyMeResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.SystemMessageResult;
import com.eltalin.xys.util.DeviceInfo;
import com.eltalin.xys.util.DeviceUtil;
import com.eltalin.xys.util.ToastUtil;

import org.litepal.util.LogUtil;

public class DebugActivity extends Activity implements View.OnClickListener {

    private static final String debugToken = "YOUR_DEBUG_TOKEN";
    private static final String testAccountA = "88344500000018";
    private static final String testAccountB = "883445000000068";

    private Button debugButton;
    private TextView channelNameView;
    /**
     * Shared by the numbered model-button cases in onClick. Every request sent through it reports
     * to the StatusResultLogger given to it in the constructor.
     */
    private ForumRequests circleModel;
    /**
     * Used only by the debug_model_test case; its recharge result reaches ReChangeResultCallback.
     */
    private VoicerRequest personModel;

    /**
     * Builds both request objects at construction, before onCreate runs, so they exist for the
     * whole activity lifetime. The callbacks are inner-class instances and so keep a reference to
     * this activity.
     */
    public DebugActivity() {
        super();
        circleModel = new ForumRequests(new StatusResultLogger());
        personModel = new VoicerRequest(new ReChangeResultCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before both binding passes, because findViewById finds views only in the
        // inflated layout.
        setContentView(R.layout.activity_debug);
        bindClickListeners();
        initModelButtons();
        // Depends on bindClickListeners having already assigned channelNameView. Reads the
        // UMENG_CHANNEL meta-data entry through DeviceUtil and shows it after a fixed label.
        channelNameView.setText("渠道名称:" + DeviceUtil.getMetaDataString(this, "UMENG_CHANNEL"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Looks up the channel label and makes this activity the listener for the feature buttons. An
     * id bound here that has no case in onClick, such as debug_im_login, falls to default and does
     * nothing.
     */
    private void bindClickListeners() {
        channelNameView = (TextView)findViewById(R.id.channel_name);
        findViewById(R.id.debug_get_device_num).setOnClickListener(this);
        findViewById(R.id.debug_im_init).setOnClickListener(this);
        findViewById(R.id.debug_im_login).setOnClickListener(this);
        findViewById(R.id.debug_im_send_text).setOnClickListener(this);
        findViewById(R.id.debug_wx_login).setOnClickListener(this);
        findViewById(R.id.debug_qq_login).setOnClickListener(this);
        findViewById(R.id.debug_brand_activities_zhuyuli).setOnClickListener(this);//品牌活动
        findViewById(R.id.debug_user_brand_choiceness_zhuyuli).setOnClickListener(this);//品牌精选
        findViewById(R.id.debug_user_cart_zhuyuli).setOnClickListener(this);//购物车
        findViewById(R.id.debug_user_detail_zhuyuli).setOnClickListener(this);//商品详情
        findViewById(R.id.debug_user_choice_zhuyuli).setOnClickListener(this);
        findViewById(R.id.debug_user_confirm_zhuyuli).setOnClickListener(this);//确认订单
        findViewById(R.id.debug_user_youth_zhuyuli).setOnClickListener(this);//少年天团

        findViewById(R.id.debug_share_panl).setOnClickListener(this);

        findViewById(R.id.debug_confirm_dialog).setOnClickListener(this);
        findViewById(R.id.debug_notify_dialog).setOnClickListener(this);
        findViewById(R.id.debug_loading_dialog).setOnClickListener(this);
        findViewById(R.id.debug_address_list).setOnClickListener(this);
        findViewById(R.id.debug_readme_post).setOnClickListener(this);
        findViewById(R.id.debug_givetip_list).setOnClickListener(this);
        findViewById(R.id.debug_reply_detail).setOnClickListener(this);
        findViewById(R.id.debug_my_fans).setOnClickListener(this);
        findViewById(R.id.debug_submit_image).setOnClickListener(this);
        findViewById(R.id.debug_person_info).setOnClickListener(this);
        findViewById(R.id.debug_setting_age).setOnClickListener(this);
        findViewById(R.id.debug_feadback).setOnClickListener(this);
        findViewById(R.id.debug_voip).setOnClickListener(this);
        findViewById(R.id.debug_model_test).setOnClickListener(this);

    }

    /**
     * Second binding pass, for the numbered model buttons. A button reaches its onClick case only
     * if its id is bound in one of the two passes.
     */
    private void initModelButtons() {
        findViewById(R.id.debug_model_1).setOnClickListener(this);
        findViewById(R.id.debug_model_2).setOnClickListener(this);
        findViewById(R.id.debug_model_3).setOnClickListener(this);
        findViewById(R.id.debug_model_4).setOnClickListener(this);
        findViewById(R.id.debug_model_5).setOnClickListener(this);
        findViewById(R.id.debug_model_6).setOnClickListener(this);
        findViewById(R.id.debug_model_7).setOnClickListener(this);
        findViewById(R.id.debug_model_8).setOnClickListener(this);
        findViewById(R.id.debug_model_9).setOnClickListener(this);
        findViewById(R.id.debug_model_10).setOnClickListener(this);
        findViewById(R.id.debug_model_11).setOnClickListener(this);
        findViewById(R.id.debug_model_12).setOnClickListener(this);
        findViewById(R.id.debug_model_13).setOnClickListener(this);
        findViewById(R.id.debug_model_14).setOnClickListener(this);
        findViewById(R.id.debug_model_16).setOnClickListener(this);
        findViewById(R.id.debug_model_17).setOnClickListener(this);
        findViewById(R.id.debug_model_18).setOnClickListener(this);
        findViewById(R.id.debug_model_19).setOnClickListener(this);
        findViewById(R.id.debug_model_20).setOnClickListener(this);
        findViewById(R.id.debug_model_21).setOnClickListener(this);
        findViewById(R.id.debug_model_22).setOnClickListener(this);
        findViewById(R.id.debug_model_23).setOnClickListener(this);
        findViewById(R.id.debug_model_24).setOnClickListener(this);
        findViewById(R.id.debug_model_25).setOnClickListener(this);
        findViewById(R.id.debug_model_26).setOnClickListener(this);
        findViewById(R.id.debug_model_27).setOnClickListener(this);
        findViewById(R.id.debug_model_28).setOnClickListener(this);
        findViewById(R.id.debug_model_29).setOnClickListener(this);
        findViewById(R.id.debug_model_30).setOnClickListener(this);
        findViewById(R.id.debug_model_31).setOnClickListener(this);
        findViewById(R.id.debug_model_32).setOnClickListener(this);
        findViewById(R.id.debug_model_33).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        // A single switch serves every bound button, and each case ends in break, so exactly one
        // action runs per click.
        switch(v.getId()) {
            case R.id.debug_get_device_num:
                // Copies the device info string to the clipboard under the label deviceId, then
                // repeats it in a toast so the tester sees what was copied.
                String deviceId = DeviceInfo.getDeviceInfo(this);
                ClipboardManager cmb = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("deviceId", deviceId));
                ToastUtil.showToast("已复制到剪切板 " + deviceId);
                break;
            case R.id.debug_im_init:
                // Opens the secret-image screen through its static helper, with an empty string
                // and 10 as the arguments.
                ChatSecretImageActivity.startSecretImage(this, "", 10);
                break;
            case R.id.debug_model_1:
                ToastUtil.showToast("我是Banner");
                // The toast shows at once. Any banner result is delivered to the
                // StatusResultLogger passed in at construction, not returned here.
                circleModel.loadCircleBanner();
                break;
            case R.id.debug_model_2:
                circleModel.loadSpace();
                break;
            case R.id.debug_model_4:
                //取消推荐
                circleModel.cancelRecommend(109);
                break;
            case R.id.debug_model_10:
                //我的帖子
                circleModel.loadMyPosts(1, 1);
                break;
            case R.id.debug_model_12:
                //修改用户昵称
                circleModel.updateNickname("大伙");
                break;
            case R.id.debug_model_16:
                //发帖
                PostActivity.start(this, 62, "爽文快播");
                startActivity(new Intent(getApplicationContext(),PostActivity.class));
                break;
            case R.id.debug_model_17:
                // The application context only names the target component here. The launch goes
                // through this activity's startActivity, so no new-task flag is needed.
                startActivity(new Intent(getApplicationContext(),PostDetailActivity.class));
                break;
            case R.id.debug_model_18:
                startActivity(new Intent(getApplicationContext(),CommunityClassActivity.class));
                break;
            case R.id.debug_model_19:
                startActivity(new Intent(getApplicationContext(),LordPersonCenterActivity.class));
                break;

            case R.id.debug_model_20://邀请好友
                startActivity(new Intent(getApplicationContext(),MyInvitationActivity.class));
                break;
            case R.id.debug_model_21://mall vip
                startActivity(new Intent(getApplicationContext(),MallVipActivity.class));
                break;
            case R.id.debug_model_22://讨论区规则
                startActivity(new Intent(getApplicationContext(),CircleRulesActivity.class));
                break;
            case R.id.debug_model_24:
                startActivity(new Intent(getApplicationContext(),SearchFilterActivity.class));
                break;
            case R.id.debug_model_27:
                startActivity(new Intent(getApplicationContext(),SearchResultActivity.class));
                break;
            case R.id.debug_model_28:
                startActivity(new Intent(getApplicationContext(),PaySuccessActivity.class));
                break;
            case R.id.debug_model_29:
                startActivity(new Intent(getApplicationContext(),LogisticMessageActivity.class));
                break;
            case R.id.debug_model_30:
                startActivity(new Intent(getApplicationContext(),MallListActivity.class));
                break;
            case R.id.debug_model_31:
                startActivity(new Intent(getApplicationContext(),RegisterChooseSexActivity.class));
                break;
            case R.id.debug_model_32:
                startActivity(new Intent(getApplicationContext(),RegisterAvatarNicknameActivity.class));
                break;
            case R.id.debug_model_33:
                startActivity(new Intent(getApplicationContext(),ProductEvaluateActivity.class));
                break;
        case R.id.debug_brand_activities_zhuyuli:
			//品牌活动
        	startActivity(new Intent(this, MallBrandSaleActivity.class));
			break;
        case R.id.debug_user_brand_choiceness_zhuyuli:
			//品牌精选
        	startActivity(new Intent(this, MallBrandChoicenessActivity.class));
			break;
        case R.id.debug_user_cart_zhuyuli:
			//购物车
        	startActivity(new Intent(this, MallCartActivity.class));
			break;
        case R.id.debug_user_detail_zhuyuli:
			//商品详情
        	startActivity(new Intent(this, MallGoodDetailsActivity.class));
			break;
        case R.id.debug_user_youth_zhuyuli:
			//少年天团
        	startActivity(new Intent(this, MallYouthActivity.class));
			break;
        case R.id.debug_model_test:
            // Fixed arguments 1 and 1. The outcome goes to ReChangeResultCallback, which only
            // hands it on to its superclass.
            personModel.addRecharge(1,1);
            break;
            case R.id.debug_address_list:
                startActivity(new Intent(this, ChooseAddressActivity.class));
                break;
            case R.id.debug_readme_post:
                startActivity(new Intent(this, ReadMePostActivity.class));
                break;
            case R.id.debug_givetip_list:
                startActivity(new Intent(this, TipHistoryActivity.class));
                break;
            case R.id.debug_reply_detail:
                startActivity(new Intent(this, ReplyDetailActivity.class));
                break;
            case R.id.debug_my_fans:
                startActivity(new Intent(this, MyFansActivity.class));
                break;
            case R.id.debug_submit_image:
                startActivity(new Intent(this, SubimtImageActivity.class));
                break;
            case R.id.debug_person_info:
                startActivity(new Intent(this, PersonalInforActivity.class));
                break;
            case R.id.debug_setting_age:
                startActivity(new Intent(this, SettingAgeActivity.class));
                break;
            case R.id.debug_feadback:
                startActivity(new Intent(this, FeadbackActivity.class));
                break;
            case R.id.debug_voip:
                startActivity(new Intent(this, VoipActivity.class));
                break;
            case R.id.debug_share_panl:
                // A new ShareHelper is made on every click, and it opens its share board over this
                // activity.
                new ShareHelper(this).openShareBoard(this);
                break;
            case R.id.debug_confirm_dialog:

                // Confirming only writes a log line, and nothing is requested.
                DialogManager.getInstance().showSimpleConfirm(this, "确认框测试文本内容，您确认吗？", new DebugConfirmListener(this));
                break;
            case R.id.debug_voip_regist:
                startActivity(new Intent(this, ChatSecretImageActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Helpers like this one build an explicit intent on the activity and start the target screen
     * with no extras.
     */
    private void openMyCoupon() {
        Intent startIntent = new Intent(this, MyCouponActivity.class);
        startActivity(startIntent);
    }

    private void placeholderG() {

    }

    /**
     * Sends an SMS request for a fixed number with 1 as the second argument. The result goes to a
     * fresh LoginAddressResultAdapter, not to either shared callback.
     */
    private void requestVerifyCode() {
        UserProfileModel model = new UserProfileModel(new LoginAddressResultAdapter());
        model.sendSms("12345678901",1);
    }

    private void placeholderI() {

    }

    private void requestReChangeOne() {
        VoicerRequest noticeModel = new VoicerRequest(new CallInvitationResultAdapter());
    }

    private void requestReChangeTwo() {
        VoicerRequest noticeModel = new VoicerRequest(new CallInvitationResultAdapter());
    }

    private void placeholderL() {

    }

    private void requestReChangeThree() {
        VoicerRequest noticeModel = new VoicerRequest(new CallInvitationResultAdapter());
    }

    private void placeholderN() {

    }

    private void openPersonalDynamic() {
        Intent startIntent = new Intent(this, PersonalDynamicActivity.class);
        startActivity(startIntent);
    }

    private void openPersonalGift() {
        Intent startIntent = new Intent(this, PersonalGiftActivity.class);
        startActivity(startIntent);
    }

    private void openPersonalUmoney() {
        Intent startIntent = new Intent(this, PersonalUmoneyActivity.class);
        startActivity(startIntent);
    }

    private void openCheckAkira() {
        Intent startIntent = new Intent(this, CheckAkiraActivity.class);
        startActivity(startIntent);
    }

    private void placeholderWithArg(int value) {

    }

    private void showConfirmDialog() {
        DialogManager manager = DialogManager.getInstance();
    }

    private void openPostList() {
        Intent startIntent = new Intent(this, PostListActivity.class);
        startActivity(startIntent);
    }

    private void openConfirmMsg() {
        Intent startIntent = new Intent(this, ConfirmMsgActivity.class);
        startActivity(startIntent);
    }

    private void openGoodsSearch() {
        Intent startIntent = new Intent(this, GoodsSearchActivity.class);
        startActivity(startIntent);
    }

    private void openMallList() {
        Intent startIntent = new Intent(this, MallListActivity.class);
        startActivity(startIntent);
    }

    private void placeholderX() {

    }

    private void placeholderY() {

    }

    private void requestPageOne() {
        // Uses its own ForumRequests with a plain CircleResultAdapter, so, unlike circleModel, its
        // result is not logged by StatusResultLogger.
        ForumRequests model = new ForumRequests(new CircleResultAdapter());
        model.loadMyThreads(1, 1, 10, 0);
    }

    public void createBannerModel() {
        ForumRequests model = new ForumRequests(new CircleResultAdapter());
    }

    public void createMessageModel() {
        ForumRequests model = new ForumRequests(new CircleResultAdapter());
    }

    public void createReplyModel() {
        ForumRequests model = new ForumRequests(new CircleResultAdapter());
    }

    private void createSystemModel() {
        ForumRequests model = new ForumRequests(new CircleResultAdapter());
    }

    private void placeholderB() {

    }

    /**
     * Callback for circleModel. Each override first runs the CircleResultAdapter behaviour, then
     * logs the status under the tag XYS, and logs the content only when the status is 1. For
     * example, a banner result with status 0 writes just status:0 to the log.
     */
    class StatusResultLogger extends CircleResultAdapter {
        @Override
        public void onStatusLoaded(StatusResult data) {
            super.onStatusLoaded(data);
            LogUtil.d("XYS", "status:" + data.getStatus());
            // Follows the same status convention as the other screens: 1 is the success branch,
            // and only then is the content logged.
            if (data.getStatus() == 1) {
                LogUtil.d("XYS", "content:" + data.getContent());
            }
        }
        @Override
        public void onMyReplyLoaded(MyReplyResult data) {
            super.onMyReplyLoaded(data);
            LogUtil.d("XYS", "status:" + data.getStatus());
            if (data.getStatus() == 1) {
                LogUtil.d("XYS", "content:" + data.getContent());
            }
        }
        @Override
        public void onReplyMeLoaded(ReplyMeResult data) {
            super.onReplyMeLoaded(data);
            LogUtil.d("XYS", "status:" + data.getStatus());
            if (data.getStatus() == 1) {
                LogUtil.d("XYS", "content:" + data.getContent());
            }
        }
        @Override
        public void onSystemMessageLoaded(SystemMessageResult data) {
            super.onSystemMessageLoaded(data);
            LogUtil.d("XYS", "status:" + data.getStatus());
            if (data.getStatus() == 1) {
                LogUtil.d("XYS", "content:" + data.getContent());
            }
        }
        @Override
        public void onCircleBannerLoaded(CircleBannerResult data) {
            super.onCircleBannerLoaded(data);
            LogUtil.d("XYS", "status:" + data.getStatus());
            if (data.getStatus() == 1) {
                LogUtil.d("XYS", "content:" + data.getContent());
            }
        }
    }

    /**
     * Callback for personModel. It overrides the recharge result only to call the
     * CallInvitationResultAdapter version.
     */
    class ReChangeResultCallback extends CallInvitationResultAdapter {
        @Override
        public void requestAddRechangeResult(ReChangeResult data) {
            super.requestAddRechangeResult(data);
        }
    }

}
