/*
 * Runnable that requests a fresh layout of the horizontal list each time it runs, for example when
 * it is posted.
 */
package com.eltalin.xys.view;

class LayoutRunnable implements Runnable {
    final HorizontalListView listView;

    LayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
