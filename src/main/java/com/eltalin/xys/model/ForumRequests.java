/*
 * Builds forum requests and sends each to the network request manager, with one public method per
 * server action. Each method starts an ApiRequest on the forum URL, chains an "action" value plus
 * its arguments, names the result class to parse into, and passes a fresh callback object built
 * with this instance. giveMoney is the only method that uses the user URL instead. The
 * ForumCallback listener given at construction is kept in a package-visible field, so callbacks in
 * the same package that hold this instance can reach it. No method writes any field, so calls may
 * come in any order.
 */
package com.eltalin.xys.model;

import app.image.ApiRequest;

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
import com.eltalin.xys.model.entry.CircleHomeMyThreadResult;
import com.eltalin.xys.model.entry.MyReplyResult;
import com.eltalin.xys.model.entry.ReplyMeResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.SystemMessageResult;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.eltalin.xys.call.NetworkRequestManager;

import java.io.File;

import org.litepal.util.LogUtil;

public class ForumRequests extends ModelStub
{

    /**
     * Package-private rather than private, so callback objects in this package that receive this
     * instance can read it; it is set in the constructor and never reassigned in this class.
     */
    ForumCallback listener;

    public ForumRequests(ForumCallback listener)
    {
        this.listener = listener;
    }

    /**
     * Many actions yield the same StatusResult type, so only the method name, not the argument
     * type, tells the caller which action finished.
     */
    public static interface ForumCallback
    {

        public abstract void onMyReplyLoaded(MyReplyResult result);

        public abstract void onCircleBannerLoaded(CircleBannerResult result);

        public abstract void onStatusLoaded(StatusResult result);

        public abstract void onUserReported(StatusResult result);

        public abstract void onThreadRecommended(StatusResult result);

        public abstract void onRecommendCancelled(StatusResult result);

        public abstract void onFavoriteThreadAdded(StatusResult result);

        public abstract void onFavoriteForumAdded(StatusResult result);

        public abstract void onPostReported(StatusResult result);

        public abstract void onMoneyGiven(StatusResult result);

        public abstract void onThreadPublished(StatusResult result);

        public abstract void onUploadedImagesDeleted(StatusResult result);

        public abstract void onReplyPosted(StatusResult result);

        public abstract void onCircleForumLoaded(CircleForumResult result);

        public abstract void onCircleForumUpdated(CircleForumResult result);

        public abstract void onCirclePostListHeadLoaded(CirclePostListHeadResult result);

        public abstract void onCirclePostListLoaded(CirclePostListResult result);

        public abstract void onCirclePostListUpdated(CirclePostListResult result);

        public abstract void onCircleDetailListLoaded(CircleDetailListResult result);

        public abstract void onCircleDetailHeadLoaded(CircleDetailHeadResult result);

        public abstract void onMyCardsLoaded(CircleHomeMyThreadResult result);

        public abstract void onFavoriteForumRemoved(StatusResult result);

        public abstract void onFavoriteThreadAddedLegacy(StatusResult result);

        public abstract void onStatusReceivedK(StatusResult result);

        public abstract void onImageDeleted(StatusResult result);

        public abstract void onChooseTypeLoaded(ChooseTypeResult result);

        public abstract void onReplyMeLoaded(ReplyMeResult result);

        public abstract void onImageUploaded(UploadImageResult result);

        public abstract void onMoreCommentLoaded(MoreCommentResult result);

        public abstract void onMoreCommentHeadLoaded(MoreCommentHeadResult result);

        public abstract void onSystemMessageLoaded(SystemMessageResult result);

        public abstract void onGiveMoneyListLoaded(GiveMonyListResult result);
    }

