/*
 * Shows one image from a URL, scaled to the screen width, in a window secured against screenshots,
 * with a progress bar preset to the remaining seconds. A Timer then runs SecretImageCountdownTask
 * right away and every second.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.image.ImageLoader;
import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.util.DisplayUtil;

import java.util.Timer;

public class ChatSecretImageActivity extends BaseActivity {
	
	static final int MSG_TICK = 1;
	
	private ImageView imageView;
	ProgressBar progressBar;
	
	private String imageUrl;
	
	int remainSeconds;
	
	Handler handler = new SecretImageHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.activity_chat_secret_image);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			imageUrl = bundle.getString("imgUrl");
			remainSeconds = bundle.getInt("remainSeconds");
		}
		initViews();
	}

	private void initViews() {
	    imageView = (ImageView) findViewById(R.id.chat_secret_imageview);
	    progressBar = (ProgressBar) findViewById(R.id.chat_secret_img_pregressbar);
	    // Progress is the raw seconds count, so its scale depends on the bar's maximum from the
	    // layout.
	    progressBar.setProgress(remainSeconds);
	    ImageLoader.getInstance().display(imageView, imageUrl, DisplayUtil.getScreenWidth(this));
	    // The Timer is held only in this local, so no field points to it after initViews returns.
	    Timer timer = new Timer();
	    timer.schedule(new SecretImageCountdownTask(this), 0, 1000);
	}

	/**
	 * The extra keys "imgUrl" and "remainSeconds" must match the ones onCreate reads.
	 */
	public static void startSecretImage(Context context, String url, int remainSeconds) {
		Intent intent = new Intent(context, ChatSecretImageActivity.class);
		intent.putExtra("imgUrl", url);
		intent.putExtra("remainSeconds", remainSeconds);
		context.startActivity(intent);
	}
}
