/*
 * Shows the signed-in user's profile page: counters, avatar, a level-based background, voicer
 * details and menu entries that open other screens. Each resume, pull-to-refresh or login-related
 * event runs refreshLoginState. That method either resets the page to its signed-out look or asks
 * UserCenterApi for the profile. ProfileCallback stores the result in the shared profile field and
 * sends MSG_UPDATE_PROFILE through the weak handler, which runs updateProfileViews. Most menu
 * clicks first pass a registration check, then a switch on the view id picks the screen to open.
 */
package com.eltalin.xys.controller.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.ImageLoader;
import com.eltalin.xys.R;
import com.eltalin.xys.controller.BlackListActivity;
import com.eltalin.xys.controller.CheckAkiraActivity;
import com.eltalin.xys.controller.FeadbackActivity;
import com.eltalin.xys.controller.MyFansActivity;
import com.eltalin.xys.controller.MyFollowActivity;
import com.eltalin.xys.controller.MyInvitationActivity;
import com.eltalin.xys.controller.MyMallActivity;
import com.eltalin.xys.controller.MyOrderActivity;
import com.eltalin.xys.controller.MyPostCollectionActivity;
import com.eltalin.xys.controller.PersonalDynamicActivity;
import com.eltalin.xys.controller.PersonalGiftActivity;
import com.eltalin.xys.controller.PersonalUmoneyActivity;
import com.eltalin.xys.controller.ReadMeBestVoicer;
import com.eltalin.xys.controller.SettingUcoinDialog;
import com.eltalin.xys.controller.SystemSettingActivity;
import com.eltalin.xys.controller.VoipActivity;
import com.eltalin.xys.controller.base.BaseMainFragment;
import com.eltalin.xys.controller.mine.PersonalInforActivity;
import com.eltalin.xys.controller.newpackage.LoginCheckPhoneActivity;
import com.eltalin.xys.controller.newpackage.MallCartActivity;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.PersonalProfileResult;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.util.BlurImageLoader;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.RoundedImageView;

public class MinePageFragment extends BaseMainFragment implements OnClickListener {

	private static final int MSG_UPDATE_PROFILE = 1;
	/**
	 * Package-visible so MinePageRefreshListener can send it; MineHandler maps it to
	 * refreshLoginState.
	 */
	static final int MSG_REFRESH_STATE = 2;
	
	
	/**
	 * Package-visible because RefreshStopper reads it to stop the spinner.
	 */
	SwipeRefreshLayout refreshLayout;

	private View rootView;
	
	// 星级背景
	private View honorBgLayout;
	// 荣誉 header 背景
	private int[] maleHonorBackgrounds = {R.drawable.nan_one, R.drawable.nan_two, R.drawable.nan_three };
	private int[] femaleHonorBackgrounds = {R.drawable.nv_one, R.drawable.nv_two, R.drawable.nv_three };

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private RoundedImageView headIcon;
	private TextView username;
	private ImageView voicerMenuIcon;
	private TextView perfectionPer;
	private TextView starsText;
	private TextView honorText;
	private View voicerArea;
	private LinearLayout voicerMenuButton;
	
	private TextView talkTime;
	
	private TextView connectPer;
	private TextView commentPer;
	
	private TextView tariffSetting;

	private View myUcoinMenu;
	private View voicerMoneyArea;
	private View blacklistMenu;
	private View postCollectionMenu;
	private TextView fansCount;
	private TextView followsCount;
	private TextView dynamicCount;
	/**
	 * Null until a profile with status 1 arrives. ProfileCallback writes it; updateProfileViews
	 * and the avatar and fee click cases read it. The signed-out branch of refreshLoginState
	 * leaves it unchanged.
	 */
	private PersonalProfileResult.Profile profile;

	/**
	 * Built with ProfileCallback, so every profile result this presenter returns lands in this
	 * fragment's fields.
	 */
	private UserCenterApi presenter;

	private ImageView bagImage;

	private ImageView bagImageOver;


	/**
	 * The handler holds the fragment weakly, so a queued message does not keep a destroyed
	 * fragment alive. MinePageRefreshListener posts MSG_REFRESH_STATE through this field by its raw value
	 * 2.
	 */
	WeakHandler<MinePageFragment> handler = new MineHandler(this);

