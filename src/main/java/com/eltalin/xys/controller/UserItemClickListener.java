/*
 * Calls sendFlower with the chat partner's uid and the uid stored as the tapped row's view tag.
 */
package com.eltalin.xys.controller;

import android.view.View;
import android.widget.AdapterView;

class UserItemClickListener implements AdapterView.OnItemClickListener {

    final ChatActivity activity;

    UserItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // The tag must be an Integer, because a null tag or a tag of another type throws when it
        // is cast or unboxed.
        int uid = (Integer) view.getTag();
        activity.voicerRequest.sendFlower(activity.userInfo.getUid(), uid);
    }
}
