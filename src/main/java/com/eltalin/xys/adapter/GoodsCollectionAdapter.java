/*
 * Binds each favourite goods to a row with its thumbnail, name, promotion and market prices, sales
 * and review counts, and a delete button. The adapter itself is the click listener of every delete
 * button. getView stores the row's current goods in the button's tag, and onClick reads it back
 * and passes it to the action listener set through setActionListener. Rows are recycled through a
 * ViewHolder kept in the row's tag.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.CollectionList;

import java.util.List;

/**
 * Rows of my favourite goods; the delete button of a row reports its goods to the action
 * listener.
 */
public class GoodsCollectionAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	private List<CollectionList.CollectionGoods> goods;
	private ListView listView;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * This stays null until setActionListener is called, and delete clicks before then are
	 * dropped.
	 */
	private GoodsCollectionActionListener actionListener;

	public GoodsCollectionAdapter(Context context, List<CollectionList.CollectionGoods> goods, ListView listView) {
		inflater = LayoutInflater.from(context);
		this.goods = goods;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when an item is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_goods_collection_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.list_goods_collection_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.list_goods_collection_name);
			holder.priceText = (TextView) convertView.findViewById(R.id.list_goods_collection_price);
			holder.oldPriceText = (TextView) convertView.findViewById(R.id.list_goods_collection_oldprice);
			holder.saleNumText = (TextView) convertView.findViewById(R.id.list_goods_collection_salenum);
			holder.reviewNumText = (TextView) convertView.findViewById(R.id.list_goods_collection_creaticalnum);
			holder.deleteButton = convertView.findViewById(R.id.list_goods_collection_delete);
			// The listener is attached only once, when the row is inflated. Which goods a click
			// refers to comes only from the tag set below.
			holder.deleteButton.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CollectionList.CollectionGoods good = goods.get(position);
		// The placeholder is set first, so a recycled row drops the previous goods' picture.
		holder.image.setImageResource(R.drawable.default_bg_220_220);
		imageLoader.display(holder.image, good.getGoodsThumb(), listView);
		holder.nameText.setText(good.getGoodsName());
		// The promotion price is shown as the main price and the market price as the old one. For
		// example, 9.9 and 15 show as ¥9.9 and ¥15.
		holder.priceText.setText("¥" + good.getPromotePrice());
		holder.oldPriceText.setText("¥" + good.getMarketPrice());
		// The Chinese labels read "sales: n" and "reviews: n".
		holder.saleNumText.setText("销量: " + good.getSalesNumber());
		holder.reviewNumText.setText("评价: " + good.getReviewsNumber());
		// The tag is replaced on each bind, so a recycled row deletes the goods it now shows.
		holder.deleteButton.setTag(good);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		if (actionListener != null) {
			// The cast holds because getView gives every delete button a CollectionGoods tag
			// before the row is shown.
			actionListener.onGoodsDelete((CollectionList.CollectionGoods) v.getTag());
		}
	}

	public void setActionListener(GoodsCollectionActionListener actionListener) {
		this.actionListener = actionListener;
	}

	/**
	 * Row actions; the rows only have a delete button, which reports through onGoodsDelete.
	 */
	public interface GoodsCollectionActionListener {
		void onGoodsDelete(CollectionList.CollectionGoods goods);

		void onGoodsPrimaryAction(CollectionList.CollectionGoods goods);

		void onGoodsSecondaryAction(CollectionList.CollectionGoods goods);
	}

	/**
	 * Holds the child views, looked up once per inflated row and reused on every later bind.
	 */
	static class ViewHolder {
		private ImageView image;
		private TextView nameText;
		private TextView priceText;
		private TextView oldPriceText;
		private TextView saleNumText;
		private TextView reviewNumText;
		private View deleteButton;
	}
}
