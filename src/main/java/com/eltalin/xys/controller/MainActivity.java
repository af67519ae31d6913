/*
 * Runs the app's main screen: a ViewPager of four fragments driven by a bottom tab bar, plus a
 * rotating plus button that opens a write, photo and album menu. onCreate wires things in a fixed
 * order: push and update setup, the plus menu (which binds tabPlus and the badge views), the
 * pager, and then the tabs. That order matters because the first selectTab call needs both the
 * pager and tabPlus bound. currentTab and previousTab are shared by tab clicks, the back key and
 * selectTab. Event-bus messages refresh the unread badges and are passed on to every fragment the
 * adapter has created so far.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseFragmentActivity;
import com.eltalin.xys.controller.base.BaseMainFragment;
import com.eltalin.xys.controller.circle.CircleFragment;
import com.eltalin.xys.controller.circle.MainVoicerFragment;
import com.eltalin.xys.controller.circle.MallMainFragment;
import com.eltalin.xys.controller.circle.MinePageFragment;
import com.eltalin.xys.data.IMMessageDao;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.call.CallManager;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.call.GuideDialogManager;
import com.eltalin.xys.call.PhotoPicker;
import com.eltalin.xys.call.UploadScheduler;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.CallingUserInfoResult;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.eltalin.xys.util.DeviceUtil;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.TabBarItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.util.LogUtil;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Window in milliseconds for a second back press on the first tab to finish the activity; for
	 * example, presses 1500 ms apart exit, while presses 2500 ms apart only show the toast again.
	 */
	private static final long BACK_PRESS_INTERVAL = 2000L;

	private ViewPager viewPager;
	private MainPagerAdapter pagerAdapter;
	/**
	 * Set to whichever fragment getItem created most recently, not to the page currently on
	 * screen.
	 */
	private BaseMainFragment currentFragment;
	/**
	 * Page order of the pager; index i here matches tabItems.get(i) and the indices 0 to 3 used by
	 * switchTab.
	 */
	private Class[] fragmentClasses = {MallMainFragment.class, CircleFragment.class, MainVoicerFragment.class, MinePageFragment.class};
	List<TabBarItem> tabItems = new ArrayList<>();
	TabBarItem tabPlus;
	View fragmentPlus;
	Animation plusInAnim;
	Animation plusOutAnim;

	/**
	 * Index of the selected tab; it starts at 0, so the first page shows on launch.
	 */
	int currentTab = 0;
	/**
	 * Tab that selectTab unchecks; starting at 1 means the first selectTab call checks tab 0 and
	 * unchecks tab 1.
	 */
	private int previousTab = 1;

	/**
	 * Time of the back press that last showed the exit toast; 0 means no press is pending.
	 */
	private long lastBackPressTime = 0L;

	private Animation plusRotateAnim;

	private TextView circleRedPoint;
	private TextView voiceRedPoint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// If a call is already connected when this screen is created, control is handed to
		// VoipActivity.resumeOngoingCall at once.
		if (CallManager.getInstance().isCallConnected()) {
			VoipActivity.resumeOngoingCall(this);
		}
		initPushAndUpdate();
		// initPlusMenu must run before initTabs, because selectTab, called at the end of initTabs,
		// reads the tag of tabPlus.
		initPlusMenu();
		initViewPager();
		initTabs();
		if (SystemConfig.getInstance().getHideMainMenu() == 1) {
			tabPlus.setVisibility(View.GONE);
			// 只保留首尾两个标签
			if (tabItems.size() >= fragmentClasses.length) {
				for (int i = 0; i < tabItems.size(); i++) {
					TabBarItem item = tabItems.get(i);
					item.setVisibility(View.GONE);
				}
				tabItems.get(0).setVisibility(View.VISIBLE);
				tabItems.get(fragmentClasses.length - 1).setVisibility(View.VISIBLE);
			}
		}

		// The forced-update dialog appears only when the higher version code exceeds the installed
		// one and the update is also flagged as forced; a newer optional version shows nothing
		// here.
		if (SystemConfig.getInstance().getHeightVersionCode() > SystemConfig.getInstance().getVersionCode() && SystemConfig.getInstance().isForceUpdate()) {
			DialogManager.getInstance().showForcedUpdate(this, new MainUpdateConfirmListener(this));
		}
		// PhotoPicker is a shared instance, so its file listener is pointed at this activity here;
		// onActivityResult below forwards camera results to it.
		PhotoPicker.getInstance().setFileListener(new MainImageFileListener(this));
	}

	public static void start(Context from, String content) {
		Intent i = new Intent();
		i.setClass(from, MainActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets the caller pass a context that is not an activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		from.startActivity(i);
	}

	private void initPlusMenu() {
		findViewById(R.id.plus_menu_write).setOnClickListener(this);
		findViewById(R.id.plus_menu_photograph).setOnClickListener(this);
		findViewById(R.id.plus_menu_album).setOnClickListener(this);

		circleRedPoint = (TextView) findViewById(R.id.main_circle_number_redpoint);
		voiceRedPoint = (TextView) findViewById(R.id.main_voice_number_redpoint);
		fragmentPlus = findViewById(R.id.fragment_plus);
		fragmentPlus.setOnClickListener(this);


		tabPlus = (TabBarItem) findViewById(R.id.tab_menu_plus);
		tabPlus.setOnClickListener(this);

		// REVERSE mode with a repeat count of 1 plays the rotation forward and then back once, so
		// the icon ends at its starting angle; the in and out animations below are set up the same
		// way.
		plusRotateAnim = AnimationUtils.loadAnimation(this, R.anim.plus_menu_round);
		plusRotateAnim.setRepeatMode(Animation.REVERSE);
		plusRotateAnim.setRepeatCount(1);

		plusRotateAnim.setAnimationListener(new MainTabAnimationListener(this));

		plusInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_plus_in);
		plusInAnim.setRepeatMode(Animation.REVERSE);
		plusInAnim.setRepeatCount(1);

		plusOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_plus_out);
		plusOutAnim.setRepeatMode(Animation.REVERSE);
		plusOutAnim.setRepeatCount(1);

		plusInAnim.setAnimationListener(new MainAnimationStartListener(this));
		plusOutAnim.setAnimationListener(new MainPlusOutAnimationListener(this));
	}

	private void initPushAndUpdate() {
		// Push registration uses the API key read from the manifest meta-data entry
		// "baidu_api_key".
		PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, DeviceUtil.getMetaDataString(this, "baidu_api_key"));

		String gender = UserConfig.getInstance().getGender();
		// Users get a push tag for their stored gender; with no gender stored, the tag "3" is sent
		// instead.
		List<String> tags = new ArrayList<String>();
		if (gender != null) {
			tags.add(gender);
		} else {
			tags.add("3");
		}
		PushManager.setTags(this, tags);

		com.umeng.a.g.d(this);
		com.umeng.update.c.a(this);

		// Login bookkeeping and the upload scheduler are started each time this screen is created.
		UserConfig.getInstance().onLogin(this);
		UploadScheduler.getInstance().start();
	}

	@Override
	public void onClick(View v) {
		// The three plus-menu actions need a signed-in user; ensureRegistrationComplete returning
		// false ends the click here.
		if (v.getId() == R.id.plus_menu_write || v.getId() == R.id.plus_menu_photograph || v.getId() == R.id.plus_menu_album) {
				if (!UserConfig.getInstance().ensureRegistrationComplete(this)) {
					return;
				}
		}
		switch (v.getId()) {
			case R.id.tab_menu_plus:
				// The plus button keeps its menu state as the tag strings "visible" and
				// "invisible"; each click flips the tag and plays the rotation. Any other value,
				// including a null tag on the first click, becomes "visible".
				if ("visible".equals(v.getTag())) {
					v.setTag("invisible");
				} else {
					v.setTag("visible");
				}
				v.startAnimation(plusRotateAnim);
				break;
			case R.id.plus_menu_write:
				// Opens the post editor with a fixed id and title.
				PostActivity.start(MainActivity.this, 62, "单身学院");
				break;
			case R.id.plus_menu_photograph:
				PhotoPicker.getInstance().takePhoto(this, true);
				break;
			case R.id.plus_menu_album:
				startActivity(new Intent(MainActivity.this, AlbumActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Every result is passed to PhotoPicker, which started the camera through takePhoto in
		// onClick.
		PhotoPicker.getInstance().onActivityResult(this, requestCode, resultCode, intent);
	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.main_viewpager);
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// An offscreen limit equal to the page count keeps all four fragments alive once they are
		// created. This keeps the adapter's stored instances live, so event forwarding can reach
		// each page.
		viewPager.setOffscreenPageLimit(fragmentClasses.length);
	}

	private void initTabs() {
		TabClickListener tabClickListener = new TabClickListener();

		tabItems.add((TabBarItem) findViewById(R.id.tab_menu_item1));
		tabItems.add((TabBarItem) findViewById(R.id.tab_menu_item2));
		tabItems.add((TabBarItem) findViewById(R.id.tab_menu_item3));
		tabItems.add((TabBarItem) findViewById(R.id.tab_menu_item4));

		for (int i = 0; i < tabItems.size(); i++) {
			tabItems.get(i).setOnClickListener(tabClickListener);
		}

		// Initial selection: checks tab 0, unchecks tab 1 and shows page 0.
		selectTab();
	}

	class TabClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tab_menu_item1:
					switchTab(0);
					break;
				case R.id.tab_menu_item2:
					switchTab(1);
					break;
				case R.id.tab_menu_item3:
					switchTab(2);
					// The VoIP guide dialog shows only the first time this tab is picked, and the
					// flag is saved straight afterwards.
					if (!SystemConfig.getInstance().isVoipGuideShown()) {
						GuideDialogManager.getInstance().show(MainActivity.this, 1);
						SystemConfig.getInstance().setVoipGuideShown(true);
					}
					break;
				case R.id.tab_menu_item4:
					switchTab(3);
					break;
				default:
					break;
			}
		}

		/**
		 * Tapping the current tab again only closes an open plus menu; it does not reload the
		 * page. Otherwise the old index moves into previousTab before selectTab runs; for example,
		 * going from tab 2 to tab 0 leaves previousTab at 2 and currentTab at 0.
		 */
		private void switchTab(int tabId) {
			if (currentTab == tabId) {
				if ("visible".equals(tabPlus.getTag())) {
					tabPlus.setTag("invisible");
					tabPlus.startAnimation(plusRotateAnim);
				}
				return;
			} else {
				previousTab = currentTab;
				currentTab = tabId;
			}

			selectTab();
		}
	}

	/**
	 * Relies on callers setting currentTab and previousTab to different indexes. It checks one
	 * tab, unchecks the other and moves the pager. A tab change also closes the plus menu by
	 * replaying the rotation when the tag reads "visible".
	 */
	private void selectTab() {
		tabItems.get(currentTab).setChecked();
		tabItems.get(previousTab).setUnchecked();
		viewPager.setCurrentItem(currentTab);
		if ("visible".equals(tabPlus.getTag())) {
			tabPlus.setTag("invisible");
			tabPlus.startAnimation(plusRotateAnim);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;/* 是否消费掉该事件 */
		// The back key is always consumed here; other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Pressing back on any tab other than 0 returns to tab 0 instead of leaving.
			if (currentTab != 0) {
				previousTab = currentTab;
				currentTab = 0;
				selectTab();
			} else {
				// First press stores the time and shows a toast; a second press within
				// BACK_PRESS_INTERVAL clears the time and finishes.
				if (System.currentTimeMillis() - lastBackPressTime < BACK_PRESS_INTERVAL) {
					lastBackPressTime = 0L;
					finish();
				} else {
					lastBackPressTime = System.currentTimeMillis();
					ToastUtil.showToast("再按一次退出");
				}
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.d("*******************MainActivity_onDestroy********************");
	}

	@Override
	public void onEventMainThread(Message message) {
		super.onEventMainThread(message);
		// Both message codes trigger a badge refresh; every message, whether it refreshed the
		// badges or not, is then handed to each created fragment.
		if (message.what == 494) {
			updateRedPoints();
		} else if (message.what == 0) {
			updateRedPoints();
		}
		if (pagerAdapter != null) {
			for (int i = 0; i < pagerAdapter.getFragmentCount(); i++) {
				BaseMainFragment fragment = pagerAdapter.getFragment(i);
				// A position with no stored fragment returns null and is skipped.
				if (fragment != null) {
					fragment.onEventMainThread(message);
				}
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Caller info is requested and the badges are recomputed each time the screen becomes
		// visible, so counts changed on other screens show when the user returns.
		CallManager.getInstance().requestCallerInfo();
		updateRedPoints();
	}

	/**
	 * The circle badge shows unread replies from SystemConfig and the voice badge shows unread
	 * chat messages from IMMessageDao. Each badge is hidden at zero or below, and counts over 99
	 * show "..."; for example, 120 shows "..." and 99 shows "99".
	 */
	private void updateRedPoints() {
		int chatCount = IMMessageDao.getInstance().countUnread();
		int circleCount = SystemConfig.getInstance().getUnreadReplyMe();
		if (circleCount <= 0) {
			circleRedPoint.setVisibility(View.GONE);
		} else {
			circleRedPoint.setVisibility(View.VISIBLE);
			circleRedPoint.setText(circleCount > 99 ? "..." : String.valueOf(circleCount));
		}
		if (chatCount <= 0) {
			voiceRedPoint.setVisibility(View.GONE);
		} else {
			voiceRedPoint.setVisibility(View.VISIBLE);
			voiceRedPoint.setText(chatCount > 99 ? "..." : String.valueOf(chatCount));
		}
	}

	private class MainPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Fragments keyed by page position, filled in as getItem creates them; onEventMainThread
		 * reads this map.
		 */
		private SparseArray<BaseMainFragment> fragments = new SparseArray<>();

		public MainPagerAdapter(
				FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Creates the class at the given position by reflection, so each page class needs a
			// public no-argument constructor; on failure the stack trace is printed and null is
			// returned.
			BaseMainFragment fragment = null;
			try {
				fragment = (BaseMainFragment) fragmentClasses[position]
						.newInstance();
				currentFragment = fragment;
				fragments.put(position, fragment);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return fragment;
		}

		public BaseMainFragment getFragment(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragmentClasses.length;
		}

		public int getFragmentCount() {
			return fragments.size();
		}
	}

	/**
	 * Callback for dataModel's image upload: status 1 opens the album screen, any other status
	 * shows the returned content text, and a null result is ignored.
	 */
	class UploadImageCallback extends PersonalResultAdapter {

		@Override
		public void onImageUploaded(UploadImageResult result) {
			if (result != null) {
				if (result.getStatus() == 1) {
					Intent intent = new Intent(MainActivity.this, AlbumActivity.class);
					startActivity(intent);
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}
	}

	com.eltalin.xys.model.UserCenterApi dataModel = new UserCenterApi(new UploadImageCallback());

	/**
	 * Handles the lookup of the other party by VoIP account. A null result, a status other than 1
	 * or missing user info each show a toast; otherwise the user info is posted on EventBus in a
	 * Message with code 491.
	 */
	class CallingUserCallback extends LoginAddressResultAdapter {

		@Override
		public void requestUserDataByVoipAccount(CallingUserInfoResult result) {
			if (result == null) {
				ToastUtil.showToast("获取对方账号信息失败");
			} else if (result.getStatus() != 1) {
				ToastUtil.showToast(result.getContent());
			} else {
				CallingUserInfo userInfo = result.getUserInfo();
				if (userInfo == null) {
					ToastUtil.showToast("获取对方账号信息失败");
				} else {
					Message msg = Message.obtain();
					msg.what = 491;
					msg.obj = userInfo;
					EventBus.getDefault().post(msg);
				}
			}
		}
	}

}
