/*
 * Shows a one-to-one audio call screen and moves it through incoming, outgoing, quick, connected
 * and ended states held in callType. Static entry points check CallManager's state and then launch
 * the screen with a callType and CallingUserInfo extra. onCreate dials, checks for a pending
 * incoming call, or adopts the connected call, and registers a call-state listener whose callbacks
 * switch the UI through the handler and start or stop the shared CallTimer. The static sActive
 * flag, set on launch and cleared in onDestroy, keeps a second call screen from opening. The
 * proximity sensor and a wake lock blank the screen while something covers the phone, and server
 * requests cover following the peer, tips, flowers and a higher-quality talk.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.eltalin.xys.R;
import com.eltalin.xys.call.CallManager;
import com.eltalin.xys.call.CallTimer;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.call.StatisticsHelper;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.VoicerRequest;
import com.eltalin.xys.model.adapter.CallInvitationResultAdapter;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.NomalCallResult;
import com.eltalin.xys.model.entry.SendFlowerResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.DeviceUtil;
import com.eltalin.xys.util.ToastUtil;

public class VoipActivity extends BaseActivity implements SensorEventListener, View.OnClickListener, CallTimer.CallTimerListener {

	/**
	 * Handler message codes: MSG_CALL_CONNECTED shows the in-call controls, and MSG_SHOW_TEXT puts
	 * msg.obj into callTimeText.
	 */
	private static final int MSG_CALL_CONNECTED = 0x10;
	private static final int MSG_SHOW_TEXT = 0x11;
	
	/**
	 * Values carried in the "callType" extra; onCreate and initViews branch on them, and
	 * CALL_TYPE_ENDED is set by onCallEnded and checked in onDestroy.
	 */
	private static final int CALL_TYPE_INCOMING = 0;
	private static final int CALL_TYPE_OUTGOING = 1;
	private static final int CALL_TYPE_CONNECTED = 2;
	private static final int CALL_TYPE_ENDED = 3;
	private static final int CALL_TYPE_QUICK = 4;
	
	private SensorManager sensorManager;

	private PowerManager powerManager;

	/**
	 * Proximity screen-off lock: it is acquired when the sensor reads 0 and released in onPause.
	 */
	private PowerManager.WakeLock wakeLock;
	
	CallingUserInfo userInfo;
	
	private int callType;
	
	/**
	 * True from launchVoipActivity until onDestroy; while it is true, launchVoipActivity returns
	 * without starting another screen.
	 */
	private static boolean sActive = false;
	
	/**
	 * Set for outgoing and quick calls and cleared for incoming ones. A connected launch leaves it
	 * unchanged, so it keeps the value from the earlier screen. Because it is static, onDestroy
	 * reads whatever the last setter left.
	 */
	private static boolean sOutgoingCall = false;
	
	/**
	 * Order id: taken from userInfo for quick calls, or from the server reply for normal calls,
	 * where it is also stored on userInfo as the normal order id.
	 */
	int quickOrderId;

	/**
	 * Flowers picked in the gift dialog, sent once the user confirms.
	 */
	int flowerCount;
	
	/**
	 * Latest value from CallTimer.onTick; onDestroy posts the follow-up task only when this is
	 * over 30.
	 */
	private int callDuration;

	/**
	 * Both request helpers report back through the inner callback classes below, which update this
	 * activity's views.
	 */
	private UserCenterApi attentionHelper = new UserCenterApi(new AttentionCallback());

	VoicerRequest callPresenter = new VoicerRequest(new CallResultCallback());

	private View bgView;

	private View incomingMenuArea;

	private View outgoingMenuArea;

	private View muteArea;

	private View handfreeArea;

	private TextView backView;

	private TextView attentionView;

	private TextView twowayReturnView;

	private TextView sendFlowerView;

	private Button muteButton;

	private Button hangupButton;

	private Button handfreeButton;

	private Button answerButton;

	private Button notAnswerButton;

	private ImageView headImage;

	private TextView usernameView;

	private TextView ageView;

	private TextView addressView;

	private TextView callTimeText;

	/**
	 * Call and timer callbacks change the UI by sending messages here; dispatchMessage receives
	 * this activity as ref.
	 */
	private WeakHandler<VoipActivity> handler = new VoipHandler(this);
	
	/**
	 * Set by onCallCanceled and read by onCallAccepted to report elapsed seconds; 0 means no start
	 * time is recorded.
	 */
	private long connectStartTime = 0L;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_new_voip);
		
		// Without extras, callType stays 0, which is CALL_TYPE_INCOMING.
		Bundle b = getIntent().getExtras();
		if(b != null){
			callType = b.getInt("callType");
			userInfo = (CallingUserInfo) b.getSerializable("userInfo");
		}
		
		if(callType == CALL_TYPE_OUTGOING || callType == CALL_TYPE_QUICK){
			if(callType == CALL_TYPE_OUTGOING){
				// A normal call asks the server first; requestNomalCallResult dials only when the
				// reply status is 1.
				callPresenter.normalCall(userInfo.getUid());
			}else {
				// A quick call already carries its order id in userInfo, so it dials at once.
				quickOrderId = userInfo.getQuickOrderId();
				CallManager.getInstance().dial(String.valueOf(userInfo.getUid()), AVChatType.AUDIO);
			}
			sOutgoingCall = true;
		}else if(callType == CALL_TYPE_INCOMING){
			// An incoming launch whose call is no longer pending is closed. finish() does not stop
			// onCreate, so the rest of the method still runs.
			if(!CallManager.getInstance().isIncoming()){
				finish();
			}
			sOutgoingCall = false;
		}else if(callType == CALL_TYPE_CONNECTED){
			// Resuming a connected call takes the peer info from CallManager, not from the extra,
			// and marks the call connected.
			CallManager.getInstance().setCallConnected(true);
			userInfo = CallManager.getInstance().getCallingUserInfo();
		}
		
		// Registers VoipCallStateListener with CallManager so that end, accept and cancel events
		// reach this screen.
		CallManager.getInstance().setCallStateListener(new VoipCallStateListener());
		
		// initViews reads callType and userInfo, so it must run after both are set above.
		initViews();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		// Created here but acquired only in onSensorChanged.
		wakeLock = this.powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MyPower");
		
		// The timer is set not running while this screen is shown; onDestroy and the back view set
		// it running again. This screen receives ticks until onDestroy removes the listener.
		CallTimer.getInstance().setRunning(false);
		CallTimer.getInstance().addListener(this);
		
		requestCallInfo();
		
		DeviceUtil.unlockScreen(this);
	}

	/**
	 * Sends followUserByUid for the peer and a random-tips request; the results arrive in
	 * AttentionCallback and in requestRandomTipsResult.
	 */
	private void requestCallInfo() {
		attentionHelper.followUserByUid(userInfo.getUid());
		
		callPresenter.randomTips();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The proximity sensor is listened to only while the screen is in the foreground; onPause
		// and onDestroy unregister it.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
				SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	public static boolean isActive(){
		return sActive;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		
		CallTimer.getInstance().setRunning(true);
		CallTimer.getInstance().removeListener(this);
		
		// After an outgoing call that ended with a duration over 30, VoipMessageTask runs 2000 ms
		// later on a new Handler. It is posted from onDestroy, so it runs after this screen is
		// gone.
		if(sOutgoingCall && callType == CALL_TYPE_ENDED && callDuration > 30){
			new Handler().postDelayed(new VoipMessageTask(VoipActivity.this), 2000);
		}
		
		// Clearing the flag lets launchVoipActivity open a call screen again.
		sActive = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		// The lock may not be held here, and releasing an unheld reference-counted lock throws;
		// the catch absorbs that.
		if (wakeLock != null)
			try {
				wakeLock.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	private void initViews() {
		this.backView = (TextView) findViewById(R.id.voip_back);
		this.backView.setOnClickListener(this);
		
		this.attentionView = (TextView) findViewById(R.id.voip_pay_attention);
		this.attentionView.setOnClickListener(this);
		
		this.twowayReturnView = (TextView) findViewById(R.id.voip_twoway_return);
		this.twowayReturnView.setOnClickListener(this);

		this.bgView = findViewById(R.id.voip_bg_view);
		
		this.incomingMenuArea = findViewById(R.id.voip_bottom_menu_area_call_in);
		this.outgoingMenuArea = findViewById(R.id.voip_bottom_menu_area_call_out);
		
		this.muteArea = findViewById(R.id.voip_call_out_area_mute);
		this.handfreeArea = findViewById(R.id.voip_call_out_area_handfree);
		
		this.muteButton = (Button) findViewById(R.id.voip_bottom_menu_mute);
		this.hangupButton = (Button) findViewById(R.id.voip_bottom_menu_hangup);
		this.handfreeButton = (Button) findViewById(R.id.voip_bottom_menu_handfree);
		
		this.answerButton = (Button) findViewById(R.id.voip_bottom_menu_answer);
		this.notAnswerButton = (Button) findViewById(R.id.voip_bottom_menu_not_answer);
		
		this.callTimeText = (TextView) findViewById(R.id.voip_call_time_text);
		this.sendFlowerView = (TextView) findViewById(R.id.voip_send_flower);

		this.muteButton.setOnClickListener(this);
		this.handfreeButton.setOnClickListener(this);
		this.hangupButton.setOnClickListener(this);

		this.answerButton.setOnClickListener(this);
		this.notAnswerButton.setOnClickListener(this);
		this.sendFlowerView.setOnClickListener(this);

		// Incoming calls show answer and decline. Outgoing and quick calls show hangup, with mute
		// and speaker INVISIBLE so they still take their space. Connected calls show the same full
		// set of controls as MSG_CALL_CONNECTED.
		if(this.callType == CALL_TYPE_INCOMING){
			this.outgoingMenuArea.setVisibility(View.GONE);
			this.incomingMenuArea.setVisibility(View.VISIBLE);
		}else if(this.callType == CALL_TYPE_OUTGOING || this.callType == CALL_TYPE_QUICK){
			this.incomingMenuArea.setVisibility(View.GONE);
			this.outgoingMenuArea.setVisibility(View.VISIBLE);
			this.muteArea.setVisibility(View.INVISIBLE);
			this.handfreeArea.setVisibility(View.INVISIBLE);
		}else if(this.callType == CALL_TYPE_CONNECTED){
			this.incomingMenuArea.setVisibility(View.GONE);
			this.outgoingMenuArea.setVisibility(View.VISIBLE);
			this.muteArea.setVisibility(View.VISIBLE);
			this.handfreeArea.setVisibility(View.VISIBLE);
			
			this.callTimeText.setVisibility(View.VISIBLE);
			this.backView.setVisibility(View.VISIBLE);
			this.twowayReturnView.setVisibility(View.VISIBLE);
			this.sendFlowerView.setVisibility(View.VISIBLE);
			this.attentionView.setVisibility(View.VISIBLE);
		}
		
		this.headImage = (ImageView) findViewById(R.id.voip_head_image);
		this.usernameView = (TextView) findViewById(R.id.voip_username);
		this.ageView = (TextView) findViewById(R.id.voip_age);
		this.addressView = (TextView) findViewById(R.id.voip_address);
		
		// userInfo must be non-null here; it comes from the extra or from CallManager.
		ImageLoader.getInstance().display(this.headImage, this.userInfo.getAvatar());
		
		this.usernameView.setText(this.userInfo.getUsername());
		// Gender "1" picks men_underwear for the age badge and the_female_background for the
		// screen; any other value picks the other drawable in each pair.
		int drawableRes = "1".equals(this.userInfo.getGender()) ? R.drawable.men_underwear : R.drawable.community_bra;
		this.ageView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
		// An age of -1 shows 未知; otherwise an age of 25 shows 25岁.
		this.ageView.setText(this.userInfo.getAge() == -1 ? "未知" : this.userInfo.getAge() + "岁");

		this.addressView.setText(this.userInfo.getAdress());
		
		int bgRes = "1".equals(this.userInfo.getGender()) ? R.drawable.the_female_background : R.drawable.male_background;
		this.bgView.setBackgroundResource(bgRes);
	}

	/**
	 * Checks run in order: blacklisted by the peer, a call already connected, then offline. Each
	 * failure shows a toast. Only when all pass is the confirm dialog shown, and VoipCallCallback
	 * continues from there. A null userInfo does nothing.
	 */
	public static void startCall(Context context, CallingUserInfo userInfo) {
		if (userInfo != null) {
			if (userInfo.getIsBlack() == 1) {
				ToastUtil.showToast("您已经被对方拉入黑名单");
			} else if (CallManager.getInstance().isCallConnected()) {
				ToastUtil.showToast("您正在通话中，请先中断本次通话");
			} else if (!CallManager.getInstance().isLoggedIn()) {
				ToastUtil.showToast("您当前处于离线状态");
			} else {
				// A quick-call price of 0 falls back to the voice tariff; for example,
				// quickCallPrice 0 and voiceTariff 5 shows 5, while quickCallPrice 8 shows 8.
				int price = userInfo.getQuickCallPrice() == 0 ? userInfo.getVoiceTariff() : userInfo.getQuickCallPrice();
				DialogManager.getInstance().showCallOutConfirm(context, price, new VoipCallCallback(userInfo, context));
			}
		}
	}
	
	/**
	 * Opens the incoming screen only while CallManager reports a pending incoming call, bringing
	 * the app to the front first if it is in the background.
	 */
	public static void startCallIn(Context context, CallingUserInfo userInfo) {
		if (!CallManager.getInstance().isIncoming()) {
			return;
		}
		
		if (DeviceUtil.isAppInBackground(CustomeApplication.getContext())) {
			DeviceUtil.bringAppToFront(CustomeApplication.getContext());
		}

		launchVoipActivity(context, CALL_TYPE_INCOMING, userInfo);
	}
	

	/**
	 * Reopens the screen for the current call; it returns if no call is connected or no peer info
	 * is stored.
	 */
	public static void resumeOngoingCall(Context context) {
		CallingUserInfo callingUserInfo = CallManager.getInstance().getCallingUserInfo();
		if (!CallManager.getInstance().isCallConnected() || callingUserInfo == null) {
			return;
		}
		
		launchVoipActivity(context, CALL_TYPE_CONNECTED, callingUserInfo);
	}

	/**
	 * Builds, without starting it, an intent to the connected call screen, or to MainActivity when
	 * no call is connected or no peer info exists.
	 */
	public static Intent createOngoingCallIntent(Context context) {
		Intent intent;
		if (CallManager.getInstance().isCallConnected()) {
			CallingUserInfo callingUserInfo = CallManager.getInstance().getCallingUserInfo();
			if (callingUserInfo != null) {
				intent = new Intent(context, VoipActivity.class);
				intent.putExtra("callType", CALL_TYPE_CONNECTED);
				intent.putExtra("userInfo", callingUserInfo);
			} else {
				intent = new Intent(context, MainActivity.class);
			}
		} else {
			intent = new Intent(context, MainActivity.class);
		}

		return intent;
	}

	/**
	 * Shared launch path for all entry points. NEW_TASK lets a non-activity context start the
	 * screen. sActive is set right after startActivity, before onCreate runs, so a second launch
	 * in between is refused. The peer info is also stored in CallManager, where resumeOngoingCall
	 * and createOngoingCallIntent read it.
	 */
	static void launchVoipActivity(Context context, int callType, CallingUserInfo userInfo){
		if(isActive() || userInfo == null){
			return;
		}
		
		Intent intent = new Intent(context, VoipActivity.class);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("callType", callType);
		intent.putExtra("userInfo", userInfo);
		context.startActivity(intent);
		
		sActive = true;
		CallManager.getInstance().setCallingUserInfo(userInfo);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.voip_back: 
			// Closes only the screen and leaves the call running; the timer is set running again,
			// as onDestroy also does.
			finish();
			CallTimer.getInstance().setRunning(true);
			break;
		case R.id.voip_bottom_menu_mute: // 静音
			// toggleMute returns the new state, and that state picks the button background.
			boolean isMute = CallManager.getInstance().toggleMute();
			if (isMute) {
				this.muteButton.setBackgroundResource(R.drawable.seiyu_call_mute_click);
			} else {
				this.muteButton.setBackgroundResource(R.drawable.seiyu_call_mute);
			}
			break;
		case R.id.voip_bottom_menu_hangup:// 挂断
			// 挂断电话
			CallManager.getInstance().hangUpCall();
			break;
		case R.id.voip_bottom_menu_handfree:
			boolean isHandfree = CallManager.getInstance().toggleSpeaker();
			if (isHandfree) {//已经打开了手机扬声器
				this.handfreeButton.setBackgroundResource(R.drawable.seiyu_call_handfree_click);
			} else {
				this.handfreeButton.setBackgroundResource(R.drawable.seiyu_call_handfree);
			}
			break;
		case R.id.voip_bottom_menu_answer:
			CallManager.getInstance().acceptCall();
			break;
		case R.id.voip_bottom_menu_not_answer:
			CallManager.getInstance().hangUpCall();
			break;
		case R.id.voip_send_flower:
			// The flower count picked in the dialog comes back through VoipGiftCallback.
			DialogManager.getInstance().showFlowerPicker(this, new VoipGiftCallback(this));
			break;
		case R.id.voip_pay_attention:
			attentionHelper.followUser(userInfo.getUid());
			break;
		case R.id.voip_twoway_return:
			// Confirmation of the higher-quality talk is handled by VoipHangupCallback; the server
			// reply arrives in requestHeightQualityCallResult.
			DialogManager.getInstance().showHeightQualityCallConfirm(this, new VoipHangupCallback(this));
			break;
		default:
			break;
		}
	}

	// 距离传感器数据变化时控制屏幕熄灭
	@Override
	public void onSensorChanged(SensorEvent event) {
		float distance;
		// 获取距离传感器返回的数据
		float[] its = event.values;
		// A reading of 0 means something covers the sensor. The lock is then acquired, with isHeld
		// checked so it is not counted twice. Other readings do not release the lock; when it is
		// not held, they only turn off reference counting. Release happens in onPause.
		if (its != null && event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
			distance = its[0];
			if (distance == 0) { // 若传来的数据为零，有物体靠近手机屏幕，则屏幕熄灭
				if (!wakeLock.isHeld())
					wakeLock.acquire();
			} else {
				if (!wakeLock.isHeld()) {
					wakeLock.setReferenceCounted(false);
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Follow results: status 1 swaps the attention icon to the followed drawable. onFollowed also
	 * shows a success toast, or the server's content for other statuses. Null results are ignored.
	 */
	class AttentionCallback extends PersonalResultAdapter {
		@Override
		public void onFollowed(StatusResult data) {
			if(data != null){
				if(data.getStatus() == 1){
					attentionView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_has_been_focused_on2_1, 0, 0);
					ToastUtil.showToast("关注成功 ，对方关注你后你们就能成为好友了");
				}else{
					ToastUtil.showToast(data.getContent());
				}
			}
		}
		
		@Override
		public void onAttention(StatusResult arg0) {
			if(arg0 != null){
				if(arg0.getStatus() == 1){
					attentionView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.call_has_been_focused_on2_1, 0, 0);
				}
			}
		}
	}
	
	class CallResultCallback extends CallInvitationResultAdapter {
		/**
		 * A null reply ends the call. Status 1 stores the order id on userInfo, saves userInfo in
		 * CallManager and dials. Any other status shows the server content, except -4, which
		 * instead posts VoipEventTask 2000 ms later; the call is then ended.
		 */
		@Override
		public void requestNomalCallResult(NomalCallResult data) {
			if(data == null){
				endCallAndFinish();
				return;
			}
			
			if(data.getStatus() == 1){
				quickOrderId = data.getData();
				userInfo.setNomalOrderId(quickOrderId);
				
				CallManager.getInstance().setCallingUserInfo(userInfo);
				CallManager.getInstance().dial(String.valueOf(userInfo.getUid()), AVChatType.AUDIO);
			}else{
				if(data.getStatus() == -3)
					ToastUtil.showToast(data.getContent());
				else if(data.getStatus() == -4)
					new Handler().postDelayed(new VoipEventTask(this), 2000);
				else if(data.getStatus() == -5)
					ToastUtil.showToast(data.getContent());
				else if(data.getStatus() == -6)
					ToastUtil.showToast(data.getContent());
				else 
					ToastUtil.showToast(data.getContent());
				
				endCallAndFinish();
			}
		}
	
		/**
		 * Status 1 opens the waiting screen, then hangs up and closes this one. -3 shows a tariff
		 * error, -4 shows the low-balance dialog, and other statuses show the server content. Null
		 * is ignored.
		 */
		@Override
		public void requestHeightQualityCallResult(StatusResult data) {
			if(data != null){
				if(data.getStatus() == 1){
					// 发起咨询应该成功
					WaitHQTalkActivity.launchIfNotWaiting(VoipActivity.this);
					
					CallManager.getInstance().hangUpCall();
					finish();
				}else if(data.getStatus() == -3){
					ToastUtil.showToast("对方资费错误");
				}else if(data.getStatus() == -4){
					DialogManager.getInstance().showUmoneyNotEnough(VoipActivity.this);
				}else {
					ToastUtil.showToast(data.getContent());
				}
			}
		}
		
		/**
		 * On success, the flower count is also sent to the peer as a text message; for example,
		 * num 3 sends [鲜花]x3. Status -4 shows the low-balance dialog.
		 */
		@Override
		public void requestSendFlowerResult(SendFlowerResult data) {
			if (data != null) {
				if (data.getStatus() == 1) {
					CallManager.getInstance().sendTextMessage(String.valueOf(userInfo.getUid()), 0, "[鲜花]x" + data.getData().getNum(), userInfo.getUsername());
					ToastUtil.showFlowerToast(VoipActivity.this, data.getData().getNum(), null);
				}else if(data.getStatus() == -4) {
					DialogManager.getInstance().showUmoneyNotEnough(VoipActivity.this);
				}else {
					ToastUtil.showToast(data.getContent());
				}
			}
		}

		/**
		 * Makes callTimeText visible and shows the tip, even before the call connects.
		 */
		@Override
		public void requestRandomTipsResult(StatusResult data) {
			if(data != null){
				if(data.getStatus() == 1){
					callTimeText.setVisibility(View.VISIBLE);
					callTimeText.setText(data.getContent());
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does not leave the screen directly; it asks for confirmation through
		// VoipConfirmCallback and returns true to consume the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogManager.getInstance().showSimpleConfirm(VoipActivity.this, "您确定是否要执行挂断电话操作", new VoipConfirmCallback(this));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Hangs up and closes the screen, then clears the connected flag and stops the timer;
	 * requestNomalCallResult calls it when the server refuses a normal call or returns null.
	 */
	final void endCallAndFinish(){
		CallManager.getInstance().hangUpCall();
		finish();
		
		CallManager.getInstance().setCallConnected(false);
		CallTimer.getInstance().stop();
	}
	
	/**
	 * Maps message codes to view changes; callbacks post here so the views are changed by message
	 * handling.
	 */
	static class VoipHandler extends WeakHandler<VoipActivity>{

		public VoipHandler(VoipActivity object) {
			super(object);
		}


		@Override
		protected void dispatchMessage(VoipActivity ref, Message msg) {
			switch(msg.what){
			case MSG_CALL_CONNECTED:
				ref.incomingMenuArea.setVisibility(View.GONE);
				ref.outgoingMenuArea.setVisibility(View.VISIBLE);
				ref.muteArea.setVisibility(View.VISIBLE);
				ref.handfreeArea.setVisibility(View.VISIBLE);
				ref.callTimeText.setVisibility(View.VISIBLE);
				ref.backView.setVisibility(View.VISIBLE);
				
				ref.attentionView.setVisibility(View.VISIBLE);
				ref.sendFlowerView.setVisibility(View.VISIBLE);
				ref.twowayReturnView.setVisibility(View.VISIBLE);
				break;
			case MSG_SHOW_TEXT:
				String showText = (String) msg.obj;
				ref.callTimeText.setText(showText);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onTick(int duration) {
		// Stored for onDestroy's duration check.
		callDuration = duration;
	}

	@Override
	public void onTickMessage(int nextSecondsTick, String showText) {
		// Negative ticks are dropped; otherwise showText reaches callTimeText through message
		// 0x11, which is MSG_SHOW_TEXT.
		if(nextSecondsTick >= 0){
			Message msg = new Message();
			msg.what = 0x11;
			msg.arg1 = nextSecondsTick;
			msg.obj = showText;
			handler.sendMessage(msg);
		}
	}
	
	class VoipCallStateListener implements CallManager.CallStateListener {
		
		/**
		 * Stops the timer and marks callType as ended before finish, so onDestroy can decide
		 * whether to post VoipMessageTask.
		 */
		@Override
		public void onCallEnded() {
			CallTimer.getInstance().stop();
			callType = CALL_TYPE_ENDED;
			finish();
		}
		
		@Override
		public void onCallAccepted() {
			// Shows the in-call controls, marks the call connected and starts the timer. If
			// onCallCanceled recorded a start time, the elapsed whole seconds are reported; for
			// example, 4500 ms gives 4. The start time is then reset to 0.
			handler.sendEmptyMessage(MSG_CALL_CONNECTED);
			 
			callType = CALL_TYPE_CONNECTED;
			CallManager.getInstance().setCallConnected(true);
			CallTimer.getInstance().start();
			
			// 电话接通
			if(connectStartTime > 0L){
				int seconds = (int) ((System.currentTimeMillis() - connectStartTime)/1000.0f);
				StatisticsHelper.reportCallDuration(VoipActivity.this, "phone_connect_time", seconds);
			}
			
			connectStartTime = 0L;
		}

		@Override
		public void onCallCanceled() {
			// Records the time so that a later onCallAccepted can report how long the connection
			// took.
			connectStartTime = System.currentTimeMillis();
		}
	}
}
