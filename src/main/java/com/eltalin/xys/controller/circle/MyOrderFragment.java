/*
 * Shows one tab of the user's orders. tabIndex, 0 to 4, picks both the adapter with its action
 * handler and the third argument of getOrderList. onStart wires the eye view and calls refresh,
 * which either empties the list or requests orders. MyOrderCallback refills the shared orders list
 * and posts a tab-specific message. MyOrderHandler then toggles the empty-state text and notifies
 * that tab's adapter. Successful cancel or delete results reload through setupEye. A successful
 * onStatus asks the host activity, which must implement OnTabChangeListener, to select the
 * evaluate tab.
 */
package com.eltalin.xys.controller.circle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.OrderAllAdapter;
import com.eltalin.xys.adapter.OrderCommentAdapter;
import com.eltalin.xys.adapter.OrderDeliverAdapter;
import com.eltalin.xys.adapter.OrderListAdapter;
import com.eltalin.xys.adapter.OrderPayAdapter;
import com.eltalin.xys.call.AlipayPayer;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.call.UnionPayHelper;
import com.eltalin.xys.call.WeixinPayHelper;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.base.BaseFragment;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.GoodOrderListResult;
import com.eltalin.xys.model.entry.OrderPayResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.util.LogUtil;

/**
 * 我的订单界面
 *
 */
public class MyOrderFragment extends BaseFragment {

    /**
     * Holds the eye switch value last read in refresh; true means the list is emptied rather than
     * fetched.
     */
    boolean loggedIn;

    private ListView listView;
    private OrderAllAdapter allAdapter;
    private OrderPayAdapter payAdapter;
    private OrderListAdapter receiveAdapter;
    private OrderCommentAdapter evaluateAdapter;
    private OrderDeliverAdapter shipAdapter;
    /**
     * Shared by every adapter and action handler; handlers index it by adapter position, and the
     * callback clears and refills it in place so adapters keep the same reference.
     */
    List<GoodOrderListResult.GoodsOrder> orders = new ArrayList<>();
    /**
     * 0 is all orders, 1 pay, 2 ship, 3 receive and 4 evaluate, matching the adapters built in
     * initViews.
     */
    int tabIndex = 0;
    private TextView emptyView;

