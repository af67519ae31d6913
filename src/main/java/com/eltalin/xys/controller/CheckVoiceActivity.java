/*
 * Drives a voice-verification screen through three states: not uploaded, uploaded and waiting for
 * review, and approved. On create it asks VoicerRequest for the current status.
 * UploadResultListener stores the status and the server audio path, and CheckVoiceHandler then
 * repaints the progress steps through updateViewByStatus or showUploaded. Recording goes through
 * VoiceRecorder, and uploading sends the recorder's file. A tap on the voice image plays either
 * the server path in voicePath or the local recording, using a MediaPlayer that stopPlayback
 * releases. voicePath is shared state: when it is non-empty it decides what plays and also shows
 * the voice image and fail text on the not-uploaded layout.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.VoiceRecorder;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.VoicerRequest;
import com.eltalin.xys.model.adapter.CallInvitationResultAdapter;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.eltalin.xys.model.entry.VoicerImageStatusResult;
import com.eltalin.xys.util.ToastUtil;

import java.io.IOException;

/**
 * 认证声音页面
 */
public class CheckVoiceActivity extends BaseActivity implements View.OnClickListener {

	long recordStartTime;
	long recordEndTime;
	ImageView voiceImage;
	private ImageView stepImage1, stepImage2, stepImage3, microphoneImage;
	private TextView uploadStateText, checkText, checkPassText,
			checkPassTimeText, failText, startRecordButton, reRecordButton,
			queryUploadButton, restartRecButton, voiceText;
	private LinearLayout progressLayout1, progressLayout2, progressLayout3,
			progressLayout4, queryLayout;
	private String voicePath;
	/**
	 * Set only by the status callback and read only by updateViewByStatus.
	 */
	private int uploadStatus;

	private int colorHighlight, colorNormal;
	private AnimationDrawable voiceAnimation;
	private Animation alphaAnimation;
	private VoiceRecorder recorder;
	private MediaPlayer mediaPlayer;
	/**
	 * The request object reports to UploadResultListener for both the status query and the upload,
	 * so every network result on this screen enters there.
	 */
	private VoicerRequest uploadPresenter = new VoicerRequest(
			new UploadResultListener());

