/*
 * Lays out fixed-size square image cells in one horizontal row, with a single add button kept in a
 * field. clearPhotos and setPhotos keep that button last. setPhotos rebuilds the row by clearing
 * it back to the button and inserting each picture before it, and clicks go to listener objects
 * that are given this view.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltalin.xys.R;
import com.eltalin.xys.util.DisplayUtil;

import java.util.List;

import app.image.ImageLoader;

/**
 * 评价的图片行：已添加的图片依次排列，最后是添加按钮。点图片报告它的地址，点添加按钮报告当前格子数（含添加按钮）
 */
public class EvaluationPhotoView extends LinearLayout {

    private static final int IMAGE_SIZE_DP = 60;

    private static final int MARGIN_RIGHT_DP = 8;

    PhotoListener onPhotoActionListener;

    private ImageView addButton;

    /**
     * 图片行的回调
     */
    public interface PhotoListener {
        /** 点了添加按钮，参数为当前格子数 */
        void onPhotoRemoved(int index);

        /** 点了一张已添加的图片，参数为它的地址 */
        void onPhotoUrlAdded(String imageUrl);
    }

    public EvaluationPhotoView(Context context) {
        super(context);
        init();
    }

    public EvaluationPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        addButton = createImage();
        addButton.setImageResource(R.drawable.mall_addition);
        addButton.setOnClickListener(new AddPhotoClickListener(this));
        addView(addButton);
    }

    private ImageView createImage() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each cell is 60 dp square with an 8 dp gap on its right, so it takes 68 dp of the row.
        LayoutParams params = new LayoutParams(DisplayUtil.dpToPx(IMAGE_SIZE_DP), DisplayUtil.dpToPx(IMAGE_SIZE_DP));
        params.rightMargin = DisplayUtil.dpToPx(MARGIN_RIGHT_DP);
        imageView.setLayoutParams(params);
        return imageView;
    }

    public void setPhotoListener(PhotoListener listener) {
        onPhotoActionListener = listener;
    }

    /**
     * 只留下添加按钮
     */
    public void clearPhotos() {
        // The button survives removeAllViews through the addButton field and is added back as the
        // only child.
        removeAllViews();
        addView(addButton);
    }

    /**
     * 在添加按钮前依次显示这些图片
     */
    public void setPhotos(List<String> urls) {
        clearPhotos();
        for (String url : urls) {
            ImageView imageView = createImage();
            // A placeholder drawable shows until the loader displays the picture, and the tag
            // keeps the address on the view.
            imageView.setImageResource(R.drawable.default_bg_220_220);
            imageView.setTag(url);
            imageView.setOnClickListener(new PhotoClickListener(this));
            // Inserting at childCount - 1 puts each picture just before the button, so two
            // addresses end as picture, picture, button.
            addView(imageView, getChildCount() - 1);
            ImageLoader.getInstance().display(imageView, url);
        }
    }
}
