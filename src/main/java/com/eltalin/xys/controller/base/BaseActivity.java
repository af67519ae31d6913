/*
 * Base activity that hands lifecycle events and EventBus messages to a BaseController and builds a
 * back or submit title bar. onCreate and onDestroy pass the activity to the controller. onResume
 * and onPause set controller.mIsTop, so it knows whether this activity is in front. setupActionBar
 * reuses title views with the known ids if the layout has them; otherwise it wraps the existing
 * page under a new bar. It must run after setContentView, because it looks up those views and
 * moves the content's first child.
 */
package com.eltalin.xys.controller.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.util.DisplayUtil;

/**
 * Activity基类：把EventBus注册和通用消息交给BaseController，并提供顶部标题栏
 */
public class BaseActivity extends Activity {

    protected BaseController controller = new BaseController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mIsTop stays true only between onResume and onPause.
        controller.mIsTop = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.mIsTop = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controller.onDestroy(this);
    }

    /**
     * EventBus消息，子类重写时需调用super
     */
    public void onEventMainThread(Message msg) {
        controller.onEventMainThread(this, msg);
    }

    /**
     * 标题栏：左边是返回（显示标题，点击关闭界面）
     */
    public void customCommonActionBar(String title) {
        setupActionBar(this, title, null, null);
    }

    /**
     * 带提交按钮的标题栏：提交按钮的点击交给listener
     */
    public void customSubmitActionBar(String submitText, View.OnClickListener listener) {
        setupActionBar(this, "", submitText, listener);
    }

    /**
     * 使用界面布局里已有的actionbar_back、actionbar_submit_button；没有的就在界面顶部加一行标题栏放它们。
     * submitText为null时不要提交按钮
     */
    static void setupActionBar(final Activity activity, String title, String submitText,
                               View.OnClickListener submitListener) {
        TextView back = (TextView) activity.findViewById(R.id.actionbar_back);
        TextView submit = (TextView) activity.findViewById(R.id.actionbar_submit_button);
        // A bar is built when the back view is missing, or when a submit button is wanted but
        // missing. For example, a layout that has actionbar_back and a submitText of "提交" gets a
        // bar holding only the new submit view.
        if (back == null || (submitText != null && submit == null)) {
            LinearLayout bar = new LinearLayout(activity);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            int padding = DisplayUtil.dpToPx(12);
            bar.setPadding(padding, padding, padding, padding);
            if (back == null) {
                back = new TextView(activity);
                back.setId(R.id.actionbar_back);
                // Width 0 with weight 1 lets the back text take the spare width, which pushes the
                // submit view to the right edge.
                bar.addView(back, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            if (submitText != null && submit == null) {
                submit = new TextView(activity);
                submit.setId(R.id.actionbar_submit_button);
                bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // 标题栏放在界面原有内容的上面
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            // Only the first child of the content frame is moved, which is the view that
            // setContentView put there.
            View page = content.getChildAt(0);
            content.removeView(page);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Height 0 with weight 1 gives the page all the height left under the bar.
            root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            content.addView(root);
        }
        // customSubmitActionBar passes an empty title, so its back view shows no text but still
        // closes the screen.
        back.setText(title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // The submit view is touched only when a text is given, because it may not exist
        // otherwise.
        if (submitText != null) {
            submit.setText(submitText);
            submit.setOnClickListener(submitListener);
        }
    }
}
