/*
 * Shows the shopping cart, keeps the total of the selected items, and starts checkout. Each
 * onStart unticks select-all and reloads the cart list, and CartResultCallback replaces
 * cartGoodsList with the reply. Quantity updates post MSG_TOTAL, and delete replies post
 * MSG_REMOVE with the oldest queued item. CartHandler applies all of these to the list, the
 * adapter and the total label. For checkout, AddressResultCallback posts ORDER_ADDRESS_READY when
 * the address query returns at least one address and ORDER_ADDRESS_MISSING otherwise, which leads
 * to OrderConfirmActivity or AddressAddActivity.
 */
package com.eltalin.xys.controller.newpackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.CartListAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.AddressQueryResult;
import com.eltalin.xys.model.entry.CartListResult;
import com.eltalin.xys.model.entry.CartListResult.CartGoods;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

// 购物车界面
public class MallCartActivity extends BaseActivity {
	private static final int MSG_UPDATE = 1;

	private static final int MSG_REMOVE = 2;

	private static final int MSG_TOTAL = 3;

	/**
	 * Public, unlike the other message codes, and handled by CartHandler like the private ones.
	 */
	public static final int ORDER_ADDRESS_MISSING = 4;

	public static final int ORDER_ADDRESS_READY = 5;

	private ListView cartListView;

	CartListAdapter cartAdapter;

	TextView totalText;

	CheckBox selectAllBox;

	boolean checkedAll;

	/**
	 * Items whose delete was sent, oldest first. Each delete reply takes the oldest, and on success
	 * MSG_REMOVE removes it from the list. If none was queued, only the adapter is refreshed.
	 */
	LinkedList<CartListResult.CartGoods> pendingRemovals = new LinkedList<>();

	ShopApi apiRequest = new ShopApi(new CartResultCallback());

	UserProfileModel cartRequest = new UserProfileModel(
			new AddressResultCallback());

	/**
	 * Shared with CartListAdapter. onCartList replaces its contents, and MSG_REMOVE removes single
	 * entries from it.
	 */
	private List<CartGoods> cartGoodsList = new ArrayList<CartListResult.CartGoods>();