    /**
     * The uid is sent under the key oid and the reason under message; the StatusResult goes to a
     * ForumStatusRelay.
     */
    public void reportUser(int uid, String reason)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_man_report").put("oid", uid).put("message", reason);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new ForumStatusRelay(this));
    }

    /**
     * Uses the same message key as reportUser, but a different action, both pid and fid, and a
     * StatusHandlerCallback.
     */
    public void reportPost(int pid, int fid, String reason)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_misc_report").put("pid", pid).put("fid", fid).put("message", reason);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new StatusHandlerCallback(this));
    }

    /**
     * Asks for the thread choice types of forum fid and parses the reply into ChooseTypeResult.
     */
    public void loadChoiceTypes(int fid)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_choice_thread").put("fid", fid);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.ChooseTypeResult.class, new ChooseTypeCallback(this));
    }

    /**
     * Sends action xys_home_favorite with idtype fid and isFav 1; removeFavoriteForum differs only
     * in isFav 0 and its callback.
     */
    public void addFavoriteForum(int fid)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_home_favorite").put("id", fid).put("idtype", "fid").put("isFav", 1);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new FavoriteForumAddedForwarder(this));
    }

    public void removeFavoriteForum(int fid)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_home_favorite").put("id", fid).put("idtype", "fid").put("isFav", 0);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new FavoriteForumRemovedForwarder(this));
    }

    /**
     * Takes no arguments, so the request carries only the action key.
     */
    public void loadCircleBanner()
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_banner");
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CircleBannerResult.class, new CircleBannerForwarder(this));
    }

    /**
     * The space action is parsed into SystemMessageResult rather than a type of its own.
     */
    public void loadSpace()
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_home_space");
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.SystemMessageResult.class, new SystemMessageForwarder(this));
    }

    /**
     * Shares the xys_home_recommend action with recommendThread: type 0 with a fid here, type 1
     * with a tid there.
     */
    public void cancelRecommend(int fid)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_home_recommend").put("type", 0).put("id", fid);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new RecommendCancelledForwarder(this));
    }

    public void recommendThread(int tid)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_home_recommend").put("type", 1).put("id", tid);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new ThreadRecommendedForwarder(this));
    }

    /**
     * Sends idtype tid where addFavoriteForum sends fid; isFav 1 selects adding.
     */
    public void addFavoriteThread(int tid)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_home_favorite").put("id", tid).put("idtype", "tid").put("isFav", 1);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new ForumActionStatusRelay(this));
    }

    /**
     * Same parameters as addFavoriteThread except for the action string xys_home_favorie, and the
     * reply goes to a NestedStatusHandler.
     */
    public void addFavoriteThreadLegacy(int tid)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_home_favorie").put("id", tid).put("idtype", "tid").put("isFav", 1);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new NestedStatusHandler(this));
    }

    /**
     * page and size are passed through unchanged, so the caller decides whether pages start at 0
     * or 1; the reply is parsed into ReplyMeResult.
     */
    public void loadMyPosts(int page, int size)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_home_mypost").put("page", page).put("size", size);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.ReplyMeResult.class, new ReplyMeCallback(this));
    }

    /**
     * Uses action xys_home_post_me and parses into MyReplyResult; paging works as in loadMyPosts.
     */
    public void loadMyReplies(int page, int size)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_home_post_me").put("page", page).put("size", size);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.MyReplyResult.class, new MyReplyCallback(this));
    }

    public void updateNickname(String nickname)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_home_nickname").put("nickname", nickname);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new ModelStatusCallback(this));
    }

    /**
     * Sends type 1 to CircleForumCallback; loadForumsOfType0 sends type 0 to a separate
     * CircleForumSecondaryCallback, so the two replies stay apart.
     */
    public void loadForumsOfType1()
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_forum").put("type", 1);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CircleForumResult.class, new CircleForumCallback(this));
    }

    public void loadForumsOfType0()
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_forum").put("type", 0);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CircleForumResult.class, new CircleForumSecondaryCallback(this));
    }

    /**
     * Loads the header information of the thread list for forum fid.
     */
    public void loadThreadHeader(int fid)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_thread_info").put("fid", fid);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CirclePostListHeadResult.class, new CirclePostListHeadCallback(this));
    }

    /**
     * keyword goes under filter and the order is fixed to lastpost; width becomes width while
     * width2 becomes size, so loadThreadList(5, "", 1, 720, 20) asks for 20 threads at width 720.
     */
    public void loadThreadList(int fid, String keyword, int page, int width, int width2)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_thread_list").put("fid", fid).put("filter", keyword).put("orderby", "lastpost").put("page", page).put("size", width2).put("width", width);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CirclePostListResult.class, new CirclePostListCallback(this));
    }

    /**
     * Fixed variant: fid 68 is sent as a string, size is always 10 and height is sent as -1; the
     * reply goes to a separate secondary callback.
     */
    public void loadFixedThreadList(int page, int width, int height)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_thread_list").put("fid", "68").put("orderby", "lastpost").put("page", page).put("size", 10).put("width", width).put("height", -1);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CirclePostListResult.class, new CirclePostListSecondaryCallback(this));
    }

    /**
     * isAsc is sent as louzhu 1 or 0 and orderBy under sort; for example, isAsc true, page 2 and
     * size 10 send louzhu=1, page=2, size=10.
     */
    public void loadThreadReplies(int tid, boolean isAsc, String orderBy, int page, int size)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_viewthread_list").put("tid", tid).put("louzhu", isAsc ? 1 : 0).put("sort", orderBy).put("page", page).put("size", size);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CircleDetailListResult.class, new CircleDetailListCallback(this));
    }

    /**
     * Loads the head information of thread tid, parsed into CircleDetailHeadResult.
     */
    public void loadThreadInfo(int tid)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_viewthread_info").put("tid", tid);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CircleDetailHeadResult.class, new CircleDetailHeadCallback(this));
    }

    /**
     * type and the user id, sent under lzuid, select the list; loadMyThreadsByUser sends the same
     * action without type and uses its own callback.
     */
    public void loadMyThreads(int type, int page, int size, int uid)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_home_mythread").put("type", type).put("page", page).put("size", size).put("lzuid", uid);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CircleHomeMyThreadResult.class, new MyCardsCallback(this));
    }

    public void loadMyThreadsByUser(int page, int size, int uid)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_home_mythread").put("page", page).put("size", size).put("lzuid", uid);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.CircleHomeMyThreadResult.class, new MyCardsSecondaryCallback(this));
    }

    /**
     * isAnonymous becomes anonymous 1 or 0 and content goes under message; fid 71 with title "Hi"
     * adds subject=Hi, while fid 12 sends no subject at all.
     */
    public void publishThread(int fid, boolean isAnonymous, String title, String content)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_post_newthread").put("fid", fid).put("anonymous", isAnonymous ? 1 : 0).put("message", content);
        // Only forum 71 sends a subject
        if (fid == 71)
        {
            param.put("subject", title);
        }
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new StatusResultCallback(this));
    }

    /**
     * Fetches one page of comments with the page size fixed at five; the tid argument is sent
     * under the key pid, as in loadCommentInfo.
     */
    public void loadCommentList(int tid, int page)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_comment_list").put("pid", tid).put("page", page).put("size", 5);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.MoreCommentResult.class, new MoreCommentCallback(this));
    }

    public void loadCommentInfo(int tid)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_comment_info").put("pid", tid);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.MoreCommentHeadResult.class, new MoreCommentHeadCallback(this));
    }

    /**
     * Logs the file first, so a null file logs as "file == null", then uploads it with the field
     * name file under the upload action.
     */
    public void uploadImage(File imageFile)
    {
        LogUtil.d((new StringBuilder()).append("file == ").append(imageFile).toString());
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_post_uploadphoto");
        NetworkRequestManager.getInstance().upload(param, "file", imageFile, new UploadVoicerImageLogCallback(this));
    }

    /**
     * Shares the upload action: del 2 with no filepath here, while deleteImage sends del 1 plus
     * the path of one image.
     */
    public void deleteUploadedImages()
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_post_uploadphoto").put("del", 2);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new ClearStatusLogCallback(this));
    }

    public void deleteImage(String imagePath)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_post_uploadphoto").put("del", 1).put("filepath", imagePath);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new StatusDismissCallback(this));
    }

    /**
     * pid is sent under pids and type under spid, alongside fid, tid and the message text.
     */
    public void postReply(int fid, int tid, int pid, int type, String content)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_post_reply").put("fid", fid).put("tid", tid).put("pids", pid).put("spid", type).put("message", content);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new ReplyPostedForwarder(this));
    }

    /**
     * Page size is fixed at 8; tid selects the thread.
     */
    public void loadGiveMoneyList(int tid, int page)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.bbsUrl).put("action", "xys_forum_threadsend_list").put("tid", tid).put("page", page).put("size", 8);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.GiveMonyListResult.class, new GiveMoneyListForwarder(this));
    }

    /**
     * Built on the user URL rather than the forum URL; it sends the recipient tuid, the thread tid
     * and the amount.
     */
    public void giveMoney(int tuid, int tid, int amount)
    {
        ApiRequest param = new ApiRequest(ApiRequest.Urls.userUrl).put("action", "xys_forum_threadsend_u").put("tuid", tuid).put("tid", tid).put("amount", amount);
        NetworkRequestManager.getInstance().requestObject(param, com.eltalin.xys.model.entry.StatusResult.class, new MoneyGivenForwarder(this));
    }
}
