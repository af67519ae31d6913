/*
 * Drives the avatar review screen for voice-actor verification, moving a four-segment progress bar
 * between the not-uploaded, uploaded and approved states. onCreate binds the views, registers a
 * file listener with the shared PhotoPicker and requests the review status from VoicerRequest.
 * HeadCallback receives both the status response and the upload result and copies them into
 * imageUrl, status and message. It then posts a message so that HeadStatusHandler calls
 * refreshView or showUploaded. The camera and album buttons open PhotoPicker, whose activity
 * results are forwarded from onActivityResult; the load button uploads imageFile, and the
 * camera-head and action buttons clear imageUrl and return to the not-uploaded layout.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.ImageLoader;
import com.eltalin.xys.R;
import com.eltalin.xys.call.PhotoPicker;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.VoicerRequest;
import com.eltalin.xys.model.adapter.CallInvitationResultAdapter;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.eltalin.xys.model.entry.VoicerImageStatusResult;
import com.eltalin.xys.util.ToastUtil;

import java.io.File;

/**
 * 声优头像审核
 */
public class CheckHeadActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Message codes for HeadStatusHandler: 1 after a successful upload, 2 after the review status
	 * arrives.
	 */
	private static final int MSG_UPLOAD_DONE = 1;
	private static final int MSG_STATUS_LOADED = 2;
	
	private LinearLayout progressLayout1,progressLayout2,progressLayout3,progressLayout4;
	private ImageView headImage1,headImage2,headImage3;
	ImageView headImage;
	private TextView uploadState,checkLabel,checkPassLabel,checkPassTime,failLabel;
	private TextView cameraButton,loadButton;
	private LinearLayout buttonLayout,notUploadLayout;
	private TextView actionButton,headText,takePhotoButton,albumChoiceButton;
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * These progress colors are read once in bindViews. Every show method paints with them, so
	 * they must be loaded before any state is shown.
	 */
	private int colorInactive,colorActive;
	
	private VoicerRequest presenter = new VoicerRequest(new HeadCallback());
	private WeakHandler<CheckHeadActivity> handler = new HeadStatusHandler(this);
	
	/**
	 * Server URL of the current avatar. Besides being displayed, a non-empty value in the
	 * not-uploaded state makes the failure label visible.
	 */
	private String imageUrl;
	/**
	 * Review state from the server: -1 is not uploaded, 0 is uploaded and under review, and 1 is
	 * approved. refreshView renders no panel for any other value.
	 */
	private int status;
	private String message;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkhead);
		
		customCommonActionBar("头像审核");
		bindViews();
		requestStatus();
	}

	private void bindViews(){
		progressLayout1 = (LinearLayout) findViewById(R.id.progress_layout1);
		progressLayout2 = (LinearLayout) findViewById(R.id.progress_layout2);
		progressLayout3 = (LinearLayout) findViewById(R.id.progress_layout3);
		progressLayout4 = (LinearLayout) findViewById(R.id.progress_layout4);
		
		headImage1 = (ImageView) findViewById(R.id.checkhead_image1);
		headImage2 = (ImageView) findViewById(R.id.checkhead_image2);
		headImage3 = (ImageView) findViewById(R.id.checkhead_image3);
		
		uploadState = (TextView) findViewById(R.id.upload_state);
		checkLabel = (TextView) findViewById(R.id.checkhead_check);
		checkPassLabel = (TextView) findViewById(R.id.checkhead_checkpass);
		checkPassTime = (TextView) findViewById(R.id.checkhead_checkpass_time);
		
		takePhotoButton = (TextView)findViewById(R.id.checkhead_take_photo);
		albumChoiceButton = (TextView)findViewById(R.id.checkhead_ablum_choice);
		cameraButton = (TextView) findViewById(R.id.checkhead_camera_head);
		loadButton = (TextView) findViewById(R.id.checkhead_load_head);
		actionButton = (TextView) findViewById(R.id.checkhead_button_textview);
		takePhotoButton.setOnClickListener(this);
		albumChoiceButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		loadButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		
		failLabel = (TextView) findViewById(R.id.checkhead_fail);
		buttonLayout = (LinearLayout) findViewById(R.id.checkhead_button_layout);
		notUploadLayout = (LinearLayout) findViewById(R.id.checkhead_not_upload);
		
		headText = (TextView) findViewById(R.id.checkhead_head_text);
		headImage = (ImageView) findViewById(R.id.checkhead_head_image);
		
		// receives the picked photo file for this screen
		PhotoPicker.getInstance().setFileListener(new HeadImageCallback(this));
		
		colorInactive = getResources().getColor(R.color.color_global_4);
		colorActive = getResources().getColor(R.color.color_global_9);
	}
	
	private void requestStatus(){
		presenter.authenticationStatus();
	}
	
	/**
	 * Always loads the avatar at 150x150, then picks the panel by status; a status outside -1, 0
	 * and 1 changes only the image.
	 */
	private void refreshView(){
		imageLoader.display(headImage, imageUrl, 150,150);
		if(status == -1){
			showNotUploaded();
		}else if(status == 0){
			showUploaded();
		}else if(status == 1){
			showApproved();
		}
	}
	
	/**
	 * Sets all four progress segments and the three step icons so that only the first stage is
	 * active, because the screen can reach this state from a later one. It then shows the
	 * photo-choice layout and hides the upload buttons and the action button.
	 */
	private void showNotUploaded(){
		progressLayout1.setBackgroundColor(colorActive);
		progressLayout2.setBackgroundColor(colorInactive);
		progressLayout3.setBackgroundColor(colorInactive);
		progressLayout4.setBackgroundColor(colorInactive);
		headImage1.setImageResource(R.drawable.upload);
		headImage2.setImageResource(R.drawable.not_upload);
		headImage3.setImageResource(R.drawable.not_upload);
		uploadState.setText("等待上传");
		checkLabel.setTextColor(colorInactive);
		checkLabel.setText("审核");
		checkPassLabel.setTextColor(colorInactive);
		checkPassLabel.setText("通过");
		checkPassTime.setVisibility(View.VISIBLE);
		checkPassTime.setText("预计一个工作日内");
		notUploadLayout.setVisibility(View.VISIBLE);
		buttonLayout.setVisibility(View.GONE);
		actionButton.setVisibility(View.GONE);
		headText.setVisibility(View.GONE);
		
		// A leftover image URL in this state shows the failure label. The camera-head and action
		// buttons null imageUrl before calling here, so after those clicks the label stays hidden.
		if(!TextUtils.isEmpty(imageUrl)){
			failLabel.setVisibility(View.VISIBLE);
		}else{
			failLabel.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Photo to upload; the load button does nothing while this is null.
	 */
	File imageFile;
	int SOURCE_CAMERA = 0, SOURCE_ALBUM = 1;
	int pickSource = SOURCE_CAMERA;
	/**
	 * Advances from photo choice to the upload step. It changes only segment 2, the state text and
	 * the layouts, so the other segments keep whatever the not-uploaded layout set.
	 */
	final void showWaitingUpload(){//上传照片
		progressLayout2.setBackgroundColor(colorActive);
		uploadState.setText("正等待上传");
		notUploadLayout.setVisibility(View.GONE);
		buttonLayout.setVisibility(View.VISIBLE);
		failLabel.setVisibility(View.GONE);
	}
	
	/**
	 * Touches only segments 2 and 3 and the second icon, building on the not-uploaded layout.
	 * Segment 4 and the pass label stay inactive until approval.
	 */
	private void showUploaded(){//照片已上传，并再审核中
		progressLayout2.setBackgroundColor(colorActive);
		progressLayout3.setBackgroundColor(colorActive);
		headImage2.setImageResource(R.drawable.upload);
		uploadState.setText("已上传");
		checkLabel.setTextColor(colorActive);
		checkLabel.setText("审核中");
		headText.setVisibility(View.VISIBLE);
		headText.setText("您的头像已上传，我们将在一个工作日内为您审核");
		buttonLayout.setVisibility(View.GONE);
		notUploadLayout.setVisibility(View.GONE);
		failLabel.setVisibility(View.GONE);
	}
	
	/**
	 * Marks every segment and icon active and shows the action button, whose click returns the
	 * screen to the not-uploaded layout.
	 */
	private void showApproved(){//审核通过
		progressLayout1.setBackgroundColor(colorActive);
		progressLayout2.setBackgroundColor(colorActive);
		progressLayout3.setBackgroundColor(colorActive);
		progressLayout4.setBackgroundColor(colorActive);
		headImage1.setImageResource(R.drawable.upload);
		headImage2.setImageResource(R.drawable.upload);
		headImage3.setImageResource(R.drawable.upload);
		uploadState.setText("已上传");
		checkLabel.setTextColor(colorActive);
		checkLabel.setText("审核中");
		checkPassLabel.setTextColor(colorActive);
		checkPassLabel.setText("通过");
		checkPassTime.setVisibility(View.GONE);
		headText.setVisibility(View.VISIBLE);
		headText.setText("您的头像已通过审核");
		buttonLayout.setVisibility(View.GONE);
		notUploadLayout.setVisibility(View.GONE);
		actionButton.setVisibility(View.VISIBLE);
		failLabel.setVisibility(View.GONE);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkhead_take_photo:
			// The source is recorded before the picker opens.
			pickSource = SOURCE_CAMERA;
			PhotoPicker.getInstance().openCamera(this, true, 300,300);
			break;
		case R.id.checkhead_ablum_choice:
			pickSource = SOURCE_ALBUM;
			PhotoPicker.getInstance().openAlbum(this, true, 300,300);
			break;
		case R.id.checkhead_camera_head:
			imageUrl = null;
			showNotUploaded();
			break;
		case R.id.checkhead_load_head:
			// No upload is sent until a photo file exists; the outcome comes back through
			// requestUploadVoicerImageResult.
			if(imageFile != null){
				presenter.uploadVoicerImage(imageFile);
			}
			break;
		case R.id.checkhead_button_textview:
			imageUrl = null;
			showNotUploaded();
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// All activity results go to PhotoPicker so that it can complete the camera or album
		// request it started.
		PhotoPicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}
	
	private class HeadCallback extends CallInvitationResultAdapter{
		@Override
		public void requestUploadVoicerImageResult(UploadImageResult myResult) {
			// A null result is ignored. A status other than 1 shows the server's content text as a
			// toast and leaves the screen unchanged.
			if(myResult != null){
				if(myResult.getStatus() == 1){
					// The returned path is stored before the message is posted, so a later
					// refreshView displays the uploaded image.
					imageUrl = myResult.getFilepath();
					handler.sendEmptyMessage(MSG_UPLOAD_DONE);
				}else{
					ToastUtil.showToast(myResult.getContent());
				}
			}
		}
		
		@Override
		public void requestVoicerImageStatusResult(VoicerImageStatusResult myResult) {
			// A null or failed response falls back to the not-uploaded layout, which is called
			// directly here rather than through the handler. A successful response with no data
			// changes nothing.
			if(myResult == null){
				showNotUploaded();
			}else{
				if(myResult.getStatus() == 1){
					VoicerImageStatusResult.VoicerImageStatu data = myResult.getAuthenticationInfo();
					if(data != null){
						status = data.getStatus();
						imageUrl = data.getUrl();
						message = data.getMessage();
						handler.sendEmptyMessage(MSG_STATUS_LOADED);
					}
				}else{
					showNotUploaded();
				}
			}
		}
	}
	
	private static class HeadStatusHandler extends WeakHandler<CheckHeadActivity>{
		public HeadStatusHandler(CheckHeadActivity ref) {
			super(ref);
		}

		@Override
		protected void dispatchMessage(CheckHeadActivity ref, Message msg) {
			switch (msg.what) {
			case MSG_UPLOAD_DONE:
				ref.showUploaded();
				break;
			case MSG_STATUS_LOADED:
				ref.refreshView();
				break;
			}
		}
	}
	
	/**
	 * Launch helper that the verification screen's avatar row calls.
	 */
	public static void start(Context ctx){
		ctx.startActivity(new Intent(ctx,CheckHeadActivity.class));
	}
}
