package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Picture grid of one goods evaluation. It is given no pictures, since GoodEvalutionResult
 * carries none, so the grid stays empty.
 */
public class EvalutionPicAdapter extends BaseAdapter {

	public EvalutionPicAdapter(Context context) {
	}

	@Override
	public int getCount() {
		// With a count of zero the grid never asks for items or views, so the other methods'
		// returns are never used.
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
