/*
 * A grid adapter that shows each recommended matching item as an image with its shop price. It
 * reuses recycled cells through a tag-stored holder and fills the image through the shared loader
 * with a placeholder.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.CollocationResult;

import java.util.List;

public class CollocationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader=ImageLoader.getInstance();
	private List<CollocationResult.RecommendGoods> goods;
	/**
	 * Passed to each image load call; it is not used for anything else here.
	 */
	private GridView gridView;

	public CollocationAdapter(Context context, List<CollocationResult.RecommendGoods> s_,GridView gridView) {
		inflater = LayoutInflater.from(context);
		goods = s_;
		this.gridView=gridView;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	public CollocationResult.RecommendGoods getGoods(int position) {
		return goods.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getGoods(position);
	}
	@Override
	public long getItemId(int position) {

		// Every cell reports id 0, so ids cannot tell cells apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollocationViewHolder viewHolder = null;
		// Views are inflated and looked up only for new cells. Recycled cells reuse the holder
		// stored in their tag.
		if (convertView == null) {
			viewHolder = new CollocationViewHolder();
			convertView = inflater.inflate(
					R.layout.item_mall_good_detail_recommend_match, null);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.mall_good_detail_recommend_image);// 搭配商品图片
			viewHolder.price = (TextView) convertView.findViewById(R.id.mall_good_detail_recommend_price);// 搭配商品价格
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CollocationViewHolder) convertView.getTag();
		}

		CollocationResult.RecommendGoods current = goods.get(position);
		if (current != null) {
			// Prefixes the shop price with a yuan sign. For example, a shop price of 99 shows as
			// "¥99".
			viewHolder.price.setText("¥"+current.getShopPrice());
			// Resets to the placeholder before loading, so a recycled cell does not keep the
			// previous item's image.
			viewHolder.image.setImageResource(R.drawable.default_bg_220_220);
			imageLoader.display(viewHolder.image, current.getGoodsImg(),gridView);
		}

		return convertView;
	}

	private static class CollocationViewHolder {
		ImageView image;
		TextView price;
		
	}

}
