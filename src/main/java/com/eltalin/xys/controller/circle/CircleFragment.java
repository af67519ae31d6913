/*
 * Shows the circle page: a banner flipper, an advice thread list and a my thread list.
 * refreshCircleData starts the ForumRequests loads. On success CircleDataCallback refills the
 * shared lists in place, sorts threads by hardness with the highest first, and posts a message to
 * the handler. The handler then sets title visibility, notifies the adapters or hands banners to
 * the flipper. The adapters are built on these same list objects, so the lists must be changed in
 * place and never reassigned. initViews must have run before any handler message is handled,
 * because the handler uses its views.
 */
package com.eltalin.xys.controller.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.CircleForumAdapter;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.PostDetailActivity;
import com.eltalin.xys.controller.base.BaseMsgFragment;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ForumRequests;
import com.eltalin.xys.model.adapter.CircleResultAdapter;
import com.eltalin.xys.model.entry.Banner;
import com.eltalin.xys.model.entry.CircleBannerResult;
import com.eltalin.xys.model.entry.CircleForumResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.AutoViewFlipper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CircleFragment extends BaseMsgFragment {

    private ScrollView scrollView;
    private ListView myCircleList;
    private ListView adviceCircleList;

    private CircleForumAdapter myCircleAdapter;
    private CircleForumAdapter adviceCircleAdapter;

    private AutoViewFlipper bannerFlipper;

    private TextView myCircleTitle;
    private TextView adviceCircleTitle;

    /**
     * These lists are passed to the adapters in initViews, and CircleDataCallback clears and
     * refills them so that the adapters see the new items without being rebuilt.
     */
    List<CircleForumResult.ThreadInfo> adviceThreads = new ArrayList<>();
    List<CircleForumResult.ThreadInfo> myThreads = new ArrayList<>();

    private List<Banner> banners = new ArrayList<>();

    /**
     * Every load result, whichever request started it, comes back through this CircleDataCallback
     * instance.
     */
    ForumRequests circleModel = new ForumRequests(new CircleDataCallback());

    private static final int MSG_BANNER = 1;
    private static final int MSG_ADVICE = 2;
    private static final int MSG_MY = 3;

    /**
     * CircleHandler is a static nested class, so it holds no implicit fragment reference, and
     * dispatchMessage receives the fragment as parent.
     */
    private WeakHandler<CircleFragment> handler = new CircleHandler(this);

    /**
     * 获取并初始化各个View
     *
     * @param root 根view
     */
    private void initViews(View root) {

        scrollView = (ScrollView) root.findViewById(R.id.circle_scrollview);
        myCircleList = (ListView) root.findViewById(R.id.my_circle_list);
        adviceCircleList = (ListView) root.findViewById(R.id.advice_circle_list);

        // Only the my-list adapter gets the extra false argument, and only the advice adapter gets
        // a follow listener further down.
        myCircleAdapter = new CircleForumAdapter(getActivity(), myThreads, myCircleList, false);
        adviceCircleAdapter = new CircleForumAdapter(getActivity(), adviceThreads, adviceCircleList);

        myCircleList.setAdapter(myCircleAdapter);
        adviceCircleList.setAdapter(adviceCircleAdapter);

        bannerFlipper = (AutoViewFlipper) root.findViewById(R.id.circle_autoflip_banner_view);

        myCircleTitle = (TextView) root.findViewById(R.id.my_circle_attentiond_title);
        adviceCircleTitle = (TextView) root.findViewById(R.id.my_circle_advice_title);

        // Non-focusable lists do not take focus inside the surrounding ScrollView.
        myCircleList.setFocusable(false);
        adviceCircleList.setFocusable(false);

        // When the view is recreated, myThreads still holds earlier results, so the title's
        // starting visibility comes from them instead of waiting for MSG_MY.
        if (myThreads.isEmpty()) {
            myCircleTitle.setVisibility(View.GONE);
        } else {
            myCircleTitle.setVisibility(View.VISIBLE);
        }

        myCircleList.setOnItemClickListener(new PostListItemClickListener(this));
        adviceCircleList.setOnItemClickListener(new AdvicePostItemClickListener(this));

        adviceCircleAdapter.setFollowListener(new FollowClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_circle_page1, container, false);

        initViews(v);

        // onStart calls this again after onCreateView, so the first show of the page issues each
        // request twice.
        refreshCircleData();

        return v;
    }

    @Override
    public void onVisibleRefreshed(boolean visible) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // This scrolls to y 20 on every start, before any fresh data has arrived.
        scrollView.smoothScrollTo(0, 20);
        refreshCircleData();
    }

    private void refreshCircleData() {
        // The type 0 load runs only for logged-in users, so for guests myThreads keeps whatever it
        // last held.
        circleModel.loadForumsOfType1();
        if (UserConfig.getInstance().isLoggedIn()) {
            circleModel.loadForumsOfType0();
        }
        circleModel.loadCircleBanner();
    }

    public static void startPostDetail(Context context, int tid) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("tid", tid);
        context.startActivity(intent);
    }

    @Override
    public void onEventMainThread(Message msg) {

    }

    private class CircleDataCallback extends CircleResultAdapter {
        @Override
        public void onCircleForumLoaded(CircleForumResult forumResult) {
            // A null result is ignored. A status other than 1 shows the server content as a toast
            // and keeps the old list, and so does a null thread list.
            if (forumResult != null) {
                if (forumResult.getStatus() != 1) {
                    ToastUtil.showToast(forumResult.getContent());
                } else {
                    List<CircleForumResult.ThreadInfo> list = forumResult.getThreadInfo();
                    if (list != null) {
                        adviceThreads.clear();
                        adviceThreads.addAll(list);
                        // The sort runs in place on the shared list, so the adapter shows the
                        // sorted order once it is notified.
                        Comparator comp = new ThreadHardnessComparator();
                        Collections.sort(adviceThreads, comp);
                        // The adapter is notified only from the handler, after the list has been
                        // fully refilled and sorted.
                        handler.sendEmptyMessage(MSG_ADVICE);
                    }
                }
            }
        }

        @Override
        public void onCircleForumUpdated(CircleForumResult forumResult) {
            // This is the same flow as onCircleForumLoaded, but it refills myThreads and posts
            // MSG_MY.
            if (forumResult != null) {
                if (forumResult.getStatus() != 1) {
                    ToastUtil.showToast(forumResult.getContent());
                } else {
                    List<CircleForumResult.ThreadInfo> list = forumResult.getThreadInfo();
                    if (list != null) {
                        myThreads.clear();
                        myThreads.addAll(list);
                        Comparator comp = new ThreadHardnessComparator();
                        Collections.sort(myThreads, comp);
                        handler.sendEmptyMessage(MSG_MY);
                    }
                }
            }
        }

        @Override
        public void onCircleBannerLoaded(CircleBannerResult bannerResult) {
            if (bannerResult != null) {
                if (bannerResult.getStatus() != 1) {
                    ToastUtil.showToast(bannerResult.getContent());
                } else {
                    // Banners are replaced in place, and the flipper gets them only when
                    // MSG_BANNER is handled.
                    List<Banner> list = bannerResult.getBannerlist();
                    if (list != null) {
                        banners.clear();
                        banners.addAll(list);
                        handler.sendEmptyMessage(MSG_BANNER);
                    }
                }
            }
        }

        @Override
        public void onFavoriteForumAdded(StatusResult statusResult) {
            // On status 1 the whole page reloads through refreshCircleData, so the new follow
            // shows in the lists.
            if (statusResult.getStatus() != 1) {
                ToastUtil.showToast(statusResult.getContent());
            } else {
                ToastUtil.showToast("关注成功");
                refreshCircleData();
            }
        }
    }

    private class ThreadHardnessComparator implements Comparator {
        @Override
        public int compare(Object o, Object o2) {
            return compareHardness((CircleForumResult.ThreadInfo) o, (CircleForumResult.ThreadInfo) o2);
        }

        public int compareHardness(CircleForumResult.ThreadInfo t1, CircleForumResult.ThreadInfo t2) {
            // The order is descending by hardness: 7 against 3 returns -1, so 7 sorts first. Equal
            // values return 0, and the stable Collections.sort keeps their existing order.
            return (t1.getHardness() > t2.getHardness()) ? -1 : ((t1.getHardness() == t2.getHardness()) ? 0 : 1);
        }
    }

    static class CircleHandler extends WeakHandler<CircleFragment> {

        public CircleHandler(CircleFragment reference) {
            super(reference);
        }

        @Override
        protected void dispatchMessage(CircleFragment parent, Message msg) {
            switch (msg.what) {
                case MSG_BANNER:
                    // The flipper receives both the banner images and a click callback built from
                    // this handler and the fragment, and a click opens a post detail screen.
                    parent.bannerFlipper.setImagesByUrl(parent.banners);
                    parent.bannerFlipper.setBannerClickCallback(parent.banners, new BannerFlipListener(this, parent));
                    break;
                case MSG_ADVICE:
                    // Title visibility follows the list, hidden when it is empty and shown
                    // otherwise, and then the adapter redraws from the refilled list.
                    if (parent.adviceThreads.isEmpty()) {
                        parent.adviceCircleTitle.setVisibility(View.GONE);
                    } else {
                        parent.adviceCircleTitle.setVisibility(View.VISIBLE);
                    }
                    parent.adviceCircleAdapter.notifyDataSetChanged();
                    break;
                case MSG_MY:
                    if (parent.myThreads.isEmpty()) {
                        parent.myCircleTitle.setVisibility(View.GONE);
                    } else {
                        parent.myCircleTitle.setVisibility(View.VISIBLE);
                    }
                    parent.myCircleAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }
}
