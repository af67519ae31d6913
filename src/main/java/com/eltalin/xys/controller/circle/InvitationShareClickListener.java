/*
 * On each click, builds a new ShareHelper for the fragment's activity and opens its share board
 * from that activity.
 */
package com.eltalin.xys.controller.circle;

import android.view.View;

import com.eltalin.xys.call.ShareHelper;

class InvitationShareClickListener implements View.OnClickListener {
    final InvitationCodeFragment fragment;

    InvitationShareClickListener(InvitationCodeFragment invitationCodeFragment) {
        fragment = invitationCodeFragment;
    }

    @Override
    public void onClick(View v) {

        ShareHelper helper = new ShareHelper(fragment.getActivity());
        helper.openShareBoard(fragment.getActivity());
    }
}
