/*
 * Fills a HeaderGridView with brand cells that show a name and a logo, recycling cells through a
 * ViewHolder held in each cell's tag. Logos load through the shared image loader, which receives
 * the grid view. The adapter also acts as a click listener: a click on a view with the brand image
 * id reads a ViewHolder from that view's tag and attaches a MeasureLogListener pre-draw listener
 * to its image.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.newEntry.BrandListResult;
import com.eltalin.xys.view.HeaderGridView;

import java.util.List;

public class BrandAdapter extends BaseAdapter implements View.OnClickListener {

	private List<BrandListResult.BrandDetail> brands;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	private HeaderGridView gridView;
	
	/**
	 * The grid view is kept so that every logo load request can be handed the grid it belongs to.
	 */
	public BrandAdapter(Context context, List<BrandListResult.BrandDetail> brands, HeaderGridView gridView) {
		inflater = LayoutInflater.from(context);
		this.brands = brands;
		this.gridView = gridView;
	}
	
	@Override
	public int getCount() {
		return brands.size();
	}

	@Override
	public Object getItem(int position) {
		return getBrand(position);
	}
	
	/**
	 * Typed lookup used by getItem; throws IndexOutOfBoundsException outside 0..size-1.
	 */
	public BrandListResult.BrandDetail getBrand(int position) {
		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All cells report id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_mall_brand, null);
			holder.image = (ImageView) convertView.findViewById(R.id.mall_brand_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.mall_brand_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BrandListResult.BrandDetail data = brands.get(position);
		// For a null entry no name or logo is set, so a recycled cell shows its previous brand.
		if (data != null) {
			holder.nameText.setText(data.getBrandName());
			// The placeholder is set before the load so a reused cell doesn't show the old logo
			// while the new one loads.
			holder.image.setImageResource(R.drawable.default_bg_220_220);
			imageLoader.display(holder.image, data.getBrandLogo(), gridView);
		}
		return convertView;
	}
	
	static class ViewHolder {
		ImageView image;
		TextView nameText;

		private ViewHolder() {}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mall_brand_image: {
			// Requires the clicked view's tag to be a ViewHolder; any other tag type throws
			// ClassCastException, and a null tag throws NullPointerException at the next line.
			ViewHolder holder = (ViewHolder) v.getTag();
			holder.image.getViewTreeObserver().addOnPreDrawListener(new MeasureLogListener(this, holder));
			break;
		}
		}
	}

}
