/*
 * Fills a grid from a fixed price table of eight flower bundles. Each cell shows "x" plus the
 * flower count and the bundle's U-coin price. Every listed bundle costs ten U coins per flower, so
 * 99 flowers cost 990. The cell view's tag carries the flower count of the bundle it shows.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.xys.R;

public class FlowerGridAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	/**
	 * The order here sets both the grid order and the getItem position; the table never changes at
	 * runtime.
	 */
	private PriceItem[] prices = new PriceItem[]{
			new PriceItem(1, 10), new PriceItem(10, 100),
			new PriceItem(30, 300), new PriceItem(50, 500),
			new PriceItem(99, 990), new PriceItem(300, 3000),
			new PriceItem(666, 6660), new PriceItem(999, 9990)
	};
	
	public FlowerGridAdapter(Context context){
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return prices.length;
	}

	@Override
	public Object getItem(int position) {
		return prices[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_flower_grid_item, null);
		}
		// Child views are looked up on every bind because no holder is kept, since the tag slot
		// holds the flower count instead.
		TextView flowerNumberView = (TextView) convertView.findViewById(R.id.chat_flower_number);
		TextView ucoinNumberView = (TextView) convertView.findViewById(R.id.chat_ucoin_number);
		PriceItem price = prices[position];
		flowerNumberView.setText("x"+price.getFlowers());
		ucoinNumberView.setText(String.valueOf(price.getUcoins()));
		// Overwritten on each bind, so a reused cell reports the bundle it now shows.
		convertView.setTag(price.getFlowers());
		return convertView;
	}
	
	private class PriceItem{
		int flowers;
		int ucoins;
		
		public PriceItem(int flowers, int ucoins){
			this.flowers = flowers;
			this.ucoins = ucoins;
		}
		
		public int getFlowers(){
			return flowers;
		}
		
		public int getUcoins(){
			return ucoins;
		}
	}
}
