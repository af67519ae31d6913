/*
 * Singleton that drives the IM and audio/video SDK: it logs in, registers its observer objects,
 * places, answers and hangs up calls, and converts SDK messages into the app's own IMMessage
 * records. Observers in this package report back through endCall, handleMessageReceived and the
 * package-private fields chatId, callerAccount and callStateListener. Call state is held in
 * callingUserInfo, chatId, callConnected and incoming, and endCall clears all four. Sent messages
 * carry msgType and sender details in extensions, which handleMessageReceived reads back to fill
 * each saved record before notifying CallMessageListeners and the EventBus.
 */
package com.eltalin.xys.call;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatRingerConfig;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.eltalin.xys.R;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.VoipActivity;
import com.eltalin.xys.data.IMMessageDao;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.VoicerRequest;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.CallingUserInfoResult;
import com.eltalin.xys.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallManager {
    /**
     * Direction values are stored on each saved record and also choose, in handleMessageReceived,
     * which extension map is read.
     */
    public static final int DIRECTION_OUT = 0; // 消息方向：发送
    public static final int DIRECTION_IN = 1; // 消息方向：接收
    // 业务消息类型由扩展字段 msgType 区分

    // 普通文本消息
    public static final String MSG_TYPE_TEXT = "1";
    // 通话后发送的通话记录消息
    public static final String MSG_TYPE_CALL_TEXT = "2";
    // 网络图片消息
    public static final String MSG_TYPE_IMAGE = "3";
    // 本地图片消息
    public static final String MSG_TYPE_LOCAL_IMAGE = "4";
    // 网络通话挂断后的通话记录
    public static final String MSG_TYPE_CALL_STATUS = "5";
    // 阅后即焚消息被查看后通知对方
    public static final String MSG_TYPE_SECRET_VIEWED = "6";

    private static CallManager instance;
    private CallingUserInfo callingUserInfo;
    private long lastActionTime; // 在一个短时间内只能进行一次挂断/取消的操作
    private boolean callConnected = false; // 当前通话是否已建立
    private boolean incoming = false; // 判断是否是由对方呼入的

    private CallManager() {}

    /**
     * Creates the single instance lazily on the first call; every observer field is built with
     * this same object.
     */
    public static CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    // 登录云信账号
    public void login(int account, String token) {
        if(account == -1 || token == null) {
            ToastUtil.showToast("用户账号信息有误，请尝试重新登录");
            return;
        }
        // isLoggedIn also starts or stops the UploadScheduler, so this check brings the scheduler
        // in line with the SDK status even when no login is sent.
        if(isLoggedIn()) return;
        Log.e("WYC", "account == " + account);
        // The numeric account is sent as its decimal string, e.g. 1024 becomes "1024"; the outcome
        // is handled by LoginCallback.
        LoginInfo loginInfo = new LoginInfo(String.valueOf(account), token);
        LoginCallback loginRequestCallback = new LoginCallback(this);
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(loginRequestCallback);
    }

    // 当前是否已登录云信
    public boolean isLoggedIn() {
        // Any status other than LOGINED counts as logged out, and every call starts or stops
        // UploadScheduler, so even a plain status query has that side effect.
        if(NIMClient.getStatus() != StatusCode.LOGINED) {
            //离线状态注销UploadScheduler
            UploadScheduler.getInstance().stop();
            return false;
        }
        //在线状态启动UploadScheduler
        UploadScheduler.getInstance().start();
        return true;
    }

    //注册 通知 监听
    public void registerObservers(boolean register) {
        // Each SDK observe call receives the same flag and the same observer field instances, so
        // registerObservers(false) removes exactly the objects added by registerObservers(true),
        // including the incoming-call observer.
        registerIncomingObservers(register);

        // 注册多端登录 监听
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(onlineClientObserver, register);

        // 注册在线状态监听
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);

        // 注册自定义推送监听
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    //注册音视频监听
    public void registerAvChatObservers(boolean register) {
        //注册挂断监听
        registerHangUpObservers(register);
        //注册CalleeAckEvent监听
        registerCalleeAckObserver(register);
    }

    //注册消息监听
    public void registerMessageObservers(boolean register) {
        // 注册接收消息监听
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageReceiveObserver, register);

        // 注册消息状态监听
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(outgoingMessageObserver, register);

        // 注册文件上传/下载监听
        NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(attachmentProgressObserver, register);

        // 注册全局系统通知的接收处理
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageReceiveObserver, register);
    }

    /**
     * Ringtones are configured on every call, unregistering included, before the incoming-call
     * observer is toggled.
     */
    private void registerIncomingObservers(boolean register) {
        configureRingtones();
        // 注册来电监听
        registerIncomingCallObserver(register);
    }

    private void configureRingtones() {
        AVChatRingerConfig config = new AVChatRingerConfig();
        // 呼叫连接中的提示音
        config.res_connecting = R.raw.avchat_connecting;
        // 对方无应答的提示音
        config.res_no_response = R.raw.avchat_no_response;
        // 对方忙的提示音
        config.res_peer_busy = R.raw.avchat_peer_busy;
        // 对方拒绝接听的提示音
        config.res_peer_reject = R.raw.avchat_peer_reject;
        // 来电铃声
        config.res_ring = R.raw.avchat_ring;
        AVChatManager.getInstance().setRingerConfig(config);
    }

    //挂断 统一处理
    public void endCall(String msg) {
        // lastActionTime starts at 0, so the first call always passes; after that, a hang-up event
        // at 10000 ms followed by a timeout event at 11500 ms runs the teardown once, because 1500
        // < 3000.
        if(System.currentTimeMillis() - lastActionTime < 3000) return; //在一个短时间内只能进行一次挂断/取消的操作
        lastActionTime = System.currentTimeMillis();
        // The listener is told before any state is reset, so it can still read callingUserInfo and
        // chatId.
        if (callStateListener != null) callStateListener.onCallEnded();
        setCallConnected(false); //标记通话状态，更新当前通话状态为false
        setIncoming(false); //标记通话状态，更新当前是否由对方呼入为false
        // Must run before setCallingUserInfo(null) below; a null msg skips the history record but
        // not the rest of the teardown.
        if(callingUserInfo != null && msg != null) {
            saveLocalMessage(msg, String.valueOf(callingUserInfo.getUid()),callingUserInfo.getUsername()); //向本地消息库插入一条挂断的信息
        }

        // 通知业务服务器通话结束
        if(chatId != 0 && callingUserInfo != null && callingUserInfo.getNomalOrderId() != 0) {
            // Reached only when a chatId was set by the ack or incoming observer and the order id
            // is non-zero; chatId is read here before it is reset below.
            int nomalOrderId = callingUserInfo.getNomalOrderId();
            //通知 服务器 通知电话结束
            new VoicerRequest(new CallEndStatusListener(this)).handleCall(chatId, nomalOrderId);
        }
        // The timer is stopped before callingUserInfo is cleared, since CallTimerTask reads it
        // through getCallingUserInfo.
        CallTimer.getInstance().stop(); //停止通话计时器
        setCallingUserInfo(null);
        // Resetting chatId to 0 makes a later endCall skip the server report until a new call sets
        // it again.
        chatId = 0;
    }

    /**
     * Hang-up, timeout and local-phone auto hang-up all route into endCall, whose 3000 ms guard
     * lets only the first of near-simultaneous events act.
     */
    private void registerHangUpObservers(boolean register) {
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, register);
        AVChatManager.getInstance().observeTimeoutNotification(timeoutObserver, register);
        AVChatManager.getInstance().observeAutoHangUpForLocalPhone(autoHangUpObserver, register);
    }

    private void registerCalleeAckObserver(boolean register) {
        // 注册接听回应（被接听、被拒绝、忙）通知
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, register);
    }

    // 注册来电监听
    private void registerIncomingCallObserver(boolean register) {
        Log.d("WYC", "监听来电");
        AVChatManager.getInstance().observeIncomingCall(incomingCallObserver, register);
    }

    //请求主叫方的信息
    public void requestCallerInfo() {
        // callerAccount is set only by IncomingCallObserver when the call arrives with the app in
        // the background; in the foreground that observer queries the caller itself.
        if(incoming && !VoipActivity.isActive()) { // 只有来电才请求主叫方信息
            new UserProfileModel(new VoipUserInfoCallback()).queryCallingUser(callerAccount);
        }
    }

    /**
     * Checks the lookup result in three steps, a null result, a status other than 1 and missing
     * user info, toasting on each failure; on success it posts an EventBus Message whose obj is
     * the CallingUserInfo.
     */
    class VoipUserInfoCallback extends LoginAddressResultAdapter {
        @Override
        public void requestUserDataByVoipAccount(CallingUserInfoResult result) {
            if(result == null) {
                ToastUtil.showToast("获取对方账号信息失败");
                return;
            }
            if(result.getStatus() != 1) {
                ToastUtil.showToast(result.getContent());
                return;
            }
            CallingUserInfo userInfo = result.getUserInfo();
            if(userInfo == null) {
                ToastUtil.showToast("获取对方账号信息失败");
                return;
            }
            // Message.obtain takes a pooled Android Message; here it only carries a code and
            // payload over the EventBus, not through a Handler.
            Message msg = Message.obtain();
            msg.what = 491;
            msg.obj = userInfo;
            EventBus.getDefault().post(msg);
        }
    }

    //登出
    public void logout() {
        // The hang-up is requested before the SDK logout, then the connected flag and call
        // listener are cleared; the hang-up result arrives later through CallHangupCallback.
        hangUpCall(); //执行挂断
        NIMClient.getService(AuthService.class).logout(); //执行登出
        setCallConnected(false);
        setCallStateListener(null);
        Message msg = Message.obtain(); //构造消息
        msg.what = 508; //设置消息的类型
        EventBus.getDefault().post(msg); //发出消息
    }

    /**
     * The peer's answer arrives through CalleeAckObserver, which stores chatId and fires
     * onCallAccepted; the call request's own result goes to CallConnectCallback.
     */
    public void dial(String account, AVChatType callType) {
        Log.e("WYC", "Account == " + account);
        // 拨打网络电话
        AVChatManager.getInstance().call(account, callType, null, new CallConnectCallback(this));
    }

    /**
     * Flips mute and returns the state read back from the SDK, true meaning muted after the call.
     */
    public boolean toggleMute() {
        if(!AVChatManager.getInstance().isMute()) {
            AVChatManager.getInstance().setMute(true);
        } else {
            AVChatManager.getInstance().setMute(false);
        }
        return AVChatManager.getInstance().isMute();
    }

    /**
     * Flips the speaker and returns the state read back, true meaning the speaker is now on.
     */
    public boolean toggleSpeaker() {
        AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
        return AVChatManager.getInstance().speakerEnabled();
    }

    // 接听
    public void acceptCall() {
        // 接听，告诉发送端自己已经就绪，可以开始聊天
        AVChatManager.getInstance().accept(null, new CallAcceptCallback(this));
    }

    // 挂断
    public void hangUpCall() {
        // Only sends the request; this method itself clears no call state, which is endCall's job.
        AVChatManager.getInstance().hangUp(new CallHangupCallback(this));
    }

    /**
     * setCallConnected方法主要是标记通话的状态
     *
     * @param start
     */
    public void setCallConnected(boolean start) {
        callConnected = start;
    }

    public boolean isCallConnected() {
        return callConnected;
    }

    public void setIncoming(boolean start) {
        incoming = start;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public void setCallingUserInfo(CallingUserInfo info) {
        callingUserInfo = info;
    }

    public CallingUserInfo getCallingUserInfo() {
        return callingUserInfo;
    }

    /**
     * Set by CalleeAckObserver on an accepted outgoing call or by IncomingCallObserver on an
     * incoming one, read by endCall and CallTimerTask, and reset to 0 by endCall; endCall treats 0
     * as no call to report.
     */
    long chatId; // 触发新通话而赋值
    /**
     * Stored only when an incoming call arrives while the app is in the background, for
     * requestCallerInfo to use.
     */
    String callerAccount; // 来电方账号

    public long getChatId() {
        return chatId;
    }

    // 通话状态回调
    CallStateListener callStateListener;

    /**
     * The field is package-private so CalleeAckObserver can call onCallAccepted directly; endCall
     * calls onCallEnded, and logout sets it to null.
     */
    public void setCallStateListener(CallStateListener l) {
        callStateListener = l;
    }

    // 用于在CallManager类内部监听新的通话消息（当一个新的消息到达的时候）
    List<CallMessageListener> listeners = new ArrayList<CallMessageListener>();

    /**
     * onMessageReceived gets inbound records, onMessageSent gets outbound and call-status records,
     * and onImageMessage gets the local copy of a sent image; each is called synchronously on the
     * thread running the send or receive path.
     */
    public interface CallMessageListener {
        void onMessageReceived(com.eltalin.xys.entry.IMMessage message);

        void onMessageSent(com.eltalin.xys.entry.IMMessage msg);

        void onImageMessage(com.eltalin.xys.entry.IMMessage message);

        void onAttachmentProgress(String uuid, long bytesCurrent, long bytesTotal);
    }

    /**
     * onCallAccepted is fired from CalleeAckObserver and onCallEnded from endCall.
     */
    public interface CallStateListener {
        void onCallAccepted();
        void onCallCanceled();
        void onCallEnded();
    }

    /**
     * When false, saved messages post no EventBus notice; registerListener turns it off and
     * unregisterListener turns it back on.
     */
    private boolean messageNotifyEnabled = true;

    /**
     * Sends a plain text message tagged MSG_TYPE_TEXT; the given disturb status goes into the
     * remote extension only, while the local copy always gets 0.
     */
    public void sendTextMessage(String otherUid, int selfDesturbStatu, String content, String otherNick) {
        IMMessage message = MessageBuilder.createTextMessage(otherUid, SessionTypeEnum.P2P, content);
        String msgType = CallManager.MSG_TYPE_TEXT;

        Map<String, Object> localExtensions = new HashMap<>();
        Map<String, Object> remoteExtensions = new HashMap<>();
        sendMessageWithExtensions(message, msgType, selfDesturbStatu, localExtensions, remoteExtensions, otherUid, otherNick);
    }

    //专门用于向对方发送阅后即焚消息被查看的通知
    public void sendSecretViewedNotice(String otherUid, String secretMessageId, String otherNick) {
        IMMessage message = MessageBuilder.createTextMessage(otherUid, SessionTypeEnum.P2P, "有一个聊五毛消息被查看");
        Map<String, Object> localExtensions = new HashMap<>();
        Map<String, Object> remoteExtensions = new HashMap<>();
        remoteExtensions.put("secretMsgId", secretMessageId);
        String msgType = MSG_TYPE_SECRET_VIEWED;
        // Status 1 together with secretMsgId makes the receiver's handleMessageReceived replace
        // the content with that id, and the MSG_TYPE_SECRET_VIEWED type keeps the receipt out of
        // the database.
        sendMessageWithExtensions(message, msgType, 1, localExtensions, remoteExtensions, otherUid, otherNick);
    }

    // 当通话中断的时候，向本地消息库插入一条信息
    public void saveLocalMessage(String content, String otherUid, String otherNick) {
        // Builds a record only in the local database; nothing is sent to the peer.
        com.eltalin.xys.entry.IMMessage oldMessage = new com.eltalin.xys.entry.IMMessage();
        // No SDK message exists for this record, so every such record gets the fixed id "NULL".
        oldMessage.setMsgId("NULL");
        oldMessage.setIsReaded(0);
        oldMessage.setSendTime(SystemConfig.getInstance().getServerTime());
        oldMessage.setOtherUid(otherUid);
        oldMessage.setOtherNickName(otherNick);
        oldMessage.setMsgType(MSG_TYPE_CALL_STATUS);
        // The head image is the current user's own URL, as in the local extension written by
        // sendMessageWithExtensions.
        oldMessage.setOtherHeadImg(UserConfig.getInstance().getHeadUrl());
        // Stored as outgoing no matter who ended the call, so it reaches listeners through
        // onMessageSent.
        oldMessage.setDirection(DIRECTION_OUT);
        oldMessage.setContent(content);
        oldMessage.setSelfDesturbStatu(0);
        IMMessageDao.getInstance().saveMessage(oldMessage); //向本地数据库插入了一条消息记录

        // 用于在注册监听的地方显示通话记录
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onMessageSent(oldMessage);
        }
        // Unlike handleMessageReceived there is no increaseUnreadCount check; only the notify flag
        // gates the event.
        if (messageNotifyEnabled) {
            Message event = Message.obtain();
            event.what = 494;
            EventBus.getDefault().post(event);
        }
    }

    // 向对方发送通话结果的消息
    public void sendCallStatusMessage(String otherUid, String content, String otherNick) {
        // The disturb status is fixed at 0 for call-status messages.
        IMMessage message = MessageBuilder.createTextMessage(otherUid, SessionTypeEnum.P2P, content);
        String msgType = CallManager.MSG_TYPE_CALL_STATUS;

        Map<String, Object> localExtensions = new HashMap<>();
        Map<String, Object> remoteExtensions = new HashMap<>();
        sendMessageWithExtensions(message, msgType, 0, localExtensions, remoteExtensions, otherUid, otherNick);
    }

    // 向对方发送通话记录消息
    public void sendCallTextMessage(String otherUid, int selfDesturbStatu, String content, String otherNick) {
        // Tagged MSG_TYPE_CALL_TEXT so the receiver's handleMessageReceived stores it apart from
        // plain text.
        IMMessage message = MessageBuilder.createTextMessage(otherUid, SessionTypeEnum.P2P, content);
        String msgType = CallManager.MSG_TYPE_CALL_TEXT;

        Map<String, Object> localExtensions = new HashMap<>();
        Map<String, Object> remoteExtensions = new HashMap<>();
        sendMessageWithExtensions(message, msgType, selfDesturbStatu, localExtensions, remoteExtensions, otherUid, otherNick);
    }

    /**
     * Sends the image as MSG_TYPE_IMAGE for the peer, then builds a separate, unsaved record
     * tagged MSG_TYPE_LOCAL_IMAGE that points at the local file and hands it to onImageMessage.
     */
    public void sendImageMessage(String otherUid, int selfDesturbStatu, File file, String otherNick) {
        String sentMsgType;
        String receivedMsgType;
        IMMessage message = MessageBuilder.createImageMessage(otherUid, SessionTypeEnum.P2P, file, null);
        receivedMsgType = MSG_TYPE_IMAGE;

        Map<String, Object> localExtensions = new HashMap<>();
        // The local extension keeps the absolute file path alongside the fields that
        // sendMessageWithExtensions adds.
        localExtensions.put("imgLocalUrl", file.getAbsolutePath());
        Map<String, Object> remoteExtensions = new HashMap<>();
        sendMessageWithExtensions(message, receivedMsgType, selfDesturbStatu, localExtensions, remoteExtensions, otherUid, otherNick);

        com.eltalin.xys.entry.IMMessage oldMessage = new com.eltalin.xys.entry.IMMessage();
        // The SDK uuid ties this local record to the message just sent.
        oldMessage.setMsgId(message.getUuid());
        oldMessage.setIsReaded(0);
        oldMessage.setSendTime(message.getTime());
        sentMsgType = MSG_TYPE_LOCAL_IMAGE;
        oldMessage.setMsgType(sentMsgType);
        oldMessage.setDirection(DIRECTION_OUT);
        oldMessage.setImgLocalUrl(file.getAbsolutePath());
        oldMessage.setSelfDesturbStatu(selfDesturbStatu);

        if(message.getMsgType() == MsgTypeEnum.image) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onImageMessage(oldMessage);
            }
        }
    }

    // 发送自定义通知
    public void sendCustomMessage(String otherUid, String content) {
        // Custom message with a JSON attachment; the remote extension holds two fixed keys instead
        // of the sender fields, and no local extension or msgType is set.
        JsonMsgAttachment attachment = new JsonMsgAttachment(this, content);
        IMMessage message = MessageBuilder.createCustomMessage(otherUid, SessionTypeEnum.P2P, attachment);
        Map<String, Object> remoteExtensions = new HashMap<>();
        remoteExtensions.put("key1", "ext data");
        remoteExtensions.put("key2", 2015);
        message.setRemoteExtension(remoteExtensions);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /**
     * Remote extensions describe the sender (own id, nickname, head URL) so the receiver learns
     * who wrote; local extensions describe the peer so the sender's own copy is filed under that
     * conversation. handleMessageReceived reads remote for DIRECTION_IN and local for
     * DIRECTION_OUT, so in both directions otherUid names the peer.
     */
    private void sendMessageWithExtensions(IMMessage message, String msgType, int selfDesturbStatu, Map<String, Object> localExtensions, Map<String, Object> remoteExtensions, String otherUid, String otherNick) {
        remoteExtensions.put("userId", UserConfig.getInstance().getUserId());
        remoteExtensions.put("nickName", UserConfig.getInstance().getNickName());
        remoteExtensions.put("msgType", msgType);
        remoteExtensions.put("headUrl", UserConfig.getInstance().getHeadUrl());
        remoteExtensions.put("selfDesturbStatu", Integer.valueOf(selfDesturbStatu));
        message.setRemoteExtension(remoteExtensions);
        localExtensions.put("userId", otherUid);
        localExtensions.put("nickName", otherNick);
        localExtensions.put("msgType", msgType);
        localExtensions.put("headUrl", UserConfig.getInstance().getHeadUrl());
        // Always 0 locally, so the sender's own copy never has its content replaced by secretMsgId
        // in handleMessageReceived.
        localExtensions.put("selfDesturbStatu", Integer.valueOf(0));
        message.setLocalExtension(localExtensions);
        NIMClient.getService(MsgService.class).sendMessage(message, true);
    }

    /**
     * Observer fields are created once with this manager and reused for register and unregister,
     * so each SDK call with false matches the instance it received with true.
     */
    Observer<List<OnlineClient>> onlineClientObserver = new OnlineClientObserver(this);

    Observer<StatusCode> onlineStatusObserver = new StatusObserver(this);

    CustomNotificationObserver customNotificationObserver = new CustomNotificationObserver(this);
    MessageReceiveObserver messageReceiveObserver = new MessageReceiveObserver(this);
    OutgoingMessageObserver outgoingMessageObserver = new OutgoingMessageObserver(this);
    AttachmentProgressObserver attachmentProgressObserver = new AttachmentProgressObserver(this);
    SystemMessageReceiveObserver systemMessageReceiveObserver = new SystemMessageReceiveObserver(this);
    HangUpObserver hangUpObserver = new HangUpObserver(this);
    TimeoutObserver timeoutObserver = new TimeoutObserver(this);
    AutoHangUpObserver autoHangUpObserver = new AutoHangUpObserver(this);
    CalleeAckObserver calleeAckObserver = new CalleeAckObserver(this);
    IncomingCallObserver incomingCallObserver = new IncomingCallObserver(this);

    /**
     * 将云信消息转换成业务消息，保存并通知监听者
     *
     *
     * @param message
     * @param direction //是当前用户发送的还是接收到的
     * @param increaseUnreadCount 用于标志是否发出新消息通知
     */
    void handleMessageReceived(IMMessage message, int direction, boolean increaseUnreadCount) {
        // 创建一个IMMessage实体，将IMMessage转换成我们业务的IMMessage
        com.eltalin.xys.entry.IMMessage imMessage = new com.eltalin.xys.entry.IMMessage(); //主要目的是对接之前的IMMessageDao或者说是我们业务逻辑
        // The SDK uuid and time become the record's id and send time; content is set only for
        // text, and image records get the same URL for both small and big.
        imMessage.setMsgId(message.getUuid());
        imMessage.setIsReaded(0);
        imMessage.setSendTime(message.getTime());

        // 将消息源对象中的属性同步

        MsgTypeEnum msgType = message.getMsgType();

        if(msgType == MsgTypeEnum.text) {
            imMessage.setContent(message.getContent());
        } else if(msgType == MsgTypeEnum.image) {
            ImageAttachment attachment = (ImageAttachment) message.getAttachment();
            if(attachment != null) {
                imMessage.setImgSmallUrl(attachment.getUrl());
                imMessage.setImgBigUrl(attachment.getUrl());

            }
        }

        Map<String, Object> extensions;
        // Incoming messages carry the sender's fields in remote extensions and outgoing ones carry
        // the peer's in local extensions, so both fill otherUid and otherNickName with the peer.
        if(direction == DIRECTION_IN) {
            extensions = message.getRemoteExtension();
        }else {
            extensions = message.getLocalExtension();
        }

        if(extensions != null) {
            // String.valueOf turns a missing key into the text "null" rather than a null
            // reference.
            imMessage.setOtherUid(String.valueOf(extensions.get("userId")));
            imMessage.setOtherNickName(String.valueOf(extensions.get("nickName")));
            imMessage.setMsgType(String.valueOf(extensions.get("msgType")));
            imMessage.setOtherHeadImg(String.valueOf(extensions.get("headUrl")));
            if(extensions.containsKey("selfDesturbStatu")) {
                int selfDesturbStatu = ((Integer) extensions.get("selfDesturbStatu")).intValue();
                imMessage.setSelfDesturbStatu(selfDesturbStatu);
                // Only a secret-viewed receipt, status 1 with secretMsgId, swaps the text content
                // for the id of the viewed message.
                if(selfDesturbStatu == 1 && extensions.containsKey("secretMsgId")) {
                    imMessage.setContent(String.valueOf(extensions.get("secretMsgId")));
                }
            }
        }

        imMessage.setDirection(direction);

        // 用于保存收到的消息到本地数据库 ,阅后即焚消息回执不作保存
        if (!imMessage.getMsgType().equals(CallManager.MSG_TYPE_SECRET_VIEWED)) {
            IMMessageDao.getInstance().saveMessage(imMessage);
        }

        // 通知监听者
        if (direction == DIRECTION_IN) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onMessageReceived(imMessage);
            }
        } else if (!imMessage.getMsgType().equals(CallManager.MSG_TYPE_SECRET_VIEWED)) {
            // 阅后即焚的消息回执不触发onMessageSent
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onMessageSent(imMessage);
            }
        }
        // The EventBus notice needs both the global flag and the caller's increaseUnreadCount.
        if (messageNotifyEnabled && increaseUnreadCount) {
            Message msg = Message.obtain();
            msg.what = 494;
            EventBus.getDefault().post(msg);
        }
    }

    public void addListener(CallMessageListener l) {
        // A listener already present is not added again, so repeated registration still yields one
        // callback per event.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void registerListener(CallMessageListener l, Activity activity) {
        addListener(l);
        // The flag is a single boolean, so whichever of registerListener or unregisterListener ran
        // last decides it.
        messageNotifyEnabled = false;
    }

    public void unregisterListener(CallMessageListener l, Activity activity) {
        removeListener(l);
        messageNotifyEnabled = true;
    }

    public void removeListener(CallMessageListener l) {
        // Removal uses equals; a listener that is not present is ignored.
        listeners.remove(l);
    }
}
