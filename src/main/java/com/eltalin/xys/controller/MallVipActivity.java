/*
 * Shows the user's shop membership rank. onCreate binds the views first and then requests the rank
 * through ShopApi, whose callback writes into those views. VipRankCallback fills in the avatar,
 * name, rank texts and a progress bar. The bar's maximum and the two level labels depend on which
 * points band the user falls in.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.MyMallVipRankResult;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.RoundedImageView;

import app.image.ImageLoader;

import org.litepal.util.LogUtil;

public class MallVipActivity extends Activity {

	private MyMallVipRankResult.MallVipData vipData;

	private ProgressBar progressBar;
	private RoundedImageView avatarView;
	private TextView nameView;
	private TextView rankView;
	private TextView pointsView;
	private TextView powerView;
	private TextView leftLevelName;
	private TextView rightLevelName;
	private TextView standardText;
	private TextView goldStandardText;
	private TextView hintText;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Built at field initialisation, so the callback exists before onCreate calls loadVipRank.
	 */
	private ShopApi mallModel = new ShopApi(new VipRankCallback());


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_vip);
		initViews();
		loadVipRank();


	}

	private void initViews() {
		findViewById(R.id.mallvip_back).setOnClickListener(new MallVipBackListener(this));
		progressBar = (ProgressBar) findViewById(R.id.mall_vip_progress);
		avatarView = (RoundedImageView) findViewById(R.id.mall_vip_photo);
		nameView = (TextView) findViewById(R.id.mall_vip_name);
		rankView = (TextView) findViewById(R.id.vip_rank);
		pointsView = (TextView) findViewById(R.id.vip_text_point);
		powerView = (TextView) findViewById(R.id.vip_text_power);
		leftLevelName = (TextView) findViewById(R.id.left_vip_name);
		rightLevelName = (TextView) findViewById(R.id.right_vip_name);
		standardText = (TextView) findViewById(R.id.vip_text);
		goldStandardText = (TextView) findViewById(R.id.vip_text_2);

		// Both standard texts are HTML string resources rendered through Html.fromHtml.
		standardText.setText(Html.fromHtml(getResources().getString(R.string.vip_class_standard)));
		goldStandardText.setText(Html.fromHtml(getResources().getString(R.string.vip_class_gold_standard)));
	}


	private class VipRankCallback extends ShopResultAdapter {
		@Override
		public void onVipRank(MyMallVipRankResult result) {
			super.onVipRank(result);
			LogUtil.e("Vip==" + result);
			// A null result does nothing; a status other than 1 only shows the returned message.
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {

					vipData = result.getData();
					imageLoader.display(avatarView, vipData.getAvatar());
					nameView.setText(vipData.getUserName());
					pointsView.setText("只需再获得"+vipData.getNeedPoints()+"积分,即可升级");
					powerView.setText(Html.fromHtml(vipData.getRankText()));
					rankView.setText(vipData.getRankName());

					// Bands are up to 1000, 1001 to 3000, 3001 to 7000, and above 7000, and the
					// bar maximum is the top of the band (14000 for the last band). For example,
					// 2500 points shows silver and gold labels with the bar at 2500 of 3000, and
					// exactly 7000 falls in the third band.
					int points = vipData.getPoints();

					if (points <= 1000) {
						leftLevelName.setText("普通会员");
						rightLevelName.setText("银卡会员");
						progressBar.setMax(1000);
					} else if (points > 1000 && points <= 3000) {
						leftLevelName.setText("银卡会员");
						rightLevelName.setText("金卡会员");
						progressBar.setMax(3000);
					} else if (points > 3000 && points <= 7000) {
						leftLevelName.setText("金卡会员");
						rightLevelName.setText("砖石卡会员");
						progressBar.setMax(7000);
					} else if (points >= 7000) {
						leftLevelName.setText("砖石卡会员");
						rightLevelName.setText("");
						progressBar.setMax(14000);
					}
					// Progress is the raw point total, not the offset within the band; for
					// example, 1500 points fills half of a 3000 bar.
					progressBar.setProgress(points);

				}
			}
		}
	}

	private void loadVipRank() {
		mallModel.myRank();
	}


}
