/*
 * Runs a one-to-one chat screen with the single user passed in the launching intent. It loads
 * stored messages from IMMessageDao, sends text through CallManager and, as a registered listener,
 * receives sent, received and countdown callbacks. A server price query chooses between a normal
 * mode and a paid "聊五毛" mode, and the paid mode starts a repeating timer task. Callbacks and model
 * listeners change the shared messages list and then post a what code to ChatHandler, which does
 * the view work. onCreate registers the call listener, screenshot receiver and NIM chatting
 * account, and onDestroy releases them.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import app.image.ImageLoader;
import com.eltalin.xys.R;
import com.eltalin.xys.adapter.EmojiGridAdapter;
import com.eltalin.xys.adapter.FlowerGridAdapter;
import com.eltalin.xys.adapter.ChatMessageAdapter;
import com.eltalin.xys.call.CallManager;
import com.eltalin.xys.call.CallManager.CallMessageListener;
import com.eltalin.xys.call.CountdownManager;
import com.eltalin.xys.call.CountdownManager.CountdownListener;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.call.GuideDialogManager;
import com.eltalin.xys.call.PhotoPicker;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.data.IMMessageDao;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.entry.IMMessage;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ContactsModel;
import com.eltalin.xys.model.VoicerRequest;
import com.eltalin.xys.model.adapter.CallInvitationResultAdapter;
import com.eltalin.xys.model.adapter.MessageResultAdapter;
import com.eltalin.xys.model.entry.Chat5PriceResult;
import com.eltalin.xys.model.entry.SendFlowerResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.reciver.ScreenshotReceiver;
import com.eltalin.xys.util.BitmapUtil;
import com.eltalin.xys.util.DisplayUtil;
import com.eltalin.xys.util.EmojiUtil;
import com.eltalin.xys.util.MiscUtil;
import com.eltalin.xys.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.util.LogUtil;

public class ChatActivity extends BaseActivity implements View.OnClickListener, CallMessageListener, CountdownListener {

	/**
	 * Screen mode: payStatu is chosen when a price or order result, or a what-13 event, carries
	 * code 2; other successful status results choose nomalStatu.
	 */
	public enum ChatStatus {
		nomalStatu, payStatu;
	}

	/**
	 * Static, so it outlives one instance and is shared by every ChatActivity; onRestart redraws
	 * from it, and while it is still null onRestart changes nothing.
	 */
	static ChatStatus status;

	/**
	 * What codes for ChatHandler.dispatchMessage; each value matches exactly one case there.
	 */
	private static final int MSG_REFRESH_LIST = 1;
	private static final int MSG_START_PAY_STATUS = 2;
	private static final int MSG_SHOW_NORMAL_STATUS = 3;
	/**
	 * Package-visible, unlike its neighbours, so other code in this package can post it.
	 */
	static final int MSG_SHOW_REENTER_DIALOG = 4;
	private static final int MSG_NOT_ENOUGH_TIME = 5;
	private static final int MSG_UPDATE_COUNTDOWN = 6;
	private static final int MSG_SEND_IMAGE_CONFIRM = 7;
	private static final int MSG_UPDATE_SECRET_TEXT = 8;
	/**
	 * menuState values: NO_MENU, 0 for the flower grid open, 1 for the emoji grid open, 2 while in
	 * pay status.
	 */
	private static final int NO_MENU = -1;

	/**
	 * View changes from callbacks go through this handler, which gets the activity as ref for each
	 * message.
	 */
	WeakHandler<ChatActivity> handler = new ChatHandler(this);

	private View emptyView;

	private List<TextView> menuItems = new ArrayList<>();
	/**
	 * The same list instance is handed to ChatMessageAdapter, so callers change it and then post
	 * MSG_REFRESH_LIST to redraw.
	 */
	private List<IMMessage> messages = new ArrayList<IMMessage>();

	/**
	 * Read from the intent extras; initData and onCreate dereference it with no check, so the
	 * activity must be started with it, as startChat does.
	 */
	CallingUserInfo userInfo;

	private ListView listView;

	private GridView emojiGrid;
	private GridView flowerGrid;
	private EmojiGridAdapter emojiAdapter;
	private FlowerGridAdapter flowerAdapter;

	private ChatMessageAdapter messageAdapter;
	private View bgView;

	private View actionBar;

	private TextView titleView;

	private ImageView quickFlowerButton;

	EditText inputEditText;

	private Button sendButton;
	private TextView voiceChargeText;

	private TextView secretText;

	private ContactsModel contactsModel = new ContactsModel(new Chat5PriceListener());

	/**
	 * Guards requestSeiyuuChatsLog so the log request goes out at most once per activity instance.
	 */
	private boolean chat5Requested = false;

	private int menuState = NO_MENU;

	private ScreenshotReceiver screenshotReceiver;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	VoicerRequest voicerRequest = new VoicerRequest(new SendFlowerListener());

	private Timer countdownTimer;
	private TimerTask countdownTask;

	int flowerCount = 0;
	/**
	 * Milliseconds: a server duration of 300 seconds becomes 300 * 1000 = 300000.
	 */
	long countdownDuration;
	boolean countdownCancelled = false;
	long serverTime;

	CountdownManager countdownManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		setContentView(R.layout.activity_chat);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			userInfo = (CallingUserInfo) extras.getSerializable("userInfo");
		}

		// initViews must run first, because initData uses emptyView, messageAdapter, titleView and
		// voiceChargeText.
		initViews();
		initData();

		countdownManager = new CountdownManager(this);

		// The price query is issued here and again at the end of initData.
		requestChat5Price();

		countdownCancelled = false;
		CallManager.getInstance().registerListener(this, this);

		screenshotReceiver = new ScreenshotReceiver(new ChatScreenshotCallback(this));
		screenshotReceiver.register();

		// The guide is shown once; the flag is stored so later visits skip it.
		if (!SystemConfig.getInstance().isChatGuideShown()) {
			GuideDialogManager.getInstance().show(this, 2);
			SystemConfig.getInstance().setChatGuideShown(true);
		}

		// Marks this P2P session as the one the user is viewing in NIM and clears its unread
		// count; onDestroy resets the chatting account to none.
		NIMClient.getService(MsgService.class).setChattingAccount(String.valueOf(userInfo.getUid()), SessionTypeEnum.P2P);
		NIMClient.getService(MsgService.class).clearUnreadCount(String.valueOf(userInfo.getUid()), SessionTypeEnum.P2P);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (status == ChatStatus.nomalStatu) {
			showNormalStatus();
		} else if (status == ChatStatus.payStatu) {
			showPayStatus();
		}
	}

	/**
	 * Finds the views and wires the listeners. menuItems holds item1, item2, item4 and item5 at
	 * indices 0 to 3, so index 0 is the flower button and index 1 is the emoji button. item3 is
	 * wired on its own.
	 */
	private void initViews() {

		findViewById(R.id.chat_phone_call).setOnClickListener(this);
		findViewById(R.id.chat_actionbar_back).setOnClickListener(this);
		emptyView = findViewById(R.id.chat_readme_message);

		quickFlowerButton = (ImageView) findViewById(R.id.chat_quick_send_flower);
		quickFlowerButton.setOnClickListener(this);

		voiceChargeText = (TextView) findViewById(R.id.chat_voice_charge);
		sendButton = (Button) findViewById(R.id.chat_send_button);
		sendButton.setOnClickListener(this);

		bgView = findViewById(R.id.chat_out_bg);

		actionBar = findViewById(R.id.chat_actionbar);
		titleView = (TextView) findViewById(R.id.chat_actionbar_title);
		inputEditText = (EditText) findViewById(R.id.chat_edittext);
		listView = (ListView) findViewById(R.id.chat_listview);

		findViewById(R.id.chat_content_framelayout).setOnClickListener(new ChatInfoClickListener(this));
		messageAdapter = new ChatMessageAdapter(this, messages, listView);

		emojiAdapter = new EmojiGridAdapter(this);
		emojiGrid = (GridView) findViewById(R.id.chat_emoji_gridview);
		emojiGrid.setAdapter(emojiAdapter);
		emojiGrid.setOnItemClickListener(new EmojiItemClickListener(this));

		flowerGrid = (GridView) findViewById(R.id.chat_flower_gridview);
		flowerAdapter = new FlowerGridAdapter(this);
		flowerGrid.setAdapter(flowerAdapter);
		flowerGrid.setOnItemClickListener(new UserItemClickListener(this));

		listView.setAdapter(messageAdapter);

		menuItems.add((TextView) findViewById(R.id.chat_menu_item1));
		menuItems.add((TextView) findViewById(R.id.chat_menu_item2));
		menuItems.add((TextView) findViewById(R.id.chat_menu_item4));
		menuItems.add((TextView) findViewById(R.id.chat_menu_item5));
		for (int i = 0; i < menuItems.size(); i++) {
			menuItems.get(i).setOnClickListener(this);
		}

		secretText = (TextView) findViewById(R.id.chat_menu_secret_text);

		findViewById(R.id.chat_menu_item3).setOnClickListener(this);
		inputEditText.setOnClickListener(new ChatButtonClickListener(this));

		PhotoPicker.getInstance().setFileListener(new ImageFileCallback(this));
		messageAdapter.setOnMessageActionListener(new ChatMessageCallback(this));
	}

	private void showImageConfirm(File file) {
		// Decodes a downsampled bitmap bounded by 220 x 300 dp. A null result shows a toast;
		// otherwise a confirm dialog gets the file to send.
		Bitmap bitmap = BitmapUtil.decodeSampledFromFile(file, DisplayUtil.dpToPx(220.0F), DisplayUtil.dpToPx(300.0F));
		if (bitmap == null) {
			ToastUtil.showToast("无法加载图片，请检查sd卡");
		} else {
			DialogManager.getInstance().showSendImageConfirm(this, bitmap, new ChatSendFileConfirm(this, file));
		}
	}

	/**
	 * Covers the whole text with one bottom-aligned image span of fixed 52 x 60 pixel bounds. The
	 * drawable comes from EmojiUtil's resource id for that text.
	 */
	final SpannableString createEmojiSpan(String text) {
		SpannableString spannableString = new SpannableString(text);
		int value = EmojiUtil.getEmojiResId(text);
		Drawable drawable = getResources().getDrawable(value);
		drawable.setBounds(0, 0, 52, 60);
		ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);

		spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		return spannableString;
	}

	private void showReenterDialog() {
		DialogManager.getInstance().showTologinConfirm(this, "再次进入", "还是算了", R.drawable.special_chat_over2_1, new ChatConfirmListener(this));
	}

	/**
	 * Loads every stored message with this user, marks them all read, shows emptyView only when
	 * there are none, and fills the title and per-minute voice price.
	 */
	private void initData() {

		messages.addAll(IMMessageDao.getInstance().findByOtherUid(String.valueOf(userInfo.getUid())));
		IMMessageDao.getInstance().updateReadStatus(String.valueOf(userInfo.getUid()), true);

		if (messages.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}

		messageAdapter.notifyDataSetChanged();
		titleView.setText(userInfo.getUsername());
		voiceChargeText.setText(userInfo.getVoiceTariff() + "/分");

		requestChat5Price();
	}

	private void requestChat5Price() {
		contactsModel.getChat5Price(userInfo.getUid());
	}

	/**
	 * The result comes back through Chat5PriceListener, which was given to contactsModel when it
	 * was built.
	 */
	final void requestSetChat5Price() {
		contactsModel.setChat5Price(userInfo.getUid());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CallManager.getInstance().unregisterListener(this, this);
		PhotoPicker.getInstance().setUriListener(null);
		PhotoPicker.getInstance().setFileListener(null);
		NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
		stopCountdownTimer();
		screenshotReceiver.unregister();
	}

	/**
	 * Returns silently for null; a user with isBlack == 1 only gets a toast, and no activity is
	 * started.
	 */
	public static void startChat(Context context, CallingUserInfo userInfo) {
		if (userInfo == null) {
			return;
		}

		if (userInfo.getIsBlack() == 1) {
			ToastUtil.showToast("您已经被对方拉入黑名单");
			return;
		}

		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("userInfo", userInfo);
		context.startActivity(intent);
	}

	private PopupWindow createFlowerPopup() {
		View view = getLayoutInflater().inflate(R.layout.chat_popup_flower_window, null, false);
		// The fourth argument makes the popup focusable, so it takes touches, and outside touches
		// can dismiss it.
		PopupWindow pw = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		pw.setOutsideTouchable(true);
		view.setOnClickListener(new ChatEmptyClickListener(this));
		view.findViewById(R.id.chat_popup_flower_button).setOnTouchListener(new ChatTouchListener(this));
		view.setOnTouchListener(new ChatPopupTouchListener(this, pw));
		return pw;
	}

	final void resetMenus() {
		resetFlowerMenu();
		resetEmojiMenu();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.chat_actionbar_back:
			finish();
			break;

		case R.id.chat_quick_send_flower:
			PopupWindow popupWindow = createFlowerPopup();
			if (popupWindow != null) {
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				// With NO_GRAVITY the popup's top-left corner is placed at the button's on-screen
				// top-left.
				popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]);
			}
			break;
		case R.id.chat_send_button:
			sendMessage();
			break;

		// Toggles: if the flower grid is already open (menuState 0) it closes, otherwise it opens.
		// In pay status menuState is 2, so the first click always opens.
		case R.id.chat_menu_item1:
			if (menuState != 0) {
				showFlowerMenu();
			} else {
				resetFlowerMenu();
			}
			break;

		case R.id.chat_menu_item2:
			if (menuState != 1) {
				showEmojiMenu();
			} else {
				resetEmojiMenu();
			}
			break;

		case R.id.chat_menu_item3:
			ToastUtil.showToast("此功能即将开放");
			break;

		case R.id.chat_menu_item4:
			PhotoPicker.getInstance().takePhoto(this, false);
			break;

		case R.id.chat_menu_item5:
			PhotoPicker.getInstance().pickFromAlbum(this, false);
			break;

		case R.id.chat_phone_call:
			VoipActivity.startCall(this, userInfo);
			break;

		default:
			break;
		}
	}

	/**
	 * Empty input is ignored, and text over 100 characters gets a toast and stays in the box. A
	 * sender whose gender is not "2" and whose grade is below 2 sees a grade dialog instead of
	 * sending, but the input is still cleared.
	 */
	private void sendMessage() {
		String text = inputEditText.getText().toString();
		if (text.isEmpty()) {
			return;
		}
		if (text.length() > 100) {
			ToastUtil.showToast("消息长度超出了限制");
			return;
		}

		if (!("2".equals(UserConfig.getInstance().getGender())) && UserConfig.getInstance().getGrade() < 2) {
			DialogManager.getInstance().showPrivateLetterGrade(this, new ChatCommunityCallback(this));
		} else {
			// chatType 1 marks a message sent in pay status and 0 one sent in normal status.
			int chatType = 0;
			if (status == ChatStatus.payStatu) {
				chatType = 1;
			}
			CallManager.getInstance().sendTextMessage(String.valueOf(userInfo.getUid()), chatType, text, userInfo.getUsername());
			requestSeiyuuChatsLog();
		}

		inputEditText.setText("");
	}

	final void requestSeiyuuChatsLog() {
		// only logged once per chat screen
		if (!chat5Requested) {
			contactsModel.loadSeiyuuChatsLog(userInfo.getUid());
			chat5Requested = true;
		}
	}

	/**
	 * Sets menuState to NO_MENU but leaves both grids' visibility as they were; it also stops any
	 * countdown timer.
	 */
	private void showNormalStatus() {
		menuState = NO_MENU;
		secretText.setText("密");
		titleView.setText(userInfo.getUsername());
		actionBar.setBackgroundColor(getResources().getColor(R.color.color_global_27));
		bgView.setBackgroundColor(getResources().getColor(R.color.app_base_page_bg_color));
		status = ChatStatus.nomalStatu;
		stopCountdownTimer();
	}

	private void showPayStatus() {
		// resetMenus hides both grids before menuState becomes 2, so neither menu toggle sees
		// itself as open.
		resetMenus();

		menuState = 2;
		titleView.setText("聊五毛");
		actionBar.setBackgroundColor(Color.TRANSPARENT);
		bgView.setBackgroundResource(R.drawable.special_chat_background2_1);
		status = ChatStatus.payStatu;
		startCountdownTimer();
	}

	private void showEmojiMenu() {
		MiscUtil.hideSoftInput(this, inputEditText);
		// Closing both menus first means only one grid is visible at a time.
		resetMenus();
		menuState = 1;
		TextView item = menuItems.get(1);
		item.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.general_chat_expression_click2_1, 0, 0);
		item.setTextColor(getResources().getColor(R.color.color_global_27));
		emojiGrid.setVisibility(View.VISIBLE);
	}

	private void showFlowerMenu() {
		MiscUtil.hideSoftInput(this, inputEditText);
		inputEditText.clearFocus();
		resetMenus();
		menuState = 0;
		TextView item = menuItems.get(0);
		item.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.general_chat_gift_click2_1, 0, 0);
		item.setTextColor(getResources().getColor(R.color.color_global_27));
		flowerGrid.setVisibility(View.VISIBLE);
	}

	private void resetEmojiMenu() {
		menuState = NO_MENU;
		TextView item = menuItems.get(1);
		item.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.chat_page_bottom_bt2, 0, 0);
		item.setTextColor(getResources().getColor(R.color.color_global_29));
		emojiGrid.setVisibility(View.GONE);
	}

	private void resetFlowerMenu() {
		menuState = NO_MENU;
		TextView item = menuItems.get(0);
		item.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.chat_page_bottom_bt1, 0, 0);
		item.setTextColor(getResources().getColor(R.color.color_global_29));
		flowerGrid.setVisibility(View.GONE);
	}

	/**
	 * A sent message of type "3" replaces the entry with the same msgId: the old one is removed
	 * and the new one appended, so it moves to the end. Other types are only appended. Then the
	 * list is refreshed and the conversation is marked read.
	 */
	@Override
	public void onMessageSent(IMMessage message) {
		if (message != null) {
			if ("3".equals(message.getMsgType())) {
				for (int i = 0; i < messages.size(); i++) {
					IMMessage msg = messages.get(i);
					if (msg.getMsgId().equals(message.getMsgId())) {
						messages.remove(msg);
						break;
					}
				}
			}
			messages.add(message);
			handler.sendEmptyMessage(MSG_REFRESH_LIST);
			IMMessageDao.getInstance().updateReadStatus(String.valueOf(userInfo.getUid()), true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		PhotoPicker.getInstance().onActivityResult(this, requestCode, resultCode, data);

	}

	/**
	 * Only messages whose otherUid is this user are handled. Type "6" is a retraction: its content
	 * holds the msgId to drop from both the list and the DAO, and if no entry matches nothing
	 * happens. Other types are appended and marked read.
	 */
	@Override
	public void onMessageReceived(IMMessage message) {
		if (message != null && String.valueOf(userInfo.getUid()).equals(message.getOtherUid())) {
			if (message.getMsgType().equals("6")) {

				for (int i = 0; i < messages.size(); i++) {
					IMMessage msg = messages.get(i);
					if (msg.getMsgId().equals(message.getContent())) {
						messages.remove(msg);
						handler.sendEmptyMessage(MSG_REFRESH_LIST);
						IMMessageDao.getInstance().deleteByMsgId(msg.getMsgId());

						break;
					}
				}
			} else {
				messages.add(message);

				LogUtil.d("onReciveMessage ....");
				handler.sendEmptyMessage(MSG_REFRESH_LIST);
				IMMessageDao.getInstance().updateReadStatus(String.valueOf(userInfo.getUid()), true);
			}
		}
	}

	@Override
	public void onAttachmentProgress(String msgId, long bytes, long total) {
	}

	@Override
	public void onImageMessage(IMMessage message) {
		if (message != null) {
			LogUtil.d("onStartAttach ....");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always finishes the screen and consumes the key, so the superclass never sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Event 13 carries JSON with a code. For example {"code":2,"duration":600} sets
	 * countdownDuration to 600000 and enters pay status; code 3 shows a refusal toast; other codes
	 * and bad JSON change nothing. Other events go to BaseActivity.
	 */
	@Override
	public void onEventMainThread(Message msg) {
		if (msg.what == 13) {
			String json = (String) msg.obj;
			try {
				JSONObject jsonObj = new JSONObject(json);
				int code = jsonObj.getInt("code");
				if (code == 2) {
					countdownDuration = jsonObj.getInt("duration") * 1000;
					handler.sendEmptyMessage(MSG_START_PAY_STATUS);
				} else if (code == 3) {
					ToastUtil.showToast("对方拒绝聊五毛");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			super.onEventMainThread(msg);
		}
	}

	/**
	 * Stops any earlier timer so two never run at once, then runs ChatCountdownTask at once and
	 * every 5000 ms on the Timer's own thread; serverTime is sampled before scheduling.
	 */
	private void startCountdownTimer() {
		serverTime = SystemConfig.getInstance().getServerTime();
		stopCountdownTimer();

		countdownCancelled = false;
		countdownTimer = new Timer();
		countdownTask = new ChatCountdownTask(this);
		countdownTimer.schedule(countdownTask, 0, 5000);
	}

	/**
	 * A cancelled Timer cannot be scheduled again, which is why startCountdownTimer builds a new
	 * one. Cancel can be repeated, so calling this twice does no harm.
	 */
	final void stopCountdownTimer() {
		if (countdownTask != null) {
			countdownTask.cancel();
		}

		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	@Override
	public void onCountdownTick(String id, int remainCountdown) {
		for (int i = 0; i < messages.size(); i++) {
			IMMessage message = messages.get(i);
			String msgId = message.getMsgId();
			if (msgId.equals(id)) {
				message.setRemainSeconds(remainCountdown);
				Message msg = Message.obtain();
				msg.obj = id;
				msg.what = MSG_UPDATE_COUNTDOWN;
				handler.sendMessage(msg);
				break;
			}
		}
	}

	@Override
	public void onCountdownFinished(String msgId) {
		for (int i = 0; i < messages.size(); i++) {
			IMMessage message = messages.get(i);
			String id = message.getMsgId();
			if (id.equals(msgId)) {
				messages.remove(message);
				handler.sendEmptyMessage(MSG_REFRESH_LIST);

				IMMessageDao.getInstance().deleteByMsgId(message.getMsgId());

				break;
			}
		}
	}

	@Override
	public void onCountdownStart(String msgId, int remainSeconds) {
	    for (int i = 0; i < messages.size(); i++) {
	        IMMessage message = messages.get(i);
	        String id = message.getMsgId();
	        if (id.equals(msgId)) {
	            message.setRemainSeconds(remainSeconds);
	            message.setSelfDesturbStatu(2);

	            Message msg = Message.obtain();
	            msg.obj = msgId;
	            msg.what = MSG_UPDATE_COUNTDOWN;
	            handler.sendMessage(msg);

	            break;
	        }
	    }
	}

	/**
	 * Status 1 sends a flower text, e.g. "[鲜花]x5" for 5 flowers, with chatType 0, plus a call
	 * status line; -4 opens the not-enough-money dialog; any other status shows the server's
	 * content.
	 */
	class SendFlowerListener extends CallInvitationResultAdapter {

		@Override
		public void requestSendFlowerResult(SendFlowerResult sendFlowerResult) {
			if (sendFlowerResult != null) {
				if (sendFlowerResult.getStatus() == 1) {
					CallManager.getInstance().sendTextMessage(String.valueOf(userInfo.getUid()), 0, "[鲜花]x" + sendFlowerResult.getData().getNum(), userInfo.getUsername());
					CallManager.getInstance().sendCallStatusMessage(
							String.valueOf(userInfo.getUid()),
							UserConfig.getInstance().getNickName() + "送给" + userInfo.getUsername() + sendFlowerResult.getData().getNum() + "朵鲜花",
							userInfo.getUsername());
				} else if(sendFlowerResult.getStatus() == -4){
				    DialogManager.getInstance().showUmoneyNotEnough(ChatActivity.this);
				}else {
					ToastUtil.showToast(sendFlowerResult.getContent());
				}
			}
		}

	}

	/**
	 * Sets the static status before posting, so onRestart sees the new mode even if the handler
	 * has not run yet.
	 */
	class Chat5PriceListener extends MessageResultAdapter {

		@Override
		public void requestAddRecentContantResult(StatusResult requestResult) {

		}

		@Override
		public void requestChat5PriceStatusResult(Chat5PriceResult chat5PriceResult) {
			if (chat5PriceResult != null) {
				if (chat5PriceResult.getStatus() != 1) {
					ToastUtil.showToast(chat5PriceResult.getContent());
				} else if (chat5PriceResult.getCode() == 2) {
					status = ChatStatus.payStatu;
					countdownDuration = chat5PriceResult.getDuration() * 1000;
					handler.sendEmptyMessage(MSG_START_PAY_STATUS);
				} else {
					status = ChatStatus.nomalStatu;
					handler.sendEmptyMessage(MSG_SHOW_NORMAL_STATUS);
				}
			}
		}

		@Override
		public void requestChat5PriceOrderResult(Chat5PriceResult chat5PriceResult) {
			if (chat5PriceResult != null) {
				if (chat5PriceResult.getStatus() != 1) {
					ToastUtil.showToast(chat5PriceResult.getContent());
				} else if (chat5PriceResult.getCode() == 1) {
					ToastUtil.showToast("正在等待对方确认");
				} else if (chat5PriceResult.getCode() == 2) {
					status = ChatStatus.payStatu;
					countdownDuration = chat5PriceResult.getDuration() * 1000;
					handler.sendEmptyMessage(MSG_START_PAY_STATUS);
				}
			}
		}
	}

	/**
	 * A static nested class holds no hidden reference to the activity; it reaches the activity
	 * only through the ref passed into dispatchMessage.
	 */
	static class ChatHandler extends WeakHandler<ChatActivity> {

		public ChatHandler(ChatActivity ref) {
			super(ref);
		}

		@Override
		protected void dispatchMessage(ChatActivity ref, Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_LIST:
				ref.emptyView.setVisibility(View.GONE);
				ref.messageAdapter.notifyDataSetChanged();
				ref.listView.setSelection(ref.listView.getBottom());
				break;
			case MSG_START_PAY_STATUS:
				ref.showPayStatus();
				break;
			case MSG_SHOW_NORMAL_STATUS:
				ref.showNormalStatus();
				break;
			case MSG_SHOW_REENTER_DIALOG:
				ref.showNormalStatus();
				ref.showReenterDialog();
				break;
			case MSG_NOT_ENOUGH_TIME:
				// msg.obj is the minute count as a String, inserted into the toast.
				String content = (String) msg.obj;
				ToastUtil.showToast("您的聊五毛时间不足" + content + "分钟");
				break;
			case MSG_UPDATE_COUNTDOWN:
				String id = (String) msg.obj;
				ref.messageAdapter.refreshMessage(id);
				ref.listView.setSelection(ref.listView.getBottom());
				break;
			case MSG_SEND_IMAGE_CONFIRM:
			    ref.showImageConfirm((File) msg.obj);
			    break;
			case MSG_UPDATE_SECRET_TEXT:
			    String text = (String) msg.obj;
			    ref.secretText.setText(text);
			    break;
			}
		}

	}

}
