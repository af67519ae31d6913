/*
 * Lists goods orders, each row holding a status label, a nested goods list and action layouts that
 * depend on the status. getView recycles rows through a holder kept as the view tag. For orders in
 * status 3 it shows the receive layout, hides the others and tags the logistics and query buttons
 * with the row position. The shared onClick reads that tag and calls the matching method of the
 * listener set by setListener.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.GoodOrderListResult.GoodsOrder;
import com.eltalin.xys.model.entry.GoodOrderListResult.GoodsOrder.Goods;

import java.util.List;

import org.litepal.util.LogUtil;

public class OrderListAdapter extends BaseAdapter implements OnClickListener {

	private LayoutInflater inflater;

	private List<GoodsOrder> orders;

	public OnOrderActionListener listener;

	private Context context;

	private int textColor;

	public OrderListAdapter(Context context, List<GoodsOrder> data) {
		this.orders = data;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		// The status label color is resolved once here instead of on every bind.
		textColor = context.getResources().getColor(R.color.color_global_9);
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderListViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_order_all_item, null);
			holder = new OrderListViewHolder();
			holder.goodsList = (ListView) convertView
					.findViewById(R.id.order_all_item_list);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.order_status);
			holder.receiveLayout = (RelativeLayout) convertView
					.findViewById(R.id.status_for_receive);
			holder.payLayout = (RelativeLayout) convertView
					.findViewById(R.id.status_for_pay);
			holder.dealFinishLayout = (RelativeLayout) convertView
					.findViewById(R.id.status_for_deal_finish);
			holder.commentLayout = (RelativeLayout) convertView
					.findViewById(R.id.status_for_comment);
			holder.logisticsButton = (Button) convertView
					.findViewById(R.id.query_logistics);
			holder.queryButton = (Button) convertView
					.findViewById(R.id.order_all_item_query_button);
			convertView.setTag(holder);
		} else {
			holder = (OrderListViewHolder) convertView.getTag();
		}
		GoodsOrder orderInfo = getOrder(position);
		if (orderInfo != null) {
			List<Goods> goods = orderInfo.getGoods();
			// Only status 3 is handled; rows of any other status get no binding in this method.
			switch (orderInfo.getStatus()) {
			case 3: // awaiting receipt
				LogUtil.e("1224");
				holder.statusText.setText("待收货");
				holder.statusText.setTextColor(textColor);
				// Exactly one status layout is visible: the receive layout is shown and the pay,
				// finished and comment layouts are gone.
				holder.receiveLayout.setVisibility(View.VISIBLE);
				holder.payLayout.setVisibility(View.GONE);
				holder.dealFinishLayout.setVisibility(View.GONE);
				holder.commentLayout.setVisibility(View.GONE);
				// Both buttons send their clicks back to this adapter. Setting the listener and
				// tag on every bind keeps a recycled row pointing at its current position.
				holder.logisticsButton.setOnClickListener(this);
				holder.queryButton.setOnClickListener(this);
				holder.logisticsButton.setTag(position);
				holder.queryButton.setTag(position);
				if (goods != null) {
					// Each bind wraps the order's goods in a new GoodsAdapter for the nested list.
					GoodsAdapter adapter = new GoodsAdapter(context, goods);
					holder.goodsList.setAdapter(adapter);
				}
				break;
			}
		}
		return convertView;
	}

	public void setListener(OnOrderActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. The query button calls onQueryClick and the
		// logistics button calls onLogisticsClick, each with the position read from its tag; with
		// no listener, nothing happens.
		switch (v.getId()) {
		case R.id.order_all_item_query_button:
			int pos0 = (Integer) v.getTag();
			if (listener != null) {
				listener.onQueryClick(pos0);
			}
			break;
		case R.id.query_logistics:
			int pos2 = (Integer) v.getTag();
			if (listener != null) {
				listener.onLogisticsClick(pos2);
			}
			break;
		}
	}

	private static class OrderListViewHolder {
		private ListView goodsList;
		private TextView statusText;

		private RelativeLayout receiveLayout;
		private RelativeLayout payLayout;
		private RelativeLayout dealFinishLayout;
		private RelativeLayout commentLayout;

		private Button logisticsButton;
		private Button queryButton;
	}

	/**
	 * Callbacks receive the row position, which getOrder turns back into the order.
	 */
	public interface OnOrderActionListener {
		void onLogisticsClick(int pos);

		void onQueryClick(int pos);
	}

}
