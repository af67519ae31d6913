/*
 * Puts full-width header rows in front of a grid's data by wrapping the adapter it is given.
 * HeaderAdapter reserves one row of column-count positions per header: it returns the header's
 * holder at the row's first position and a placeholder elsewhere, and it shifts data positions
 * past them. The header list is shared with that adapter, so adding or removing a header asks it
 * to refresh. Each header lives in a holder that measures itself to the grid's content width.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以加头部的GridView。每个头部独占一行：位置 i*列数 是头部本身（占满整行宽度），同一行其余位置是等高的空白，
 * 数据从位置 头部数*列数 开始
 */
public class HeaderGridView extends GridView {

    private final List<HeaderHolder> headers = new ArrayList<HeaderHolder>();

    private HeaderAdapter headerAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Headers may be added before or after setAdapter; without an adapter the new row appears once
     * one is set.
     */
    public void addHeaderView(View view) {
        HeaderHolder holder = new HeaderHolder(getContext());
        holder.addView(view);
        headers.add(holder);
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    public boolean removeHeaderView(View view) {
        for (int i = 0; i < headers.size(); i++) {
            HeaderHolder holder = headers.get(i);
            // Matches by identity against the holder's single child, and only the first holder
            // wrapping the view is removed.
            if (holder.getChildAt(0) == view) {
                holder.removeView(view);
                headers.remove(i);
                if (headerAdapter != null) {
                    headerAdapter.notifyDataSetChanged();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed on unwrapped, so no header rows show until an adapter is set.
        headerAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    private int columns() {
        int columns = getNumColumns();
        // A non-positive column count is treated as one, which keeps the position arithmetic from
        // dividing by zero.
        return columns > 0 ? columns : 1;
    }

    /**
     * 头部的外层：宽度取整个GridView的内容宽度
     */
    private class HeaderHolder extends FrameLayout {

        HeaderHolder(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            // Before the grid has a measured width this value is not positive, and the holder then
            // measures with the spec it was given.
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 头部行中其余列的空白，高度与该行的头部相同
     */
    private static class Placeholder extends View {

        HeaderHolder header;

        Placeholder(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the height the header measured last, so the blank cells match its row.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    /**
     * 在原适配器前面插入头部所占的位置
     */
    private class HeaderAdapter extends BaseAdapter {

        private final ListAdapter adapter;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards changes and invalidation of the wrapped adapter so the grid recounts
            // positions.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerPositions() {
            return headers.size() * columns();
        }

        @Override
        public int getCount() {
            return headerPositions() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            // Header positions have no data item: they give a null item, id -1, are disabled, and
            // use a view type the grid ignores for recycling.
            if (position < headerPositions()) {
                return null;
            }
            return adapter.getItem(position - headerPositions());
        }

        @Override
        public long getItemId(int position) {
            if (position < headerPositions()) {
                return -1;
            }
            return adapter.getItemId(position - headerPositions());
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Reports false whenever a header exists, since header positions are disabled.
            return headers.isEmpty() && adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < headerPositions()) {
                return false;
            }
            return adapter.isEnabled(position - headerPositions());
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerPositions()) {
                return AdapterView.ITEM_VIEW_TYPE_IGNORE;
            }
            return adapter.getItemViewType(position - headerPositions());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerPositions()) {
                // With 3 columns, position 4 belongs to header 4 / 3 = 1 and is column 4 % 3 = 1,
                // so it gets a placeholder; position 3 would return header 1 itself.
                HeaderHolder header = headers.get(position / columns());
                if (position % columns() == 0) {
                    return header;
                }
                Placeholder placeholder = convertView instanceof Placeholder
                        ? (Placeholder) convertView : new Placeholder(getContext());
                placeholder.header = header;
                return placeholder;
            }
            // Data positions are shifted down by the header slots, so with 2 headers and 3 columns
            // position 6 is data item 0.
            return adapter.getView(position - headerPositions(), convertView, parent);
        }
    }
}
