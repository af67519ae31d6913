/*
 * Shows a list of image addresses as full-size pages that advance on a timer. Each set call stops
 * the timer, rebuilds every page and then starts it again. Click listeners attach only to the
 * pages already present, so they must be set after the images. A Timer fires the flip task off the
 * main thread while flipHandler carries the page change to it, and attaching and detaching the
 * view start and stop that timer.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ViewFlipper;

import com.eltalin.xys.model.entry.Banner;

import java.util.List;
import java.util.Timer;

import app.image.ImageLoader;

/**
 * 自动轮播的图片：每张图片一个ImageView，多于一张时按固定间隔翻到下一张
 */
public class AutoViewFlipper extends ViewFlipper {

    /** 翻页间隔（毫秒） */
    private static final long FLIP_INTERVAL = 3000;

    /** 定时任务只发消息，由它在界面线程翻页 */
    final FlipHandler flipHandler = new FlipHandler(this);

    /**
     * Null whenever no flips are scheduled, because stopFlipTimer cancels and clears it; the null
     * test in onAttachedToWindow keeps a second timer from starting.
     */
    private Timer flipTimer;

    /**
     * 点击回调：类型id和类型
     */
    public interface OnBannerClickListener {
        void onBannerClick(int id, String type);
    }

    /**
     * 点击回调：只有类型id
     */
    public interface BannerClickCallback {
        void onBannerClick(int id);
    }

    public AutoViewFlipper(Context context) {
        super(context);
    }

    public AutoViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用横幅的图片地址重建所有页
     */
    public void setImagesByUrl(List<Banner> banners) {
        stopFlipTimer();
        removeAllViews();
        for (Banner banner : banners) {
            addImage(banner.getImage(), ScaleType.FIT_XY);
        }
        startFlipTimer();
    }

    /**
     * 用图片地址重建所有页
     */
    public void setPictures(List<String> pictures, ScaleType scaleType) {
        stopFlipTimer();
        removeAllViews();
        for (String url : pictures) {
            addImage(url, scaleType);
        }
        startFlipTimer();
    }

    /**
     * 第i页的点击报告banners中第i个横幅的类型id和类型
     */
    public void setOnBannerClickListener(List<Banner> banners, OnBannerClickListener listener) {
        // Pairs pages and banners by index and stops at the shorter list, so with 3 pages and 2
        // banners the third page gets no listener.
        for (int i = 0; i < getChildCount() && i < banners.size(); i++) {
            getChildAt(i).setOnClickListener(new BannerClickHandler(this, listener, banners.get(i)));
        }
    }

    /**
     * 第i页的点击报告banners中第i个横幅的类型id
     */
    public void setBannerClickCallback(List<Banner> banners, BannerClickCallback callback) {
        for (int i = 0; i < getChildCount() && i < banners.size(); i++) {
            getChildAt(i).setOnClickListener(new BannerClickListener(this, callback, banners.get(i)));
        }
    }

    /**
     * 翻到下一页，最后一页之后回到第一页
     */
    void flipToNext() {
        // With fewer than two pages showNext is skipped.
        if (getChildCount() > 1) {
            showNext();
        }
    }

    private void addImage(String url, ScaleType scaleType) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(scaleType);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().display(imageView, url);
    }

    private void startFlipTimer() {
        // A single page never flips, so no timer is made; with 3 pages the first flip comes 3000
        // ms after the start and another follows every 3000 ms.
        if (getChildCount() > 1) {
            flipTimer = new Timer();
            flipTimer.schedule(new FlipTimerTask(this), FLIP_INTERVAL, FLIP_INTERVAL);
        }
    }

    private void stopFlipTimer() {
        if (flipTimer != null) {
            flipTimer.cancel();
            flipTimer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flipTimer == null) {
            startFlipTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopFlipTimer();
    }
}
