/*
 * Registration step in which the user uploads an avatar and sets a nickname. The upload result
 * stores the returned URL in avatarUrl and in UserConfig, then shows the image through the
 * handler. The confirm button is enabled only when both avatarUrl and the nickname text are
 * non-empty. This is checked on every text change and after every successful upload. Confirm sends
 * the nickname; on success it is saved and the flow continues to RegistPersonalInfo.
 */
package com.eltalin.xys.controller.newpackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.call.PhotoPicker;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.RegistPersonalInfo;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.RandomNickName;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.eltalin.xys.util.ToastUtil;

import app.image.ImageLoader;

public class RegisterAvatarNicknameActivity extends BaseActivity implements View.OnClickListener {

    private static final int MSG_LOAD_AVATAR = 1;

    private TextView backButton, randomNameButton;
    private EditText nicknameInput;
    /**
     * Hidden as soon as an upload result arrives, whatever its status.
     */
    ProgressBar uploadProgress;
    Button confirmButton;
    String avatarUrl;
    private ImageView avatarView;
    /**
     * Holds the text captured at confirm time; the success callback saves this value, not the
     * current field text.
     */
    private String nickname;

    UserProfileModel nicknameModel = new UserProfileModel(new AvatarCallback());
    private ImageLoader avatarLoader = ImageLoader.getInstance();
    private WeakHandler<RegisterAvatarNicknameActivity> handler = new AvatarHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_avatar_nickname);
        initViews();
        // Chosen files go to the upload right away; the result sets avatarUrl, which the confirm
        // button state depends on.
        PhotoPicker.getInstance().setFileListener(new RegisterAvatarUploadListener(this));
    }

    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.upload_avatar);
        avatarView.setOnClickListener(this);
        backButton = (TextView) findViewById(R.id.back_registeravatar);
        backButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.confirm_choose);
        confirmButton.setOnClickListener(this);
        randomNameButton = (TextView) findViewById(R.id.god_give_name);
        randomNameButton.setOnClickListener(this);
        uploadProgress = (ProgressBar) findViewById(R.id.upload_avatar_img_progress);
        nicknameInput = (EditText) findViewById(R.id.avatar_nickname);
        nicknameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button is only enabled once both an avatar and a nickname exist
                if (TextUtils.isEmpty(avatarUrl) || nicknameInput.getText().toString().isEmpty()) {
                    confirmButton.setBackgroundColor(getResources().getColor(R.color.color_global_4));
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setBackgroundResource(R.drawable.click_bg);
                    confirmButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static void launch(Context context) {

        // A non-empty stored nickname skips this screen and goes on to the personal info step.
        if (UserConfig.getInstance().getNickName() != null && !"".equals(UserConfig.getInstance().getNickName()))
            RegistPersonalInfo.launchIfNotRegistered(context);
        else {
            Intent launch = new Intent(context, RegisterAvatarNicknameActivity.class);
            context.startActivity(launch);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_registeravatar:
                finish();
                break;
            case R.id.upload_avatar:
                // The picked file comes back through onActivityResult, which hands it to
                // PhotoPicker.
                PhotoPicker.getInstance().openAlbum(this, true, 300, 300);
                break;
            case R.id.god_give_name:
                nicknameModel.loadRandomNickName();
                break;
            case R.id.confirm_choose:
                nickname = nicknameInput.getText().toString();
                // TextUtils.isEmpty checks only length, so a nickname of spaces passes and is
                // sent.
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.showToast("昵称为空");
                    return;
                }
                nicknameModel.updateNickname(nickname);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to PhotoPicker whatever the request code, since the album is the only
        // activity this screen starts for a result.
        PhotoPicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    private class AvatarCallback extends LoginAddressResultAdapter {

        @Override
        public void requestrequestRegisterAvatarNicknameResult(StatusResult result) {
            super.requestrequestRegisterAvatarNicknameResult(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    UserConfig.getInstance().setNickName(nickname);
                    RegistPersonalInfo.launchIfNotRegistered(RegisterAvatarNicknameActivity.this);
                    RegisterAvatarNicknameActivity.this.finish();
                }
            }
        }

        @Override
        public void requestSubmitHeadImageResult(UploadImageResult result) {
            // The progress bar is hidden first so it also stops on failure; a null result leaves
            // avatarUrl as it was.
            uploadProgress.setVisibility(View.GONE);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    avatarUrl = result.getFilepath();
                    UserConfig.getInstance().setHeadUrl(avatarUrl);
                    // The image is shown through a handler message, so it is loaded in
                    // dispatchMessage and not in this callback.
                    handler.sendEmptyMessage(MSG_LOAD_AVATAR);
                    if (!nicknameInput.getText().toString().isEmpty()) {
                        confirmButton.setBackgroundResource(R.drawable.click_bg);
                        confirmButton.setEnabled(true);
                    } else {
                        confirmButton.setBackgroundColor(getResources().getColor(R.color.color_global_4));
                        confirmButton.setEnabled(false);
                    }
                }
            }
        }

        @Override
        public void requestRandomNameResult(RandomNickName result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                }
                // setText fires the TextWatcher, so the confirm button state is checked again with
                // the new name.
                nicknameInput.setText(result.getNickname());
                // After the first request the button label switches to asking for another name.
                randomNameButton.setText("再赐一个");
            }
        }
    }

    private static class AvatarHandler extends WeakHandler<RegisterAvatarNicknameActivity> {
        public AvatarHandler(RegisterAvatarNicknameActivity activity) {
            super(activity);
        }

        @Override
        protected void dispatchMessage(final RegisterAvatarNicknameActivity activity, Message msg) {

            switch (msg.what) {
                case MSG_LOAD_AVATAR:
                    // Reads avatarUrl when the message runs, so a later upload's URL is the one
                    // shown.
                    activity.avatarLoader.display(activity.avatarView, activity.avatarUrl);
                    break;
            }
        }
    }
}
