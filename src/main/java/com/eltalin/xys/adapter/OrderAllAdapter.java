/*
 * Shows orders of every status, each row with a nested goods list, a status label and one of five
 * action panels chosen by the order's status code. getView caches views in an OrderAllHolder,
 * writes the row position into the tags of the buttons in the visible panel, and fills in the
 * totals. onClick reads that position back and forwards it to the matching OrderActionListener
 * method, so the listener can fetch the order with getOrder. The adapter is itself the click
 * listener for all eight buttons, and colors are resolved once in the constructor.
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

public class OrderAllAdapter extends BaseAdapter implements OnClickListener {
    private LayoutInflater inflater;
    private List<GoodsOrder> orders;
    /**
     * Text colors for the status label, read from resources once so getView does no lookups.
     */
    private int colorNormal;
    private int colorUnpaid;
    private int colorReview;
    /**
     * Kept so getView can construct a GoodsAdapter for each bound row.
     */
    private Context context;

    private OrderActionListener listener;

    @Override
    public Object getItem(int arg0) {
        return getOrder(arg0);
    }

    public OrderAllAdapter(Context context, List<GoodsOrder> orders) {
        super();
        this.orders = orders;
        inflater = LayoutInflater.from(context);
        this.context = context;
        Resources res = context.getResources();
        colorNormal = res.getColor(R.color.color_global_9);
        colorUnpaid = res.getColor(R.color.color_global_11);
        colorReview = res.getColor(R.color.color_global_12);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    /**
     * The index is a position in the list passed to the constructor; it is the same value the
     * listener callbacks receive.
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
        OrderAllHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_order_all_item, null);
            holder = new OrderAllHolder();
            holder.goodsList = (ListView) convertView.findViewById(R.id.order_all_item_list);
            holder.status = (TextView) convertView.findViewById(R.id.order_status);
            holder.totalPrice = (TextView) convertView.findViewById(R.id.list_order_item_total_price);
            holder.totalNum = (TextView) convertView.findViewById(R.id.list_order_item_total_num);
            holder.statusReceive = (RelativeLayout) convertView.findViewById(R.id.status_for_receive);
            holder.statusPay = (RelativeLayout) convertView.findViewById(R.id.status_for_pay);
            holder.statusFinish = (RelativeLayout) convertView.findViewById(R.id.status_for_deal_finish);
            holder.statusComment = (RelativeLayout) convertView.findViewById(R.id.status_for_comment);
            holder.finishDelete = (Button) convertView.findViewById(R.id.finish_delete);
            holder.statusReceiver = (RelativeLayout) convertView.findViewById(R.id.status_for_receiver);
            holder.payDelete = (Button) convertView.findViewById(R.id.pay_delete);
            holder.commentDelete = (Button) convertView.findViewById(R.id.comment_delete);
            holder.queryLogistics = (Button) convertView.findViewById(R.id.query_logistics);
            holder.payButton = (Button) convertView.findViewById(R.id.order_all_item_pay_button);
            holder.queryButton = (Button) convertView.findViewById(R.id.order_all_item_query_button);
            holder.deliverButton = (Button) convertView.findViewById(R.id.order_all_item_deliver_button);
            holder.commentButton = (Button) convertView.findViewById(R.id.order_all_item_comment_button);

            // All eight buttons share this adapter as their listener, and onClick tells them apart
            // by view id. Wiring happens once per inflated row, while the tags are refreshed on
            // every bind.
            holder.finishDelete.setOnClickListener(this);
            holder.payDelete.setOnClickListener(this);
            holder.commentDelete.setOnClickListener(this);
            holder.queryLogistics.setOnClickListener(this);

            holder.queryButton.setOnClickListener(this);
            holder.payButton.setOnClickListener(this);
            holder.deliverButton.setOnClickListener(this);
            holder.commentButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (OrderAllHolder) convertView.getTag();
        }
        GoodsOrder order = getOrder(arg0);
        if (order != null) {
            List<Goods> goods = order.getGoods();
            // Each branch makes exactly one of the five panels visible and hides the other four. A
            // status outside 0 to 4 matches no branch and leaves the label and panels as the
            // recycled view had them.
            int status = order.getStatus();// 0订单完成 1待付款 2待发货 3待收货 4待评价
            if (status == 0) {// 订单完成
                // Only the buttons in the panel shown for this status get the position; buttons in
                // hidden panels are not retagged.
                holder.finishDelete.setTag(arg0);
                holder.status.setText("完成交易");
                holder.statusReceive.setVisibility(View.GONE);
                holder.statusPay.setVisibility(View.GONE);
                holder.statusReceiver.setVisibility(View.GONE);
                holder.statusFinish.setVisibility(View.VISIBLE);
                holder.statusComment.setVisibility(View.GONE);
            } else if (status == 1) {// 待付款
                // Both unpaid actions, pay and delete, carry the position.
                holder.payButton.setTag(arg0);
                holder.payDelete.setTag(arg0);
                holder.status.setText("待付款");
                holder.status.setTextColor(colorUnpaid);
                holder.statusReceive.setVisibility(View.GONE);
                holder.statusPay.setVisibility(View.VISIBLE);
                holder.statusReceiver.setVisibility(View.GONE);
                holder.statusFinish.setVisibility(View.GONE);
                holder.statusComment.setVisibility(View.GONE);
            } else if (status == 2) {// 待发货
                holder.deliverButton.setTag(arg0);
                holder.status.setText("待发货");
                holder.status.setTextColor(colorNormal);
                holder.statusReceive.setVisibility(View.GONE);
                holder.statusPay.setVisibility(View.GONE);
                holder.statusReceiver.setVisibility(View.VISIBLE);
                holder.statusFinish.setVisibility(View.GONE);
                holder.statusComment.setVisibility(View.GONE);
            } else if (status == 3) {// 待收货
                // Both buttons in the status 3 panel carry the position; one is routed to onQuery
                // and the other to onQueryLogistics.
                holder.queryButton.setTag(arg0);
                holder.queryLogistics.setTag(arg0);
                holder.status.setText("待收货");
                holder.status.setTextColor(colorNormal);
                holder.statusReceive.setVisibility(View.VISIBLE);
                holder.statusReceiver.setVisibility(View.GONE);
                holder.statusPay.setVisibility(View.GONE);
                holder.statusFinish.setVisibility(View.GONE);
                holder.statusComment.setVisibility(View.GONE);
            } else if (status == 4) {// 待评价
                holder.commentDelete.setTag(arg0);
                holder.commentButton.setTag(arg0);
                holder.status.setText("待评价");
                holder.status.setTextColor(colorReview);
                holder.statusReceive.setVisibility(View.GONE);
                holder.statusPay.setVisibility(View.GONE);
                holder.statusReceiver.setVisibility(View.GONE);
                holder.statusFinish.setVisibility(View.GONE);
                holder.statusComment.setVisibility(View.VISIBLE);
            }
            // For a total fee of 100, shipping of 10 and a discount of 5 this reads
            // "合计：¥100（运费：¥10优惠：¥5）". The values are concatenated exactly as returned, with no
            // number formatting.
            String totalPrice = "合计：¥" + order.getTotalFee() + "（运费：¥" + order.getShippingFee() + "优惠：¥" + order.getDiscount()
                    + "）";
            holder.totalPrice.setText(totalPrice);
            // A count of 3 gives "共计：3件商品".
            holder.totalNum.setText("共计：" + order.getCount() + "件商品");
            // A fresh GoodsAdapter is built on every bind. When goods is null, the nested list
            // keeps the adapter it already had.
            if (goods != null) {
                GoodsAdapter goodsAdapter = new GoodsAdapter(context, goods);
                holder.goodsList.setAdapter(goodsAdapter);
            }
        }
        return convertView;
    }

    public OrderActionListener getListener() {
        return listener;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View arg0) {
        // The tag is the row position written in getView and is unboxed directly, so every button
        // routed here must have been tagged before it is clicked.
        int tag = (Integer) arg0.getTag();
        switch (arg0.getId()) {
            // The delete buttons in the status 4 panel and the status 0 panel both go to
            // onFinishDelete.
            case R.id.comment_delete:
            case R.id.finish_delete:
                if (listener != null) {
                    listener.onFinishDelete(tag);
                }
                break;
            case R.id.pay_delete:
                if (listener != null) {
                    listener.onPayDelete(tag);
                }
                break;
            case R.id.order_all_item_pay_button:
                if (listener != null) {
                    listener.onPay(tag);
                }
                break;
            case R.id.order_all_item_deliver_button:
                if (listener != null) {
                    listener.onDeliver(tag);
                }
                break;
            case R.id.order_all_item_query_button:
                if (listener != null) {
                    listener.onQuery(tag);
                }
                break;
            case R.id.query_logistics:
                if (listener != null) {
                    listener.onQueryLogistics(tag);
                }
                break;
            case R.id.order_all_item_comment_button:
                if (listener != null) {
                    listener.onComment(tag);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Each callback receives the row position of the tapped order, and callbacks fire only while a
     * listener is set.
     */
    public interface OrderActionListener {
        public void onFinishDelete(int index);

        public void onPayDelete(int index);

        public void onQueryLogistics(int index);

        public void onQuery(int index);

        public void onDeliver(int index);

        public void onPay(int index);

        public void onComment(int index);
    }

    /**
     * Views for one row, found once at inflation and kept in the row's tag.
     */
    private static class OrderAllHolder {
        private ListView goodsList;
        private TextView status;
        private TextView totalPrice;
        private TextView totalNum;
        private RelativeLayout statusReceive;
        private RelativeLayout statusPay;
        private RelativeLayout statusFinish;
        private RelativeLayout statusComment;
        private RelativeLayout statusReceiver;
        private Button finishDelete;
        private Button payDelete;
        private Button commentDelete;

        private Button queryLogistics;

        private Button queryButton;
        private Button payButton;
        private Button deliverButton;
        private Button commentButton;
    }
}
