/*
 * Shows specification values as selectable labels, drawing at most one of them, the selected
 * position, with the highlighted border and color. The caller sets or reads the selection through
 * setSelectedPosition and getSelectedPosition. The values list alone sets the row count and
 * labels.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.GoodDetailResult.GoodData.Specification;
import com.eltalin.xys.model.entry.GoodDetailResult.GoodData.Specification.Values;

import java.util.List;

public class OptionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Specification> specifications;
	private List<Values> values;
	/**
	 * -1 matches no row, because positions start at 0, so nothing is highlighted until a position
	 * is set.
	 */
	private int selectedPosition = -1;
	private int selectedColor;
	private int normalColor;

	public OptionAdapter(Context context, List<Specification> specifications, List<Values> values) {
		inflater = LayoutInflater.from(context);
		this.specifications = specifications;
		this.values = values;
		// Both colors are read from resources once here rather than on every bind.
		selectedColor = context.getResources().getColor(R.color.color_global_8);
		normalColor = context.getResources().getColor(R.color.color_global_3);
	}

	/**
	 * Only stores the index; rows already on screen keep their look until the list calls getView
	 * again, for example after notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public Object getItem(int position) {
		return getValue(position);
	}

	public Values getValue(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptionViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_product_option_item, null);
			holder = new OptionViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.product_options_cell_text);
			convertView.setTag(holder);
		} else {
			holder = (OptionViewHolder) convertView.getTag();
		}
		// Both branches set the border and the text color, because a recycled label may still
		// carry the other state from its last row.
		if (selectedPosition == position) {
			holder.label.setBackgroundResource(R.drawable.activity_post_detail_load_border);
			holder.label.setTextColor(selectedColor);
		} else {
			holder.label.setBackgroundResource(R.drawable.activity_post_detail_lord_white_border);
			holder.label.setTextColor(normalColor);
		}
		holder.label.setText(values.get(position).getLabel());
		return convertView;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	private static class OptionViewHolder {
		TextView label;
	}
}
