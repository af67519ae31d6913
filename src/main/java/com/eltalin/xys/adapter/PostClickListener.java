/*
 * Opens the detail screen for one post when its row is clicked.
 */
package com.eltalin.xys.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.eltalin.xys.controller.PostDetailActivity;
import com.eltalin.xys.model.entry.MinePostResult.MinePost;
import com.eltalin.xys.notify.UserConfig;

class PostClickListener implements OnClickListener {

    final PersonalPostAdapter adapter;

    private final MinePost post;

    PostClickListener(PersonalPostAdapter adapter, MinePost post) {
      this.adapter = adapter;
      this.post = post;
    }

    @Override
    public void onClick(View v) {
	// Passes the post's tid and fid, plus the current user id from UserConfig, using the adapter's
	// context.
	PostDetailActivity.start(adapter.context, post.getTid(), post.getFid(), UserConfig.getInstance().getUserId());
    }

  }
