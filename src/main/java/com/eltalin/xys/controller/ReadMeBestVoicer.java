/*
 * Shows the famous-voicer application notes and reports how the application request ended.
 * initViews renders two string resources as HTML into the top and bottom text views and hands the
 * apply button to ReadMeVoicerClickListener. voicerRequest is built with RequestListener, which
 * turns the returned status into a toast.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.VoicerRequest;
import com.eltalin.xys.model.adapter.CallInvitationResultAdapter;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

public class ReadMeBestVoicer extends BaseActivity {

	private TextView topView;
	private TextView bottomView;
	
	VoicerRequest voicerRequest = new VoicerRequest(new RequestListener());
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_readme_bestvoicer);
		customCommonActionBar("名优申请");
		
		initViews();
	}

	private void initViews() {
		topView = (TextView) findViewById(R.id.readme_bestvoicer_top);
		bottomView = (TextView) findViewById(R.id.readme_bestvoicer_bottom);
		
		// Parsed with Html.fromHtml, so markup in the resource strings is rendered rather than
		// shown as text.
		topView.setText(Html.fromHtml(getResources().getString(R.string.readme_bestvoicer_top_str)));
		bottomView.setText(Html.fromHtml(getResources().getString(R.string.readme_bestvoicer_bottom_str)));
		
		findViewById(R.id.request_famous_voicer_button).setOnClickListener(new ReadMeVoicerClickListener(this));
		
	}
	
	/**
	 * Status 1 and each of the codes -2 to -5 show their own toast; a null result or any other
	 * status shows nothing.
	 */
	private class RequestListener extends CallInvitationResultAdapter{
		@Override
		public void requestFamousVoicerResult(StatusResult result) {
			if(result != null){
				if(result.getStatus() == 1){
					ToastUtil.showToast("申请成功");
				}else if(result.getStatus() == -2){
					ToastUtil.showToast("通话好评率未达到80%");
				}else if(result.getStatus() == -3){
					ToastUtil.showToast("接通率未达到80%");
				}else if(result.getStatus() == -4){
					ToastUtil.showToast("等级不足9级");
				}else if(result.getStatus() == -5){
					ToastUtil.showToast("您还不是声优");
				}
			}
			
		}
	}
	
}
