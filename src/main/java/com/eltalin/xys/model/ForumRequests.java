package com.eltalin.xys.model;

import api.request.RequestParams;

import com.eltalin.xys.model.entry.ChooseTypeResult;
import com.eltalin.xys.model.entry.CircleBannerResult;
import com.eltalin.xys.model.entry.CircleDetailHeadResult;
import com.eltalin.xys.model.entry.CircleDetailListResult;
import com.eltalin.xys.model.entry.CircleForumResult;
import com.eltalin.xys.model.entry.CirclePostListHeadResult;
import com.eltalin.xys.model.entry.CirclePostListResult;
import com.eltalin.xys.model.entry.GiveMonyListResult;
import com.eltalin.xys.model.entry.MoreCommentHeadResult;
import com.eltalin.xys.model.entry.MoreCommentResult;
import com.eltalin.xys.model.entry.MyCardsResult;
import com.eltalin.xys.model.entry.MyReplyResult;
import com.eltalin.xys.model.entry.ReplyMeResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.SystemMessageResult;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.eltalin.xys.call.NetworkRequestManager;

import java.io.File;

import org.litepal.util.LogUtil;

/**
 * Builds forum requests on the bbs endpoint and routes each typed reply to one ForumCallback
 * method through a per-request relay object.
 */
public class ForumRequests extends ModelStub
{

    /**
     * Set once in the constructor; relays read it when a reply arrives, so it must be non-null by
     * then.
     */
    ForumCallback listener;

    public ForumRequests(ForumCallback listener)
    {
        this.listener = listener;
    }

    /**
     * Each request has its own callback method, so status replies from different actions stay
     * distinguishable by which method fires.
     */
    public static interface ForumCallback
    {

        public abstract void onMyReplyLoaded(MyReplyResult result);

        public abstract void onCircleBannerLoaded(CircleBannerResult result);

        public abstract void onStatusLoaded(StatusResult result);

        public abstract void onStatusReceivedB(StatusResult result);

        public abstract void onStatusReceivedF(StatusResult result);

        public abstract void onStatusReceivedG(StatusResult result);

        public abstract void onStatusReceivedI(StatusResult result);

        public abstract void onStatusReceivedL(StatusResult result);

        public abstract void onStatusReceivedH(StatusResult result);

        public abstract void onStatusReceivedJ(StatusResult result);

        public abstract void onStatusReceivedC(StatusResult result);

        public abstract void onStatusReceivedD(StatusResult result);

        public abstract void onStatusReceivedE(StatusResult result);

        public abstract void onCircleForumLoaded(CircleForumResult result);

        public abstract void onCircleForumUpdated(CircleForumResult result);

        public abstract void onCirclePostListHeadLoaded(CirclePostListHeadResult result);

        public abstract void onCirclePostListLoaded(CirclePostListResult result);

        public abstract void onCirclePostListUpdated(CirclePostListResult result);

        public abstract void onCircleDetailListLoaded(CircleDetailListResult result);

        public abstract void onCircleDetailHeadLoaded(CircleDetailHeadResult result);

        public abstract void onMyCardsLoaded(MyCardsResult result);

        public abstract void onStatusReceivedM(StatusResult result);

        public abstract void onStatusReceivedN(StatusResult result);

        public abstract void onStatusReceivedK(StatusResult result);

        public abstract void onStatusReceivedO(StatusResult result);

        public abstract void onChooseTypeLoaded(ChooseTypeResult result);

        public abstract void onReplyMeLoaded(ReplyMeResult result);

        public abstract void onImageUploaded(UploadImageResult result);

        public abstract void onMoreCommentLoaded(MoreCommentResult result);

        public abstract void onMoreCommentHeadLoaded(MoreCommentHeadResult result);

        public abstract void onSystemMessageLoaded(SystemMessageResult result);

        public abstract void onGiveMoneyListLoaded(GiveMonyListResult result);
    }

