/*
 * Loads the voice info for the uid given in setAuthorInfo, which must be called before
 * onCreateView because the request is sent from there. The result callback only stores cvInfo and
 * posts MSG_CV_LOADED. The WeakHandler then calls bindCvInfo, so views are touched only from the
 * handler. The player field holds the current MediaPlayer; null means nothing is playing. onClick
 * toggles playback, and completePlay and onStop both release the player and clear the field.
 */
package com.eltalin.xys.controller.circle;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.call.AudioPlayer;
import com.eltalin.xys.controller.base.BaseLordFragment;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.LordCvInfoResult;
import com.eltalin.xys.util.ToastUtil;

/**
 * Voice tab of a voice actor's page: voice sample with its length and level, call reviews and
 * tariff. Tapping the sample plays it, tapping again stops it.
 */
public class LordCvFragment extends BaseLordFragment implements View.OnClickListener,
        AudioPlayer.PlayCompletionListener {

    /**
     * The only message the handler acts on; any other what value is ignored.
     */
    private static final int MSG_CV_LOADED = 1;
    /**
     * xys_home_lzother_info type of the voice tab; the info tab is type 1.
     */
    private static final int TYPE_CV = 3;
    private int uid;
    private TextView voiceTimeText;
    private TextView voiceLevelText;
    private TextView evaluationText;
    private TextView goodPercentText;
    private TextView tariffText;
    /**
     * Written by the result callback and null until a successful load, which onClick checks before
     * playing.
     */
    LordCvInfoResult.LordCvInfo cvInfo;
    /**
     * Non-null exactly while a sample is playing; each release path sets it back to null, so the
     * next tap starts playback again.
     */
    private MediaPlayer player;
    private UserProfileModel cvModel = new UserProfileModel(new LordCvCallback());
    private WeakHandler<LordCvFragment> handler = new LordCvHandler(this);

    @Override
    public void setAuthorInfo(int uid, String buid) {
        this.uid = uid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lordfragment3_layout, container, false);
        voiceTimeText = (TextView) view.findViewById(R.id.lord_voice_time);
        voiceLevelText = (TextView) view.findViewById(R.id.lord_voice_text);
        evaluationText = (TextView) view.findViewById(R.id.lord_evaluation);
        goodPercentText = (TextView) view.findViewById(R.id.lord_evaluation_good_per);
        tariffText = (TextView) view.findViewById(R.id.lord_tariff);
        view.findViewById(R.id.lord_voice_approve).setOnClickListener(this);
        // One request per view creation; if setAuthorInfo was never called, uid is still 0.
        cvModel.loadLzOtherInfo(TYPE_CV, uid);
        return view;
    }

    final void bindCvInfo() {
        // A voice length of 15 shows as 15" and a tariff of 2 shows as 2U币/分钟.
        voiceTimeText.setText(cvInfo.getVoiceLong() + "\"");
        voiceLevelText.setText(cvInfo.getVoiceLv());
        tariffText.setText(cvInfo.getVoiceTariff() + "U币/分钟");
        LordCvInfoResult.LordCvInfo.Evaluation evaluation = cvInfo.getEvaluation();
        // Without an evaluation block the two review texts keep whatever the layout shows.
        if (evaluation != null) {
            evaluationText.setText("好评" + evaluation.getHaoCount() + " 中评" + evaluation.getZhongCount()
                    + " 差评" + evaluation.getChaCount());
            goodPercentText.setText(evaluation.getHaoLv());
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing plays before the voice info has loaded.
        if (player != null) {
            AudioPlayer.getInstance().releasePlayer(player);
            player = null;
        } else if (cvInfo != null) {
            player = AudioPlayer.getInstance().playFile(getActivity(), false, cvInfo.getVoiceFile(), this);
        }
    }

    @Override
    public void completePlay(MediaPlayer mediaPlayer) {
        // Releases the player that finished and clears the field, so the next tap starts a new
        // playback rather than stopping.
        AudioPlayer.getInstance().releasePlayer(mediaPlayer);
        player = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing on stop keeps the sample from playing on after the fragment leaves the screen.
        if (player != null) {
            AudioPlayer.getInstance().releasePlayer(player);
            player = null;
        }
    }

    private class LordCvCallback extends LoginAddressResultAdapter {
        @Override
        public void requestLordCvInfoResult(LordCvInfoResult result) {
            if (result != null) {
                // A status other than 1 shows the server's message; a success without data changes
                // nothing.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else if (result.getData() != null) {
                    cvInfo = result.getData();
                    handler.sendEmptyMessage(MSG_CV_LOADED);
                }
            }
        }
    }

    private static class LordCvHandler extends WeakHandler<LordCvFragment> {
        public LordCvHandler(LordCvFragment fragment) {
            super(fragment);
        }

        @Override
        protected void dispatchMessage(LordCvFragment fragment, Message msg) {
            switch (msg.what) {
                case MSG_CV_LOADED:
                    fragment.bindCvInfo();
                    break;
            }
        }
    }
}