	private WeakHandler<MallCartActivity> handler = new CartHandler(
			MallCartActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_cart);
		customCommonActionBar("购物车");
		initViews();
	}

	@Override
	protected void onStart() {
		// Runs on every return to this screen, so the cart is refetched after checkout or after
		// adding an address, and select-all starts unticked.
		super.onStart();
		selectAllBox.setChecked(false);
		loadCart();
	}

	private void initViews() {
		totalText = (TextView) findViewById(R.id.mall_cart_total);
		cartListView = (ListView) findViewById(R.id.cart_listview);
		cartAdapter = new CartListAdapter(this, cartGoodsList, cartListView);
		cartAdapter.setListener(new MallCartListener(this));
		cartListView.setAdapter(cartAdapter);
		selectAllBox = (CheckBox) findViewById(R.id.mall_all_checked);
		selectAllBox.setOnCheckedChangeListener(new MallCartCheckedChangeListener(
				this));
		findViewById(R.id.cart_submit_button).setOnClickListener(
				new MallCartClickListener(this));
	}

	private void loadCart() {
		apiRequest.cart_list();
	}

	/**
	 * Sums price times quantity over the selected non-null items only. For example, a selected
	 * item at 12.5 times 2 plus a selected item at 3 times 1 gives 28.0, shown as "¥28.0". An
	 * empty or unselected cart gives 0.0.
	 */
	final float computeTotal() {
		float total = 0f;
		CartListResult.CartGoods goods = null;
		for (int i = 0; i < cartGoodsList.size(); i++) {
			goods = cartGoodsList.get(i);
			if (goods != null && goods.isSelected()) {
				total += goods.getPrice() * goods.getNum();
			}
		}
		return total;
	}

	/**
	 * Builds a new list on each call, in cart order, holding the same item objects; both checkout
	 * paths pass it to OrderConfirmActivity.
	 */
	private List<CartGoods> getSelectedGoods() {
		List<CartListResult.CartGoods> list = new ArrayList<CartGoods>();
		CartListResult.CartGoods goods = null;
		for (int i = 0; i < cartGoodsList.size(); i++) {
			goods = cartGoodsList.get(i);
			if (goods != null && goods.isSelected()) {
				list.add(goods);
			}
		}
		return list;
	}

	/**
	 * Stops at the first selected item, so it is cheaper than checking whether getSelectedGoods is
	 * empty.
	 */
	final boolean hasSelectedGoods() {
		CartListResult.CartGoods goods = null;
		for (int i = 0; i < cartGoodsList.size(); i++) {
			goods = cartGoodsList.get(i);
			if (goods != null && goods.isSelected()) {
				return true;
			}
		}
		return false;
	}

	public static void start(Context from) {
		Intent intent = new Intent(from, MallCartActivity.class);
		from.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 3 with RESULT_OK and a non-null intent goes on to checkout; every
		// other result is ignored.
		switch (requestCode) {
		case 3:
			if (resultCode == Activity.RESULT_OK && data != null) {
				OrderConfirmActivity.startWithCart(MallCartActivity.this,
						getSelectedGoods(), true);
			}
			break;

		default:
			break;
		}
	}

	private static class CartHandler extends WeakHandler<MallCartActivity> {

		public CartHandler(MallCartActivity reference) {
			super(reference);
		}

		@Override
		protected void dispatchMessage(MallCartActivity reference, Message msg) {
			switch (msg.what) {
			case MSG_UPDATE:
				reference.cartAdapter.notifyDataSetChanged();
				break;
			case MSG_REMOVE:
				// remove(Object) drops the first equal entry, and the total is recomputed only
				// when an item was given. With a null item, only the adapter is redrawn.
				if (msg.obj != null) {
					reference.cartGoodsList
							.remove(msg.obj);
					float total = reference.computeTotal();
					reference.totalText.setText("¥" + total);
				}
				reference.cartAdapter.notifyDataSetChanged();
				break;
			case MSG_TOTAL:
				float total = reference.computeTotal();
				reference.totalText.setText("¥" + total);
				break;
			case ORDER_ADDRESS_MISSING:
				AddressAddActivity.start(reference);
				break;
			case ORDER_ADDRESS_READY:
				OrderConfirmActivity.startWithCart(reference,
						reference.getSelectedGoods(), true);
				break;
			}
		}
	}

	private class CartResultCallback extends ShopResultAdapter {
		@Override
		public void onCartList(CartListResult result) {
			// 处理结果
			super.onCartList(result);
			// On status 1 with non-null data, the list is cleared and refilled rather than
			// appended to, so reloading in every onStart does not duplicate items. Null data
			// leaves the current list in place.
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					List<CartListResult.CartGoods> resultList = result
							.getData();
					if (resultList != null) {
						cartGoodsList.clear();
						cartGoodsList.addAll(resultList);
						handler.sendEmptyMessage(MSG_UPDATE);
					}
				}
			}
		}

		@Override
		public void onCartUpdated(StatusResult result) {
			// Only status 1 recomputes the total; any other status shows a toast and keeps the old
			// total label.
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					handler.sendEmptyMessage(MSG_TOTAL);
				}
			}
		}

		@Override
		public void onCartItemDeleted(StatusResult result) {
			super.onCartItemDeleted(result);
			// The oldest pending item is taken before the status check, so a failed delete also
			// leaves the queue, and the next reply matches the next queued item.
			CartListResult.CartGoods deleted = pendingRemovals.poll();
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					handler.obtainMessage(MSG_REMOVE, deleted).sendToTarget();
				}
			}
		}
	}

	private class AddressResultCallback extends LoginAddressResultAdapter {
		@Override
		public void requestAddressQueryResult(AddressQueryResult result) {
			super.requestAddressQueryResult(result);
			// Status 1 with a non-empty address list leads to order confirmation. Any other
			// status, or an empty list, sends the user to add an address, and a null reply does
			// nothing.
			if (result != null) {
				if (result.getStatus() == 1
						&& result.getData().size() != 0) {
					handler.sendEmptyMessage(ORDER_ADDRESS_READY);
				} else {
					handler.sendEmptyMessage(ORDER_ADDRESS_MISSING);
				}
			}
		}
	}
}
