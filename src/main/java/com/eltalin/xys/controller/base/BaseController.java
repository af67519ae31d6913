/*
 * Routes app-wide EventBus messages for an activity. onCreate registers the given context as a
 * subscriber, onDestroy removes it, and onEventMainThread switches on Message.what to show toasts
 * and dialogs, start activities, send server requests, post notifications or update UserConfig and
 * SystemConfig. JSON payloads arrive as strings in msg.obj and are parsed per case, and a
 * JSONException only prints a stack trace and skips the rest of that case. Many cases act only
 * while the public mIsTop flag is true. The special-chat invitation case keeps its answer in a
 * static flag, shared by every controller, until its dialog is dismissed. openSpeaker is a
 * separate helper that switches the audio to the speaker.
 */
package com.eltalin.xys.controller.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.eltalin.xys.call.AudioPlayer;
import com.eltalin.xys.call.AudioPlayer.PlayCompletionListener;
import com.eltalin.xys.call.CallManager;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.call.DialogManager.CancelListener;
import com.eltalin.xys.call.DialogManager.ConfirmListener;
import com.eltalin.xys.call.DialogManager.EvaluateListener;
import com.eltalin.xys.call.NotificationHelper;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.ChatActivity;
import com.eltalin.xys.controller.PaySuccessActivity;
import com.eltalin.xys.controller.VoipActivity;
import com.eltalin.xys.controller.WaitHQTalkActivity;
import com.eltalin.xys.controller.newpackage.LoginCheckPhoneActivity;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.model.ContactsModel;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.VoicerRequest;
import com.eltalin.xys.model.adapter.CallInvitationResultAdapter;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.adapter.MessageResultAdapter;
import com.eltalin.xys.model.entry.CallingUserInfoResult;
import com.eltalin.xys.model.entry.Chat5PriceResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.NetworkUtil;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.util.pay.PayResult;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.util.LogUtil;

/**
 * 文件描述：Activity共用的控制器 功能说明：处理EventBus消息等Activity没有的一些处理
 */
public class BaseController {

    /** Activity展示在前台状态 用于区分界面判断相应操作 */
    public boolean mIsTop;

    /** 是否确认进入过特殊聊天室 */
    static boolean isConfirmComeInSpecialChat = false;

    /**
     * 注册Activity的EventBus
     */
    public void onCreate(Context context) {
        // The context object itself becomes the subscriber, so it must later be unregistered
        // through onDestroy with the same instance, or EventBus keeps delivering events to it.
        EventBus.getDefault().register(context);
    }

    /**
     * 取消注册Activity的EventBus
     */
    public void onDestroy(Context context) {
        // Must receive the same object that onCreate registered.
        EventBus.getDefault().unregister(context);
    }

