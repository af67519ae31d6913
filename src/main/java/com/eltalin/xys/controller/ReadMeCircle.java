/*
 * Shows a circle's name and its fixed list of posting rules. start passes the name under the fname
 * extra, and onCreate reads it back before initViews puts it on screen. The rules text is built in
 * code rather than taken from resources.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;

public class ReadMeCircle extends BaseActivity {
	
	private TextView nameView;
	private TextView bottomView;
	
	private String circleName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_readme_circle);
		customCommonActionBar("圈规");
		
		Bundle bundle = getIntent().getExtras();
		// With no extras circleName stays null, which leaves the name view with no text.
		if(bundle != null){
			circleName = bundle.getString("fname");
		}
		initViews();
	}
	
	private void initViews() {
		bottomView = (TextView) findViewById(R.id.readme_ciclerule_bottom);
		nameView = (TextView) findViewById(R.id.readme_circlerule_name);
		
		nameView.setText(circleName);
		
		// Each rule ends with CR LF so it starts on its own line.
		bottomView.setText("1.不能发表违反宪法确定的基本原则的内容的;\r\n"+
							"2.不得发表含有法律、行政法规禁止的其他内容的;\r\n"+
							"3.不能发表有侮辱攻击他人和带有政治性攻击帖子和评论;\r\n"+
							"4.不能发表无意义的数据、字母等恶意刷屏的帖子和评论;\r\n"+
							"5.严禁发表淫秽、色情信息和小广告诱导用户帖子和评论;\r\n"+
							"6.不能发表带有(微信、QQ、电话......)联系方式帖子和评论;\r\n"+
							"7.帖子、回复均不得漏点哦;\r\n"+
							"8.帖子、回复不得带有链接;\r\n"+
							"9.不能同一个内容发布两个版块,短时间内连续发帖恶意灌水行为;\r\n"+
							"10.发表特点内容,以版面无关、帖子主题无关的,上传内容无关图片等帖子行为;");
	}

	public static void start(Context context,String circleName) {
		Intent intent = new Intent(context, ReadMeCircle.class);
		intent.putExtra("fname", circleName);
		context.startActivity(intent);
	}
}
