/*
 * Binds shopping-cart items to list rows and turns row clicks into changes on the item objects
 * themselves: the selected flag, the quantity and the edit mode. Each clickable child view carries
 * its row's CartGoods as a tag, so the single onClick handler can find the item to change. After a
 * change, the handler reports to the CartChangeListener and redraws the list. Selection changes
 * are also mirrored to a select-all control through syncSelectAll. The totals, select-all, delete
 * and edit callbacks only fire after setListener has been called.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.CartListResult.CartGoods;

import java.util.List;

/**
 * 购物车列表适配器
 * 
 */
public class CartListAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	/**
	 * A single shared loader instance fills every row's image asynchronously.
	 */
	private ImageLoader imageLoader=ImageLoader.getInstance();
	
	/**
	 * The caller's list is kept by reference, not copied. The adapter changes its elements'
	 * selected, quantity and editable flags in place, so the caller sees those changes too.
	 */
	private List<CartGoods> goods;
	/**
	 * This may be null. Every callback below checks for null before calling it.
	 */
	private CartChangeListener listener;

	/**
	 * Passed to each image load call; it is not used for anything else here.
	 */
	private ListView listView;
	public CartListAdapter(Context context, List<CartGoods> s_,ListView listView) {
		inflater = LayoutInflater.from(context);
		goods = s_;
		this.listView=listView;
		// Clears the edit flag on every item, so each row starts in display mode even if items
		// arrive with the flag set. This means s_ must not be null.
		resetEditable();
	}

	// 初始化编辑状态为关闭
	private void resetEditable() {
		for (int i = 0; i < goods.size(); i++) {
			CartGoods g = goods.get(i);
			g.setEditable(false);
		}
	}
	@Override
	public int getCount() {
		return goods.size();
	}

	public CartGoods getGoods(int position) {
		return goods.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getGoods(position);
	}
	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartViewHolder viewHolder = null;
		// Inflates and looks up child views only when there is no recycled row. The holder kept in
		// the row's tag then saves later findViewById calls.
		if (convertView == null) {
			viewHolder = new CartViewHolder();
			convertView = inflater.inflate(R.layout.item_mall_cart, null);
			viewHolder.checkBox = ((CheckBox) convertView
					.findViewById(R.id.mall_one_checked));// 单选框
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.mall_cart_good_image);// 商品图片
			viewHolder.name = ((TextView) convertView
					.findViewById(R.id.mall_cart_good_name));// 商品名称
			viewHolder.deleteConfirm = ((RelativeLayout) convertView
					.findViewById(R.id.mall_cart_good_delete_confirm));// 编辑删除布局
			viewHolder.reduceButton = ((ImageButton) convertView
					.findViewById(R.id.mall_cart_reduce_good));// 商品减一按钮
			viewHolder.addButton = ((ImageButton) convertView
					.findViewById(R.id.mall_cart_add_good));// 商品加一按钮
			viewHolder.countInput = ((TextView) convertView
					.findViewById(R.id.mall_cart_good_input_count));// 购物数量输入框
			viewHolder.deleteButton = ((ImageView) convertView
					.findViewById(R.id.mall_cart_good_delete));// 删除商品按钮
			viewHolder.confirmButton = ((TextView) convertView
					.findViewById(R.id.mall_cart_operate_confirm));// 编辑完成点击区域
			viewHolder.attrs = ((LinearLayout) convertView
					.findViewById(R.id.mall_cart_attrs));// 商品属性布局
			viewHolder.color = ((TextView) convertView
					.findViewById(R.id.mall_cart_good_color));// 商品颜色
			viewHolder.size = ((TextView) convertView
					.findViewById(R.id.mall_cart_good_size));// 商品尺寸
			viewHolder.info = ((RelativeLayout) convertView
					.findViewById(R.id.mall_cart_good_info));// 购物车提示区域
			viewHolder.price = ((TextView) convertView
					.findViewById(R.id.mall_cart_good_price));// 商品价格
			viewHolder.showCount = ((TextView) convertView
					.findViewById(R.id.mall_cart_good_show_count));// 商品数量
			viewHolder.editButton = ((TextView) convertView
					.findViewById(R.id.mall_cart_operate_edit));// 编辑按钮
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CartViewHolder) convertView.getTag();
		}
		// The adapter itself is the click handler for all six controls and tells them apart by
		// view id in onClick.
		viewHolder.checkBox.setOnClickListener(this);
		viewHolder.reduceButton.setOnClickListener(this);
		viewHolder.addButton.setOnClickListener(this);
		viewHolder.deleteButton.setOnClickListener(this);
		viewHolder.confirmButton.setOnClickListener(this);
		viewHolder.editButton.setOnClickListener(this);

		CartGoods current = getGoods(position);
		if (current != null) {
			
			// Tags must be reset on every bind. Otherwise a recycled row's buttons would still
			// point at the item it showed before and change the wrong goods.
			viewHolder.checkBox.setTag(current);
			viewHolder.editButton.setTag(current);
			viewHolder.confirmButton.setTag(current);
			viewHolder.reduceButton.setTag(current);
			viewHolder.addButton.setTag(current);

			viewHolder.checkBox.setChecked(current.isSelected());
			viewHolder.deleteButton.setTag(current);

			// Both branches set all five visibilities, so a recycled row never keeps the previous
			// item's edit layout.
			if (current.isEditable()) {// 编辑中
				viewHolder.attrs.setVisibility(View.GONE);
				viewHolder.info.setVisibility(View.GONE);
				viewHolder.deleteConfirm.setVisibility(View.VISIBLE);
				viewHolder.confirmButton.setVisibility(View.VISIBLE);
				viewHolder.editButton.setVisibility(View.GONE);

			} else {// 编辑结束
				viewHolder.attrs.setVisibility(View.VISIBLE);
				viewHolder.info.setVisibility(View.VISIBLE);
				viewHolder.deleteConfirm.setVisibility(View.GONE);
				viewHolder.confirmButton.setVisibility(View.GONE);
				viewHolder.editButton.setVisibility(View.VISIBLE);
			}
			// The same quantity feeds both views. For example, num 3 shows "3" in the edit field
			// and "×3" in the display area.
			viewHolder.countInput.setText(String.valueOf(current.getNum()));
			viewHolder.showCount.setText("×" + current.getNum());

			viewHolder.name.setText(current.getName());
			viewHolder.price.setText("¥" + current.getPrice());
			viewHolder.color.setText(current.getAttr());
			// The placeholder is set first so that a recycled row does not show the previous
			// item's picture while the new image loads.
			viewHolder.image.setImageResource(R.drawable.default_bg_220_220);
			imageLoader.display(viewHolder.image, current.getImages(),listView);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.mall_one_checked:
			CartGoods cg = (CartGoods) v.getTag();
			// Toggles selection, then asks the listener to recompute the total. syncSelectAll then
			// updates the select-all control.
			cg.setSelected(!cg.isSelected());
			if (listener != null) {
				listener.onDataChanged();// 改变总价
			}
			syncSelectAll();
			notifyDataSetChanged();
			break;
		case R.id.mall_cart_reduce_good:
			CartGoods current = (CartGoods) v.getTag();
			int currentNum = current.getNum();
			// The quantity never drops below 1. For example, 2 becomes 1, and a further click at 1
			// changes nothing and does not redraw.
			if (currentNum > 1) {
				currentNum--;
				current.setNum(currentNum);
				// Only selected items trigger onDataChanged. A quantity change on an unselected
				// item only redraws the row.
				if (current.isSelected()) {
					if (listener != null) {
						listener.onDataChanged();
					}
				}
				notifyDataSetChanged();
			}

			break;
		case R.id.mall_cart_add_good:
			CartGoods good = (CartGoods) v.getTag();
			int add = good.getNum();
			// There is no upper limit on the quantity in this code.
			add++;
			good.setNum(add);
			if (good.isSelected()) {
				if (listener != null) {
					listener.onDataChanged();
				}
			}
			notifyDataSetChanged();
			break;
		case R.id.mall_cart_good_delete:
			CartGoods deleteGoods = (CartGoods) v.getTag();
			if (listener != null) {
				// The adapter does not remove the item from its list; the listener handles that.
				// syncSelectAll runs after the listener returns, so it sees whatever list state
				// the listener leaves behind.
				listener.onGoodsDelete(deleteGoods);
			}
			syncSelectAll();
			notifyDataSetChanged();
			break;

		case R.id.mall_cart_operate_edit:
			CartGoods isEditGoods = (CartGoods) v.getTag();
			// Only switches the row into or out of edit mode. The listener is not told until the
			// confirm button is pressed.
			isEditGoods.setEditable(!isEditGoods.isEditable());
			notifyDataSetChanged();
			break;
		case R.id.mall_cart_operate_confirm:
			CartGoods isEdited = (CartGoods) v.getTag();
			// Confirm toggles the flag back, normally ending edit mode, and then hands the item to
			// onGoodsEdited.
			isEdited.setEditable(!isEdited.isEditable());
			if (listener != null) {
				listener.onGoodsEdited(isEdited);
			}
			notifyDataSetChanged();
			break;
		}
	}

	
	/**同步全选按钮的状态*/
	private void syncSelectAll() {
		// Reports false at the first unselected item, and reports true only if every item is
		// selected. For example, with 3 items where the second is unselected, false is sent at i=1
		// and count stops at 1, which is not 3, so no true follows. An empty list gives count 0,
		// which equals size 0, so true is reported.
		if (listener != null) {
			// 同步全选按钮
			int count = 0;
			for (int i = 0; i < goods.size(); i++) {
				CartGoods _goods = goods.get(i);
				if (!_goods.isSelected()) {
					listener.onAllSelectChanged(false);
					break;
				}
				count++;
			}
			if (count == goods.size()) {
				listener.onAllSelectChanged(true);
			}
		}
	}

	/**商品选中状态改变的监听器*/
	public  interface CartChangeListener {
		/**商品被选中或者数量发生改变，总金额也需要改变*/
		public abstract void onDataChanged();

		
		/**
		 * 全选按钮状态是否发生改变
		 * @param selectAll true：全选按钮被选中,false:未被选中
		 */
		public abstract void onAllSelectChanged(boolean selectAll);
		
		/**
		 * 商品编辑改变
		 * @param goods
		 */
		public abstract void onGoodsEdited(CartGoods goods);
		
		/**
		 * 商品删除管理
		 * @param goods
		 */
		public abstract void onGoodsDelete(CartGoods goods);
		
	}
	
	/**
	 * 全选函数
	 * @param isselected
	 */
	public void setAllSelected(boolean isselected){
		
		// Neither onDataChanged nor onAllSelectChanged is called here. The caller must update the
		// total and the select-all state itself.
		for(int i=0;i<goods.size();i++){
			CartGoods _goods = goods.get(i);
			_goods.setSelected(isselected);
		}
		notifyDataSetChanged();
	}

	public CartChangeListener getListener() {
		return listener;
	}

	public void setListener(CartChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Caches one row's child views so that recycled rows can be rebound without looking them up
	 * again.
	 */
	private static class CartViewHolder {
		CheckBox checkBox;
		ImageView image;
		TextView name;
		RelativeLayout deleteConfirm;// 编辑删除布局
		ImageButton reduceButton;
		ImageButton addButton;
		TextView countInput;
		ImageView deleteButton;// 删除按钮
		TextView confirmButton;// 编辑按钮完成按钮
		LinearLayout attrs;// 编辑按钮尚未点击时显示
		TextView color;
		TextView size;
		RelativeLayout info;// 编辑按钮尚未点击时显示
		TextView price;
		TextView showCount;
		TextView editButton;
	}
}
