/*
 * Applies a post-type choice from the expandable type list to the post screen: it stores the forum
 * id and name, shows the name as the title, then toggles the type list through its button.
 */
package com.eltalin.xys.controller;

import android.view.View;

import com.eltalin.xys.adapter.PostTypeExpandAdapter;
import com.eltalin.xys.model.entry.ChooseTypeResult;

import java.util.List;

import org.litepal.util.LogUtil;

class ChooseTypeBinder implements PostTypeExpandAdapter.OnChildClickListener {
    final PostActivity activity;

    ChooseTypeBinder(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition) {

        LogUtil.d("OnChoosoe ....");

        // Each typeGroups element is itself a list; the child index picks a ThreadInfo within that
        // group's list.
        ChooseTypeResult.ThreadInfo info = (ChooseTypeResult.ThreadInfo) ((List) activity.typeGroups.get(groupPosition)).get(childPosition);
        activity.fid = info.getFid();
        activity.fname = info.getName();
        activity.title.setText(activity.fname);
        // Only forum id 71 shows the subject field; every other id hides it.
        if (activity.fid == 71) {
            activity.subject.setVisibility(View.VISIBLE);
        } else {
            activity.subject.setVisibility(View.GONE);
        }
        activity.toggleTypeList(activity.chooseTypeButton);
    }
}
