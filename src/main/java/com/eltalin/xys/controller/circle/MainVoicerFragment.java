/*
 * Shows a paged list of voicers, filtered by group and type, and lets the user play a voicer's
 * sample, call, chat or open a profile. It also shows the user's own online or no-disturb status
 * and the unread message count. Every list reload goes through reloadList, which sets page back to
 * 1 and asks VoicerRequest for the first page. NetResultCallback takes each result, changes only
 * data (the voicers list shared with the adapter, or UserConfig), then posts a message so
 * MessageHandler redraws the adapter or the status views. The helper classes in this package keep
 * a reference to this fragment and work directly on its package-private fields: page, voicers,
 * handler and the playback fields that resetPlayingState clears together.
 */
package com.eltalin.xys.controller.circle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.SeiyuListAdapter;
import com.eltalin.xys.call.AudioPlayer;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.call.GuideDialogManager;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.base.BaseMainFragment;
import com.eltalin.xys.controller.newpackage.RecentContactsActivity;
import com.eltalin.xys.data.IMMessageDao;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.VoicerRequest;
import com.eltalin.xys.model.adapter.CallInvitationResultAdapter;
import com.eltalin.xys.model.entry.NoDisturbResult;
import com.eltalin.xys.model.entry.QuickCallResult;
import com.eltalin.xys.model.entry.VoicerListData;
import com.eltalin.xys.model.entry.VoicerListResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.util.LogUtil;

public class MainVoicerFragment extends BaseMainFragment implements OnClickListener {
    /**
     * Items per request; the same value goes to PagingScrollListener, so both use one page size.
     */
    private static final int PAGE_SIZE = 15;

    private static final int MSG_UNUSED_A = 2;

    private static final int MSG_LIST_LOADED = 1;

    private static final int MSG_UNUSED_C = 1;

    /**
     * What codes for MessageHandler; MSG_UPDATE_STATUS and MSG_RELOAD are package-private because
     * VoicerRefreshListener sends them from outside this class.
     */
    static final int MSG_UPDATE_STATUS = 2;

    private static final int MSG_REFRESH_LIST = 3;

    static final int MSG_RELOAD = 4;

    SwipeRefreshLayout refreshLayout;
    ListView voicerList;
    ImageView blinkImage;
    ImageView blinkIcon;
    private ImageView headImage;
    private TextView phoneStatus;
    private SeiyuListAdapter adapter;
    private TextView unreadBadge;

    private TextView amountText;// 快速呼叫数量
    private View filterArea;
    private Button normalTab;
    private Button famousTab;
    private Dialog dialog;

    private PagingScrollListener pager;

    /**
     * The same list instance is handed to SeiyuListAdapter, so entries are changed here in place
     * and the adapter is then notified through MessageHandler; row clicks index into it by
     * position.
     */
    List<VoicerListData> voicers = new ArrayList<VoicerListData>();

    /**
     * Filter tabs in the order added in initViews; each tab's index equals the number
     * TypeFilterClickListener assigns to selectedType, so the two orders must stay in step.
     */
    private List<TextView> typeTabs = new ArrayList<TextView>();
    /**
     * Highlighted type tab and the type sent with every list request; 0 is the voicer_type_all
     * tab.
     */
    private int selectedType = 0;

    private int groupType = 0;// 0普通声优，1有名声优

    /**
     * Page to request next; reloadList resets it to 1 and VoicerPageListener sets it for later
     * pages, and requestVoicerListResult clears the list only while it is 1 or less.
     */
    int page = 1;

    private int lineCount;

    private int[] numberImages = {R.drawable.num_0, R.drawable.num_50, R.drawable.num_100,
            R.drawable.num_150, R.drawable.num_200, R.drawable.num_250, R.drawable.num_300,
            R.drawable.num_350};

    /**
     * Amount sent by the quick_call click, set by QuickCallAmountClickListener to 50 times the
     * tapped image's tag; it stays 0 until an amount is tapped.
     */
    private int quickCallAmount = 0;
    /**
     * Row whose sample is playing, or -1 when none is; onPlayClick compares a tapped row against
     * it to decide between stop and start.
     */
    int playingPosition = -1;

    AnimationDrawable blinkAnimation;

    /**
     * Player returned by AudioPlayer.playFile; resetPlayingState hands it back to releasePlayer.
     */
    MediaPlayer mediaPlayer;

    /**
     * Network requests whose results all arrive in NetResultCallback.
     */
    VoicerRequest voicerRequest = new VoicerRequest(new NetResultCallback());

