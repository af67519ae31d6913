/*
 * Gives VoicerRequest.ResultListener a base whose callbacks do nothing, so a subclass overrides
 * only the results it handles and inherits no-ops for the rest. Only requestInvitationCode has a
 * body. It reads the status and, when that is 1, the content, but it changes no state. Every
 * method carries @Override, so a renamed or removed callback in the interface breaks compilation
 * here, and each new abstract callback needs a stub here too.
 */
package com.eltalin.xys.model.adapter;

import com.eltalin.xys.model.VoicerRequest;
import com.eltalin.xys.model.entry.BindPhoneResult;
import com.eltalin.xys.model.entry.CallStatusResult;
import com.eltalin.xys.model.entry.CvSystemMessageResult;
import com.eltalin.xys.model.entry.IncomeRecordResult;
import com.eltalin.xys.model.entry.InvitationCodeResult;
import com.eltalin.xys.model.entry.InvitationPeropleResult;
import com.eltalin.xys.model.entry.MineGiftResult;
import com.eltalin.xys.model.entry.NoDisturbResult;
import com.eltalin.xys.model.entry.NomalCallResult;
import com.eltalin.xys.model.entry.QuickCallResult;
import com.eltalin.xys.model.entry.ReChangeResult;
import com.eltalin.xys.model.entry.SendFlowerResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.UfConvertResult;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.eltalin.xys.model.entry.VoicerImageStatusResult;
import com.eltalin.xys.model.entry.VoicerListResult;

/**
 * The class is not abstract, so it can also be instantiated directly as a listener that ignores
 * every result.
 */
public class CallInvitationResultAdapter implements VoicerRequest.ResultListener {
	/**
	 * This and the no-argument requestAddRechangeResult further down are separate overloads, so
	 * overriding one leaves the other a no-op.
	 */
	@Override
	public void requestAddRechangeResult(ReChangeResult reChangeResult) {

	}

	@Override
	public void requestSaveEquipmentResult(StatusResult result) {

	}

	@Override
	public void requestSendFlowerResult(SendFlowerResult requestHonorResult) {

	}

	@Override
	public void requestCvSystemMessageResult(CvSystemMessageResult requestHonorResult) {

	}

	@Override
	public void requestCallPaymentResult(StatusResult requestHonorResult) {

	}

	@Override
	public void requestIncomeRecordResult(IncomeRecordResult requestHonorResult) {

	}

	@Override
	public void requestUfConvertResult(UfConvertResult requestHonorResult) {

	}

	@Override
	public void requestSetOnLineResult(StatusResult requestHonorResult) {

	}

	@Override
	public void requestQuickCallResult(QuickCallResult queckCallResult) {

	}

	@Override
	public void requestNomalCallResult(NomalCallResult nomalCallResult) {

	}

	@Override
	public void requestSettingHonorResult(StatusResult result) {

	}

	@Override
	public void requestInvitationCode(InvitationCodeResult result) {

		// A null result throws NullPointerException here; any status other than 1 returns without
		// reading the content.
		if (result.getStatus() == 1) {
			String content = result.getContent();
			// String.equals is exact, so text that differs even in whitespace skips the block, and
			// a null content throws NullPointerException.
			if (content.equals("获取成功")) {

			}
		}

	}

	@Override
	public void requestCommentResult(StatusResult requestHonorResult) {

	}

	@Override
	public void requestDepositResult(StatusResult requestHonorResult) {

	}

	/**
	 * This overload has no payload; a subclass handling recharge results may need to override both
	 * forms.
	 */
	@Override
	public void requestAddRechangeResult() {

	}

	@Override
	public void requestFeedBackResult(StatusResult requestHonorResult) {

	}

	/**
	 * It takes the same InvitationPeropleResult type as requestInvitationPeopleResult, but the two
	 * are distinct callbacks and one override does not cover the other.
	 */
	@Override
	public void requestInvitationListResult(InvitationPeropleResult requestHonorResult) {

	}

	@Override
	public void requestMyGiftResult(MineGiftResult requestHonorResult) {

	}

	@Override
	public void requestVoicerListResult(VoicerListResult voicerListResult) {

	}

	@Override
	public void requestFamousVoicerResult(StatusResult statusResult) {

	}

	@Override
	public void requestUploadVoicerImageResult(UploadImageResult result) {

	}

	@Override
	public void requestVoicerImageStatusResult(VoicerImageStatusResult result) {

	}

	@Override
	public void requestInvitationPeopleResult(InvitationPeropleResult requestHonorResult) {

	}

	@Override
	public void requestBindInvitationCodeResult(StatusResult result) {

	}

	@Override
	public void requestGrabOrderResult(StatusResult requestHonorResult) {

	}

	@Override
	public void requestHeightQualityCallResult(StatusResult requestHonorResult) {

	}

	@Override
	public void requestBindPhoneResult(BindPhoneResult result) {

	}

	@Override
	public void requestRandomTipsResult(StatusResult result) {

	}

	@Override
	public void requestSubmitCallingStatuResult(CallStatusResult result) {

	}

	@Override
	public void requestSubmitCallEndStatuResult(StatusResult result) {

	}

	@Override
	public void requestNoDisturbStatuResult(NoDisturbResult result) {

	}

	/**
	 * It receives NoDisturbResult like requestNoDisturbStatuResult, and each needs its own
	 * override.
	 */
	@Override
	public void requestSubmitOnlineStatuResult(NoDisturbResult result) {

	}

	@Override
	public void requestDirectHeightQualityCallResult(StatusResult result) {

	}
}
