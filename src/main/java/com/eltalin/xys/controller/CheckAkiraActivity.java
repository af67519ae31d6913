/*
 * Shows the voice-actor verification screen, with four rows for phone binding, avatar, voice and
 * invite code; tapping a row opens that row's own screen, and each row shows either a checked box
 * or an arrow image depending on the server's status. onCreate binds the views, asks UserCenterApi
 * for the status, and loads a bundled HTML help page into the WebView. The status arrives in
 * AkiraStatusCallback, which stores it in checkStatus and posts MSG_SHOW_STATUS. The handler then
 * calls updateViews, so checkStatus is always set before updateViews reads it.
 */
package com.eltalin.xys.controller;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.VoicerCheckStatusResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.CharBuffer;

/**
 * 声优认证
 */
public class CheckAkiraActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Message code that makes AkiraStatusHandler call updateViews; it only has to be distinct
	 * among the codes that handler switches on.
	 */
	private static final int MSG_SHOW_STATUS = 1;
	
	private CheckBox phoneCheckBox,headCheckBox,voiceCheckBox,inviteCheckBox;
	private ImageView phoneRightImage,headRightImage,voiceRightImage,inviteRightImage;
	private WebView infoWebView;
	
	/**
	 * Latest status from the server; it stays null until a successful response arrives, and
	 * updateViews dereferences it without a null check.
	 */
	private VoicerCheckStatusResult.VoicerCheckStatu checkStatus;
	
	/**
	 * The callback is an inner class so that its result can write checkStatus and reach this
	 * activity's handler.
	 */
	private UserCenterApi presenter = new UserCenterApi(new AkiraStatusCallback());
	private WeakHandler<CheckAkiraActivity> handler = new AkiraStatusHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkakira);
		
		customCommonActionBar("声优认证");
		bindViews();
		requestStatus();
		loadInfo();
	}

	private void bindViews(){
		findViewById(R.id.layout_bindphone).setOnClickListener(this);
		findViewById(R.id.layout_checkhead).setOnClickListener(this);
		findViewById(R.id.layout_checkvoice).setOnClickListener(this);
		findViewById(R.id.layout_invitecode).setOnClickListener(this);
		
		phoneCheckBox = (CheckBox) findViewById(R.id.checkakira_phone);
		headCheckBox = (CheckBox) findViewById(R.id.checkakira_head);
		voiceCheckBox = (CheckBox) findViewById(R.id.checkakira_voice);
		inviteCheckBox = (CheckBox) findViewById(R.id.checkakira_invite);
		
		phoneRightImage = (ImageView) findViewById(R.id.phone_right_img);
		headRightImage = (ImageView) findViewById(R.id.head_right_img);
		voiceRightImage = (ImageView) findViewById(R.id.voice_right_img);
		inviteRightImage = (ImageView) findViewById(R.id.invite_right_img);
	}
	
	private void requestStatus(){
		presenter.loadVoicerCheckStatus();
	}
	
	/**
	 * Reads assets/voicercheckinfo.html and shows it in the WebView. Returns true only when the
	 * file was opened and handed to the WebView, and false when the AssetManager is null, the
	 * stream is null or an IOException occurs.
	 */
	private boolean loadInfo() {
		infoWebView = (WebView) findViewById(R.id.checkakira_infor);
		AssetManager am = this.getResources().getAssets();
		InputStream in = null;
		InputStreamReader streamReader = null;
		if (am != null) {
			try {
				in = am.open("voicercheckinfo.html");
				if (in != null) {
					streamReader = new InputStreamReader(in);
					// A single read goes into a 12288-character buffer (4096 * 3). Afterwards,
					// position() is the number of characters read, so only that many characters of
					// the page reach the WebView.
					CharBuffer cbuf = CharBuffer.allocate(4096 * 3);
					streamReader.read(cbuf);
					String text = new String(cbuf.array(), 0, cbuf.position());
					// A null base URL with an explicit MIME type and encoding renders the string
					// itself rather than loading a URL.
					infoWebView.loadDataWithBaseURL(null,text, "text/html", "utf-8",
							null);
					return true;
				} else {
					return false;
				}
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
				if (streamReader != null) {
					try {
						streamReader.close();
					} catch (IOException e) {
					}
				}
			}
		} else {
			return false;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_bindphone:
			BindPhoneActivity.start(this);
			break;
		case R.id.layout_checkhead:
			CheckHeadActivity.start(this);
			break;
		case R.id.layout_checkvoice:
			CheckVoiceActivity.start(this);
			break;
		case R.id.layout_invitecode:
			InviteCodeActivity.start(this);
			break;
		}
	}
	
	private class AkiraStatusCallback extends PersonalResultAdapter{
		@Override
		public void onVoicerCheckStatus(VoicerCheckStatusResult myResult) {
			// Only a response with status 1 and non-null authentication data updates the screen;
			// anything else leaves the rows as the layout defines them.
			if(myResult != null){
				if(myResult.getStatus() == 1){
					VoicerCheckStatusResult.VoicerCheckStatu data = myResult.getIsAuthentication();
					if(data != null){
						checkStatus = data;
						// View changes are deferred to the handler instead of being made here in
						// the callback.
						handler.sendEmptyMessage(MSG_SHOW_STATUS);
					}
				}
			}
		}
	}
	
	private static class AkiraStatusHandler extends WeakHandler<CheckAkiraActivity>{
		public AkiraStatusHandler(CheckAkiraActivity ref) {
			super(ref);
		}

		@Override
		protected void dispatchMessage(CheckAkiraActivity ref, Message msg) {
			switch (msg.what) {
			case MSG_SHOW_STATUS:
				ref.updateViews();
				break;
			}
		}
	}
	
	/**
	 * Applies one rule to each of the four rows: a flag of 1 shows a ticked checkbox and hides the
	 * arrow, and any other value hides the checkbox and shows the arrow. For example, isMobile 1
	 * with isFaces 0 gives a ticked phone row and an arrow on the avatar row.
	 */
	private void updateViews(){
		if(checkStatus.getIsMobile() == 1){
			phoneCheckBox.setChecked(true);
			phoneCheckBox.setVisibility(View.VISIBLE);
			phoneRightImage.setVisibility(View.GONE);
		}else{
			phoneCheckBox.setChecked(false);
			phoneCheckBox.setVisibility(View.GONE);
			phoneRightImage.setVisibility(View.VISIBLE);
		}
		if(checkStatus.getIsFaces() == 1){
			headCheckBox.setChecked(true);
			headCheckBox.setVisibility(View.VISIBLE);
			headRightImage.setVisibility(View.GONE);
		}else{
			headCheckBox.setChecked(false);
			headCheckBox.setVisibility(View.GONE);
			headRightImage.setVisibility(View.VISIBLE);
		}
		if(checkStatus.getIsVoice() == 1){
			voiceCheckBox.setChecked(true);
			voiceCheckBox.setVisibility(View.VISIBLE);
			voiceRightImage.setVisibility(View.GONE);
		}else{
			voiceCheckBox.setChecked(false);
			voiceCheckBox.setVisibility(View.GONE);
			voiceRightImage.setVisibility(View.VISIBLE);
		}
		if(checkStatus.getIsCodes() == 1){
			inviteCheckBox.setChecked(true);
			inviteCheckBox.setVisibility(View.VISIBLE);
			inviteRightImage.setVisibility(View.GONE);
		}else{
			inviteCheckBox.setChecked(false);
			inviteCheckBox.setVisibility(View.GONE);
			inviteRightImage.setVisibility(View.VISIBLE);
		}
	}
}
