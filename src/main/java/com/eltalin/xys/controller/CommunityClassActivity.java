/*
 * Shows the signed-in user's community level: avatar, nickname, level, title, the experience still
 * needed for the next level and a progress bar, plus fixed reward descriptions. onCreate binds the
 * views, fills the reward texts from HTML string resources, then asks UserCenterApi for the grade.
 * CommunityClassCallback checks the result's status and, on success, wraps the result in a message
 * for CommunityClassHandler, which hands it to showUserGrade to fill the views.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.CommunityClassResult;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.RoundedImageView;

import app.image.ImageLoader;

/**
 * 社区等级
 */
public class CommunityClassActivity extends BaseActivity implements View.OnClickListener {
    private static final int messageUserGrade = 1;
    private RoundedImageView avatarView;
    private TextView nicknameText;
    private TextView starsText;
    private TextView honorText;
    private TextView pointText;
    private ProgressBar progressBar;
    private TextView backButton;
    private TextView postAwardText;
    private TextView shareAwardText;
    private TextView personinfoAwardText;
    private TextView suggestText;
    private TextView gameAwardText;
    /**
     * Built at field initialization with the callback, so no result arrives until loadUserGrade
     * runs.
     */
    private UserCenterApi communityModel = new UserCenterApi(new CommunityClassCallback());
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WeakHandler<CommunityClassActivity> handler = new CommunityClassHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_class);
        initViews();
        // Runs after initViews so the views exist before any result is shown.
        loadUserGrade();
    }

    private void initViews() {
        avatarView = (RoundedImageView) findViewById(R.id.community_class_person_photo);
        nicknameText = (TextView) findViewById(R.id.community_class_nickname);
        starsText = (TextView) findViewById(R.id.commumity_class_stars);
        honorText = (TextView) findViewById(R.id.commumity_class_honor);
        pointText = (TextView) findViewById(R.id.how_much_point);
        progressBar = (ProgressBar) findViewById(R.id.commumity_class_progressbar);
        backButton = (TextView) findViewById(R.id.communityclass_back);
        postAwardText = (TextView) findViewById(R.id.post_award_content);
        shareAwardText = (TextView) findViewById(R.id.share_award_content);
        personinfoAwardText = (TextView) findViewById(R.id.personinfo_award_content);
        suggestText = (TextView) findViewById(R.id.suggest_content);
        gameAwardText = (TextView) findViewById(R.id.game_content);
        // Each reward text is an HTML string resource, rendered as styled text.
        postAwardText.setText(Html.fromHtml(getResources().getString(R.string.community_class_post_award)));
        shareAwardText.setText(Html.fromHtml(getResources().getString(R.string.community_class_share_award)));
        personinfoAwardText.setText(Html.fromHtml(getResources().getString(R.string.community_class_personinfo_award)));
        suggestText.setText(Html.fromHtml(getResources().getString(R.string.community_class_suggest_award)));
        gameAwardText.setText(Html.fromHtml(getResources().getString(R.string.community_class_game_award)));
        // Only the back button is wired to this listener, so onClick handles just that id.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.communityclass_back:
                finish();
                break;
        }
    }

    private void loadUserGrade() {
        communityModel.loadCommunityClasses();
    }

    private void showUserGrade(CommunityClassResult result) {
        CommunityClassResult.UserGrade userGrade = result.getUserGrade();
        // Loads the avatar URL into the rounded view at 75 by 75.
        imageLoader.display(avatarView, userGrade.getAvatar(), 75, 75);
        nicknameText.setText(userGrade.getUsername());
        // The level is shown with an LV prefix, e.g. stars 3 gives "LV3".
        starsText.setText("LV" + String.valueOf(userGrade.getStars()));
        honorText.setText(userGrade.getHonor());
        // Builds the sentence around the remaining gap, e.g. a gap of 40 gives "还差40点经验升到下一级".
        pointText.setText("还差" + String.valueOf(userGrade.getCreditsDiffer()) + "点经验升到下一级");
        // Credits below 2 are raised to 2 so the bar never looks empty: 0 becomes 2, while 15
        // stays 15.
        int progress = userGrade.getCredits() >= 2 ? userGrade.getCredits() : 2;
        // The bar's maximum is creditsLower from the result, and progress is measured against it.
        progressBar.setMax(userGrade.getCreditsLower());
        progressBar.setProgress(progress);
    }

    class CommunityClassCallback extends PersonalResultAdapter {
        @Override
        public void onCommunityClasses(CommunityClassResult result) {
            // Calls the base adapter's version before checking the result.
            super.onCommunityClasses(result);
            if (result != null) {
                // Status 1 is success; any other value shows the server's content text as a toast.
                // A null result is ignored.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    Message msg = Message.obtain();
                    msg.what = messageUserGrade;
                    msg.obj = result;
                    // The whole result travels in msg.obj so the handler can pass it on to
                    // showUserGrade.
                    handler.sendMessage(msg);
                }
            }
        }
    }


    static class CommunityClassHandler extends WeakHandler<CommunityClassActivity> {
        public CommunityClassHandler(CommunityClassActivity activity) {
            super(activity);
        }

        @Override
        protected void dispatchMessage(CommunityClassActivity activity, Message msg) {
            // The cast happens before the switch; only messageUserGrade is acted on.
            CommunityClassResult result = (CommunityClassResult) msg.obj;
            switch (msg.what) {
                case messageUserGrade:
                    activity.showUserGrade(result);
                    break;
            }
        }
    }
}
