/*
 * Animates the children of an ExpandableListView group as it opens or closes. The list stores each
 * pending animation in its AnimatedExpandableAdapter, keyed by group position. The adapter's final
 * getChildView then starts that animation on each child view it returns for that group. Expanding
 * scales children up from zero height and expands the group at once. Collapsing scales them down
 * and keeps them at zero height, leaving the real collapse to its listener. An adapter of that
 * type must be set before either animated method is called.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 展开、收起分组时子项带缩放动画的ExpandableListView，需配合AnimatedExpandableAdapter使用
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final long ANIMATION_DURATION = 300;

    private AnimatedExpandableAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Only this adapter type is kept for the animated methods; with any other adapter, the
        // field is not updated.
        if (adapter instanceof AnimatedExpandableAdapter) {
            this.adapter = (AnimatedExpandableAdapter) adapter;
        }
    }

    /**
     * 展开分组，子项从零高度伸展出来
     */
    public boolean expandGroupWithAnimation(int groupPosition) {
        // The Y scale runs from 0 to 1 with the default pivot at the top-left, so children grow
        // downward.
        Animation animation = new ScaleAnimation(1f, 1f, 0f, 1f);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new ExpandAnimationListener(adapter, groupPosition));
        // Stored before expandGroup, so the children built by the next layout already find the
        // animation.
        adapter.startAnimation(groupPosition, animation);
        return expandGroup(groupPosition);
    }

    /**
     * 收起分组：子项先缩到零高度，动画结束后再真正收起
     */
    public boolean collapseGroupWithAnimation(int groupPosition) {
        Animation animation = new ScaleAnimation(1f, 1f, 1f, 0f);
        animation.setDuration(ANIMATION_DURATION);
        // fillAfter holds children at zero height after the animation ends, so they do not snap
        // back before the group collapses.
        animation.setFillAfter(true);
        animation.setAnimationListener(new CollapseAnimationListener(adapter, groupPosition, this));
        adapter.startAnimation(groupPosition, animation);
        // Makes the list rebind its visible children, which is when getChildView starts the
        // animation on them.
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * 子类实现getRealChildView和getRealChildrenCount；正在动画的分组，其子项视图会播放该动画
     */
    public static abstract class AnimatedExpandableAdapter extends BaseExpandableListAdapter {

        private final SparseArray<Animation> animations = new SparseArray<Animation>();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        void startAnimation(int groupPosition, Animation animation) {
            animations.put(groupPosition, animation);
        }

        /**
         * 分组的动画结束
         */
        public void stopAnimation(int groupPosition) {
            animations.remove(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            Animation animation = animations.get(groupPosition);
            // Recycled views may come from a group that was animating, so views of groups with no
            // animation get clearAnimation.
            if (animation != null) {
                view.startAnimation(animation);
            } else {
                view.clearAnimation();
            }
            return view;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
