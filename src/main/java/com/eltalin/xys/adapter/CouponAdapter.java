/*
 * Renders a list of coupons in the coupon layout: a price after the yuan sign, the type name and a
 * validity range. Start and end times are formatted as yyyy.MM.dd strings through
 * DateUtil.formatTimestampSeconds and joined with a hyphen after the validity label. Rows reuse a
 * three-view holder kept in the view tag.
 */
package com.eltalin.xys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.entry.CouponResult;
import com.eltalin.xys.model.entry.CouponResult.Coupon;
import com.eltalin.xys.util.DateUtil;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

	private List<Coupon> coupons;

	private LayoutInflater inflater;

	public CouponAdapter(Context context, List<CouponResult.Coupon> coupons) {
		this.coupons = coupons;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder viewHolder;
		// Fresh rows look up the three text views once; recycled rows take them from the tag.
		if (convertView == null) {
			viewHolder = new CouponViewHolder();
			convertView = inflater.inflate(R.layout.coupon, null);
			viewHolder.priceView = (TextView) convertView
					.findViewById(R.id.coupon_price);
			viewHolder.descView = (TextView) convertView
					.findViewById(R.id.coupon_desc);
			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.coupon_date);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CouponViewHolder) convertView.getTag();
		}
		Coupon coupon = coupons.get(position);
		if (coupon != null) {
			viewHolder.priceView.setText("¥" + coupon.getPrice());
			// Concatenating with an empty string turns the type name into text, so a null name
			// shows as "null" rather than failing.
			viewHolder.descView.setText("" + coupon.getTypeName());
			// Both ends use the same yyyy.MM.dd pattern, so the line reads as the label, the start
			// date, a hyphen and then the end date.
			String startDate = DateUtil.formatTimestampSeconds(
					coupon.getStartTime(), "yyyy.MM.dd");
			String endDate = DateUtil.formatTimestampSeconds(
					coupon.getEndTime(), "yyyy.MM.dd");
			viewHolder.dateView.setText("有效期:" + startDate + "-" + endDate);
		}
		return convertView;
	}

	private static class CouponViewHolder {
		private TextView priceView;
		private TextView descView;
		private TextView dateView;
	}

}
