/*
 * A vertical tab item holding an icon that switches between a normal and a pressed look. Every
 * constructor reaches init, which reads the styled attributes, then builds the child views, then
 * applies the look for the checked flag. This order is required because initViews and refreshIcons
 * read the fields that readAttributes sets. setChecked and setUnchecked change the flag and
 * reapply the bitmap and label colour.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.util.DisplayUtil;

public class TabBarItem extends LinearLayout {

	/**
	 * Chooses between the pressed and normal icon and colour in refreshIcons, and can start true
	 * from XML.
	 */
	private boolean checked;

	private Bitmap normalIcon;

	private Bitmap pressedIcon;

	private String text;

	private int textSize;

	private int normalColor;

	private int pressedColor;

	/**
	 * icon的高度
	 */
	private static final int iconHeight = 32;// dip单位

	private ImageView icon;

	private TextView label;

	public TabBarItem(Context context) {
		this(context, null);
	}

	public TabBarItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TabBarItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs);
	}

	/**
	 * 初始化组件
	 * 
	 * @param context
	 */
	private void init(Context context, AttributeSet attrs) {
		readAttributes(context, attrs);
		initViews(context);
		refreshIcons();
	}

	/**
	 * 初始化view
	 * 
	 * @param context
	 */
	private void initViews(Context context) {

		setOrientation(LinearLayout.VERTICAL);

		setGravity(Gravity.CENTER);

		icon = new ImageView(context);

		icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		// The height is fixed at iconHeight after DisplayUtil.dpToPx, and the width wraps the
		// bitmap; CENTER_INSIDE scales larger bitmaps down to fit without cropping.
		icon.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(iconHeight)));

		label = new TextView(context);

		label.setText(text);

		// textSize already holds pixels from getDimension, so the unit must be PX or the size
		// would be scaled a second time.
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		label.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		addView(icon);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * 刷新icon
	 */
	private void refreshIcons() {
		if (checked) {
			icon.setImageBitmap(pressedIcon);
			label.setTextColor(pressedColor);
		} else {
			icon.setImageBitmap(normalIcon);
			label.setTextColor(normalColor);
		}
	}

	public boolean getCheckedStatu() {
		return this.checked;
	}

	public void setChecked() {
		this.checked = true;

		refreshIcons();
	}

	public void setUnchecked() {
		this.checked = false;

		refreshIcons();
	}

	/**
	 * 读取自定义配置
	 * 
	 * @param attrs
	 */
	private void readAttributes(Context context, AttributeSet attrs) {

		TypedArray ta = context
				.obtainStyledAttributes(attrs, R.styleable.TabBarItem);

		// Only attributes set in the XML are visited, so an absent attribute leaves its field at
		// the Java default (false, null or 0) rather than at the fallbacks passed to getDimension
		// and getColor.
		final int indexCount = ta.getIndexCount();

		for (int i = 0; i < indexCount; i++) {
			int attr = ta.getIndex(i);
			switch (attr) {

			case 0:
				checked = ta.getBoolean(attr, false);
				break;

			case 1:
				// Precondition: both icon drawables must be BitmapDrawables, or this cast throws.
				normalIcon = ((BitmapDrawable) ta.getDrawable(attr)).getBitmap();
				break;

			case 2:
				pressedIcon = ((BitmapDrawable) ta.getDrawable(attr)).getBitmap();
				break;

			case 3:
				text = ta.getString(attr);
				break;

			case 4:
				// The fallback is 12 sp in pixels, for example 24 at a scaled density of 2; the
				// int cast drops any fraction.
				textSize = (int) ta.getDimension(attr, TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
				break;

			case 5:
				normalColor = ta.getColor(attr, getResources().getColor(R.color.tab_menu_nomal_color));
				break;

			case 6:
				pressedColor = ta.getColor(attr, getResources().getColor(R.color.tab_menu_press_color));
				break;

			}
		}

		// Hands the TypedArray back for reuse, so it must not be read after this.
		ta.recycle();
	}
}
