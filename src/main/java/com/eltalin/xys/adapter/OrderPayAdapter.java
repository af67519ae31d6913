/*
 * Lists orders using the same row layout as the all-orders list, but looks up and wires only the
 * pay and pay-delete buttons. Each bind retags both buttons with the row position. For status 1
 * orders it then shows the pay panel and nests a GoodsAdapter, and it writes price and count
 * totals for any non-null order. onClick reads the position back from the tag and forwards it to
 * OrderPayListener.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.content.res.Resources;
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

public class OrderPayAdapter extends BaseAdapter implements OnClickListener {
    private LayoutInflater inflater;
    private List<GoodsOrder> orders;

    /**
     * Needed to build the nested GoodsAdapter for each row.
     */
    private Context context;

    /**
     * Label color for unpaid orders, resolved once in the constructor.
     */
    private int colorUnpaid;

    private OrderPayListener listener;

    @Override
    public Object getItem(int arg0) {
        return getOrder(arg0);
    }

    public OrderPayAdapter(Context context, List<GoodsOrder> orders) {
        super();
        this.orders = orders;
        inflater = LayoutInflater.from(context);
        this.context = context;
        Resources res = context.getResources();
        colorUnpaid = res.getColor(R.color.color_global_11);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    /**
     * The index is a list position, the same value passed to onPay and onDelete.
     */
    public GoodsOrder getOrder(int index) {
        return orders.get(index);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup parent) {
        OrderPayHolder holder = null;
        if (convertView == null) {
            // Same layout as OrderAllAdapter, but only the two pay-related buttons are wired here,
            // so clicks on other panels' buttons do not reach this adapter.
            convertView = inflater.inflate(R.layout.list_order_all_item, null);
            holder = new OrderPayHolder();
            holder.goodsList = (ListView) convertView.findViewById(R.id.order_all_item_list);
            holder.status = (TextView) convertView.findViewById(R.id.order_status);
            holder.totalPrice = (TextView) convertView.findViewById(R.id.list_order_item_total_price);
            holder.totalNum = (TextView) convertView.findViewById(R.id.list_order_item_total_num);
            holder.statusReceive = (RelativeLayout) convertView.findViewById(R.id.status_for_receive);
            holder.statusPay = (RelativeLayout) convertView.findViewById(R.id.status_for_pay);
            holder.statusFinish = (RelativeLayout) convertView.findViewById(R.id.status_for_deal_finish);
            holder.statusComment = (RelativeLayout) convertView.findViewById(R.id.status_for_comment);
            holder.payDelete = (Button) convertView.findViewById(R.id.pay_delete);
            holder.payButton = (Button) convertView.findViewById(R.id.order_all_item_pay_button);
            holder.payDelete.setOnClickListener(this);
            holder.payButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (OrderPayHolder) convertView.getTag();
        }
        // 复用的行也要更新位置
        holder.payDelete.setTag(arg0);
        holder.payButton.setTag(arg0);
        GoodsOrder order = getOrder(arg0);
        if (order != null) {
            List<Goods> goods = order.getGoods();
            int status = order.getStatus();// 0订单完成 1待付款 2待发货 3待收货 4待评价
            // Only status 1 toggles the four looked-up panels and nests the goods list. Other
            // statuses keep the recycled row's panels and goods list.
            if (status == 1) {// 待付款
                holder.status.setText("待付款");
                holder.status.setTextColor(colorUnpaid);
                holder.statusReceive.setVisibility(View.GONE);
                holder.statusPay.setVisibility(View.VISIBLE);
                holder.statusFinish.setVisibility(View.GONE);
                holder.statusComment.setVisibility(View.GONE);
                if (goods != null) {
                    GoodsAdapter goodsAdapter = new GoodsAdapter(context, goods);
                    holder.goodsList.setAdapter(goodsAdapter);
                }
            }
            // Totals follow the order regardless of its status. A total fee of 30, shipping of 5
            // and a discount of 2 give "合计：¥30（运费：¥5优惠：¥2）".
            String totalPrice = "合计：¥" + order.getTotalFee() + "（运费：¥" + order.getShippingFee() + "优惠：¥" + order.getDiscount()
                    + "）";
            holder.totalPrice.setText(totalPrice);
            holder.totalNum.setText("共计：" + order.getCount() + "件商品");
        }
        return convertView;
    }

    @Override
    public void onClick(View arg0) {
        // The index is read only for the two wired ids; any other id falls to default without
        // touching the tag.
        int index;
        switch (arg0.getId()) {
            case R.id.order_all_item_pay_button:
                index = (Integer) arg0.getTag();
                if (listener != null) {
                    listener.onPay(index);
                }
                break;
            case R.id.pay_delete:
                index = (Integer) arg0.getTag();
                if (listener != null) {
                    listener.onDelete(index);
                }
                break;
            default:
                break;
        }
    }

    public OrderPayListener getListener() {
        return listener;
    }

    public void setListener(OrderPayListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the row position, and nothing fires while no listener is set.
     */
    public interface OrderPayListener {
        public void onDelete(int index);

        public void onPay(int index);
    }

    /**
     * Views for one row, found once at inflation and kept as the row's tag.
     */
    private static class OrderPayHolder {
        private ListView goodsList;
        private TextView status;
        private TextView totalPrice;
        private TextView totalNum;
        private RelativeLayout statusReceive;
        private RelativeLayout statusPay;
        private RelativeLayout statusFinish;
        private RelativeLayout statusComment;
        private Button payDelete;
        private Button payButton;
    }
}
