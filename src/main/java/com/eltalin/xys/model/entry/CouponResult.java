package com.eltalin.xys.model.entry;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of my coupons.
 */
public class CouponResult {
	private int status;
	/**
	 * Null, not empty, when never filled.
	 */
	private List<Coupon> data;

	public int getStatus() {
		return status;
	}

	public List<Coupon> getData() {
		return data;
	}

	/**
	 * One coupon; passed back to the order screen as a Serializable extra.
	 */
	public static class Coupon implements Serializable {
		/**
		 * Only primitives and String, so the coupon serializes without needing any further
		 * Serializable types.
		 */
		private int bonusId;
		private String typeName;
		private float price;
		private String startTime;
		private String endTime;

		public int getBonusId() {
			return bonusId;
		}

		public String getTypeName() {
			return typeName;
		}

		public float getPrice() {
			return price;
		}

		public String getStartTime() {
			return startTime;
		}

		public String getEndTime() {
			return endTime;
		}
	}
}