    public void reportUser(int uid, String reason)
    {
        // The reported user's id travels as "oid", and the free-text reason as "message".
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_man_report").add("oid", uid).add("message", reason);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new ForumStatusBRelay(this));
    }

    public void reportPost(int pid, int fid, String reason)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_misc_report").add("pid", pid).add("fid", fid).add("message", reason);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new StatusHandlerCallback(this));
    }

    public void loadChoiceTypes(int fid)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_choice_thread").add("fid", fid);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.ChooseTypeResult.class, new ChooseTypeCallback(this));
    }

    /**
     * Favoriting and unfavoriting share one action; only "isFav" differs, 1 to add and 0 to
     * remove.
     */
    public void addFavoriteForum(int fid)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_home_favorite").add("id", fid).add("idtype", "fid").add("isFav", 1);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new StatusForwarderL(this));
    }

    public void removeFavoriteForum(int fid)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_home_favorite").add("id", fid).add("idtype", "fid").add("isFav", 0);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new StatusForwarderM(this));
    }

    public void loadCircleBanner()
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_banner");
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CircleBannerResult.class, new CircleBannerForwarder(this));
    }

    public void loadSpace()
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_home_space");
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.SystemMessageResult.class, new SystemMessageForwarder(this));
    }

    /**
     * The same recommend action serves both calls; "type" 0 here and 1 in recommendThread select
     * the mode.
     */
    public void cancelRecommend(int fid)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_home_recommend").add("type", 0).add("id", fid);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new StatusForwarderG(this));
    }

    public void recommendThread(int tid)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_home_recommend").add("type", 1).add("id", tid);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new StatusForwarderF(this));
    }

    public void addFavoriteThread(int tid)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_home_favorite").add("id", tid).add("idtype", "tid").add("isFav", 1);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new ForumStatusIRelay(this));
    }

    public void addFavoriteThreadLegacy(int tid)
    {
        // The action string differs from addFavoriteThread by spelling, so the server sees a
        // separate action name.
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_home_favorie").add("id", tid).add("idtype", "tid").add("isFav", 1);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new NestedStatusHandler(this));
    }

    /**
     * Despite the name, this asks for "xys_home_mypost" and parses the reply as a ReplyMeResult.
     */
    public void loadMyPosts(int page, int size)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_home_mypost").add("page", page).add("size", size);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.ReplyMeResult.class, new ReplyMeCallback(this));
    }

    /**
     * Despite the name, this asks for "xys_home_post_me" and parses the reply as a MyReplyResult.
     */
    public void loadMyReplies(int page, int size)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_home_post_me").add("page", page).add("size", size);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.MyReplyResult.class, new MyReplyCallback(this));
    }

    public void updateNickname(String nickname)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_home_nickname").add("nickname", nickname);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new ModelStatusCallback(this));
    }

    /**
     * Type 1 and type 0 forum lists reach different callbacks, loaded versus updated.
     */
    public void loadForumsOfType1()
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_forum").add("type", 1);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CircleForumResult.class, new CircleForumCallback(this));
    }

    public void loadForumsOfType0()
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_forum").add("type", 0);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CircleForumResult.class, new CircleForumSecondaryCallback(this));
    }

    public void loadThreadHeader(int fid)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_thread_info").add("fid", fid);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CirclePostListHeadResult.class, new CirclePostListHeadCallback(this));
    }

    /**
     * Note the argument mapping: width2 is sent as "size" and width as "width"; keyword goes out
     * as "filter".
     */
    public void loadThreadList(int fid, String keyword, int page, int width, int width2)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_thread_list").add("fid", fid).add("filter", keyword).add("orderby", "lastpost").add("page", page).add("size", width2).add("width", width);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CirclePostListResult.class, new CirclePostListCallback(this));
    }

    /**
     * Always fetches forum "68" with page size 10 and height -1; only page and width vary.
     */
    public void loadFixedThreadList(int page, int width, int height)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_thread_list").add("fid", "68").add("orderby", "lastpost").add("page", page).add("size", 10).add("width", width).add("height", -1);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CirclePostListResult.class, new CirclePostListSecondaryCallback(this));
    }

    public void loadThreadReplies(int tid, boolean isAsc, String orderBy, int page, int size)
    {
        // isAsc is sent as "louzhu" (1 or 0), not as a sort direction; orderBy becomes "sort".
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_viewthread_list").add("tid", tid).add("louzhu", isAsc ? 1 : 0).add("sort", orderBy).add("page", page).add("size", size);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CircleDetailListResult.class, new CircleDetailListCallback(this));
    }

    public void loadThreadInfo(int tid)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_viewthread_info").add("tid", tid);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CircleDetailHeadResult.class, new CircleDetailHeadCallback(this));
    }

    public void loadMyThreads(int type, int page, int size, int uid)
    {
        // Same action as loadMyThreadsByUser but adds "type"; the two reach different callbacks.
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_home_mythread").add("type", type).add("page", page).add("size", size).add("lzuid", uid);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.MyCardsResult.class, new MyCardsCallback(this));
    }

    public void loadMyThreadsByUser(int page, int size, int uid)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_home_mythread").add("page", page).add("size", size).add("lzuid", uid);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.MyCardsResult.class, new MyCardsSecondaryCallback(this));
    }

    public void publishThread(int fid, boolean isAnonymous, String title, String content)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_post_newthread").add("fid", fid).add("anonymous", isAnonymous ? 1 : 0).add("message", content);
        // Only forum 71 sends a subject
        if (fid == 71)
        {
            param.add("subject", title);
        }
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new StatusResultCallback(this));
    }

    /**
     * The thread id goes out as "pid", with a fixed page size of 5.
     */
    public void loadCommentList(int tid, int page)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_comment_list").add("pid", tid).add("page", page).add("size", 5);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.MoreCommentResult.class, new MoreCommentCallback(this));
    }

    public void loadCommentInfo(int tid)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_comment_info").add("pid", tid);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.MoreCommentHeadResult.class, new MoreCommentHeadCallback(this));
    }

    public void uploadImage(File imageFile)
    {
        LogUtil.d((new StringBuilder()).append("file == ").append(imageFile).toString());
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_post_uploadphoto");
        // Sent as a multipart upload with the file under the form field "file".
        NetworkRequestManager.getInstance().upload(param, "file", imageFile, new UploadVoicerImageLogCallback(this));
    }

    public void deleteUploadedImages()
    {
        // "del" 2 asks the server to clear uploads without a path, while deleteImage sends "del" 1
        // plus "filepath".
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_post_uploadphoto").add("del", 2);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new ClearStatusLogCallback(this));
    }

    public void deleteImage(String imagePath)
    {
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_post_uploadphoto").add("del", 1).add("filepath", imagePath);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new StatusDismissCallback(this));
    }

    public void postReply(int fid, int tid, int pid, int type, String content)
    {
        // pid is sent as "pids" and type as "spid".
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_post_reply").add("fid", fid).add("tid", tid).add("pids", pid).add("spid", type).add("message", content);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new StatusForwarderE(this));
    }

    public void loadGiveMoneyList(int tid, int page)
    {
        // Uses a fixed page size of 8.
        RequestParams param = new RequestParams(RequestParams.UrlType.bbsUrl).add("action", "xys_forum_threadsend_list").add("tid", tid).add("page", page).add("size", 8);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.GiveMonyListResult.class, new GiveMoneyListForwarder(this));
    }

    public void giveMoney(int tuid, int tid, int amount)
    {
        // The only request here on the user endpoint rather than the bbs one.
        RequestParams param = new RequestParams(RequestParams.UrlType.userUrl).add("action", "xys_forum_threadsend_u").add("tuid", tuid).add("tid", tid).add("amount", amount);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new StatusForwarderJ(this));
    }
}