    /**
     * Also passed to the host in onStatus to switch to the evaluate tab.
     */
    private static final int TAB_EVALUATE = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myorder_page, container, false);
        this.initViews(view);

        return view;
    }

    private void initViews(View root) {
        // Read once here, so setTabIndex must be called before the view is created. Only this
        // index's adapter is built, and the handler later notifies the adapter for the same index.
        // An index outside 0 to 4 builds no adapter.
        tabIndex = getTabIndex();
        listView = (ListView) root.findViewById(R.id.myorder_listview);
        emptyView = (TextView) root.findViewById(R.id.order_empty_message);
        if (tabIndex == 0) {
            allAdapter = new OrderAllAdapter(this.getActivity(), orders);
            listView.setAdapter(allAdapter);
            allAdapter.setListener(new AllOrderActionHandler(this));
        } else if (tabIndex == 1) {
            payAdapter = new OrderPayAdapter(this.getActivity(), orders);
            listView.setAdapter(payAdapter);
            payAdapter.setListener(new PayOrderActionHandler(this));
        } else if (tabIndex == 3) {
            receiveAdapter = new OrderListAdapter(this.getActivity(), orders);
            listView.setAdapter(receiveAdapter);
            receiveAdapter.setListener(new ReceiveOrderActionHandler(this));
        } else if (tabIndex == 4) {
            evaluateAdapter = new OrderCommentAdapter(this.getActivity(), orders);
            listView.setAdapter(evaluateAdapter);
            evaluateAdapter.setListener(new EvaluateOrderActionHandler(this));

        } else if (tabIndex == 2) {
            shipAdapter = new OrderDeliverAdapter(this.getActivity(), orders);
            listView.setAdapter(shipAdapter);
            shipAdapter.setListener(new ShipOrderActionHandler(this));
        }
    }



    /**
     * Out-of-range positions and null orders are ignored; otherwise the user picks a payment way,
     * and then OrderPayConfirm pays for that order id.
     */
    final void onOrderClicked(int position) {
        // Only positions below the list size are used, so a click arriving after the list shrank
        // is ignored.
        if(position < orders.size()) {
            GoodOrderListResult.GoodsOrder orderIndex = orders.get(position);
            if(orderIndex != null) {
                int orderId = orderIndex.getOrderId();
                DialogManager.getInstance().showPayWayChoose(this.getActivity(), new OrderPayConfirm(this, orderId));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen reloads the tab.
        this.setupEye();
    }

    /**
     * One model serves every order call from this fragment and its handlers; MyOrderCallback
     * receives the list, cancel, delete, status and payment results.
     */
    ShopApi orderModel = new ShopApi(new MyOrderCallback());

    /**
     * One code per tab: tab 0 uses MSG_ALL, 1 MSG_PAY, 2 MSG_SHIP, 3 MSG_RECEIVE and 4
     * MSG_EVALUATE; the codes are not the tab indexes themselves (tab 2 sends 5).
     */
    private static final int MSG_ALL = 1;
    private static final int MSG_PAY = 2;
    private static final int MSG_RECEIVE = 3;
    private static final int MSG_EVALUATE = 4;
    private static final int MSG_SHIP = 5;


    /**
     * These match the pay ids checked in onOrderPay: 5 starts UnionPayHelper and 35
     * WeixinPayHelper, while 4 there starts AlipayPayer.
     */
    static final int PAY_UNIONPAY = 5;
    static final int PAY_WXPAY = 35;

    private MyOrderHandler messageHandler = new MyOrderHandler(this);

    /**
     * Each case shows a tab-specific empty message when orders is empty, hides it otherwise, then
     * notifies that tab's adapter. A message must therefore only be sent for the tab whose adapter
     * initViews built.
     */
    static class MyOrderHandler extends WeakHandler<MyOrderFragment> {
        public MyOrderHandler(MyOrderFragment parent) {
            super(parent);
        }

        @Override
        protected void dispatchMessage(MyOrderFragment parent, Message msg) {
            switch (msg.what) {
                case MSG_ALL:
                    if(parent.orders.isEmpty()) {
                        parent.emptyView.setVisibility(View.VISIBLE);
                        parent.emptyView.setText("您还没有订单,赶快去商城逛逛吧！");
                    } else {
                        parent.emptyView.setVisibility(View.GONE);
                    }
                    parent.allAdapter.notifyDataSetChanged();
                    break;
                case MSG_PAY:
                    if(parent.orders.isEmpty()) {
                        parent.emptyView.setVisibility(View.VISIBLE);
                        parent.emptyView.setText("您还没有需要支付的订单,赶快去商城逛逛吧！");
                    } else {
                        parent.emptyView.setVisibility(View.GONE);
                    }
                    parent.payAdapter.notifyDataSetChanged();
                    break;
                case MSG_RECEIVE:
                    if(parent.orders.isEmpty()) {
                        parent.emptyView.setVisibility(View.VISIBLE);
                        parent.emptyView.setText("您还没有商品确认收货,赶快去商城逛逛吧！");
                    } else {
                        parent.emptyView.setVisibility(View.GONE);
                    }
                    parent.receiveAdapter.notifyDataSetChanged();
                    break;
                case MSG_EVALUATE:
                    if(parent.orders.isEmpty()) {
                        parent.emptyView.setVisibility(View.VISIBLE);
                        parent.emptyView.setText("您还没有商品需要评价,赶快去商城逛逛吧！");
                    } else {
                        parent.emptyView.setVisibility(View.GONE);
                    }
                    parent.evaluateAdapter.notifyDataSetChanged();
                    break;
                case MSG_SHIP:
                    if(parent.orders.isEmpty()) {
                        parent.emptyView.setVisibility(View.VISIBLE);
                        parent.emptyView.setText("您还没有商品需要发货,赶快去商城逛逛吧！");
                    } else {
                        parent.emptyView.setVisibility(View.GONE);
                    }
                    parent.shipAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void setupEye() {
        Activity activity = this.getActivity();
        // Returns with no reload when the fragment is not attached, for example when a result
        // arrives after it was removed.
        if (activity == null) {
            return;
        }
        // The eye view is looked up in the activity's layout, not the fragment's, and a fresh
        // EyeClickListener replaces the old one on each call.
        View eye = activity.findViewById(R.id.myorder_eye);
        eye.setOnClickListener(new EyeClickListener(this, eye));
        LogUtil.e("当前位置= "+tabIndex);
        this.refresh();
    }

    /**
     * Used when the eye switch is on. It clears orders and posts the tab's message, so the handler
     * shows the empty-state text and the adapter redraws an empty list.
     */
    final void sendTabMessage() {
        orders.clear();
            if(tabIndex == 0) {
                messageHandler.sendEmptyMessage(MSG_ALL);
            } else if(tabIndex == 1) {
                messageHandler.sendEmptyMessage(MSG_PAY);
            } else if(tabIndex == 3) {
                messageHandler.sendEmptyMessage(MSG_RECEIVE);
            } else if(tabIndex == TAB_EVALUATE) {
                messageHandler.sendEmptyMessage(MSG_EVALUATE);
            } else if(tabIndex == 2) {
                messageHandler.sendEmptyMessage(MSG_SHIP);
            }
    }

    /**
     * Every call passes 1 and 10 as the first two arguments and the tab index as the third; for
     * example, tab 2 sends getOrderList(1, 10, 2).
     */
    final void requestOrders() {
            if(tabIndex == 0) {
                this.orderModel.getOrderList(1, 10, 0);
            } else if(tabIndex == 1) {
                this.orderModel.getOrderList(1, 10, 1);
            } else if(tabIndex == 3) {
                this.orderModel.getOrderList(1, 10, 3);
            } else if(tabIndex == TAB_EVALUATE) {
                this.orderModel.getOrderList(1, 10, 4);
            } else if(tabIndex == 2) {
                this.orderModel.getOrderList(1, 10, 2);
            }
    }

    private class MyOrderCallback extends ShopResultAdapter {
        @Override
        public void onOrderList(GoodOrderListResult result) {
            super.onOrderList(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    if(orders != null) {
                        // Clearing before adding makes each response replace the list rather than
                        // extend it.
                        orders.clear();
                    }
                    List<GoodOrderListResult.GoodsOrder> data = result.getData();
                    if(data!= null) {
                        orders.addAll(data);
                    }

                    // The same tab-to-message mapping as sendTabMessage, now sent with the list
                    // filled from the response.
                    if(tabIndex == 0) {
                        messageHandler.sendEmptyMessage(MSG_ALL);
                    } else if(tabIndex == 1) {
                        messageHandler.sendEmptyMessage(MSG_PAY);
                    } else if(tabIndex == 3) {
                        messageHandler.sendEmptyMessage(MSG_RECEIVE);
                    } else if(tabIndex == TAB_EVALUATE) {
                        messageHandler.sendEmptyMessage(MSG_EVALUATE);
                    } else if(tabIndex == 2) {
                            messageHandler.sendEmptyMessage(MSG_SHIP);
                        }
                }
            }
        }

        @Override
        public void onOrderCancelled(StatusResult result) {
            super.onOrderCancelled(result);
            if(result != null) {
                if(result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // After the order is cancelled, setupEye reloads the tab and attaches the eye
                    // listener again.
                    setupEye();
                }
            }

        }

        @Override
        public void onOrderDeleted(StatusResult result) {
            super.onOrderDeleted(result);
            if(result != null) {
                if(result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // Both branches toast the server's content; only success also reloads the tab.
                    ToastUtil.showToast(result.getContent());
                    setupEye();
                }
            }
        }

        @Override
        public void onStatus(StatusResult result) {
            super.onStatus(result);
            if(result != null) {
                if(result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    if(result.getStatus() == 1) {
                        ToastUtil.showToast(result.getContent());
                    }
                    // tabListener is the host activity set in onAttach; selecting TAB_EVALUATE
                    // moves the host to the evaluate tab.
                    tabListener.onTabSelected(TAB_EVALUATE);
                }
            }

        }

        @Override
        public void onOrderPay(OrderPayResult result) {
            // Dismissed before the null check, so the loading dialog closes even for a null or
            // failed result.
            DialogManager.getInstance().dismissLoading();
            LogUtil.e("给结果== "+result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // The pay id picks the payment path. 4 passes the order amount and data to
                    // AlipayPayer, 35 passes the wxpay list to WeixinPayHelper, and 5 passes tn to
                    // UnionPayHelper. Any other id does nothing.
                    if(result.getPayId() == 4) {
                        AlipayPayer alipayer = new AlipayPayer();
                        alipayer.payWithTradeNo(getActivity(), result.getOrderAmount(), result.getData());
                    } else if(result.getPayId() == 35) {
                        new WeixinPayHelper(getActivity()).payWithBackupUrl(getActivity(), result.getWxpaylist());
                    } else if(result.getPayId() == 5) {
                        new UnionPayHelper().startUnionPayAlt(getActivity(), result.getTn());

                    }
                }
            }

        }
    }

    // 设置界面切换位置
    public OnTabChangeListener tabListener;
    /**
     * Implemented by the host activity, which onAttach casts to this type.
     */
    public interface OnTabChangeListener {
        void onTabSelected(int index);
    }

    /**
     * Must be called before onCreateView, since initViews reads the index only once.
     */
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    private void refresh() {
        // with the eye switch on, the list is emptied instead of loaded
        loggedIn = UserConfig.getInstance().isSwitchEye();
        if (loggedIn) {
            this.sendTabMessage();
        } else {
            this.requestOrders();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // OnTabChangeListener.
        tabListener = (OnTabChangeListener) activity;
    }
}
