/*
 * Shows one forum thread as a list whose header holds the author, text, images and reward avatars,
 * followed by paged replies, with bottom actions to reply, reward, like, chat and open the reward
 * history. ForumRequests results arrive in ThreadResultCallback, which stores data in fields and
 * posts a message code; ThreadMessageHandler then redraws the header or the list, or starts a
 * reload. UserProfileModel results arrive in VoipResultCallback and open a chat. The fields page,
 * onlyAuthor and order form the query state read by loadPostList. Replying, rewarding, chatting
 * and the more menu do nothing until threadInfo has been loaded by the header request.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.PostCommentAdapter;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ForumRequests;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.CircleResultAdapter;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.CallingUserInfoResult;
import com.eltalin.xys.model.entry.CircleDetailHeadResult;
import com.eltalin.xys.model.entry.CircleDetailListResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.DisplayUtil;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PostDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final int MSG_LIST_UPDATED = 1;
    private static final int MSG_HEAD_UPDATED = 2;
    private static final int MSG_REPLY_DONE = 3;
    /**
     * Package-visible, unlike the other codes; when handled it calls reloadPosts.
     */
    static final int MSG_RELOAD = 4;
    private static final int MSG_REWARD_DONE = 5;
    /**
     * Replies requested per page; the same value sizes the pages tracked by PagingScrollListener.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * View id given to the trailing more icon in the award row.
     */
    private static final int MORE_AVATAR_ID = 18;
    int threadId, forumId;
    /**
     * Reply page to request, starting at 1; a response for page 1 or lower replaces posts, any
     * later page is appended.
     */
    int page = 1;
    private int authorId;
    /**
     * Backing list handed to replyAdapter, so it is always changed in place and the adapter
     * notified, never reassigned.
     */
    List<CircleDetailListResult.FthreadInfo> posts = new ArrayList<CircleDetailListResult.FthreadInfo>();
    private List<String> imageUrls = new ArrayList<String>();
    private LinearLayout imagesArea;
    private PostCommentAdapter replyAdapter;
    private ListView listView;
    private View headerView;
    private ImageView headImage;
    private TextView authorName, starsText, honorText, dateText, titleText, contentText, countText, likeCountText,
            loaderText;
    private EditText commentInput;
    private LinearLayout awardLayout;
    private View honorBg;
    private boolean isFav;
    /**
     * Users shown in the award row; replaced only when a header response carries a non-null list.
     */
    private List<CircleDetailHeadResult.ThreadPeople> awardPeople = new ArrayList<CircleDetailHeadResult.ThreadPeople>();
    CircleDetailHeadResult.ThreadInfo threadInfo;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    ForumRequests threadModel = new ForumRequests(new ThreadResultCallback());
    private UserProfileModel voipHelper = new UserProfileModel(new VoipResultCallback());
    private PagingScrollListener listPager;
    private boolean onlyAuthor = false;
    /**
     * Sort order sent with every reply request.
     */
    String order = "desc";
    /**
     * Badge backgrounds indexed by star tier; bindThreadHeader picks male or female by gender.
     */
    private int[] maleDrawables = new int[] {R.drawable.nan_one, R.drawable.nan_two, R.drawable.nan_three};
    private int[] femaleDrawables = new int[] {R.drawable.nv_one, R.drawable.nv_two, R.drawable.nv_three};

    SwipeRefreshLayout swipeRefresh;

    WeakHandler<PostDetailActivity> handler = new ThreadMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);

        // Keys must match those written by start; with no extras the ids stay 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            threadId = extras.getInt("tid");
            forumId = extras.getInt("fid");
            authorId = extras.getInt("authorid");
        }

        // Views are built first because the load responses write into them.
        initViews();
        loadInitialData();
    }

    /**
     * Rebuilds the header image strip from imageUrls; removing old views first keeps repeated
     * header loads from stacking duplicates.
     */
    private void addThreadImages() {
        if (imageUrls != null) {
            imagesArea.removeAllViews();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // One LayoutParams object is shared by every image, each full width with a 12dp top
            // margin.
            lp.setMargins(0, DisplayUtil.dpToPx(12), 0, 0);
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView image = new ImageView(this);
                image.setScaleType(ScaleType.CENTER_CROP);
                image.setLayoutParams(lp);
                // Placeholder shown until the loader replaces it with the image requested at
                // screen width.
                image.setImageResource(R.drawable.default_bg_full_width);
                imageLoader.display(image, imageUrls.get(i), DisplayUtil.getScreenWidth(this));
                imagesArea.addView(image);
            }
        }
    }

    private void initViews() {

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.post_detail_refresh_view);
        swipeRefresh.setOnRefreshListener(new PostDetailRefreshListener(this));
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Inflated with no parent because addHeaderView attaches it; the header is added before
        // setAdapter so the list wraps the adapter with it.
        headerView = LayoutInflater.from(this).inflate(R.layout.list_head_post_detail, null);
        listView = (ListView) findViewById(R.id.post_detail_listview);
        replyAdapter = new PostCommentAdapter(this, posts);
        listView.addHeaderView(headerView);
        listView.setAdapter(replyAdapter);
        // A 40dp empty footer leaves space below the last reply.
        Space spaceView = new Space(this);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtil.dpToPx(40));
        spaceView.setLayoutParams(lp);
        listView.addFooterView(spaceView);

        imagesArea = (LinearLayout) headerView.findViewById(R.id.post_detial_images_area);

        // Tracks loaded pages of replyAdapter in PAGE_SIZE steps; further pages are requested
        // through PostDetailPageListener.
        listPager = new PagingScrollListener(replyAdapter, listView, PAGE_SIZE, true, true);

        listPager.setPageListener(new PostDetailPageListener(this));

        honorBg = findViewById(R.id.post_detail_honor_bg);
        likeCountText = (TextView) findViewById(R.id.postdetail_zan_num);

        findViewById(R.id.postdetail_back).setOnClickListener(this);
        findViewById(R.id.post_detail_more).setOnClickListener(this);

        findViewById(R.id.postdetail_shang).setOnClickListener(this);
        findViewById(R.id.postdetail_zhan).setOnClickListener(this);
        findViewById(R.id.postdetail_xin).setOnClickListener(this);
        awardLayout = (LinearLayout) findViewById(R.id.layout_award_images);
        awardLayout.setOnClickListener(this);

        replyAdapter.setListener(new PostDetailItemCallback(this));

        listView.setOnItemClickListener(new PostDetailItemClickListener(this));

        headImage = (ImageView) headerView.findViewById(R.id.post_detail_head_image);
        headImage.setOnClickListener(this);
        authorName = (TextView) headerView.findViewById(R.id.post_detail_author_name);
        starsText = (TextView) headerView.findViewById(R.id.post_detail_stars);
        honorText = (TextView) headerView.findViewById(R.id.post_detail_honor);
        dateText = (TextView) headerView.findViewById(R.id.post_detail_date);
        titleText = (TextView) headerView.findViewById(R.id.post_detail_title);
        contentText = (TextView) headerView.findViewById(R.id.post_detail_content);
        // Looked up on the activity, not the header, unlike the other header texts.
        countText = (TextView) findViewById(R.id.post_detail_count);

        findViewById(R.id.post_detail_submit).setOnClickListener(this);
        commentInput = (EditText) findViewById(R.id.post_detail_comment);
        loaderText = (TextView) findViewById(R.id.loader_tv);
        loaderText.setOnClickListener(this);

    }

    /**
     * Builds the intent with the extras onCreate reads, so callers need not know the keys.
     */
    public static void start(Context ctx, int tid, int fid, int authorid) {
        Intent intent = new Intent(ctx, PostDetailActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("fid", fid);
        intent.putExtra("authorid", authorid);
        ctx.startActivity(intent);
    }

    /**
     * Header and first reply page are requested together; their responses may arrive in either
     * order.
     */
    private void loadInitialData() {
        loadThreadInfo();
        reloadPosts();
    }

    /**
     * Resets to page 1 and the pager's bookkeeping but keeps posts, so the immediate
     * MSG_LIST_UPDATED redraws the old list and the old entries are dropped only when the page 1
     * response reaches onCircleDetailListLoaded.
     */
    final void reloadPosts() {
        page = 1;
        listPager.clearLoadedPages();
        handler.sendEmptyMessage(MSG_LIST_UPDATED);
        loadPostList();
    }

    private void loadThreadInfo() {
        threadModel.loadThreadInfo(threadId);
    }

    final void loadPostList() {
        threadModel.loadThreadReplies(threadId, onlyAuthor, order, page, PAGE_SIZE);
    }

    /**
     * Chooses how many avatars fit beside the more icon, then delegates to addAwardAvatars.
     */
    private void updateAwardArea() {
        if (awardPeople != null) {
            // how many 45dp slots fit across the screen; one is kept for the "more" icon
            int itemWidth = DisplayUtil.getScreenWidth(this) / DisplayUtil.dpToPx(45);
            // Example with 135 px per 45dp slot on a 1080 px screen: itemWidth is 8; with 10
            // people 8 <= 11, so 7 avatars plus the icon; with 3 people 8 <= 4 fails, so all 3
            // plus the icon.
            if (itemWidth <= awardPeople.size() + 1) {
                addAwardAvatars(itemWidth - 1, awardPeople);
            } else {
                addAwardAvatars(awardPeople.size(), awardPeople);
            }
        }
    }

    /**
     * Clears the row, adds the first showSize entries as 30dp round avatars spaced 15dp, then
     * always appends one more icon; showSize must not exceed the list size.
     */
    private void addAwardAvatars(int showSize, List<CircleDetailHeadResult.ThreadPeople> awardPeople) {
        awardLayout.removeAllViews();
        for (int i = 0; i < showSize; i++) {
            String avatar = awardPeople.get(i).getAvatar();
            RoundedImageView head = new RoundedImageView(this);
            LinearLayout.LayoutParams headLp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(30),
                    DisplayUtil.dpToPx(30));
            headLp.rightMargin = DisplayUtil.dpToPx(15);
            headLp.gravity = Gravity.CENTER_VERTICAL;
            head.setScaleType(ScaleType.CENTER_INSIDE);
            head.setLayoutParams(headLp);
            imageLoader.display(head, avatar);
            awardLayout.addView(head);
        }

        RoundedImageView head = new RoundedImageView(this);
        LinearLayout.LayoutParams headLp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(30), DisplayUtil.dpToPx(30));
        head.setScaleType(ScaleType.FIT_XY);
        head.setLayoutParams(headLp);
        head.setImageResource(R.drawable.more_users);
        head.setId(MORE_AVATAR_ID);
        awardLayout.addView(head);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.postdetail_back:
                finish();
                break;
            case R.id.post_detail_more:
                showMoreMenu();
                break;
            case R.id.loader_tv:

                // Flips between all replies and author-only: the list is emptied and the pager
                // reset at once, the label updated, then page 1 requested with the new flag.
                onlyAuthor = !onlyAuthor;
                page = 1;
                posts.clear();
                replyAdapter.notifyDataSetChanged();
                listPager.clearLoadedPages();
                if (onlyAuthor) {
                    loaderText.setText("楼主");
                } else {
                    loaderText.setText("全部");
                }
                loadPostList();

                break;
            case R.id.post_detail_submit:
                // ensureRegistrationComplete gates every account action here; when it returns
                // false the click does nothing further.
                if (UserConfig.getInstance().ensureRegistrationComplete(this)) {
                    String comment = commentInput.getText().toString();
                    // Replies shorter than four characters are rejected with a toast before any
                    // request.
                    if (comment.length() < 4) {
                        ToastUtil.showToast("回复内容不能少于4个字");
                        return;
                    }
                    // The reply needs ids from the loaded header, so nothing is sent until
                    // threadInfo exists; success is handled in onReplyPosted.
                    if (threadInfo != null) {
                        threadModel.postReply(threadInfo.getFid(), threadId, threadInfo.getPids(), threadInfo.getSpid(),
                                comment);
                    }
                }
                break;
            case R.id.post_detail_head_image:
                if (UserConfig.getInstance().ensureRegistrationComplete(this)) {
                    LordPersonCenterActivity.start(this, authorId);
                }
                break;
            case R.id.postdetail_shang:
                if (UserConfig.getInstance().ensureRegistrationComplete(this)) {
                    if (threadInfo != null) {
                        // The user's available amount; zero or less shows the not-enough dialog,
                        // otherwise a seekbar dialog bounded by it whose choice goes to
                        // PostDetailRechargeCallback.
                        int u = threadInfo.getUserU();
                        if (u <= 0) {
                            DialogManager.getInstance().showUmoneyNotEnough(this);
                        } else {
                            DialogManager.getInstance().showUmoneySeekbar(this, u, new PostDetailRechargeCallback(this));
                        }
                    }
                }
                break;
            case R.id.postdetail_zhan:
                if (UserConfig.getInstance().ensureRegistrationComplete(this)) {
                    // The like button sends cancelRecommend; onRecommendCancelled updates the
                    // count on success.
                    threadModel.cancelRecommend(threadId);
                }
                break;
            case R.id.postdetail_xin:
                if (UserConfig.getInstance().ensureRegistrationComplete(this)) {
                    if (threadInfo != null) {
                        // Looks up the account behind the author's voip id; VoipResultCallback
                        // opens the chat.
                        voipHelper.queryCallingUser(threadInfo.getVoip());
                    }
                }
                break;
            case R.id.layout_award_images:
                if (UserConfig.getInstance().ensureRegistrationComplete(this)) {
                    TipHistoryActivity.start(this, threadId, threadInfo.getAuthorid(), threadInfo.getUserU());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the menu with both the server's favourite flag and the local isFav, which turns true
     * after a favourite succeeds in this screen, then attaches the menu and text listeners.
     */
    private void showMoreMenu() {
        if (threadInfo != null) {
            DialogManager.getInstance().showPostDetailMenu(this, threadInfo.getIsFav(), isFav);
            DialogManager.getInstance().setMenuListener(new PostDetailMenuCallback(this));
            DialogManager.getInstance().setTextListener(new PostDetailReplySender(this));
        }
    }

    /**
     * Every handler ignores a null result and shows the server's content text when status is not
     * 1; only status 1 changes state.
     */
    private class ThreadResultCallback extends CircleResultAdapter {

        @Override
        public void onReplyPosted(StatusResult status) {
            if (status != null) {
                if (status.getStatus() != 1) {
                    ToastUtil.showToast(status.getContent());
                } else {
                    // On success the input is cleared, the list reloaded from page 1 via
                    // MSG_REPLY_DONE and the soft keyboard toggled shut.
                    commentInput.setText("");
                    handler.sendEmptyMessage(MSG_REPLY_DONE);
                    ToastUtil.showToast("回帖成功");
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }

        @Override
        public void onCircleDetailListLoaded(CircleDetailListResult postlist) {
            if (postlist != null) {
                if (postlist.getStatus() != 1) {
                    ToastUtil.showToast(postlist.getContent());
                } else {

                    List<CircleDetailListResult.FthreadInfo> listInfos = postlist.getFthreadInfo();

                    // Page 1 or lower replaces the list, later pages append; an empty or null page
                    // still triggers a redraw.
                    if (page <= 1) {
                        posts.clear();
                    }
                    if (listInfos != null) {
                        posts.addAll(listInfos);
                    }
                    handler.sendEmptyMessage(MSG_LIST_UPDATED);
                }
            }
        }

        @Override
        public void onCircleDetailHeadLoaded(CircleDetailHeadResult detailHeadResult) {
            if (detailHeadResult != null) {
                if (detailHeadResult.getStatus() != 1) {
                    ToastUtil.showToast(detailHeadResult.getContent());
                } else {
                    // threadInfo and threadCount are set before the message so bindThreadHeader
                    // reads current values.
                    threadInfo = detailHeadResult.getThreadInfo();
                    threadCount = detailHeadResult.getFthreadCount();

                    List<String> threadImgS = threadInfo.getThreadImg();
                    // Images and reward users are replaced only when present, so a response
                    // without them leaves the previous ones shown.
                    if (threadImgS != null) {
                        imageUrls.clear();
                        imageUrls.addAll(threadImgS);
                    }

                    List<CircleDetailHeadResult.ThreadPeople> tp = detailHeadResult.getThreadPeople();
                    if (tp != null) {
                        awardPeople.clear();
                        awardPeople.addAll(tp);
                    }

                    handler.sendEmptyMessage(MSG_HEAD_UPDATED);
                }
            }
        }

        @Override
        public void onThreadRecommended(StatusResult status) {
            if (status != null) {
                if (status.getStatus() != 1) {
                    ToastUtil.showToast(status.getContent());
                } else {
                    ToastUtil.showToast(status.getContent());
                }
            }
        }

        @Override
        public void onRecommendCancelled(StatusResult status) {
            if (status != null) {
                if (status.getStatus() != 1) {
                    ToastUtil.showToast(status.getContent());
                } else {
                    if (likeCountText != null) {
                        // Shows the loaded favCount plus one instead of reloading the header.
                        likeCountText.setText(String.valueOf(threadInfo.getFavCount() + 1));
                    }
                }
            }
        }

        @Override
        public void onPostReported(StatusResult status) {
            super.onPostReported(status);
            if (status != null) {
                if (status.getStatus() != 1) {
                    ToastUtil.showToast(status.getContent());
                } else {
                    ToastUtil.showToast(status.getContent());
                }
            }
        }

        @Override
        public void onFavoriteThreadAdded(StatusResult status) {
            super.onPostReported(status);
            if (status != null) {
                if (status.getStatus() != 1) {
                    ToastUtil.showToast(status.getContent());
                } else {
                    // Only the local flag is set; threadInfo keeps its server value until the next
                    // header load.
                    isFav = true;
                    ToastUtil.showToast(status.getContent());
                }
            }
        }

        @Override
        public void onMoneyGiven(StatusResult status) {
            if (status != null) {
                if (status.getStatus() != 1) {
                    ToastUtil.showToast(status.getContent());
                } else {
                    // MSG_REWARD_DONE reloads the header so the award row and amounts reflect the
                    // reward.
                    handler.sendEmptyMessage(MSG_REWARD_DONE);
                    ToastUtil.showToast("打赏成功");
                }
            }
        }

    };

    /**
     * Turns message codes into work on the host passed to dispatchMessage, so the callbacks above
     * only store data and send codes.
     */
    private static class ThreadMessageHandler extends WeakHandler<PostDetailActivity> {

        public ThreadMessageHandler(PostDetailActivity host) {
            super(host);
        }

        @Override
        protected void dispatchMessage(PostDetailActivity host, Message msg) {
            switch (msg.what) {
                case MSG_LIST_UPDATED:
                    host.replyAdapter.notifyDataSetChanged();
                    break;
                case MSG_HEAD_UPDATED:
                    // Images are rebuilt before the text and award row are bound.
                    host.addThreadImages();
                    host.bindThreadHeader();
                    break;
                case MSG_REPLY_DONE:
                    // A posted reply and an explicit reload both restart the reply list from page
                    // 1.
                    host.reloadPosts();
                    break;
                case MSG_RELOAD:
                    host.reloadPosts();
                    break;
                case MSG_REWARD_DONE:
                    host.loadThreadInfo();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Handles the voip lookup: a null result, a non-1 status or a missing user each end in a
     * toast, otherwise a chat with that user starts.
     */
    class VoipResultCallback extends LoginAddressResultAdapter {
        @Override
        public void requestUserDataByVoipAccount(CallingUserInfoResult result) {
            if (result == null) {
                ToastUtil.showToast("获取对方账号信息失败");
                return;
            }
            if (result.getStatus() != 1) {
                ToastUtil.showToast(result.getContent());
                return;
            }

            CallingUserInfo user = result.getUserInfo();
            if (user == null) {
                ToastUtil.showToast("获取对方账号信息失败");
            } else {
                ChatActivity.startChat(PostDetailActivity.this, user);
            }
        }

    }

    /**
     * Copies threadInfo into the header views, sets award row visibility, the like label and the
     * star badge; does nothing before the header has loaded.
     */
    private void bindThreadHeader() {
        if (threadInfo != null) {
            ((TextView) headerView.findViewById(R.id.post_detail_label)).setVisibility(View.VISIBLE);

            imageLoader.display(headImage, threadInfo.getAvatar());
            authorName.setText(threadInfo.getAuthor());
            // Level text is LV followed by the raw star count, while the badge below uses the
            // clamped count.
            starsText.setText("LV" + threadInfo.getStars());
            honorText.setText(threadInfo.getHonor());
            dateText.setText(threadInfo.getDateline());
            titleText.setText(threadInfo.getSubject());
            contentText.setText(threadInfo.getMessage());
            countText.setText("全部回帖 (" + threadCount + ")");

            if (!awardPeople.isEmpty()) {
                awardLayout.setVisibility(View.VISIBLE);
                updateAwardArea();
            } else {
                awardLayout.setVisibility(View.GONE);
            }
            // An unrecommended thread shows the plain like label; otherwise the count is shown and
            // the text made unclickable.
            if (threadInfo.getIsRecommend() == 0) {
                likeCountText.setText("赞");
            } else {
                likeCountText.setClickable(false);
                likeCountText.setText(String.valueOf(threadInfo.getFavCount()));
            }

            // stars 1..12 map onto three badge backgrounds, four stars each
            int count = threadInfo.getStars();
            if (count > 12) {
                count = 12;
            }
            if (count <= 0) {
                count = 1;
            }
            // Example: 5 stars gives (5-1)/4 = 1, the second badge; 0 clamps to 1 giving index 0;
            // 15 clamps to 12 giving index 2; gender 1 uses the male set, any other value the
            // female set.
            if (threadInfo.getGender() == 1) {
                honorBg.setBackgroundResource(maleDrawables[(count - 1) / 4]);
            } else {
                honorBg.setBackgroundResource(femaleDrawables[(count - 1) / 4]);
            }

        }

    }

    /**
     * Reply total from the header response, shown in countText.
     */
    private int threadCount;

}
