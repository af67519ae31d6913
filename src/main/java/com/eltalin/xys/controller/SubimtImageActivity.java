/*
 * Screen for posting a picture thread. Upload results arrive in UploadResultListener: on success
 * the server file path is appended to imagePaths, and MSG_REFRESH_IMAGES is posted so that
 * ImageHandler refreshes the photo strip adapter. Submitting requires at least 10 characters of
 * text and at least one uploaded image before publishThread is sent. A successful publish shows a
 * toast and closes the screen. forumRequests.deleteUploadedImages is called both when the screen
 * starts and when it is destroyed.
 */
package com.eltalin.xys.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.PhotoListAdapter;
import com.eltalin.xys.call.PhotoPicker;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ForumRequests;
import com.eltalin.xys.model.adapter.CircleResultAdapter;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class SubimtImageActivity extends BaseActivity implements View.OnClickListener {

    static final int MSG_REFRESH_IMAGES = 1;
    /**
     * Paths returned by the server for uploaded images. They are given to the adapter at creation,
     * appended only in onImageUploaded, and must be non-empty before publishing.
     */
    List<String> imagePaths = new ArrayList<String>();

    /**
     * One listener receives both the image-upload result and the thread-publish result for this
     * screen.
     */
    ForumRequests forumRequests = new ForumRequests(new UploadResultListener());
    WeakHandler<SubimtImageActivity> handler = new ImageHandler(this);

    private HorizontalListView photoList;
    private CheckBox postCheckBox;
    private EditText contentEdit;

    private PhotoListAdapter photoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_image);
        customSubmitActionBar("发表", this);
        initViews();
        initData();
    }

    private void initViews() {
        findViewById(R.id.actionbar_submit_button).setOnClickListener(this);

        photoList = (HorizontalListView) findViewById(R.id.post_horizon_photo_list);
        photoAdapter = new PhotoListAdapter(this, imagePaths);
        photoList.setAdapter(photoAdapter);
        postCheckBox = (CheckBox) findViewById(R.id.post_checkbox);
        contentEdit = (EditText) findViewById(R.id.post_content_text);

        // The photo action callback and the picker's file listener both receive this activity. The
        // picker listener is registered on the PhotoPicker singleton.
        photoAdapter.setOnPhotoActionListener(new SubmitImageActionCallback(this));
        findViewById(R.id.post_readme_button).setOnClickListener(this);

        PhotoPicker.getInstance().setFileListener(new SubmitImagePickCallback(this));
    }

    private void initData() {
        // Matches the call in onDestroy, so uploaded-image state is cleared at both the start and
        // the end of the screen.
        forumRequests.deleteUploadedImages();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_submit_button:
                String content = contentEdit.getText().toString();
                // Counts every character of the raw text, spaces included; for example, 9
                // characters give the toast and nothing is sent.
                if (content.length() < 10) {
                    ToastUtil.showToast("发帖内容不能少于10个字");
                    break;
                }
                if (imagePaths.isEmpty()) {
                    ToastUtil.showToast("晒图至少得上传一张图片");
                    break;
                }
                // Reached only when both checks pass; the server's answer arrives in
                // onThreadPublished.
                forumRequests.publishThread(68, postCheckBox.isChecked(), null, content);
                break;
            case R.id.post_readme_button:
                startActivity(new Intent(this, ReadMePostActivity.class));

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed, with this activity, to the PhotoPicker singleton.
        PhotoPicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        forumRequests.deleteUploadedImages();
    }

    private class UploadResultListener extends CircleResultAdapter {
        @Override
        public void onImageUploaded(UploadImageResult result) {
            // Status 1 means success. A failure status shows the server's message, and a null
            // result is ignored.
            if (result != null && result.getStatus() == 1) {
                imagePaths.add(result.getFilepath());
                // The adapter is not notified here; the refresh goes through the handler's
                // MSG_REFRESH_IMAGES case.
                handler.sendEmptyMessage(MSG_REFRESH_IMAGES);
            } else if (result != null) {
                ToastUtil.showToast(result.getContent());
            }
        }

        @Override
        public void onThreadPublished(StatusResult result) {
            if (result != null) {
                // A status other than 1 shows the server text and keeps the screen open. Status 1
                // toasts and finishes. A null result does nothing.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    ToastUtil.showToast("晒图成功，审核过后即可显示");
                    SubimtImageActivity.this.finish();
                }
            }
        }
    }

    /**
     * Being a static nested class, it holds no implicit reference to the outer activity;
     * WeakHandler passes the activity into dispatchMessage.
     */
    private static class ImageHandler extends WeakHandler<SubimtImageActivity> {
        public ImageHandler(SubimtImageActivity activity) {
            super(activity);
        }

        @Override
        protected void dispatchMessage(SubimtImageActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_IMAGES:
                    activity.photoAdapter.notifyDataSetChanged();
            }
        }
    }
}
