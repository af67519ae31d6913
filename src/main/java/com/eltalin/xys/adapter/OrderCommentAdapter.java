/*
 * Lists goods orders, each row with a nested goods list, a total line, an item count and a comment
 * button. getView fills in the details only for orders in status 4, and it tags the button with
 * its row position. A single click handler, shared by every button, reads that tag back and passes
 * the position to the listener registered through setListener.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.GoodOrderListResult.GoodsOrder;
import com.eltalin.xys.model.entry.GoodOrderListResult.GoodsOrder.Goods;

import java.util.List;

public class OrderCommentAdapter extends BaseAdapter implements OnClickListener {

	private LayoutInflater inflater;

	private List<GoodsOrder> orders;

	private OnCommentClickListener listener;
	private Context context;

	public OrderCommentAdapter(Context context, List<GoodsOrder> data) {
		this.context = context;
		this.orders = data;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return orders == null ? 0 : orders.size();
	}

	public GoodsOrder getOrder(int position) {
		return orders.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderCommentViewHolder holder;
		if (convertView == null) {
			holder = new OrderCommentViewHolder();
			convertView = inflater.inflate(R.layout.list_order_tomark_item,
					null);
			holder.goodsList = (ListView) convertView
					.findViewById(R.id.order_all_item_list);
			holder.totalPriceText = (TextView) convertView
					.findViewById(R.id.list_order_item_total_price);
			holder.countText= (TextView) convertView
					.findViewById(R.id.list_order_item_num);

			holder.commentButton = (TextView) convertView
					.findViewById(R.id.confirm_comment);
			// The adapter handles every button's click itself, so the listener is attached once
			// per inflated row, and the clicked row is identified from the tag.
			holder.commentButton.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (OrderCommentViewHolder) convertView.getTag();
		}
		// The tag is reset on every bind because a recycled row's button still carries the
		// position it was last shown at.
		holder.commentButton.setTag(position);
		GoodsOrder orderInfo = orders.get(position);
		if (orderInfo != null) {
			List<Goods> goods = orderInfo.getGoods();

			// status 4: waiting for a comment
			if (orderInfo.getStatus() == 4 && goods != null) {
				GoodsAdapter adapter = new GoodsAdapter(context, goods);
				holder.goodsList.setAdapter(adapter);
				// Joins the total fee, shipping fee and discount into one line; total 120,
				// shipping 10 and discount 5 give 合计: ￥120(运费: ￥10 优惠: ￥5.
				holder.totalPriceText.setText("合计: ￥"
						+ orderInfo.getTotalFee() + "(运费: ￥"
						+ orderInfo.getShippingFee() + " 优惠: ￥"
						+ orderInfo.getDiscount());
				holder.countText.setText("共计:"+orderInfo.getCount()+"件商品");
			}
		}
		return convertView;
	}
	
	public void setListener(OnCommentClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_comment:
			// getView set the tag as a boxed Integer, so the cast yields the row position. With no
			// listener set, the click does nothing.
			int pos = (Integer) v.getTag();
			if (listener != null) {
				listener.onCommentClick(pos);
			}
			break;
		
		}
	}

	/**
	 * Receives the row position of the clicked comment button, which getOrder maps back to the
	 * order.
	 */
	public interface OnCommentClickListener {
		void onCommentClick(int pos);
	}

	private static class OrderCommentViewHolder {

		private ListView goodsList;

		private TextView totalPriceText;

		private TextView countText;

		private TextView commentButton;

		private EditText commentEdit;

		private RatingBar ratingQuality;

		private RatingBar ratingService;

		private RatingBar ratingDelivery;

	}

}
