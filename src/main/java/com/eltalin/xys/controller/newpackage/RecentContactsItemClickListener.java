/*
 * Starts a chat when a recent contact row is tapped. After the registration check passes, the
 * row's contact data and its voip data are copied into a CallingUserInfo, which
 * ChatActivity.startChat receives.
 */
package com.eltalin.xys.controller.newpackage;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.ChatActivity;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.model.entry.VoicerListData;
import com.eltalin.xys.model.entry.VoipData;

class RecentContactsItemClickListener implements AdapterView.OnItemClickListener {
	
	final RecentContactsActivity activity;
	
	RecentContactsItemClickListener(RecentContactsActivity owner) {
		activity = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (UserConfig.getInstance().ensureRegistrationComplete(activity)) {
			// Positions at or past the list size are ignored, so a row without backing data never
			// indexes the list.
			if (position < activity.contacts.size()) {
				VoicerListData data = activity.contacts.get(position);
				if (data != null) {
					VoipData vp = data.getVoip();
					// Contacts that lack voip data are skipped silently.
					if (vp != null) {
						CallingUserInfo userInfo = new CallingUserInfo();
						userInfo.setVoipaccount(vp.getVoipaccount());
						userInfo.setUid(data.getUid());
						userInfo.setAvatar(data.getAvatar());
						userInfo.setUsername(data.getUsername());
						userInfo.setAdress(data.getAddress());
						// The numeric gender becomes its decimal string, e.g. 2 becomes "2".
						userInfo.setGender("" + data.getGender());
						userInfo.setAge(data.getAge());
						userInfo.setPhonenum(vp.getPhonenum());
						userInfo.setVoiceTariff(data.getVoiceTariff());
						userInfo.setIsBlack(data.getIsBlack());
						ChatActivity.startChat(activity, userInfo);
					}
				}
			}
		}
	}
}
