/*
 * Profile page for another user, identified by the int extra "lzuid". onCreate reads that id,
 * wires the views and asks UserProfileModel for the header data. LordInfoCallback keeps the reply
 * in lordInfo and posts MSG_LOAD_INFO. LordPersonHandler then calls bindLordInfo, which fills the
 * header, picks the honor background, chooses two or three tab fragments and only then builds the
 * ViewPager. Tab taps and page changes share the three highlight methods so the label colors
 * follow the visible page. Follow requests go through UserCenterApi, and the message button looks
 * up the user's call account before opening ChatActivity.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.controller.base.BaseFragmentActivity;
import com.eltalin.xys.controller.base.BaseLordFragment;
import com.eltalin.xys.controller.circle.LordCvFragment;
import com.eltalin.xys.controller.circle.LordDynamicFragment;
import com.eltalin.xys.controller.circle.LordInfoFragment;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ForumRequests;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.CircleResultAdapter;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.CallingUserInfoResult;
import com.eltalin.xys.model.entry.LordCenterHeadInformationResult;
import com.eltalin.xys.model.entry.LordCenterHeadInformationResult.LordInformation;
import com.eltalin.xys.model.entry.LordCenterHeadInformationResult.LordInformation.Voipaccount;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.BlurImageLoader;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.RoundedImageView;

public class LordPersonCenterActivity extends BaseFragmentActivity implements View.OnClickListener {

    private static final int MSG_LOAD_INFO = 1;
    /**
     * Replies to followUser arrive in FollowCallback, and replies from ForumRequests arrive in
     * LordStatusCallback.
     */
    UserCenterApi followPresenter = new UserCenterApi(new FollowCallback());
    ForumRequests userActionPresenter = new ForumRequests(new LordStatusCallback());
    private TextView backView;
    private ImageView bagImage;
    private ImageView bagImageOver;
    private RoundedImageView avatarView;
    private TextView nameView;
    private TextView nicknameView;
    private TextView starsView;
    private TextView honorView;
    private ImageButton moreButton;
    private TextView lordInfoTab;
    private TextView dynamicTab;
    private TextView cvTab;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    /**
     * Null until bindLordInfo runs. The pager adapter reads both its length and its entries, and
     * tab clicks check it before switching pages.
     */
    private Class[] tabClasses;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private UserProfileModel userProfileModel = new UserProfileModel(new LordInfoCallback());
    /**
     * Stays 0 when the intent has no extras. It is sent with the header request and the follow
     * request, and it is passed to every tab fragment.
     */
    int lordId;
    /**
     * Set only from a reply whose status is 1 and whose data is non-null. Avatar preview, the
     * message button and the fragments all read it.
     */
    LordInformation lordInfo;
    private View honorBg;
    /**
     * Three backgrounds per gender, indexed 0 to 2 by bindLordInfo from the star count in groups
     * of four.
     */
    private int[] maleStarDrawables = {R.drawable.nan_one, R.drawable.nan_two,
            R.drawable.nan_three};
    private int[] femaleStarDrawables = {R.drawable.nv_one, R.drawable.nv_two,
            R.drawable.nv_three};
    private WeakHandler<LordPersonCenterActivity> handler = new LordPersonHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lord_person_center);
        // The key "lzuid" must match the one written by start(Context, int).
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lordId = bundle.getInt("lzuid");
        }
        // initViews must run before the request because bindLordInfo, reached from the reply,
        // writes into these views.
        initViews();
        loadLordInfo();
    }

    private void initViews() {
        findViewById(R.id.lord_focus).setOnClickListener(this);
        findViewById(R.id.lord_sendmessage).setOnClickListener(this);
        backView = (TextView) findViewById(R.id.lordpersoncenter_back);
        bagImage = (ImageView) findViewById(R.id.bag_img);
        bagImageOver = (ImageView) findViewById(R.id.bag_imgover);
        nameView = (TextView) findViewById(R.id.lordname);
        avatarView = (RoundedImageView) findViewById(R.id.lord_avatar);
        nicknameView = (TextView) findViewById(R.id.lordnickname);
        starsView = (TextView) findViewById(R.id.lord_stars);
        honorView = (TextView) findViewById(R.id.lord_honor);
        honorBg = findViewById(R.id.lord_honor_bg);
        lordInfoTab = (TextView) findViewById(R.id.lordpersoninfo);
        dynamicTab = (TextView) findViewById(R.id.lordpersondynamic);
        cvTab = (TextView) findViewById(R.id.lordpersoncv);
        moreButton = (ImageButton) findViewById(R.id.lord_more);
        avatarView.setOnClickListener(this);
        backView.setOnClickListener(this);
        lordInfoTab.setOnClickListener(this);
        dynamicTab.setOnClickListener(this);
        cvTab.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.lordpersoncenter_back:
                finish();
                break;
            case R.id.lord_more:
                // Each tap shows the menu anchored on the more button. It also installs new text
                // and call listeners, bound to this activity, on the shared DialogManager
                // instance.
                DialogManager.getInstance().showMoreMenu(this,moreButton);
                DialogManager.getInstance().setTextListener(new LordMessageSendListener(this));
                DialogManager.getInstance().setCallback(new LordVoipCallListener(this));
                break;
            case R.id.lordpersoninfo:
                highlightInfoTab();
                // Before the header data arrives, the pager and tab list are both null, so a tap
                // only recolors the labels. Afterwards the same tap also moves to page 0, 1 or 2.
                if (viewPager != null && tabClasses != null) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.lordpersondynamic:
                highlightDynamicTab();
                if (viewPager != null && tabClasses != null) {
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.lordpersoncv:
                highlightCvTab();
                if (viewPager != null && tabClasses != null) {
                    viewPager.setCurrentItem(2);
                }
                break;
            case R.id.lord_avatar:
                if (lordInfo != null) {
                    showAvatarPreview(lordInfo.getLzavatar());
                }
                break;
        }
        // The second switch handles only ids the first one does not list, so each click id is
        // matched once.
        switch (v.getId()){
            case R.id.lord_sendmessage:
                if (lordInfo != null) {
                    Voipaccount vpa = lordInfo.getVoipaccount();
                    // Looks up the call account first; the answer comes back in
                    // LordInfoCallback.requestUserDataByVoipAccount, which opens the chat. Nothing
                    // happens while lordInfo is still null.
                    userProfileModel.queryCallingUser(vpa.getVoipaccount());
                }
                break;
            case R.id.lord_focus:
                followPresenter.followUser(lordId);
                break;
        }
    }

    private void showAvatarPreview(String avatarUrl) {
        if (avatarUrl != null) {
            // String.replace swaps every occurrence of "small", not only the parameter, so
            // "a.jpg?size=small" becomes "a.jpg?size=big". URLs without "size=small" are shown
            // unchanged.
            if (avatarUrl.contains("size=small")) {
                avatarUrl = avatarUrl.replace("small", "big");
            }
            DialogManager.getInstance().showBigImage(this, avatarUrl, null);
        }
    }

    private void loadLordInfo() {
        userProfileModel.loadLordCenterHeadInfo(lordId);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.lordcenter_viewpager);
        // A new adapter is built on each call. It is built after tabClasses is set, since getCount
        // reads its length.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(pagerAdapter);
    }

    private void highlightInfoTab() {
        // The selected tab takes color_global_9 and the other two take color_global_2. The other
        // two highlight methods follow the same pattern.
        lordInfoTab.setTextColor(getResources().getColor(R.color.color_global_9));
        dynamicTab.setTextColor(getResources().getColor(R.color.color_global_2));
        cvTab.setTextColor(getResources().getColor(R.color.color_global_2));
    }

    private void highlightDynamicTab() {
        dynamicTab.setTextColor(getResources().getColor(R.color.color_global_9));
        lordInfoTab.setTextColor(getResources().getColor(R.color.color_global_2));
        cvTab.setTextColor(getResources().getColor(R.color.color_global_2));
    }

    private void highlightCvTab() {
        cvTab.setTextColor(getResources().getColor(R.color.color_global_9));
        lordInfoTab.setTextColor(getResources().getColor(R.color.color_global_2));
        dynamicTab.setTextColor(getResources().getColor(R.color.color_global_2));
    }

    public static void start(Context context, int lordId) {
        Intent intent = new Intent(context, LordPersonCenterActivity.class);
        intent.putExtra("lzuid", lordId);
        context.startActivity(intent);
    }

    private class FollowCallback extends
            PersonalResultAdapter {
        @Override
        public void onUserBlocked(StatusResult statusResult) {
            super.onUserBlocked(statusResult);
            if (statusResult != null) {
                int status = statusResult.getStatus();
                if (status == 1) {
                    ToastUtil.showToast(statusResult.getContent());
                } else
                {
                    ToastUtil.showToast(statusResult.getContent());
                }
            }
        }

        @Override
        public void onFollowed(StatusResult statusResult) {
            if (statusResult != null) {
                int status = statusResult.getStatus();
                if (status != 1) {
                    ToastUtil.showToast(statusResult.getContent());
                } else {
                    // On status 1 the follow label also changes to the followed text. Any other
                    // status only toasts.
                    ToastUtil.showToast(statusResult.getContent());
                    TextView focus = (TextView) findViewById(R.id.lord_focus);
                    focus.setText("已关注");
                }
            }
        }
    }

    private void bindLordInfo() {
        nameView.setText(lordInfo.getLzname());
        if (!TextUtils.isEmpty(lordInfo.getLzavatar()))
        {
            // The avatar is loaded at 76 by 76 only when a URL exists. The blurred background
            // below is requested with the same value even when it is empty.
            imageLoader.display(avatarView,lordInfo.getLzavatar(),76,76);
        }
        BlurImageLoader.loadBlurredBackground(this,bagImage,bagImageOver,lordInfo.getLzavatar());
        nicknameView.setText(lordInfo.getLzname());
        int lzstars = lordInfo.getLzstars();
        starsView.setText(String.valueOf(lzstars));
        String honor = lordInfo.getHonor();
        honorView.setText(honor);
        // Any positive isFav shows the followed label. Zero or less resets it, so each rebind
        // reflects the current value.
        if (lordInfo.getIsFav() > 0)
        {
            TextView focused = (TextView) findViewById(R.id.lord_focus);
            focused.setText("已关注");
        }
        else {
            TextView focused_cancel = (TextView) findViewById(R.id.lord_focus);
            focused_cancel.setText("关 注");
        }
        // bg_id clamps the star count to 1..12, and (bg_id - 1) / 4 picks the index. For example,
        // 3 stars gives 0, 7 gives 1 and 12 gives 2. A count of 20 is clamped to 12 and gives 2. A
        // count of 0 or less falls back to 1 and gives 0.
        int bg_id = 1;
        int realStarLevel = lzstars;
        if (realStarLevel > 12) {
            realStarLevel = 12;
        }
        if (realStarLevel > 0) {
            bg_id = realStarLevel;
        }
        int gender = lordInfo.getGender();
        // Gender 1 uses the male set. Any other value, including 0, uses the female set.
        if (gender == 1) {
            int drawableId = maleStarDrawables[(bg_id - 1) / 4];
            honorBg.setBackgroundResource(drawableId);
        } else {
            int drawableId = femaleStarDrawables[(bg_id - 1) / 4];
            honorBg.setBackgroundResource(drawableId);
        }
        // Only isSeiyuu 1 adds the third tab. Otherwise the cv label is hidden, so it cannot be
        // tapped and page 2 is never requested by a tap.
        if (lordInfo.getIsSeiyuu() == 1) {
            cvTab.setVisibility(View.VISIBLE);
            tabClasses = new Class[] {LordInfoFragment.class, LordDynamicFragment.class,
                    LordCvFragment.class};
        } else {
            cvTab.setVisibility(View.GONE);
            tabClasses = new Class[] {LordInfoFragment.class, LordDynamicFragment.class};
        }
        // Must come after tabClasses is set, because the adapter's count and fragments come from
        // it.
        initViewPager();
    }
    private class LordInfoCallback extends LoginAddressResultAdapter {
        @Override
        public void requestLordCenterHeadInformationResult(
                LordCenterHeadInformationResult lordCenterHeadInformationResult) {
            super.requestLordCenterHeadInformationResult(lordCenterHeadInformationResult);
            // Null replies are dropped. A status other than 1, or missing data, shows a toast and
            // leaves the page unbound.
            if (lordCenterHeadInformationResult != null) {
                int status = lordCenterHeadInformationResult.getStatus();
                if (status != 1) {
                    ToastUtil.showToast(lordCenterHeadInformationResult.getContent());
                    return;
                }
                lordInfo = lordCenterHeadInformationResult.getData();
                if (lordInfo == null) {
                    ToastUtil.showToast("获取服务器数据出错");
                    return;
                }
                // The views are filled in LordPersonHandler rather than here. lordInfo is already
                // set when the message is handled.
                handler.sendEmptyMessage(MSG_LOAD_INFO);
            }
        }

        @Override
        public void requestUserDataByVoipAccount(CallingUserInfoResult callingUserInfoResult) {
            // A null reply, a status other than 1 or a null user each end with a toast. Only a
            // full success opens ChatActivity with the returned user.
            if (callingUserInfoResult == null) {
                ToastUtil.showToast("获取对方账号信息失败");
                return;
            }
            int status = callingUserInfoResult.getStatus();
            if (status != 1) {
                ToastUtil.showToast(callingUserInfoResult.getContent());
            } else {
                CallingUserInfo userInfo = callingUserInfoResult.getUserInfo();
                if (userInfo == null) {
                    ToastUtil.showToast("获取对方账号信息失败");
                } else {
                    ChatActivity.startChat(LordPersonCenterActivity.this,userInfo);
                }
            }
        }
    }

    static class LordPersonHandler extends
            WeakHandler<LordPersonCenterActivity> {
        public LordPersonHandler(LordPersonCenterActivity host) {
            super(host);
        }

        @Override
        protected void dispatchMessage(LordPersonCenterActivity host, Message msg) {
            // MSG_LOAD_INFO is the only code handled; any other message is ignored.
            switch (msg.what) {
                case MSG_LOAD_INFO:
                    host.bindLordInfo();
                    break;
            }
        }
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            try {
                // Uses reflection, so each tab class needs a no-argument constructor it can reach.
                // On InstantiationException or IllegalAccessException the trace is printed and
                // null is returned. Each fragment gets lordId and the call account string from
                // lordInfo, which is non-null once bindLordInfo has run.
                BaseLordFragment tab = (BaseLordFragment) tabClasses[position].newInstance();
                tab.setAuthorInfo(lordId,lordInfo.getVoipaccount().getVoipaccount());
                return tab;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public int getCount() {
            // Returns 2 or 3, matching the tabs chosen in bindLordInfo.
            return tabClasses.length;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object)
        {
            // Called by the pager for the current page, so swiping recolors the labels the same
            // way a tap does. Position 2 occurs only when three tabs exist.
            if (position == 0)
            {
                highlightInfoTab();
            }
            else if (position == 1)
            {
                highlightDynamicTab();
            }
            else if (position == 2)
            {
                highlightCvTab();
            }
            super.setPrimaryItem(container, position, object);
        }
    }

    /**
     * Receives the replies for userActionPresenter.
     */
    private class LordStatusCallback extends
            CircleResultAdapter {
        @Override
        public void onUserReported(StatusResult r) {
            // Success and failure both just show the server content.
            super.onUserReported(r);
            if (r != null) {
                int status = r.getStatus();
                if (status != 1) {
                    ToastUtil.showToast(r.getContent());
                } else {
                    String content = r.getContent();
                    ToastUtil.showToast(content);
                }
            }
        }
    }
}
