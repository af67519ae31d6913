/*
 * Lists orders and fills in the rows whose status is 2, each with a label, a nested goods list,
 * and price and count totals. Every row has a delete control whose tag is refreshed with its
 * position on each bind. onClick reads that position and passes it to
 * OrderDeliverListener.onDelete when a listener is set. Views are cached in an OrderDeliverHolder
 * kept as the row's tag.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.GoodOrderListResult.GoodsOrder;
import com.eltalin.xys.model.entry.GoodOrderListResult.GoodsOrder.Goods;

import java.util.List;

public class OrderDeliverAdapter extends BaseAdapter implements OnClickListener {
    private List<GoodsOrder> orders;
    private LayoutInflater inflater;
    /**
     * Kept so getView can construct the nested GoodsAdapter for each row.
     */
    private Context context;
    private int colorNormal;

    private OrderDeliverListener listener;

    public OrderDeliverAdapter(Context context, List<GoodsOrder> orders) {
        super();
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
        colorNormal = context.getResources().getColor(R.color.color_global_9);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderDeliverHolder holder = null;
        if (convertView == null) {
            holder = new OrderDeliverHolder();
            convertView = inflater.inflate(R.layout.list_order_deliver_item, null);
            holder.status = (TextView) convertView.findViewById(R.id.order_status);
            holder.goodsList = (ListView) convertView.findViewById(R.id.order_all_item_list);
            holder.totalPrice = (TextView) convertView.findViewById(R.id.list_order_item_total_price);
            holder.num = (TextView) convertView.findViewById(R.id.list_order_item_num);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.delete_order);
            // Wired once per inflated row; the adapter handles the click itself.
            holder.deleteButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (OrderDeliverHolder) convertView.getTag();
        }
        // Set before the status check, so the delete control reports the current position even on
        // recycled rows and for orders of other statuses.
        holder.deleteButton.setTag(position);
        GoodsOrder order = orders.get(position);
        if (order != null) {
            List<Goods> goods = order.getGoods();
            int status = order.getStatus();
            // Only status 2 rows are filled in; for any other status the row keeps whatever a
            // recycled view last showed.
            if (status == 2) {// 待发货
                holder.status.setText("待发货");
                holder.status.setTextColor(colorNormal);
                // Totals are written only when the goods list is non-null.
                if (goods != null) {
                    GoodsAdapter goodsAdapter = new GoodsAdapter(context, goods);
                    holder.goodsList.setAdapter(goodsAdapter);
                    holder.goodsList.setAdapter(goodsAdapter);
                    // For a total fee of 50, shipping of 8 and a discount of 0 this gives "合计:
                    // ￥50(运费: ￥8 优惠: ￥0)".
                    String priceString = "合计: ￥" + order.getTotalFee() + "(运费: ￥" + order.getShippingFee() + " 优惠: ￥"
                            + order.getDiscount() + ")";
                    holder.totalPrice.setText(priceString);
                    holder.num.setText("共计:" + order.getCount() + "件商品");
                }
            }
        }
        return convertView;
    }

    public void setListener(OrderDeliverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.delete_order:
                // The position written by getView, unboxed from the tag.
                int index = (Integer) arg0.getTag();
                if (listener != null) {
                    listener.onDelete(index);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the row position of the order whose delete control was tapped.
     */
    public interface OrderDeliverListener {
        public void onDelete(int index);
    }

    private static class OrderDeliverHolder {
        private ListView goodsList;
        private TextView totalPrice;
        private TextView num;
        private TextView deleteButton;
        private TextView status;
    }
}
