/*
 * Gives ForumRequests.ForumCallback a base in which every callback is an empty no-op, so a
 * subclass overrides only the forum events it cares about. Most callbacks take StatusResult, so
 * the method that fires, not the payload type, tells which event arrived. Every method carries
 * @Override, so a renamed or removed callback breaks compilation here, and a new abstract callback
 * needs a stub here.
 */
package com.eltalin.xys.model.adapter;

import com.eltalin.xys.model.ForumRequests;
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

public class CircleResultAdapter implements ForumRequests.ForumCallback {
    @Override
    public void onCircleForumLoaded(CircleForumResult result) {

    }

    /**
     * The loaded and updated callbacks share CircleForumResult, so overriding one leaves the other
     * silent.
     */
    @Override
    public void onCircleForumUpdated(CircleForumResult result) {

    }

    @Override
    public void onCirclePostListLoaded(CirclePostListResult result) {

    }

    /**
     * As with the forum pair above, the update callback for the post list is separate from the
     * loaded one.
     */
    @Override
    public void onCirclePostListUpdated(CirclePostListResult result) {

    }

    @Override
    public void onMyCardsLoaded(CircleHomeMyThreadResult result) {

    }

    @Override
    public void onThreadPublished(StatusResult result) {

    }

    @Override
    public void onStatusLoaded(StatusResult result) {

    }

    @Override
    public void onRecommendCancelled(StatusResult result) {

    }

    @Override
    public void onFavoriteThreadAdded(StatusResult result) {

    }

    @Override
    public void onMyReplyLoaded(MyReplyResult result) {

    }

    @Override
    public void onReplyMeLoaded(ReplyMeResult result) {

    }

    @Override
    public void onSystemMessageLoaded(SystemMessageResult result) {

    }

    @Override
    public void onCircleBannerLoaded(CircleBannerResult result) {

    }

    @Override
    public void onFavoriteForumAdded(StatusResult result) {

    }

    @Override
    public void onFavoriteForumRemoved(StatusResult result) {

    }

    @Override
    public void onChooseTypeLoaded(ChooseTypeResult result) {

    }

    @Override
    public void onMoreCommentLoaded(MoreCommentResult result) {

    }

    @Override
    public void onThreadRecommended(StatusResult result) {

    }

    @Override
    public void onPostReported(StatusResult result) {

    }

    @Override
    public void onCirclePostListHeadLoaded(CirclePostListHeadResult result) {

    }

    /**
     * It is separate from onFavoriteThreadAdded although both take StatusResult, so a subclass
     * reacting to favorites may need to override both.
     */
    @Override
    public void onFavoriteThreadAddedLegacy(StatusResult result) {

    }

    @Override
    public void onImageUploaded(UploadImageResult result) {

    }

    @Override
    public void onMoreCommentHeadLoaded(MoreCommentHeadResult result) {

    }

    @Override
    public void onCircleDetailHeadLoaded(CircleDetailHeadResult result) {

    }

    @Override
    public void onImageDeleted(StatusResult result) {

    }

    @Override
    public void onReplyPosted(StatusResult result) {

    }

    /**
     * onGiveMoneyListLoaded carries the list type, while onMoneyGiven reports only a StatusResult.
     */
    @Override
    public void onGiveMoneyListLoaded(GiveMonyListResult result) {

    }

    @Override
    public void onMoneyGiven(StatusResult result) {

    }

    /**
     * onStatusReceivedK is a separate callback from onStatusLoaded despite the shared StatusResult
     * payload.
     */
    @Override
    public void onStatusReceivedK(StatusResult result) {

    }

    @Override
    public void onCircleDetailListLoaded(CircleDetailListResult result) {

    }

    @Override
    public void onUserReported(StatusResult result) {

    }

    /**
     * It is distinct from onImageDeleted, and both carry only a StatusResult.
     */
    @Override
    public void onUploadedImagesDeleted(StatusResult result) {

    }
}
