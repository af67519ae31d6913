/*
 * Handles taps inside a list row, using the row position as an index into the fragment's voicers
 * list. Call and detail taps build a CallingUserInfo from the row and its voip data, then start
 * VoipActivity or ChatActivity. A frame tap opens the profile page by uid. Call, detail and frame
 * taps first require a completed registration, and positions past the list end are ignored. Play
 * taps toggle a voice sample through the fragment's shared playback fields, so one player and one
 * animation are tracked at a time.
 */
package com.eltalin.xys.controller.circle;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.SeiyuListAdapter;
import com.eltalin.xys.call.AudioPlayer;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.ChatActivity;
import com.eltalin.xys.controller.LordPersonCenterActivity;
import com.eltalin.xys.controller.VoipActivity;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.model.entry.VoicerListData;
import com.eltalin.xys.model.entry.VoipData;
import com.eltalin.xys.util.ToastUtil;

class VoicerItemListener implements SeiyuListAdapter.OnSeiyuItemClickListener {

    final MainVoicerFragment fragment;

    VoicerItemListener(MainVoicerFragment voicerFragment) {
        super();
        fragment = voicerFragment;
    }

    @Override
    public void onAvatarClick(int position) {
    }

    /**
     * Does nothing if registration is incomplete or the position is past the end; a row without
     * voip data cannot be called, because the voip account and phone number come from it.
     */
    @Override
    public void onCallClick(int position) {
        if (!UserConfig.getInstance().ensureRegistrationComplete(fragment.getActivity())) {

        } else if (position >= fragment.voicers.size()) {

        } else {
            VoicerListData listData = fragment.voicers.get(position);
            if (listData == null)
                return;
            VoipData voipData = listData.getVoip();
            if (voipData == null)
                return;
            CallingUserInfo userInfo = new CallingUserInfo();
            userInfo.setVoipaccount(voipData.getVoipaccount());
            userInfo.setUid(listData.getUid());
            userInfo.setAvatar(listData.getAvatar());
            userInfo.setUsername(listData.getUsername());
            userInfo.setAdress(listData.getAddress());
            userInfo.setGender(String.valueOf(listData.getGender()));
            userInfo.setAge(listData.getAge());
            userInfo.setPhonenum(voipData.getPhonenum());
            userInfo.setVoiceTariff(listData.getVoiceTariff());// 声优费率
            userInfo.setIsBlack(listData.getIsBlack());
            VoipActivity.startCall(fragment.getActivity(), userInfo);
        }
    }

    /**
     * Builds the same CallingUserInfo as onCallClick but opens the chat screen, so it also needs
     * voip data.
     */
    @Override
    public void onDetailClick(int position) {
        if (!UserConfig.getInstance().ensureRegistrationComplete(fragment.getActivity())) {

        } else if (position >= fragment.voicers.size()) {

        } else {
            VoicerListData listData = fragment.voicers.get(position);
            if (listData == null)
                return;
            VoipData voipData = listData.getVoip();
            if (voipData == null)
                return;
            CallingUserInfo userInfo = new CallingUserInfo();
            userInfo.setVoipaccount(voipData.getVoipaccount());
            userInfo.setUid(listData.getUid());
            userInfo.setAvatar(listData.getAvatar());
            userInfo.setUsername(listData.getUsername());
            userInfo.setAdress(listData.getAddress());
            userInfo.setGender(String.valueOf(listData.getGender()));
            userInfo.setAge(listData.getAge());
            userInfo.setPhonenum(voipData.getPhonenum());
            userInfo.setVoiceTariff(listData.getVoiceTariff());// 声优费率
            userInfo.setIsBlack(listData.getIsBlack());
            ChatActivity.startChat(fragment.getActivity(), userInfo);

        }
    }

    /**
     * Needs only the uid, so unlike call and chat it also works for rows without voip data.
     */
    @Override
    public void onFrameClick(int position) {
        if (!UserConfig.getInstance().ensureRegistrationComplete(fragment.getActivity())) {

        } else if (position >= fragment.voicers.size()) {

        } else {
            VoicerListData listData = fragment.voicers.get(position);
            if (listData == null)
                return;
            int uid = listData.getUid();
            // 生成个人主页界面
            LordPersonCenterActivity.start(fragment.getActivity(), uid);

        }
    }

    /**
     * Tapping the playing row stops it; tapping another row stops the old sample first, because
     * the fragment keeps only one player and one animation.
     */
    @Override
    public void onPlayClick(final int position) {
        // Like the other handlers, nothing happens when the position is past the list end.
        if (position >= fragment.voicers.size())
            return;
        VoicerListData data = fragment.voicers.get(position);

        if (data != null) {
            final String voiceFile = data.getVoiceFile();
            if (TextUtils.isEmpty(voiceFile)) {
                ToastUtil.showToast("对方还没有认证声音！");
            } else {
                if (fragment.playingPosition == position) {
                    fragment.resetPlayingState();
                } else {
                    fragment.resetPlayingState();
                    fragment.playingPosition = position;
                    // Finds the row's views by the tags "blinkAnim_" and "blinkIcon_" plus the
                    // position. findViewWithTag searches only views now in the ListView, so for a
                    // row off screen no sound starts, though playingPosition is already set.
                    fragment.blinkImage = (ImageView) fragment.voicerList
                            .findViewWithTag("blinkAnim_" + position);
                    fragment.blinkIcon = (ImageView) fragment.voicerList
                            .findViewWithTag("blinkIcon_" + position);

                    if (fragment.blinkImage != null) {
                        fragment.blinkImage.setImageResource(R.anim.blink_seiyu_anim);
                        fragment.blinkIcon
                                .setImageResource(R.drawable.making_play_button_click_on_the2_1);
                        // The resource set just above is an animation list, so its drawable is
                        // cast to AnimationDrawable and started; VoicePlayCompleteListener resets
                        // it when the sample ends.
                        fragment.blinkAnimation = (AnimationDrawable) fragment.blinkImage
                                .getDrawable();
                        fragment.blinkAnimation.start();
                        fragment.mediaPlayer = AudioPlayer.getInstance().playFile(fragment.getActivity(), false, voiceFile,
                                new VoicePlayCompleteListener(this));
                    }
                }
            }
        }
    }
}