    /**
     * EventBus 通用 what ： 0 系统消息 1 鲜花飘过 2 系统抢单弹框 3 通话评价结果 7 去接待（语音） 8 关注好友 9 积分、成长值变化通知（包括完善资料） 12 进入聊五毛邀请 13 聊五毛邀请结果 483 评论结果
     * 484 网络状态改变 486 重复登录 491 来电提醒 493 支付结果 494 提示音设置 495 通话通知 497 通话评分 505 跳转到成功支付 506 余额不足弹框 507 结束通话 511 完善资料弹框 512 应用消息通知 513 重新登陆
     */
    @SuppressLint("NewApi")
    public void onEventMainThread(final Context context, Message msg) {
        // A null message is ignored entirely, and codes not listed below fall through the switch
        // with no effect.
        if (null != msg) {
            LogUtil.d("接收到的消息 == " + msg.obj);
            // Locals declared in one case, such as obj and name, share the whole switch body's
            // scope, which is why later cases assign name without declaring it.
            switch (msg.what) {

                case 0:// 系统消息
                    if (mIsTop) {
                        // The cast sits outside the try block, so msg.obj must be a String here,
                        // or a ClassCastException escapes instead of being caught.
                        String obj = (String) msg.obj;
                        JSONObject jb = null;
                        try {
                            jb = new JSONObject(obj);
                            // Only the three type values below set an unread flag; for example
                            // {"type":"system"} marks system messages unread. Any other type is
                            // read and ignored, and a missing type throws JSONException, so
                            // nothing changes.
                            String type = jb.getString("type");
                            if ("Replyme".equals(type)) {//被回复
                                SystemConfig.getInstance().updateUnreadReplyMe(true);
                            } else if ("response".equals(type)) {//回复我的
                                SystemConfig.getInstance().updateUnreadMyReply(true);
                            } else if ("system".equals(type)) {
                                SystemConfig.getInstance().updateUnreadSystemMsg(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1://鲜花飘过
                    LogUtil.d("收到了鲜花。。。。");
                    String obj = (String) msg.obj;
                    // Login and a non-empty payload are checked before the foreground flag, so
                    // flowers arriving while logged out are dropped without being saved.
                    if (UserConfig.getInstance().isLoggedIn()) {
                        if (obj != null && !obj.isEmpty()) {

                            if (mIsTop) {
                                String flowerum = "";
                                String name = "";
                                String tuid = "";
                                try {
                                    JSONObject jsonObject = new JSONObject(obj);
                                    // num is read as text but later given to Integer.parseInt, so
                                    // it must hold a decimal integer; "3" gives a toast count of
                                    // 3.
                                    flowerum = jsonObject.getString("num");//鲜花数
                                    name = jsonObject.getString("name");//送鲜花用户昵称
                                    tuid = jsonObject.getString("tuid");
                                    String message = "你收到了" + name + flowerum + "朵鲜花";
                                    if (name == null) {
                                        message = "你收到了对方" + flowerum + "朵鲜花";
                                    }
                                    // 通知列表更新
                                    CallManager.getInstance().saveLocalMessage(message, tuid, name);

                                    ToastUtil.showFlowerToast(context, Integer.parseInt(flowerum), null);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
                case 2://有人发布需要接待的抢单
                    String grabCall = (String) msg.obj;
                    if (UserConfig.getInstance().isLoggedIn()) {
                        if (grabCall != null && !grabCall.isEmpty()) {
                            if (mIsTop) {
                                String moneyStr = "";
                                String orderId = "0";
                                String name = "";
                                try {
                                    JSONObject jsonObject = new JSONObject(grabCall);
                                    // rates must be an integer field; it is turned into text and
                                    // parsed back, so the dialog receives the same int, for
                                    // example 30 stays 30.
                                    moneyStr = jsonObject.getInt("rates") + "";
                                    orderId = jsonObject.getString("order_id");
                                    name = jsonObject.getString("name");
                                    // Copied into a final local because the anonymous listener
                                    // below can capture only final variables.
                                    final String finalOrderId = orderId;

                                    DialogManager.getInstance().showQuickCallGrab(context, name, Integer.parseInt(moneyStr), new ConfirmListener() {
                                        @Override
                                        public void confirmDialog() {//去抢
                                            // The grab request is sent only from confirmDialog.
                                            new VoicerRequest(new CallInvitationResultAdapter() {
                                                @Override
                                                public void requestGrabOrderResult(StatusResult mResult) {
                                                    // A null result shows nothing. Status 1 reports
                                                    // success, -3 reports the order already taken, and
                                                    // any other status shows the server's content text.
                                                    if (mResult != null) {

                                                        if (mResult.getStatus() == 1) {
                                                            ToastUtil.showToast("抢单成功");
                                                        } else if (mResult.getStatus() == -3) {
                                                            ToastUtil.showToast("该订单已经被抢");
                                                        } else {
                                                            ToastUtil.showToast(mResult.getContent());
                                                        }
                                                    }
                                                }
                                            }).gradOrder(finalOrderId);
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
                case 3://通话结束 评价结果
                    String obj4 = (String) msg.obj;
                    int state = 0;
                    String name = "";
                    try {
                        JSONObject jsonObject = new JSONObject(obj4);
                        state = jsonObject.getInt("evaluate_type");//1-好评   2-中评  3-差评
                        name = jsonObject.getString("name");
                        // Unlike case 483, this evaluation dialog is shown regardless of mIsTop;
                        // evaluate_type is passed through unchanged as the dialog's state.
                        DialogManager.getInstance().showEvaluateResult(context, name + "对您刚才通话的评价", state);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:// 去接单
                    // Called without checking mIsTop or login state.
                    WaitHQTalkActivity.launchIfNotWaiting(context);
                    break;
                case 8:// 关注好友
                    if (mIsTop) {
                        String obj8 = (String) msg.obj;
                        JSONObject jsonObject8 = null;
                        try {
                            jsonObject8 = new JSONObject(obj8);
                            name = jsonObject8.getString("name");
                            ToastUtil.showToast(name + "已经关注你，关注对方你们就能成为好友");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 9://// 积分、成长值变化
                    if (mIsTop) {
                        String obj9 = (String) msg.obj;
                        JSONObject jsonObject9 = null;
                        int number = 0;
                        String operation = "";
                        String type3 = "";
                        int level = 0;
                        try {
                            jsonObject9 = new JSONObject(obj9);
                            // All four fields are read before setGrade, so a payload missing any
                            // of them leaves the stored grade unchanged.
                            number = jsonObject9.getInt("num");//变化订单的积分或者成长值
                            operation = jsonObject9.getString("status");//add-增加   del-减少
                            type3 = jsonObject9.getString("situation");//变化类型  如果是：完善资料  执行弹框操作
                            level = jsonObject9.getInt("level");//用户当前的成长值
                            // The grade is stored before branching, so it updates whether a dialog
                            // or a toast follows.
                            UserConfig.getInstance().setGrade(level);
                            if (type3.equals("完善资料")) {
                                DialogManager.getInstance().showCompleteInfo();
                            } else {
                                // Any status other than "add" is shown as a decrease; num 5,
                                // status "add" and situation "签到" give 签到增加5积分.
                                ToastUtil.showToast(type3 + (operation.equals("add") ? "增加" : "减少") + number + "积分");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 12://进入或返回聊五毛确认
                    if (mIsTop) {
                        String obj12 = (String) msg.obj;
                        // Cleared before each invitation so an earlier confirmation does not carry
                        // over; the field is static, so every controller instance sees the same
                        // value.
                        isConfirmComeInSpecialChat = false;
                        JSONObject jsonObject12 = null;
                        try {
                            jsonObject12 = new JSONObject(obj12);
                            final String codeId = jsonObject12.getString("order_id");
                            name = jsonObject12.getString("name");
                            DialogManager.getInstance().showCommonConfirm(context, name + "邀请您进入聊五毛（阅后即焚）", "马上进入", "返回聊天", new ConfirmListener() {
                                @Override
                                public void confirmDialog() {//进入
                                    // Only records the choice; the server call happens in the
                                    // dismiss listener.
                                    isConfirmComeInSpecialChat = true;
                                }
                            }, new CancelListener() {
                                // Cancelling leaves the flag false, so the dismiss handler reports
                                // 2.
                                @Override
                                public void cancelDialog() {//拒绝
                                }
                            }).setOnDismissListener(new OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    LogUtil.d("确实订单结果 === " + isConfirmComeInSpecialChat);
                                    // The answer is sent from the dismiss callback rather than
                                    // from the buttons, so it goes out however the dialog closes:
                                    // 1 if confirmDialog set the flag beforehand, otherwise 2,
                                    // together with order_id.
                                    new ContactsModel(new MessageResultAdapter() {
                                        @Override
                                        public void requestConfirmChat5PriceResult(Chat5PriceResult result) {
                                            if (result != null) {
                                                // Only a status other than 1 is shown, as the
                                                // server's content text; success is silent.
                                                if (result.getStatus() != 1) {
                                                    ToastUtil.showToast(result.getContent());
                                                }
                                            }
                                        }
                                    }).confirmChat5Price(isConfirmComeInSpecialChat ? 1 : 2, codeId);
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 13://邀请聊五毛
                    if (mIsTop) {
                        String obj13 = (String) msg.obj;
                        JSONObject jsonObject13 = null;
                        try {
                            jsonObject13 = new JSONObject(obj13);
                            // Codes other than 2 and 3 are read but lead to no action.
                            int invite = jsonObject13.getInt("code"); // 2代表接受， 3代表拒绝
                            // buid is read before the code is checked, so a payload without buid
                            // fails even for a refusal.
                            final String buid = jsonObject13.getString("buid"); // 对方BUID
                            if (invite == 2) {
                                name = jsonObject13.getString("name");
                                ToastUtil.showToast("开始和" + name + "的聊五毛");
                                // The chat opens only when the profile lookup for buid returns
                                // status 1; a null result does nothing, and other statuses toast
                                // the server text.
                                new UserProfileModel(new LoginAddressResultAdapter() {
                                    @Override
                                    public void requestUserDataByVoipAccount(CallingUserInfoResult mResult) {
                                        if (null != mResult) {
                                            if (mResult.getStatus() != 1) {
                                                ToastUtil.showToast(mResult.getContent());
                                            } else {
                                                // 进入聊天界面
                                                ChatActivity.startChat(context, mResult.getUserInfo());
                                            }
                                        }
                                    }
                                }).queryCallingUser(buid);
                            } else if (invite == 3) {
                                ToastUtil.showToast("对方拒绝聊五毛");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case 483://评论结果
                    if (mIsTop) {
                        String obj483 = (String) msg.obj;
                        JSONObject jsonObject483 = null;
                        try {
                            jsonObject483 = new JSONObject(obj483);
                            int valuate = jsonObject483.getInt("evaluate_type"); //1-好评;2-中评;3-差评

                            String kind = "";
                            // Values outside 1 to 3 leave kind empty, so the text is just 对方为您,
                            // while the raw value is still passed as the dialog's state.
                            switch (valuate) {
                                case 1:
                                    kind = "好评";
                                    break;
                                case 2:
                                    kind = "中评";
                                    break;
                                case 3:
                                    kind = "差评";
                                    break;
                            }
                            DialogManager.getInstance().showEvaluateResult(context, "对方为您" + kind, valuate);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 484://网络状态改变
                    // Here msg.obj is a NetworkInfo.State, not a JSON string; states other than
                    // DISCONNECTED and CONNECTED, such as CONNECTING, are ignored.
                    NetworkInfo.State state3 = (NetworkInfo.State) msg.obj;
                    if (state3 == NetworkInfo.State.DISCONNECTED) {
                        ToastUtil.showToast("请检查你的网络，连接已断开");
                    } else if (state3 == NetworkInfo.State.CONNECTED) {
                        // Runs on reconnection whether or not the activity is in the foreground.
                        UserConfig.getInstance().onLogin(context);
                    }
                    break;

                case 486://重复登录
                    // User info is cleared before the dialog appears, so the local session is gone
                    // even if the user never confirms; confirming only opens the phone login
                    // screen.
                    UserConfig.getInstance().clearUserInfo(context);
                    DialogManager.getInstance().showRepeatLogin(context, new ConfirmListener() {
                        @Override
                        public void confirmDialog() {
                            LoginCheckPhoneActivity.start(context);
                        }
                    });
                    break;


                case 491://来电提醒
                    // msg.obj must be a CallingUserInfo; the incoming-call screen starts without
                    // checking mIsTop.
                    CallingUserInfo callingUser = (CallingUserInfo) msg.obj;
                    VoipActivity.startCallIn(context, callingUser);
                    break;
                case 493:
                    // msg.obj is the raw payment result string, which PayResult parses.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    // TextUtils.equals accepts a null status, which falls to the failure toast;
                    // "9000" opens PaySuccessActivity, and "8000" shows the pending-confirmation
                    // toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        context.startActivity(new Intent(context, PaySuccessActivity.class));
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast("支付结果确认中");
                        } else {
                            ToastUtil.showToast("支付失败");
                        }
                    }
                    break;
                case 494:
                    // 只读取提示音设置，暂无处理
                    if (!SystemConfig.getInstance().isNotifyEnabled()) {
                    }
                    break;
                case 495:// 通话通知
                    // arg1 selects the text: 0 uses the fixed end message and ignores msg.obj,
                    // while any other value uses msg.obj as a string. For example, arg1 1 with obj
                    // "X" notifies 您正在通话中:X. The type is also passed on to notifyCall.
                    int type = msg.arg1;
                    String content = "";
                    if (type == 0) {// 通话结束
                        content = "通话已结束！";
                    } else {// 通话进行中
                        content = (String) msg.obj;
                    }
                    NotificationHelper.getInstance().notifyCall(context, type, "您正在通话中:" + content);
                    break;
                case 497://通话评价
                    // The order id travels in arg1 and the peer in msg.obj; both are captured as
                    // finals for the listener, and userInfo must be non-null by the time a rating
                    // is submitted.
                    final int callOrderId = msg.arg1;
                    final CallingUserInfo userInfo = (CallingUserInfo) msg.obj;
                    DialogManager.getInstance().showEvaluateCall(context, new EvaluateListener() {

                        @Override
                        public void evaluate(int type) {
                            // type is the rating chosen in the dialog; the request sends it with
                            // the peer's uid and the order id.
                            new VoicerRequest(new CallInvitationResultAdapter() {
                                @Override
                                public void requestCommentResult(StatusResult mResult) {
                                    // Status 1 shows 评价成功, other statuses show the server's
                                    // content, and a null result is silent.
                                    if (mResult != null) {
                                        if (mResult.getStatus() != 1) {
                                            ToastUtil.showToast(mResult.getContent());
                                        } else {
                                            ToastUtil.showToast("评价成功");
                                        }
                                    }
                                }
                            }).evaluation(type, userInfo.getUid(), callOrderId);
                        }
                    });
                    break;
                case 505://跳转到 支付成功界面
                    context.startActivity(new Intent(context, PaySuccessActivity.class));
                    break;
                case 506://余额不足弹框
                    DialogManager.getInstance().showUmoneyNotEnough(context);
                    break;
                case 507:// 结束通话
                    // With a network available, hangUpCall is used; otherwise endCall is given a
                    // reason text.
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        CallManager.getInstance().hangUpCall();
                    } else {
                        CallManager.getInstance().endCall("网络断开，通话结束");
                    }
                    break;

                case 511:// 完善资料弹框
                    LogUtil.d("完善资料弹框");
                    // A new Handler binds to the looper of the calling thread, so this case needs
                    // a thread with a Looper, such as the main thread.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // mIsTop is checked when the runnable fires 3000 ms later, not when
                            // the message arrived, so leaving the foreground within that window
                            // skips the dialog.
                            if (mIsTop) {
                                DialogManager.getInstance().showCompleteInfo();
                            }
                        }
                    }, 3000);
                    break;
                case 512://应用消息通知
                    if (mIsTop) {
                        // The completion callback releases the player instance it receives.
                        AudioPlayer.getInstance().playFile(context, false, "http://sound.example/notub.mp3", new PlayCompletionListener() {
                            @Override
                            public void completePlay(MediaPlayer mPlayer) {
                                AudioPlayer.getInstance().releasePlayer(mPlayer);
                            }
                        });
                    }
                    break;

                case 513://重新登陆
                    if (mIsTop) {
                        // Unlike case 486, this does nothing unless the activity is in the
                        // foreground; when it is, user info is cleared before the dialog shows.
                        UserConfig.getInstance().clearUserInfo(context);
                        DialogManager.getInstance().showSimpleConfirm(context, "抱歉！登录语音通话服务器出现异常，请你重新登录",
                                new ConfirmListener() {
                                    @Override
                                    public void confirmDialog() {
                                        LoginCheckPhoneActivity.start(context);
                                    }
                                });
                    }
                    break;

            }
        }
    }

    /**
     * 解决某些手机无法外部扬声器的控制
     */
    public void openSpeaker(Context context) {
        // A null context does nothing, and any exception from the audio service, including a null
        // AudioManager, is printed and swallowed.
        if (context != null) {
            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // The mode is set to MODE_IN_CALL first; the speakerphone is switched on only when
                // it is currently off.
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                if (!audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
