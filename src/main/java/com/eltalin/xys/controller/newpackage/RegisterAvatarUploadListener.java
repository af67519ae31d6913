/*
 * Once the photo picker has created an image file, shows the upload progress view and hands the
 * file to the nickname model to upload as the avatar.
 */
package com.eltalin.xys.controller.newpackage;

import android.view.View;

import com.eltalin.xys.call.PhotoPicker;

import java.io.File;

 class RegisterAvatarUploadListener implements PhotoPicker.OnFileCreatedListener {
	final RegisterAvatarNicknameActivity	activity;

	RegisterAvatarUploadListener(RegisterAvatarNicknameActivity registerAvatarNicknameActivity) {
		this.activity = registerAvatarNicknameActivity;
	}

	@Override
	public void onFileCreated(File file) {
		activity.uploadProgress.setVisibility(View.VISIBLE);
		activity.nicknameModel.uploadAvatar(file);
	}

}
