/*
 * A one-shot pre-draw hook for a BrandAdapter row. It reads the row image's measured width and
 * height once layout is done and writes them to the error log.
 */
package com.eltalin.xys.adapter;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.eltalin.xys.adapter.BrandAdapter.ViewHolder;

class MeasureLogListener implements ViewTreeObserver.OnPreDrawListener {
	private final ViewHolder holder;
	
	final BrandAdapter page;
	
	MeasureLogListener(BrandAdapter adapter,ViewHolder viewHolder) {
		page = adapter;
		holder = viewHolder;
	}

	@Override
	public boolean onPreDraw() {
		// The listener removes itself first, so it runs only on the first pre-draw after it is
		// registered.
		holder.image.getViewTreeObserver().removeOnPreDrawListener(this);
		int width = holder.image.getMeasuredWidth();
		int height = holder.image.getMeasuredHeight();
		// The two numbers are joined with no separator. For example, width 200 and height 150 log
		// as "200150".
		Log.e("width",""+width+height);
		// Returning true lets the pending draw go ahead.
		return true;
	}
}