    /**
     * UI updates from network results, pushed events and pull-to-refresh all pass through this
     * handler as what codes.
     */
    WeakHandler<MainVoicerFragment> handler = new MessageHandler(this);

    /**
     * initViews must run before reloadList, because reloadList uses the pager created there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle bundle) {
        View viewVoicer=inflater.inflate(R.layout.fragment_circle_page3, container, false);
        initViews(viewVoicer);
        reloadList();
        return viewVoicer;
    }

    /**
     * Binds the views and wires the listeners; the adapter must exist before the pager that wraps
     * it, and refreshUserStatus at the end needs headImage and phoneStatus already found.
     */
    private void initViews(View mainView) {
        refreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.voicer_refresh_view);
        // VoicerRefreshListener posts a reload and a status redraw, then hides the spinner itself
        // after a delay.
        refreshLayout.setOnRefreshListener(new VoicerRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        unreadBadge = (TextView) mainView.findViewById(R.id.voicer_notread_number_redpoint);
        headImage = (ImageView) mainView.findViewById(R.id.voicer_mine_head);
        phoneStatus = (TextView) mainView.findViewById(R.id.voicer_mine_phone_status);
        mainView.findViewById(R.id.voicer_voip_switch).setOnClickListener(this);

        voicerList = (ListView) mainView.findViewById(R.id.voicer_list);
        adapter = new SeiyuListAdapter(getActivity(), voicers, voicerList);
        voicerList.setAdapter(adapter);
        adapter.setListener(new VoicerItemListener(this));
        // The pager reports each page it needs to VoicerPageListener, which sets page and requests
        // it.
        pager = new PagingScrollListener(adapter, voicerList, PAGE_SIZE, false, false);
        pager.setPageListener(new VoicerPageListener(this));

        initAmountViews();
        amountText = (TextView) mainView.findViewById(R.id.control_layout);
        OnClickListener typefilterListener = new TypeFilterClickListener();
        typeTabs.add((TextView) mainView.findViewById(R.id.voicer_type_all));
        typeTabs.add((TextView) mainView.findViewById(R.id.voicer_type1));
        typeTabs.add((TextView) mainView.findViewById(R.id.voicer_type2));
        typeTabs.add((TextView) mainView.findViewById(R.id.voicer_type3));
        typeTabs.add((TextView) mainView.findViewById(R.id.voicer_type4));
        typeTabs.add((TextView) mainView.findViewById(R.id.voicer_type5));
        typeTabs.add((TextView) mainView.findViewById(R.id.voicer_type6));
        typeTabs.add((TextView) mainView.findViewById(R.id.voicer_type7));
        typeTabs.add((TextView) mainView.findViewById(R.id.voicer_type8));
        typeTabs.add((TextView) mainView.findViewById(R.id.voicer_type9));

        for (int i = 0; i < typeTabs.size(); i++) {
            typeTabs.get(i).setOnClickListener(typefilterListener);
        }

        // Marks the starting tab; TypeFilterClickListener later moves color_global_9 to the tapped
        // tab and puts color_global_3 back on the old one.
        typeTabs.get(selectedType).setTextColor(getResources().getColor(R.color.color_global_9));
        mainView.findViewById(R.id.voicer_menu_recente_connect).setOnClickListener(this);
        filterArea = mainView.findViewById(R.id.voicer_horizontal_filter_area);

        normalTab = (Button) mainView.findViewById(R.id.voicer_group_nomal);
        famousTab = (Button) mainView.findViewById(R.id.voicer_group_famous);
        normalTab.setOnClickListener(this);
        famousTab.setOnClickListener(this);

        // Fills the status area right away, before any online-status result comes back.
        refreshUserStatus();
    }

    /**
     * Stops any sample and returns the last playing row to its idle images. Each view is
     * null-checked because nothing may have played yet or the row's views were not found. It runs
     * before every new play, on completion and after each list redraw in MessageHandler, so a
     * stale row position is not reused.
     */
    final void resetPlayingState() {
        AudioPlayer.getInstance().releasePlayer(mediaPlayer);
        if (blinkImage != null) {
            blinkImage.clearAnimation();
            blinkImage.setImageResource(R.drawable.making_no_flashing2_1);
        }

        if (blinkAnimation != null) {
            blinkAnimation.stop();
        }

        if (blinkIcon != null) {
            blinkIcon.setImageResource(R.drawable.making_play_button_did_not_click2_1);
        }


        // -1 means no row is playing, so the next tap on any row starts playback.
        playingPosition = -1;
    }

