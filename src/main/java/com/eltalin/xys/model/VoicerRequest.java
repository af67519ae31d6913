/*
 * Turns each server operation into one method call: it builds an ApiRequest on userUrl, cvUrl or
 * bbsUrl with an "action" name and its parameters, then hands it to the NetworkRequestManager
 * singleton together with the class to parse the reply into and a callback created with this
 * object. The callbacks, such as FeedbackCallback or SetHonorCallback, read this object's listener
 * field when the reply arrives and pass the parsed result to one ResultListener method. The
 * methods keep no state beyond the listener, so no order of calls is needed between them.
 */
package com.eltalin.xys.model;

import app.image.ApiRequest;
import com.android.volley.Response.ErrorListener;
import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.BindPhoneResult;
import com.eltalin.xys.model.entry.CallStatusResult;
import com.eltalin.xys.model.entry.CvSystemMessageResult;
import com.eltalin.xys.model.entry.IncomeRecordResult;
import com.eltalin.xys.model.entry.InvitationCodeResult;
import com.eltalin.xys.model.entry.InvitationPeropleResult;
import com.eltalin.xys.model.entry.MineGiftResult;
import com.eltalin.xys.model.entry.NoDisturbResult;
import com.eltalin.xys.model.entry.NomalCallResult;
import com.eltalin.xys.model.entry.QuickCallResult;
import com.eltalin.xys.model.entry.ReChangeResult;
import com.eltalin.xys.model.entry.SendFlowerResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.UfConvertResult;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.eltalin.xys.model.entry.VoicerImageStatusResult;
import com.eltalin.xys.model.entry.VoicerListResult;

import java.io.File;

public class VoicerRequest extends ModelStub
{
    /**
     * Has one method per kind of reply; because many requests reply with the same StatusResult,
     * the method called, not the argument type, tells the receiver which request finished, and an
     * implementer has to provide every method, including both forms of requestAddRechangeResult.
     */
    public static interface ResultListener
    {

        public abstract void requestAddRechangeResult();

        public abstract void requestAddRechangeResult(ReChangeResult resultjson);

        public abstract void requestBindInvitationCodeResult(StatusResult statusresult);

        public abstract void requestBindPhoneResult(BindPhoneResult bindphoneresult);

        public abstract void requestCallPaymentResult(StatusResult statusresult);

        public abstract void requestCommentResult(StatusResult statusresult);

        public abstract void requestCvSystemMessageResult(CvSystemMessageResult cvsystemmessageresult);

        public abstract void requestDepositResult(StatusResult statusresult);

        public abstract void requestDirectHeightQualityCallResult(StatusResult statusresult);

        public abstract void requestFamousVoicerResult(StatusResult statusresult);

        public abstract void requestFeedBackResult(StatusResult statusresult);

        public abstract void requestGrabOrderResult(StatusResult statusresult);

        public abstract void requestHeightQualityCallResult(StatusResult statusresult);

        public abstract void requestIncomeRecordResult(IncomeRecordResult incomerecordresult);

        public abstract void requestInvitationCode(InvitationCodeResult invitationcoderesult);

        public abstract void requestInvitationListResult(InvitationPeropleResult invitationlist);

        public abstract void requestInvitationPeopleResult(InvitationPeropleResult invitationperoplersult);

        public abstract void requestMyGiftResult(MineGiftResult mygiftresult);

        public abstract void requestNoDisturbStatuResult(NoDisturbResult nodisturbresult);

        public abstract void requestNomalCallResult(NomalCallResult nomalcallresult);

        public abstract void requestQuickCallResult(QuickCallResult quickcallresult);

        public abstract void requestRandomTipsResult(StatusResult statusresult);

        public abstract void requestSaveEquipmentResult(StatusResult statusresult);

        public abstract void requestSendFlowerResult(SendFlowerResult sendflowerresult);

        public abstract void requestSetOnLineResult(StatusResult statusresult);

        public abstract void requestSettingHonorResult(StatusResult statusresult);

        public abstract void requestSubmitCallEndStatuResult(StatusResult statusresult);

        public abstract void requestSubmitCallingStatuResult(CallStatusResult callstatusresult);

        public abstract void requestSubmitOnlineStatuResult(NoDisturbResult nodisturbresult);

        public abstract void requestUfConvertResult(UfConvertResult ufconvertresult);

        public abstract void requestUploadVoicerImageResult(UploadImageResult uploadimageresult);

        public abstract void requestVoicerImageStatusResult(VoicerImageStatusResult voicerimagestatusresult);

        public abstract void requestVoicerListResult(VoicerListResult voicerlistresult);
    }


    /**
     * Left package-private so the callback classes in this package can reach it; they read it when
     * a reply arrives, so assigning a new listener redirects later replies.
     */
    ResultListener listener;

