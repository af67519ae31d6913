/*
 * Lays out adapter views side by side and scrolls them toward a target offset, nextX. Each
 * onLayout shifts everything by dx = currentX - nextX. It recycles children now fully off either
 * side into removedViews, fills the gaps from the adapter, then places all children from
 * displayOffset and makes nextX current. leftViewIndex and rightViewIndex bound the adapter range
 * held as children, and maxX stays unbounded until the last item is laid out. Flings run through a
 * Scroller whose position becomes nextX, and fling start and layout are serialised on this object.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向滚动的列表。只为可见的条目建视图，滑出左右两侧的视图放回缓存重用；
 * 滚动和惯性滑动改变目标偏移nextX，下一次布局时生效
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;

    /** 最左边可见条目前一个位置 */
    int leftViewIndex = -1;

    /** 最右边可见条目后一个位置 */
    private int rightViewIndex = 0;

    /** 当前滚动偏移 */
    private int currentX;

    /** 下一次布局要滚动到的偏移 */
    int nextX;

    /**
     * Largest allowed offset. It stays Integer.MAX_VALUE until fillListRight reaches the last
     * item, and init puts it back there.
     */
    private int maxX = Integer.MAX_VALUE;

    /** 第一个可见子视图相对左边的偏移（≤0） */
    private int displayOffset = 0;

    private Scroller scroller;

    private GestureDetector gestureDetector;

    /**
     * Views taken out of the layout wait here and are handed to getView as convertView; poll gives
     * null when the queue is empty, so the adapter makes a new view.
     */
    private final Queue<View> removedViews = new LinkedList<View>();

    boolean dataChanged = false;

    OnItemSelectedListener onItemSelectedListener;

    OnItemClickListener onItemClickListener;

    OnItemLongClickListener onItemLongClickListener;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver(this);

    public HorizontalListView(Context context) {
        super(context);
        init();
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private synchronized void init() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), new GestureListener(this));
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            // Unregistering first keeps the old adapter's changes from reaching this view.
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * 清空子视图并回到最左边
     */
    synchronized void reset() {
        init();
        removeAllViewsInLayout();
        requestLayout();
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // The true flag adds the child without requesting another layout, since this runs inside
        // onLayout; children get the list's size as an upper bound.
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // 数据变化后保持当前偏移，重新建立全部子视图
            int oldCurrentX = currentX;
            init();
            removeAllViewsInLayout();
            nextX = oldCurrentX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // The offset is clamped to 0..maxX, and reaching either end stops any fling.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }

        // dx is negative when content moves left: going from currentX 0 to nextX 50 gives dx =
        // -50, and each step below adds dx to the current edges.
        int dx = currentX - nextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;

        // Scroller positions are only read here, so a fling that is still running needs a later
        // layout pass.
        if (!scroller.isFinished()) {
            post(new LayoutRunnable(this));
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);

        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, removedViews.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // The scroll range is the content width beyond the view. With width 300 and five
                // items 100 wide, currentX 150 and the last item's right edge at 350 give maxX =
                // 150 + 350 - 300 = 200, the same as 500 - 300.
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
            rightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, removedViews.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            // Each item inserted on the left moves the start point left by its width, so
            // positionItems keeps the other children in place.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            // Dropping the leftmost child moves the start point right by its width and advances
            // leftViewIndex, so the remaining children keep their places.
            displayOffset += child.getMeasuredWidth();
            removedViews.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removedViews.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            // Children are placed edge to edge from the shifted start, all at the top and at their
            // measured size.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // Children see each event first, and the gesture detector sees it too whatever they
        // return.
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    /**
     * 手指按下时停止惯性滑动
     */
    boolean handleDown(MotionEvent e) {
        scroller.forceFinished(true);
        return true;
    }

    /**
     * 按手势速度开始惯性滑动
     */
    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // The velocity is negated because a finger moving left, with negative velocity, must
            // raise the offset; the fling is bounded by 0 and maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }
}
