/*
 * Models a result carrying an int status, a content string and a list of goods entries. Each entry
 * holds an id, a name, two float prices, a thumbnail string and start and end date strings. Both
 * the outer object and its entries are built whole through their constructors and can then be
 * changed field by field through setters. The outer toString renders the list through each entry's
 * own toString.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

public class BuyLimitResult {
	private int status;
	private String content;
	/**
	 * May be null, and toString then leaves it out; the constructor stores the caller's list
	 * reference as given.
	 */
	private List<BuyData> data;
	
	



	public BuyLimitResult(int status, String content, List<BuyData> data) {
		super();
		this.status = status;
		this.content = content;
		this.data = data;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<BuyData> getData() {
		return data;
	}

	public void setData(List<BuyData> data) {
		this.data = data;
	}

	/**
	 * A non-static inner class, so each entry is tied to an enclosing BuyLimitResult and is
	 * created from outside as result.new BuyData(...).
	 */
	public class BuyData {
		private int goodsId;
		private String goodsName;
		/**
		 * Float prices hold decimals such as 0.1 only approximately.
		 */
		private float marketPrice;
		private float promotePrice;
		private String goodsThumb;
		private String promoteStartDate;
		private String promoteEndDate;
		
		
		public BuyData(int goodsId, String goodsName, float marketPrice,
				float promotePrice, String goodsThumb,
				String promoteStartDate, String promoteEndDate) {
			super();
			this.goodsId = goodsId;
			this.goodsName = goodsName;
			this.marketPrice = marketPrice;
			this.promotePrice = promotePrice;
			this.goodsThumb = goodsThumb;
			this.promoteStartDate = promoteStartDate;
			this.promoteEndDate = promoteEndDate;
		}
		public int getGoodsId() {
			return goodsId;
		}
		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
		}
		public String getGoodsName() {
			return goodsName;
		}
		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}
		public float getMarketPrice() {
			return marketPrice;
		}
		public void setMarketPrice(float marketPrice) {
			this.marketPrice = marketPrice;
		}
		public float getPromotePrice() {
			return promotePrice;
		}
		public void setPromotePrice(float promotePrice) {
			this.promotePrice = promotePrice;
		}
		public String getGoodsThumb() {
			return goodsThumb;
		}
		public void setGoodsThumb(String goodsThumb) {
			this.goodsThumb = goodsThumb;
		}
		public String getPromoteStartDate() {
			return promoteStartDate;
		}
		public void setPromoteStartDate(String promoteStartDate) {
			this.promoteStartDate = promoteStartDate;
		}
		public String getPromoteEndDate() {
			return promoteEndDate;
		}
		public void setPromoteEndDate(String promoteEndDate) {
			this.promoteEndDate = promoteEndDate;
		}
		@Override
		public String toString() {
			return "BuyData [goodsId=" + goodsId + ", goodsName=" + goodsName
					+ ", marketPrice=" + marketPrice + ", promotePrice="
					+ promotePrice + ", goodsThumb=" + goodsThumb
					+ ", promoteStartDate=" + promoteStartDate
					+ ", promoteEndDate=" + promoteEndDate + "]";
		}

		
		
	}

	@Override
	public String toString() {
		// Null content or data are left out while status always prints, so status 1 with both
		// fields null yields "BuyLimitResult [status=1, ]".
		return "BuyLimitResult [status=" + status + ", "
				+ (content != null ? "content=" + content + ", " : "")
				+ (data != null ? "data=" + data : "") + "]";
	}

}
