/*
 * Relays adapter notifications to the horizontal list: a change sets dataChanged under the list's
 * lock, an invalidation resets the list, and both then redraw and request a layout.
 */
package com.eltalin.xys.view;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    AdapterDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        synchronized (listView) {
            listView.dataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
