/*
 * Shows one advertisement image per list row from the list passed in, backed by a shared image
 * loader. getView inflates a row only when no recycled view is given and caches its ImageView in a
 * ViewHolder stored as the row's tag. Each bind resets the placeholder drawable, then passes the
 * ad code, the screen width taken at construction and the owning ListView to the loader.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.AdvertisementResult;
import com.eltalin.xys.util.DisplayUtil;

import java.util.List;

public class AdvertisementAdapter extends BaseAdapter {

	private List<AdvertisementResult.Advertisement> ads;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	private ListView listView;
	/**
	 * Read once from the context in the constructor and reused for every row, so it is not
	 * refreshed if the display width changes later.
	 */
	private int screenWidth;
	
	public AdvertisementAdapter(Context context, List<AdvertisementResult.Advertisement> ads, ListView listView) {
		inflater = LayoutInflater.from(context);
		this.ads = ads;
		this.listView = listView;
		screenWidth = DisplayUtil.getScreenWidth(context);
	}
	
	@Override
	public int getCount() {
		return ads.size();
	}

	@Override
	public Object getItem(int position) {
		return ads.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means the list has no row to recycle; otherwise the holder saved in
		// the tag is reused, which avoids repeated findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_main_advertise_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.list_advertise_cell_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AdvertisementResult.Advertisement data = ads.get(position);
		// A null entry skips binding, so a recycled row keeps whatever image it last showed.
		if (data != null) {
			// Resetting to the placeholder first keeps a recycled row from showing the previous ad
			// until the new image arrives.
			holder.image.setImageResource(R.drawable.default_bg_220_220);
			imageLoader.display(holder.image, data.getAdCode(),2000,2000, screenWidth, listView ,true);
		}
		return convertView;
	}
	
	static class ViewHolder {
		private ImageView image;
	}

}