    /**
     * Picks one of three status displays from UserConfig: not logged in ("未登录"), logged in and not
     * in no-disturb ("在线中", color_global_25), or no-disturb ("免打扰"); only the online branch passes
     * true as the loader's last argument.
     */
    private void refreshUserStatus() {
        // The default head stays visible until ImageLoader shows the user's image.
        headImage.setImageResource(R.drawable.default_head);
        if (!UserConfig.getInstance().isLoggedIn()) {
            ImageLoader.getInstance().display(headImage, UserConfig.getInstance().getHeadUrl(),
                    false);
            phoneStatus.setText("未登录");
            phoneStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.global_drop_down_arrow2_2_1, 0);
            phoneStatus.setTextColor(getResources().getColor(R.color.color_global_3));
        } else if (!UserConfig.getInstance().isNoDisturb()) {
            ImageLoader.getInstance().display(headImage, UserConfig.getInstance().getHeadUrl(),
                    true);
            phoneStatus.setText("在线中");
            phoneStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.global_drop_down_arrow2_1, 0);
            phoneStatus.setTextColor(getResources().getColor(R.color.color_global_25));
        } else {
            ImageLoader.getInstance().display(headImage, UserConfig.getInstance().getHeadUrl(),
                    false);
            phoneStatus.setText("免打扰");
            phoneStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.global_drop_down_arrow2_2_1, 0);
            phoneStatus.setTextColor(getResources().getColor(R.color.color_global_3));
        }
    }

    /**
     * Starts over: with page at 1 the next result replaces the list instead of appending, and the
     * pager forgets which pages it has loaded; online status is only fetched for a logged-in user.
     */
    private void reloadList() {
        page = 1;
        pager.clearLoadedPages();
        requestVoicerList();
        if (UserConfig.getInstance().isLoggedIn()) {
            voicerRequest.getOnlineStatus();
        }
    }

    /**
     * Sends the current group, type and page together, so callers set those fields before calling
     * this.
     */
    final void requestVoicerList() {
        voicerRequest.voicerList(groupType, selectedType, page, PAGE_SIZE);
    }

    /**
     * 初始化快速呼叫金额区域的控件
     */
    private void initAmountViews() {
        OnClickListener listener = new QuickCallAmountClickListener();

        for (int i = 0; i < numberImages.length; i++) {
            ImageView image = new ImageView(getActivity());
            image.setImageResource(numberImages[i]);
            // The tag holds the index 0 to 7 that QuickCallAmountClickListener multiplies by 50.
            image.setTag(Integer.valueOf(i));
        }
    }

    /**
     * Account-bound actions first pass ensureRegistrationComplete; the group tabs act only when
     * the group actually changes, so tapping the selected tab sends no request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quick_call:
                if (UserConfig.getInstance().ensureRegistrationComplete(getActivity())) {
                    // 点击快速呼叫按钮订单
                    voicerRequest.specialCall(quickCallAmount);
                }
                break;
            case R.id.voicer_voip_switch:
                if (UserConfig.getInstance().ensureRegistrationComplete(getActivity())) {
                    // The choice made in the menu comes back through VoipStatusListener, which
                    // sends it with setNoDisturbOnline.
                    DialogManager.getInstance().showOnlineStatusMenu(getActivity(), v, new VoipStatusListener(this));
                }
                break;
            case R.id.voicer_group_nomal:
                // Moves the pressed styling to the normal tab, then reloads because groupType is
                // part of every list request.
                if (groupType != 0) {
                    famousTab.setTextColor(getResources().getColor(R.color.color_global_25));
                    famousTab.setBackgroundResource(R.drawable.voicer_menu_tab_right_nomal);
                    normalTab.setTextColor(getResources().getColor(R.color.color_global_8));
                    normalTab.setBackgroundResource(R.drawable.voicer_menu_tab_left_press);
                    groupType = 0;
                    reloadList();
                }
                break;
            case R.id.voicer_group_famous:
                // Mirror of the normal-tab case for group 1.
                if (groupType != 1) {
                    famousTab.setTextColor(getResources().getColor(R.color.color_global_8));
                    famousTab.setBackgroundResource(R.drawable.voicer_menu_tab_right_press);
                    normalTab.setTextColor(getResources().getColor(R.color.color_global_25));
                    normalTab.setBackgroundResource(R.drawable.voicer_menu_tab_left_nomal);
                    groupType = 1;
                    reloadList();
                }
                break;
            case R.id.voicer_menu_recente_connect:
                if (UserConfig.getInstance().ensureRegistrationComplete(getActivity())) {
                    startActivity(new Intent(getActivity(), RecentContactsActivity.class));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Reacts to pushed event codes: 4 removes a voicer who went offline, 494 redraws the list, 6
     * looks up the caller of an incoming call, and 498, 499, 508 and 509 redraw the own status
     * area.
     */
    @Override
    public void onEventMainThread(Message msg) {
        if (msg.what == 4) {// 接收到对方离线的通知
            LogUtil.d("MainVoicerFragment_offline");
            // The payload is a JSON string; a parse error is only printed, and the list is left as
            // it was.
            String content = (String) msg.obj;
            try {
                JSONObject json = new JSONObject(content);
                int uid = json.getInt("uid");
                // 判断这个中断通知的uid是否在user列表里面
                for (int i = 0; i < voicers.size(); i++) {
                    // Matching entries are removed from the shared list; MSG_REFRESH_LIST then
                    // redraws the list and stops playback, because the rows after a removed one
                    // shift up a position.
                    if (uid == voicers.get(i).getUid()) {
                        voicers.remove(i);
                    }
                }
                // 通知更新UI
                handler.sendEmptyMessage(MSG_REFRESH_LIST);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == 494) {

            // Code 494 reads no payload; it redraws the list, stops playback and refreshes the
            // badge.
            handler.sendEmptyMessage(MSG_REFRESH_LIST);
        } else if (msg.what == 6) {
            // 响铃界面
            String data = (String) msg.obj;
            // An incoming call is handled only for a logged-in user, and any open dialog is
            // cancelled first.
            if (UserConfig.getInstance().isLoggedIn()) {
                if (dialog != null) {
                    dialog.cancel();
                }
                try {
                    JSONObject object = new JSONObject(data);
                    // voip is the caller's account that queryCallingUser looks up; price and
                    // order_id travel in VoipUserInfoCallback and are attached to the caller
                    // before VoipActivity starts.
                    String sound=object.getString("voip");
                    int orderId=object.getInt("order_id");
                    int price=object.getInt("price");
                    UserProfileModel model=new UserProfileModel(new VoipUserInfoCallback(this,
                            price, orderId));
                    model.queryCallingUser(sound);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        } else if (msg.what == 498) {
            // The payload is not read for these codes; each only redraws the status area from
            // UserConfig.
            handler.sendEmptyMessage(MSG_UPDATE_STATUS);
        } else if (msg.what == 499) {
            handler.sendEmptyMessage(MSG_UPDATE_STATUS);
        } else if (msg.what == 508) {
            LogUtil.d("切换到了离线状态");
            handler.sendEmptyMessage(MSG_UPDATE_STATUS);
        } else if (msg.what == 509) {
            LogUtil.d("切换到了在线状态");
            handler.sendEmptyMessage(MSG_UPDATE_STATUS);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so changes made in other screens show up in the list, the status
        // area and the badge.
        reloadList();
        refreshUserStatus();
        updateUnreadBadge();
    }

    /**
     * Hides the badge at zero or below, otherwise shows the count; the null check covers calls
     * made before initViews has run.
     */
    private void updateUnreadBadge() {
        if (unreadBadge != null) {
            int count = IMMessageDao.getInstance().countUnread();
            if (count <= 0) {
                unreadBadge.setVisibility(View.GONE);
            } else {
                unreadBadge.setVisibility(View.VISIBLE);
                unreadBadge.setText(String.valueOf(count));
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The guide dialog shows only the first time the page becomes visible, since the flag is
        // saved right after showing it; the status area is redrawn on every visible call.
        if (isVisibleToUser) {
            if (!SystemConfig.getInstance().isVoipGuideShown()) {
                GuideDialogManager.getInstance().show(getActivity(), 1);
                SystemConfig.getInstance().setVoipGuideShown(true);
            }

            handler.sendEmptyMessage(MSG_UPDATE_STATUS);
        }

        updateUnreadBadge();
    }

    /**
     * A status other than 1 counts as failure and its content is shown as a toast; on success only
     * data changes here, and the views are updated by messages to MessageHandler.
     */
    class NetResultCallback extends CallInvitationResultAdapter {

        @Override
        public void requestNoDisturbStatuResult(NoDisturbResult result) {
            // With no result the user is taken as not in no-disturb, but no status redraw is
            // posted on this path.
            if (result == null) {
                UserConfig.getInstance().setNoDisturb(false);
            } else {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // Type 2 means no-disturb and any other type means online; VoipStatusListener
                    // sends 2 for offline and 1 for online.
                    if (result.getType() == 2) {
                        UserConfig.getInstance().setNoDisturb(true);
                    } else {
                        UserConfig.getInstance().setNoDisturb(false);
                    }
                    handler.sendEmptyMessage(MSG_UPDATE_STATUS);
                }
            }
        }

        @Override
        public void requestSubmitOnlineStatuResult(NoDisturbResult result) {
            // Unlike requestNoDisturbStatuResult, a null result here changes nothing.
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    if (result.getType() == 2) {
                        UserConfig.getInstance().setNoDisturb(true);
                    } else {
                        UserConfig.getInstance().setNoDisturb(false);
                    }
                    handler.sendEmptyMessage(MSG_UPDATE_STATUS);
                }
            }
        }

        @Override
        public void requestVoicerListResult(VoicerListResult result) {
            if (result != null) {

                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    lineCount = result.getCountLine();
                    List<VoicerListData> data = result.getData();
                    // Page 1 replaces the list and later pages append. For example, a reload that
                    // returns 15 entries leaves 15 entries, and page 2 then adds its entries after
                    // them.
                    if (page <= 1) {
                        voicers.clear();
                    }
                    if (data != null) {
                        // A null data list still posts MSG_LIST_LOADED, so a first page without
                        // data shows an empty list.
                        voicers.addAll(data);
                    }
                    // MSG_LIST_LOADED notifies the adapter and stops any playback.
                    handler.sendEmptyMessage(MSG_LIST_LOADED);
                }
            }
        }

        @Override
        public void requestQuickCallResult(QuickCallResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    // Status -3 opens the showUmoneyNotEnough dialog instead of a toast; a
                    // successful result shows nothing here.
                    if (result.getStatus() == -3) {
                        DialogManager.getInstance().showUmoneyNotEnough(getActivity());
                    } else {
                        ToastUtil.showToast(result.getContent());
                    }
                }
            }
        }
    }

    /**
     * Static, so it keeps no implicit reference to the fragment; the owner arrives as a parameter
     * of dispatchMessage.
     */
    private static class MessageHandler extends WeakHandler<MainVoicerFragment> {

        public MessageHandler(MainVoicerFragment owner) {
            super(owner);
        }

        @Override
        protected void dispatchMessage(MainVoicerFragment owner, Message msg) {
            switch (msg.what) {
                // Used after pushed changes; besides redrawing the list, it stops playback and
                // refreshes the unread badge.
                case MSG_REFRESH_LIST:
                    if (owner.adapter != null) {
                        owner.adapter.notifyDataSetChanged();
                        owner.resetPlayingState();

                        owner.updateUnreadBadge();
                    }
                    break;
                case MSG_UPDATE_STATUS:
                    owner.refreshUserStatus();
                    break;
                // Unlike MSG_REFRESH_LIST, this case does not null-check adapter, so it expects
                // initViews to have run.
                case MSG_LIST_LOADED:
                    owner.adapter.notifyDataSetChanged();
                    owner.resetPlayingState();

                    break;
                case MSG_RELOAD:
                    // Sent by VoicerRefreshListener on pull-to-refresh.
                    owner.reloadList();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Moves the highlight from the old tab to the tapped one, sets selectedType to that tab's
     * number from 0 to 9, and reloads. An id not listed keeps the old type but still re-highlights
     * it and reloads.
     */
    class TypeFilterClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            typeTabs.get(selectedType).setTextColor(
                    getResources().getColor(R.color.color_global_3));

            switch (v.getId()) {
                case R.id.voicer_type_all:
                    selectedType = 0;
                    break;
                case R.id.voicer_type1:
                    selectedType = 1;
                    break;
                case R.id.voicer_type2:
                    selectedType = 2;
                    break;
                case R.id.voicer_type3:
                    selectedType = 3;
                    break;
                case R.id.voicer_type4:
                    selectedType = 4;
                    break;
                case R.id.voicer_type5:
                    selectedType = 5;
                    break;
                case R.id.voicer_type6:
                    selectedType = 6;
                    break;
                case R.id.voicer_type7:
                    selectedType = 7;
                    break;
                case R.id.voicer_type8:
                    selectedType = 8;
                    break;
                case R.id.voicer_type9:
                    selectedType = 9;
                    break;

                default:
                    break;
            }

            typeTabs.get(selectedType).setTextColor(getResources().getColor(R.color.color_global_9));
            reloadList();
        }
    }

    /**
     * Turns the tapped image's tag into an amount. Example: tag 3 gives 50 × 3 = 150, shown as
     * "150U币".
     */
    class QuickCallAmountClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // 这里tag是0,1,2,3,4,5,6,7这样
            int step = ((Integer) v.getTag()).intValue();
            quickCallAmount = 50 * step;
            amountText.setText(new StringBuilder().append(quickCallAmount).append("U币").toString());
        }

    }

}
