/*
 * Fills the mall search result list. Each row shows a thumbnail, name, short description, VIP
 * (shop) price and a struck-through market price. Rows are recycled through a tag-stored holder,
 * and images load through the shared loader after a placeholder is set.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.MallListResult;

import java.util.List;

/**
 * 
 * 商城搜索结果页面适配器
 * 
 */
public class MallListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader=ImageLoader.getInstance();
	private List<MallListResult.MallList> goods;
	/**
	 * Passed to each image load call; it is not used for anything else here.
	 */
	private ListView listView;
	public MallListAdapter(Context context, List<MallListResult.MallList> s_,ListView listView) {
		inflater = LayoutInflater.from(context);
		goods = s_;
		this.listView=listView;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	public MallListResult.MallList getMall(int position) {
		return goods.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getMall(position);
	}
	@Override
	public long getItemId(int position) {

		// Ids are plain row positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MallViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new MallViewHolder();
			convertView = inflater.inflate(
					R.layout.malllist_item, null);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.commodityImage);// 商品图片
			viewHolder.name = (TextView) convertView.findViewById(R.id.commodityName);// 商品名
			viewHolder.desc = (TextView) convertView.findViewById(R.id.commodityDesc);// 商品描述
			viewHolder.vipPrice=(TextView)convertView.findViewById(R.id.vipPrice);//vip价
			viewHolder.normalPrice=(TextView)convertView.findViewById(R.id.normalPrice);//市场价
			// Done once at inflation because the TextView is reused with its paint. Paint.setFlags
			// replaces the whole flag set with just this strike-through flag.
			viewHolder.normalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MallViewHolder) convertView.getTag();
		}

		// Items have no null check here, so a null entry fails when its fields are read.
		MallListResult.MallList current = goods.get(position);
		viewHolder.image.setImageResource(R.drawable.default_bg_220_220);
		imageLoader.display(viewHolder.image,current.getImg_thumb(),listView);
		viewHolder.name.setText(current.getName());
		viewHolder.desc.setText(current.getBrief());
		// Both prices get a yuan sign prefix. For example, shop 88 and market 120 show as "¥88"
		// and a struck "¥120".
		viewHolder.vipPrice.setText("¥"+current.getShop());
		viewHolder.normalPrice.setText("¥"+current.getMarket());
		
		return convertView;
	}

	private static class MallViewHolder {
		private ImageView image;//商品图片
		private TextView name;//商品名
		private TextView desc;//商品简介
		private TextView vipPrice;//vip价
		private TextView normalPrice;//市场价
	}
}