	/**
	 * Maps the two message codes to fragment methods; any other code falls through the switch and
	 * does nothing.
	 */
	private static class MineHandler extends WeakHandler<MinePageFragment> {

		public MineHandler(MinePageFragment minePageFragment) {
			super(minePageFragment);
		}

		@Override
		protected void dispatchMessage(MinePageFragment object,
				Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_PROFILE:
				object.updateProfileViews();
				break;

			case MSG_REFRESH_STATE:
				object.refreshLoginState();
				break;
			}
		}
	}

	public MinePageFragment() {

		// Created here rather than in onCreateView, so one presenter serves every view this
		// fragment instance inflates.
		presenter = new UserCenterApi(new ProfileCallback());

	}


	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's container adds the returned view itself.
		rootView = inflater.inflate(R.layout.fragment_main_page4, container, false);
		initViews(rootView);
		return rootView;
	}
	
	/**
	 * Fills the view fields and wires listeners. It must run before refreshLoginState or
	 * updateProfileViews, since both use the fields set here.
	 */
	private void initViews(View rootView) {
		initRefresh(rootView);
		voicerMoneyArea = rootView.findViewById(R.id.mine_voicer_menu_money_area);
		myUcoinMenu = rootView.findViewById(R.id.mine_menu_my_ucoin);
		blacklistMenu = rootView.findViewById(R.id.mine_menu_blacklist);
		postCollectionMenu = rootView.findViewById(R.id.mine_menu_post_collection);
		// When the config value is 1, these four entries are hidden. Their click listeners are
		// still attached below, but a gone view receives no taps.
		if (SystemConfig.getInstance().getHideMainMenu() == 1) {
			voicerMoneyArea.setVisibility(View.GONE);
			myUcoinMenu.setVisibility(View.GONE);
			blacklistMenu.setVisibility(View.GONE);
			postCollectionMenu.setVisibility(View.GONE);
		}
		rootView.findViewById(R.id.mine_register).setOnClickListener(this);
		rootView.findViewById(R.id.mine_login).setOnClickListener(this);

		rootView.findViewById(R.id.to_addcart).setOnClickListener(this);
		rootView.findViewById(R.id.wait_pay).setOnClickListener(this);
		rootView.findViewById(R.id.wait_receive).setOnClickListener(this);
		rootView.findViewById(R.id.wait_creatical).setOnClickListener(this);
		rootView.findViewById(R.id.mymall).setOnClickListener(this);

		rootView.findViewById(R.id.mine_voicer_menu_button).setOnClickListener(this);
		voicerMenuButton = (LinearLayout) rootView.findViewById(R.id.mine_voicer_menu_button);
		voicerArea = rootView.findViewById(R.id.mine_voicer_area);
		voicerMenuIcon = (ImageView) rootView.findViewById(R.id.mine_voicer_menu_icon);
		bagImage = (ImageView) rootView.findViewById(R.id.mine_bag_img);
		bagImageOver = (ImageView) rootView.findViewById(R.id.mine_bag_imgover);

		honorBgLayout = rootView.findViewById(R.id.honor_bg_layout);

		rootView.findViewById(R.id.mine_voicer_menu_bestvoicer).setOnClickListener(this);

		rootView.findViewById(R.id.mine_menu_system_setting).setOnClickListener(this);
		rootView.findViewById(R.id.mine_menu_feadback).setOnClickListener(this);
		rootView.findViewById(R.id.mine_menu_myorder).setOnClickListener(this);
		rootView.findViewById(R.id.mine_menu_blacklist).setOnClickListener(this);
		rootView.findViewById(R.id.mine_menu_myinvitat).setOnClickListener(this);
		rootView.findViewById(R.id.mine_menu_voicer_record).setOnClickListener(this);
		rootView.findViewById(R.id.mine_menu_my_ucoin).setOnClickListener(this);
		rootView.findViewById(R.id.mine_menu_my_gift).setOnClickListener(this);
		rootView.findViewById(R.id.mine_menu_my_dynamic).setOnClickListener(this);
		rootView.findViewById(R.id.mine_menu_myfans).setOnClickListener(this);
		rootView.findViewById(R.id.mine_menu_myfollow).setOnClickListener(this);
		rootView.findViewById(R.id.mine_menu_post_collection).setOnClickListener(this);
		rootView.findViewById(R.id.mine_menu_fee_set).setOnClickListener(this);

		rootView.findViewById(R.id.allimgbtn).setOnClickListener(this);
		rootView.findViewById(R.id.main_mine).setOnClickListener(this);

		starsText = (TextView) rootView.findViewById(R.id.mine_stars);
		honorText = (TextView) rootView.findViewById(R.id.mine_honor);
		fansCount = (TextView) rootView.findViewById(R.id.fans_count);
		followsCount = (TextView) rootView.findViewById(R.id.follows_count);
		dynamicCount = (TextView) rootView.findViewById(R.id.danymic_count);

		headIcon = (RoundedImageView) rootView.findViewById(R.id.personal_head_icon);
		username = (TextView) rootView.findViewById(R.id.username);
		perfectionPer = (TextView) rootView.findViewById(R.id.perfection_per);

		talkTime = (TextView) rootView.findViewById(R.id.talk_time);
		connectPer = (TextView) rootView.findViewById(R.id.connect_per);
		commentPer = (TextView) rootView.findViewById(R.id.comment_per);
		tariffSetting = (TextView) rootView.findViewById(R.id.tariff_setting);

		// The title uses its own tap counter instead of this fragment's onClick, so it never
		// reaches the switch below.
		rootView.findViewById(R.id.mine_title_text).setOnClickListener(new DebugTapListener(this));
	}
	

	private void initRefresh(View rootView) {
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.main_mine_refresh_view);   
		// The listener only sends a message and schedules the spinner stop; the actual reload
		// happens in refreshLoginState.
		refreshLayout.setOnRefreshListener(new MinePageRefreshListener(this));  
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,  
                android.R.color.holo_green_light,  
                android.R.color.holo_orange_light,  
                android.R.color.holo_red_light); 
	}
	
	/**
	 * Signed in: shows the profile button and requests the profile, whose result returns through
	 * ProfileCallback. Signed out: shows the login button, loads the blurred background with no
	 * image source and sets all three counters to zero.
	 */
	private void refreshLoginState() {
		if (UserConfig.getInstance().isLoggedIn()) {
			rootView.findViewById(R.id.loginimgbtn).setVisibility(View.GONE);
			rootView.findViewById(R.id.allimgbtn).setVisibility(View.VISIBLE);
			// Load the profile
			presenter.loadPersonalProfile();
		} else {
			rootView.findViewById(R.id.loginimgbtn).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.allimgbtn).setVisibility(View.GONE);
			// A null source here stands for having no avatar, as opposed to the profile avatar
			// passed in updateProfileViews.
			BlurImageLoader.loadBlurredBackground(getActivity(), bagImage, bagImageOver, null);
			fansCount.setText("0");
			followsCount.setText("0");
			dynamicCount.setText("0");
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the page matches the current login state after the user returns
		// from another screen.
		refreshLoginState();
	}

	@Override
	public void onClick(View v) {
		// These fifteen entries need a completed registration; if ensureRegistrationComplete
		// returns false, the tap ends here. Register, login, call, avatar, settings, invitation,
		// voicer record, best voicer and fee entries skip this check.
		if (v.getId() == R.id.mine_menu_myfans ||
				v.getId() == R.id.mine_menu_myfollow ||
				v.getId() == R.id.mine_menu_my_dynamic ||
				v.getId() == R.id.mine_menu_myorder ||
				v.getId() == R.id.mine_menu_my_ucoin ||
				v.getId() == R.id.mine_menu_my_gift ||
				v.getId() == R.id.mine_menu_post_collection ||
				v.getId() == R.id.mine_menu_feadback ||
				v.getId() == R.id.mine_voicer_menu_button ||
				v.getId() == R.id.wait_pay ||
				v.getId() == R.id.wait_receive ||
				v.getId() == R.id.wait_creatical ||
				v.getId() == R.id.to_addcart ||
				v.getId() == R.id.mymall ||
				v.getId() == R.id.mine_menu_blacklist) {
			if (!UserConfig.getInstance().ensureRegistrationComplete(getActivity())) {
				return;
			}
		}
		switch (v.getId()) {
		//zhuceshoujiyanzheng
		case R.id.mine_register:
			LoginCheckPhoneActivity.start(getActivity());
			break;
		//denglushoujiyanzheng
		case R.id.mine_login:
			// Login opens the same phone-check screen as register.
			LoginCheckPhoneActivity.start(getActivity());
			break;
		case R.id.main_mine:
			VoipActivity.resumeOngoingCall(getActivity());
			break;
		case R.id.allimgbtn:
			Intent intent =new Intent(getActivity(), PersonalInforActivity.class);
			// The profile screen opens only once a profile has loaded, and it receives the level
			// under the "star" extra. Before that the tap does nothing.
			if(profile!=null){
				intent.putExtra("star", profile.getStars());
				startActivity(intent);
			}

			break;
		case R.id.mine_menu_myfans:
			startActivity(new Intent(getActivity(), MyFansActivity.class));
			break;
		case R.id.mine_menu_myfollow:
			startActivity(new Intent(getActivity(), MyFollowActivity.class));
			break;
		case R.id.mine_menu_my_dynamic:
			startActivity(new Intent(getActivity(), PersonalDynamicActivity.class));
			break;
		case R.id.wait_pay:
			// Each order button passes its own number to MyOrderActivity.start (1, 3 or 4). The
			// plain order entry below opens the activity with no number.
			MyOrderActivity.start(getActivity(),1);
			break;
		case R.id.wait_receive:
			MyOrderActivity.start(getActivity(),3);
			break;
		case R.id.wait_creatical:
			MyOrderActivity.start(getActivity(),4);
			break;
		case R.id.to_addcart:
			MallCartActivity.start(getActivity());
			break;
		case R.id.mymall:
			startActivity(new Intent(getActivity(), MyMallActivity.class));
			break;
		case R.id.mine_menu_myorder:
			startActivity(new Intent(getActivity(), MyOrderActivity.class));
			break;
			// 声优
		case R.id.mine_voicer_menu_button:
			// Only reached after the registration gate; the tap expands or collapses the voicer
			// area in place instead of opening a screen.
			toggleVoicerMenu(v);
			break;
		case R.id.mine_menu_my_ucoin:
			startActivity(new Intent(getActivity(), PersonalUmoneyActivity.class));
			break;
		case R.id.mine_menu_blacklist:
			startActivity(new Intent(getActivity(), BlackListActivity.class));
			break;
		case R.id.mine_menu_post_collection:
			startActivity(new Intent(getActivity(), MyPostCollectionActivity.class));
			break;
		case R.id.mine_menu_system_setting:
			startActivity(new Intent(getActivity(), SystemSettingActivity.class));
			break;
		case R.id.mine_menu_feadback:
			startActivity(new Intent(getActivity(), FeadbackActivity.class));
			break;
		case R.id.mine_menu_fee_set:
			// Without a loaded profile the tap does nothing. This entry is outside the registration
			// gate above, so it relies on a profile having already loaded.
			if(profile == null) {
				break;
			}
			// Only a profile whose isSeiyuu is 1 may set the fee. Any other value shows a toast
			// and leaves the method.
			if(profile.getIsSeiyuu() != 1) {
				ToastUtil.showToast("您还不是声优,无法设置资费,请先进行声优认证!");
				return;
			}
			
			startActivity(new Intent(getActivity(), SettingUcoinDialog.class));
			break;
		case R.id.mine_menu_voicer_record:
			startActivity(new Intent(getActivity(), CheckAkiraActivity.class));
			break;
		case R.id.mine_voicer_menu_bestvoicer:		
			startActivity(new Intent(getActivity(), ReadMeBestVoicer.class));
			break;
		case R.id.mine_menu_myinvitat:
			startActivity(new Intent(getActivity(), MyInvitationActivity.class));
			break;
		case R.id.mine_menu_my_gift:
			startActivity(new Intent(getActivity(), PersonalGiftActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the button's tag as its state. A tag of "unexpand" expands the area and stores
	 * "expand". Any other tag, null included, collapses it and stores "unexpand", so an untagged
	 * button collapses on its first tap.
	 */
	private void toggleVoicerMenu(View menuButton) {
		String tag = (String) menuButton.getTag();
		if ("unexpand".equals(tag)) {
			voicerArea.setVisibility(View.VISIBLE);
			voicerMenuIcon.setImageResource(R.drawable.enter_under_the);
			menuButton.setTag("expand");
		} else {
			voicerArea.setVisibility(View.GONE);
			menuButton.setTag("unexpand");
			voicerMenuIcon.setImageResource(R.drawable.enter_the);
		}
	}

	/**
	 * A null result is ignored, and a status other than 1 shows the server's content text as a
	 * toast. A status-1 result always overwrites profile, so one with no data sets it to null and
	 * sends no update. View work is left to the handler and not done here.
	 */
	private class ProfileCallback extends PersonalResultAdapter {
		@Override
		public void onPersonalProfile(PersonalProfileResult result) {
			super.onPersonalProfile(result);
			if (result != null) {
				if (result.getStatus() == 1) {
					profile = result.getData();
					if (profile != null) {
						handler.sendEmptyMessage(MSG_UPDATE_PROFILE);
					}
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}
	}

	/**
	 * Needs a non-null profile and the views from initViews. Only the handler calls it, after
	 * ProfileCallback stored a profile.
	 */
	private void updateProfileViews() {
		fansCount.setText(String.valueOf(profile.getWeibofeng()));
		followsCount.setText(String.valueOf(profile.getWeiboguan()));
		dynamicCount.setText(String.valueOf(profile.getNotificationInfo()));
		imageLoader.display(headIcon, profile.getAvatar());
		starsText.setText("LV" + profile.getStars());

		int stars = profile.getStars();
		// Stores the raw level before clamping, so the saved grade may fall outside 1..12.
		UserConfig.getInstance().setGrade(stars);
		// clamp the level to 1..12, each background covers four levels
		stars = stars > 12 ? 12: stars;
		stars = stars > 0 ? stars : 1;
		// Level 9 gives (9 - 1) / 4 = 2, the third image. Level 0 or below becomes 1 and uses
		// index 0, and level 20 becomes 12 and uses index 2. Gender 1 takes the male set; any
		// other value takes the female set.
		if (profile.getGender() == 1) {
			honorBgLayout.setBackgroundResource(maleHonorBackgrounds[(stars - 1) / 4]);
		} else {
			honorBgLayout.setBackgroundResource(femaleHonorBackgrounds[(stars - 1) / 4]);
		}
		honorBgLayout.setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.perfection_per).setVisibility(View.VISIBLE);
		honorText.setText(profile.getHonor());
		username.setText(profile.getUsername().toString());
		perfectionPer.setText("资料完善度 " + profile.getZlLv());
		// Only gender 2 shows the voicer menu button; every other value hides it.
		if (profile.getGender() != 2) {
			voicerMenuButton.setVisibility(View.GONE);
		} else {
			voicerMenuButton.setVisibility(View.VISIBLE);
		}

		// The same loader as the signed-out case, now fed the avatar so the header background
		// follows the user's picture.
		BlurImageLoader.loadBlurredBackground(getActivity(), bagImage, bagImageOver, profile.getAvatar());
		// 设置声优信息
		talkTime.setText("通话时长:"+profile.getVoiceLong()+"分钟");
		connectPer.setText("接通率:"+profile.getVoiceLv());
		tariffSetting.setText(profile.getVoiceTariff()+"U币/分");
		PersonalProfileResult.Profile.CommentInfo commentInfo = profile.getEvaluation();
		// Without evaluation data the approval-rate text keeps whatever it showed before.
		if(commentInfo != null) {
			commentPer.setText("好评率:"+ commentInfo.getHaoLv());
		}
	}

	@Override
	public void onEventMainThread(Message msg) {
		// Both event codes trigger the same refresh; any other code is ignored.
		if (msg.what == 0x1f2) {
			refreshLoginState();
		} else if (msg.what == 0x1f3) {
			refreshLoginState();
		}
	}
}