	/**
	 * What codes that the listener posts to the handler, so that the view changes run in
	 * dispatchMessage rather than in the callback.
	 */
	private static final int MSG_UPLOAD_DONE = 1;
	private static final int MSG_STATUS_LOADED = 2;
	WeakHandler<CheckVoiceActivity> handler = new CheckVoiceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkvoice);

		customCommonActionBar("声音认证");

		recorder = new VoiceRecorder();
		initViews();
		// Runs after initViews because a missing or failed status result calls showNotUploaded
		// directly, and that method touches the views bound there.
		fetchVoicerStatus();
	}

	private void initViews() {
		progressLayout1 = (LinearLayout) findViewById(R.id.progress_layout1);
		progressLayout2 = (LinearLayout) findViewById(R.id.progress_layout2);
		progressLayout3 = (LinearLayout) findViewById(R.id.progress_layout3);
		progressLayout4 = (LinearLayout) findViewById(R.id.progress_layout4);

		stepImage1 = (ImageView) findViewById(R.id.checkvoice_image1);
		stepImage2 = (ImageView) findViewById(R.id.checkvoice_image2);
		stepImage3 = (ImageView) findViewById(R.id.checkvoice_image3);

		uploadStateText = (TextView) findViewById(R.id.upload_state);
		checkText = (TextView) findViewById(R.id.checkvoice_check);
		checkPassText = (TextView) findViewById(R.id.checkvoice_checkpass);
		checkPassTimeText = (TextView) findViewById(R.id.checkvoice_checkpass_time);
		failText = (TextView) findViewById(R.id.checkvoice_fail);
		startRecordButton = (TextView) findViewById(R.id.checkvoice_start_rec);
		restartRecButton = (TextView) findViewById(R.id.checkvoice_re_rec);
		startRecordButton.setOnClickListener(this);
		restartRecButton.setOnClickListener(this);

		queryLayout = (LinearLayout) findViewById(R.id.checkvoice_query_layout);
		reRecordButton = (TextView) findViewById(R.id.re_record);
		queryUploadButton = (TextView) findViewById(R.id.query_upload);
		reRecordButton.setOnClickListener(this);
		queryUploadButton.setOnClickListener(this);

		voiceImage = (ImageView) findViewById(R.id.checkvoice_voice_image);
		voiceImage.setOnClickListener(this);
		voiceText = (TextView) findViewById(R.id.checkvoice_voice_text);

		microphoneImage = (ImageView) findViewById(R.id.anim_microphone);

		colorNormal = getResources().getColor(R.color.color_global_4);
		colorHighlight = getResources().getColor(R.color.color_global_9);

		startRecordButton.setOnTouchListener(new VoiceRecordTouchListener(this));

	}

	private void fetchVoicerStatus() {
		uploadPresenter.voicerImageStatus();
	}

	private class UploadResultListener extends CallInvitationResultAdapter {

		@Override
		public void requestUploadVoicerImageResult(UploadImageResult result) {
			if (result != null) {
				// A status other than 1 shows the server's content message and leaves the views as
				// they were; a null result is ignored.
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// The server's path for the uploaded file replaces voicePath, so a later tap
					// on the voice image plays the uploaded copy instead of the local recording.
					voicePath = result.getFilepath();
					handler.sendEmptyMessage(MSG_UPLOAD_DONE);
				}
			}
		}

		@Override
		public void requestVoicerImageStatusResult(
				VoicerImageStatusResult result) {
			// A null result and a non-1 status both fall back to the not-uploaded layout at once,
			// without going through the handler.
			if (result == null) {
				showNotUploaded();
			} else if (result.getStatus() != 1) {
				showNotUploaded();
			} else {
				VoicerImageStatusResult.VoicerImageStatu status = result.getAuthenticationInfo();
				// With status 1 but no authentication info, nothing on screen changes.
				if (status != null) {
					uploadStatus = status.getStatus();
					// Stored before the message is sent so the chosen layout can read it; with
					// status -1, a non-empty url makes showNotUploaded show the voice image and
					// the fail text.
					voicePath = status.getUrl();
					handler.sendEmptyMessage(MSG_STATUS_LOADED);
				}
			}
		}

	}

	private static class CheckVoiceHandler extends
			WeakHandler<CheckVoiceActivity> {

		public CheckVoiceHandler(CheckVoiceActivity activity) {
			super(activity);
		}

		@Override
		protected void dispatchMessage(CheckVoiceActivity activity, Message msg) {
			switch (msg.what) {
			case MSG_UPLOAD_DONE:
				activity.showUploaded();
				break;
			case MSG_STATUS_LOADED:
				// There is no break here, so this case runs on into default, which does nothing.
				activity.updateViewByStatus();
			default:
				break;
			}
		}
	}

	// -1: not uploaded, 0: under review, 1: approved
	private void updateViewByStatus() {
		// Any value outside -1, 0 and 1 leaves the current layout untouched.
		if (uploadStatus == -1) {
			showNotUploaded();
		} else if (uploadStatus == 0) {
			showUploaded();
		} else if (uploadStatus == 1) {
			showApproved();
		}
	}

	/**
	 * Resets the screen to step one: only the first progress bar is highlighted, and the record
	 * button is shown while the review texts revert to their plain form.
	 */
	private void showNotUploaded() {
		progressLayout1.setBackgroundColor(colorHighlight);
		progressLayout2.setBackgroundColor(colorNormal);
		progressLayout3.setBackgroundColor(colorNormal);
		progressLayout4.setBackgroundColor(colorNormal);

		stepImage1.setImageResource(R.drawable.upload);
		stepImage2.setImageResource(R.drawable.not_upload);
		stepImage3.setImageResource(R.drawable.not_upload);

		uploadStateText.setText("等待上传");
		checkText.setTextColor(colorNormal);
		checkText.setText("审核");
		checkPassText.setTextColor(colorNormal);
		checkPassText.setText("通过");
		checkPassTimeText.setVisibility(View.VISIBLE);
		checkPassTimeText.setText("预计一个工作日内");
		queryLayout.setVisibility(View.GONE);
		startRecordButton.setVisibility(View.VISIBLE);
		voiceText.setVisibility(View.GONE);
		restartRecButton.setVisibility(View.GONE);
		// The voice image and fail text appear only when voicePath holds a server file, so
		// clearing voicePath first, as the re-record clicks do, hides both.
		if (!TextUtils.isEmpty(voicePath)) {
			voiceImage.setVisibility(View.VISIBLE);
			failText.setVisibility(View.VISIBLE);
		} else {
			voiceImage.setVisibility(View.GONE);
			failText.setVisibility(View.GONE);
		}
	}

	/**
	 * Package-private final rather than private, like the other recording and microphone methods,
	 * so other classes in this package can call it; it highlights the second bar and swaps the
	 * record button for the re-record and upload row.
	 */
	final void showRecorded() {
		progressLayout2.setBackgroundColor(colorHighlight);
		uploadStateText.setText("已录制");
		queryLayout.setVisibility(View.VISIBLE);
		startRecordButton.setVisibility(View.GONE); 
		failText.setVisibility(View.GONE);
		// Clearing voicePath makes a tap on the voice image fall back to recorder.getVoicePath(),
		// so the fresh local recording plays and the old server file does not.
		voicePath = null;
	}

	/**
	 * Used both for status 0 and right after a successful upload: the first three bars are
	 * highlighted, the review step reads as in progress, and both record buttons are hidden.
	 */
	private void showUploaded() {
		progressLayout1.setBackgroundColor(colorHighlight);
		progressLayout2.setBackgroundColor(colorHighlight);
		progressLayout3.setBackgroundColor(colorHighlight);
		progressLayout4.setBackgroundColor(colorNormal);

		stepImage1.setImageResource(R.drawable.upload);
		stepImage2.setImageResource(R.drawable.upload);
		stepImage3.setImageResource(R.drawable.not_upload);

		uploadStateText.setText("已上传");
		checkText.setTextColor(colorHighlight);
		checkText.setText("审核中");
		checkPassText.setTextColor(colorNormal);
		checkPassText.setText("通过");
		checkPassTimeText.setVisibility(View.VISIBLE);
		checkPassTimeText.setText("预计一个工作日内");

		voiceImage.setVisibility(View.VISIBLE);
		queryLayout.setVisibility(View.GONE);
		voiceText.setVisibility(View.VISIBLE);
		voiceText.setText("您的声音已上传\n请耐心等待一个工作日,认证通过后可进行资费设置");
		restartRecButton.setVisibility(View.GONE);
		startRecordButton.setVisibility(View.GONE);
	}

	/**
	 * Every bar is highlighted, the time estimate is hidden, and only the re-record button stays
	 * available.
	 */
	private void showApproved() {
		progressLayout1.setBackgroundColor(colorHighlight);
		progressLayout2.setBackgroundColor(colorHighlight);
		progressLayout3.setBackgroundColor(colorHighlight);
		progressLayout4.setBackgroundColor(colorHighlight);

		stepImage1.setImageResource(R.drawable.upload);
		stepImage2.setImageResource(R.drawable.upload);
		stepImage3.setImageResource(R.drawable.upload);

		uploadStateText.setText("已上传");
		checkText.setTextColor(colorHighlight);
		checkText.setText("审核中");
		checkPassText.setTextColor(colorHighlight);
		checkPassText.setText("通过");
		checkPassTimeText.setVisibility(View.GONE);
		voiceText.setVisibility(View.VISIBLE);
		voiceText.setText("你的录音审核通过");
		startRecordButton.setVisibility(View.GONE);
		restartRecButton.setVisibility(View.VISIBLE);
		voiceImage.setVisibility(View.VISIBLE);
	}

	/**
	 * A failure to start is only logged and is not reported to the caller.
	 */
	final void startRecording() {
		try {
			recorder.start();
		} catch (IOException e) {
			Log.d("MainActivity", "Start error");
		}
	}

	final void stopRecording() {
		try {
			recorder.stop();
		} catch (IOException e) {
			Log.d("MainActivity", "Stop error");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_record:
		case R.id.checkvoice_re_rec:
			// Clearing voicePath before showNotUploaded hides the voice image and fail text, since
			// that method shows them only for a non-empty path.
			voicePath = null;
			stopPlayback();
			showNotUploaded();
			break;
		case R.id.query_upload:
			// Any playing audio is released before the recorder's file is sent; the outcome
			// arrives in requestUploadVoicerImageResult.
			stopPlayback();
			uploadPresenter.uploadVoicerImageAlt(recorder.getVoiceFile());
			break;
		case R.id.checkvoice_voice_image:
			// The previous player must be released first, because playVoice overwrites the field
			// with a new one and the old player could then no longer be stopped.
			stopPlayback();
			// A server path takes priority; right after showRecorded, for example, voicePath is
			// null, so the recorder's local file plays.
			if (!TextUtils.isEmpty(voicePath)) {
				playVoice(voicePath);
			} else {
				playVoice(recorder.getVoicePath());
			}
			startVoiceAnimation();
			break;
		default:
			break;
		}

	}

	private void playVoice(String path) {
		// Creates a new player on each call; on any of the caught exceptions the stack trace is
		// printed and the player stays in the field, where stopPlayback later releases it.
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			mediaPlayer.start();
			mediaPlayer
					.setOnCompletionListener(new VoiceCompletionListener(this));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	final void startMicAnimation() {
		alphaAnimation = AnimationUtils.loadAnimation(this,
				R.anim.anim_voice_alpha);
		microphoneImage.startAnimation(alphaAnimation);
	}

	final void stopMicAnimation() {
		microphoneImage.clearAnimation();
	}

	private void startVoiceAnimation() {
		// The resource must be an animation-list, or the cast to AnimationDrawable below fails.
		voiceImage.setImageResource(R.anim.anim_voice);
		voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
		voiceAnimation.start();
	}

	private void stopPlayback() {
		// Setting the field to null after release means a repeated call, such as a click followed
		// by onDestroy, does nothing the second time.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Starts the screen with no extras; all of its state comes from the status request.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, CheckVoiceActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases any player still held, so audio does not keep playing after the screen is gone.
		stopPlayback();
	}

}
