/*
 * Shows a list of strings as text cells in a grid, one cell per string. It uses the view holder
 * pattern, so each recycled cell is inflated and searched only once, and later binds only reset
 * its text.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.xys.R;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {
	private List<String> names;
	private LayoutInflater inflater;
	private Context context;
	
	class CategoryGridViewHolder {
		private TextView categoryText;
	}
	
	public CategoryGridAdapter(Context context, List<String> names) {
		this.names = names;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// The names list must be non-null, and its size is the cell count.
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryGridViewHolder holder;
		// A null convertView means no recycled cell is available, so a new one is inflated and its
		// text view is cached in a holder stored as the view's tag.
		if (convertView == null) {
			holder = new CategoryGridViewHolder();
			convertView = inflater.inflate(R.layout.good_category_gridview_item, null);
			holder.categoryText = (TextView) convertView.findViewById(R.id.category_item_tv);
			convertView.setTag(holder);
		} else {
			holder = (CategoryGridViewHolder) convertView.getTag();
		}
		
		holder.categoryText.setText(names.get(position));
		
		return convertView;
	}

}
