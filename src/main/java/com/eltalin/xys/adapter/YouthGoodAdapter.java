/*
 * Fills item_youth cells of a GridView from a list of SubjectGood entries, showing goods name,
 * shop price, sales count and goods image. A cell is inflated only when no recycled view is given,
 * and its views are cached in a holder kept as the tag. The image is requested only when the entry
 * has a non-empty image URL, after a placeholder has been set.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.newEntry.SubjectGoodResult.SubjectGood;

import java.util.List;

public class YouthGoodAdapter extends BaseAdapter {
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	private List<SubjectGood> goods;
	private GridView gridView;

	public YouthGoodAdapter(Context context, List<SubjectGood> goods, GridView gridView) {
		inflater = LayoutInflater.from(context);
		this.goods = goods;
		this.gridView = gridView;
	}

	@Override
	public int getCount() {
		// There is no null guard, so the list must be non-null.
		return goods.size();
	}
	
	public SubjectGood getGood(int i) {
		return goods.get(i);
	}

	@Override
	public Object getItem(int i) {
		return getGood(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the row id.
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup vg) {
		YouthGoodViewHolder viewHolder = null;
		
		if(v == null) {
			viewHolder = new YouthGoodViewHolder();
			v = inflater.inflate(R.layout.item_youth, null);
			viewHolder.image = (ImageView)v.findViewById(R.id.youth_image);
			viewHolder.brandText = (TextView)v.findViewById(R.id.youth_good_brand);
			viewHolder.priceText = (TextView)v.findViewById(R.id.youth_good_price);
			viewHolder.saleCountText = (TextView)v.findViewById(R.id.youth_good_sale_count);
			v.setTag(viewHolder);
		} else {
			viewHolder = (YouthGoodViewHolder)v.getTag();
		}
		
		SubjectGood good = getGood(i);
		// A null entry leaves the recycled cell's previous contents.
		if(good != null) {
			viewHolder.brandText.setText(good.getGoodsName());
			// The price is shown as a bare number, without a "¥" prefix.
			viewHolder.priceText.setText(String.valueOf(good.getShopPrice()));
			viewHolder.saleCountText.setText(String.valueOf(good.getSalesNumber()));
			// With a null or empty URL, neither the placeholder nor a load is applied, so the
			// cell's image stays as it was.
			if(!TextUtils.isEmpty(good.getGoodsImg())) {
				viewHolder.image.setImageResource(R.drawable.default_bg_220_220);
				imageLoader.display(viewHolder.image, good.getGoodsImg(), gridView);
			}
		}
		
		return v;
	}
	
	private static class YouthGoodViewHolder {
		ImageView image;
		TextView brandText;
		TextView priceText;
		TextView saleCountText;
	}

}