    /**
     * The listener is stored as given with no check, and every request made through this object
     * reports to it.
     */
    public VoicerRequest(ResultListener resultlistener)
    {
        listener = resultlistener;
    }

    /**
     * Sends the bind form of the invitation-code action, type 2 with the code in "cd", and on
     * userUrl rather than the cvUrl used by invitationCode, which sends the same action with type
     * 1 to fetch a code.
     */
    public void bindInvitationCode(int i, String s)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.userUrl).put("action", "xys_seiyuu_invitation_code").put("type", 2).put("cd", s), StatusResult.class, new BindInvitationCodeCallback(this));
    }

    /**
     * The first argument is the page size and the second the page number, the reverse of
     * incomeRecord and systemMessage: invitationPeople(10, 2) sends size=10, page=2.
     */
    public void invitationPeople(int i, int j)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_home_invitation_list").put("size", i).put("page", j), InvitationPeropleResult.class, new InvitationPeopleCallback(this));
    }

    /**
     * Sends the amount as "money" and the payment method as "paytype"; the reply is parsed as
     * ReChangeResult and handled by AddRechargeCallback.
     */
    public void addRecharge(int i, int j)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_my_recharge").put("money", i).put("paytype", j), ReChangeResult.class, new AddRechargeCallback(this));
    }

    /**
     * The "type" is always 0 here; only the string varies, sent as "token".
     */
    public void saveEquipment(String s)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_save_equipment").put("type", 0).put("token", s), StatusResult.class, new SaveEquipmentCallback(this));
    }

    /**
     * The first int goes as "incomeUid", the same key callPayment uses for the receiving user, and
     * the second as "amount".
     */
    public void sendFlower(int i, int j)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_send_flower").put("incomeUid", i).put("amount", j), SendFlowerResult.class, new SendFlowerCallback(this));
    }

    /**
     * The string is sent as "type", then page and size in that order: systemMessage("1", 1, 20)
     * sends type=1, page=1, size=20.
     */
    public void systemMessage(String s, int i, int j)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_system_message").put("type", s).put("page", i).put("size", j), CvSystemMessageResult.class, new CvSystemMessageCallback(this));
    }

    public void callPayment(int i, int j)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_call_payment").put("incomeUid", i).put("count", j), StatusResult.class, new CallPaymentCallback(this));
    }

    /**
     * Page comes first, then size: incomeRecord(1, 20) sends page=1, size=20.
     */
    public void incomeRecord(int i, int j)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_income_record").put("page", i).put("size", j), IncomeRecordResult.class, new IncomeRecordCallback(this));
    }

    /**
     * Both ints are passed through unchanged as "getAssets" and "assets", and the reply is parsed
     * as UfConvertResult.
     */
    public void ufConvert(int i, int j)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_uf_convert").put("getAssets", i).put("assets", j), UfConvertResult.class, new UfConvertCallback(this));
    }

    public void feedback(String s)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_feedback").put("message", s), StatusResult.class, new FeedbackCallback(this));
    }

    /**
     * Same action as invitationPeople but with no paging, and the reply is parsed as
     * InvitationPeropleResult.
     */
    public void invitationList()
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_home_invitation_list"), InvitationPeropleResult.class, new InvitationListCallback(this));
    }

    /**
     * Sends only the action; the gift list arrives as MineGiftResult through requestMyGiftResult.
     */
    public void myGift()
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_my_gift"), MineGiftResult.class, new MyGiftCallback(this));
    }

    /**
     * Shares its action and "type" key with setNoDisturbOnline; this one parses the reply as
     * StatusResult and reports through requestSetOnLineResult.
     */
    public void setOnlineStatus(int i)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_set_online").put("type", i), StatusResult.class, new SetOnlineCallback(this));
    }

    /**
     * The price is the only parameter; the reply is a QuickCallResult sent to
     * requestQuickCallResult, so the method name and the listener name differ.
     */
    public void specialCall(int i)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_special_call").put("price", i), QuickCallResult.class, new QuickCallCallback(this));
    }

    /**
     * Sends the other user's id as an int "buid"; neteaseCall sends the same key as a string under
     * a different action.
     */
    public void normalCall(int i)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_normal_call").put("buid", i), NomalCallResult.class, new NormalCallCallback(this));
    }

    /**
     * Goes to cvUrl, whereas evaluation, withdraw and apply go to bbsUrl.
     */
    public void setHonor(String s)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_members_honor").put("content", s), StatusResult.class, new SetHonorCallback(this));
    }

    /**
     * The fetch form of the invitation-code action: type 1 and no code, replying with an
     * InvitationCodeResult.
     */
    public void invitationCode()
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_invitation_code").put("type", 1), InvitationCodeResult.class, new InvitationCodeCallback(this));
    }

    /**
     * The three ints are sent in order as "etype", "userId" and "orderId", to bbsUrl, and the
     * reply is handled by CommentStatusCallback.
     */
    public void evaluation(int i, int j, int k)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_seiyuu_evaluation").put("etype", i).put("userId", j).put("orderId", k), StatusResult.class, new CommentStatusCallback(this));
    }

    /**
     * The first int is sent as "bindingId" and the last as "type"; the reply goes to
     * DepositStatusCallback as a StatusResult.
     */
    public void withdraw(int i, float f, int j)
    {
        // Money is a float, so fractional amounts are sent; its string form comes from
        // ApiRequest.
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_seiyuu_withdraw").put("bindingId", i).put("money", f).put("type", j), StatusResult.class, new DepositStatusCallback(this));
    }

    /**
     * Sends "type" i and "title" j with "online" fixed at 0, then k as page and l as size:
     * voicerList(2, 0, 1, 20) sends type=2, title=0, online=0, page=1, size=20.
     */
    public void voicerList(int i, int j, int k, int l)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_list").put("type", i).put("title", j).put("online", 0).put("page", k).put("size", l), VoicerListResult.class, new VoicerListCallback(this));
    }

    /**
     * Sends only the action, to bbsUrl, and the reply is handled by FamousVoicerCallback.
     */
    public void apply()
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_seiyuu_apply"), StatusResult.class, new FamousVoicerCallback(this));
    }

    /**
     * Uses upload rather than requestObject, sending the file under the name "file" with no result
     * class given here; type 3 pairs with authenticationStatus, which asks about the same type.
     */
    public void uploadVoicerImage(File file)
    {
        NetworkRequestManager.getInstance().upload(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_eeapprove").put("type", 3), "file", file, new UploadVoicerImageCallback(this));
    }

    public void authenticationStatus()
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_authentication_status").put("type", 3), VoicerImageStatusResult.class, new VoicerImageStatusCallback(this));
    }

    /**
     * Same upload as uploadVoicerImage but with type 1 and UploadVoicerImageBridgeCallback;
     * voicerImageStatus checks that type.
     */
    public void uploadVoicerImageAlt(File file)
    {
        NetworkRequestManager.getInstance().upload(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_eeapprove").put("type", 1), "file", file, new UploadVoicerImageBridgeCallback(this));
    }

    /**
     * Status check for the type 1 upload; authenticationStatus is the type 3 counterpart with a
     * different callback.
     */
    public void voicerImageStatus()
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_authentication_status").put("type", 1), VoicerImageStatusResult.class, new VoicerImageStatusBridgeCallback(this));
    }

    /**
     * The order id is sent as the string "oid"; note the action name spells "grad".
     */
    public void gradOrder(String s)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_grad_order").put("oid", s), StatusResult.class, new GrabOrderCallback(this));
    }

    public void highQualityTalk()
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_HighQualityTalk"), StatusResult.class, new HeightQualityCallCallback(this));
    }

    /**
     * Unlike normalCall, "buid" is a string here and the reply is a plain StatusResult.
     */
    public void neteaseCall(String s)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_netease_call").put("buid", s), StatusResult.class, new DirectHeightQualityCallCallback(this));
    }

    public void bindPhone()
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_mobile"), BindPhoneResult.class, new BindPhoneCallback(this));
    }

    public void randomTips()
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_randomTips"), StatusResult.class, new RandomTipsCallback(this));
    }

    /**
     * The only method here that also passes an ErrorListener to requestObject, next to the
     * callback that receives the CallStatusResult; callid travels as a long and orderid as an int.
     */
    public void calling(long l, int i, ErrorListener progresslistener)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_calling").put("callid", l).put("orderid", i), CallStatusResult.class, new SubmitCallingStatusCallback(this), progresslistener);
    }

    /**
     * Sends the same callid and orderid pair as calling under a different action, with no
     * ErrorListener, and the reply is a StatusResult.
     */
    public void handleCall(long l, int i)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_handleCall").put("callid", l).put("orderid", i), StatusResult.class, new SubmitCallEndStatusCallback(this));
    }

    /**
     * Builds the same request as setOnlineStatus but parses the reply as NoDisturbResult and hands
     * it to SubmitOnlineStatusCallback.
     */
    public void setNoDisturbOnline(int i)
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_set_online").put("type", i), NoDisturbResult.class, new SubmitOnlineStatusCallback(this));
    }

    /**
     * Reads the current state with no parameters; its NoDisturbResult goes to
     * NoDisturbStatusCallback.
     */
    public void getOnlineStatus()
    {
        NetworkRequestManager.getInstance().requestObject(new ApiRequest(ApiRequest.Urls.cvUrl).put("action", "xys_seiyuu_get_online"), NoDisturbResult.class, new NoDisturbStatusCallback(this));
    }
}
