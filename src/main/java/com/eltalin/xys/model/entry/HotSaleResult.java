/*
 * Models a result with an int status, a content string and a list of goods entries. Each entry has
 * an id, a name, two float prices, a thumbnail and two int counts. No constructor is declared, so
 * values arrive through setters, and the outer toString delegates to each entry's toString.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

public class HotSaleResult {
	private int status;
	private String content;
	private List<Data> data;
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
	public List<Data> getData() {
		return data;
	}
	public void setData(List<Data> data) {
		this.data = data;
	}
	@Override
	public String toString() {
		// The label reads "BuyLimitResult", so this text looks like a BuyLimitResult's output in
		// logs; null content or data are omitted.
		return "BuyLimitResult [status=" + status + ", "
				+ (content != null ? "content=" + content + ", " : "")
				+ (data != null ? "data=" + data : "") + "]";
	}

	
	
	/**
	 * A non-static inner class, created from outside as result.new Data(); its simple name Data is
	 * scoped to HotSaleResult.
	 */
	public class Data {
		private int goodsId;
		private String goodsName;
		private float marketPrice;
		private float promotePrice;
		private String goodsThumb;
		private int salesNumber;
		private int reviewsNumber;
		
		/**
		 * The accessors spell goodsID while the field is goodsId, so bean tools see a property
		 * named goodsID.
		 */
		public int getGoodsID() {
			return goodsId;
		}
		public void setGoodsID(int goodsId) {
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
		public int getSalesNumber() {
			return salesNumber;
		}
		public void setSalesNumber(int salesNumber) {
			this.salesNumber = salesNumber;
		}
		public int getReviewsNumber() {
			return reviewsNumber;
		}
		public void setReviewsNumber(int reviewsNumber) {
			this.reviewsNumber = reviewsNumber;
		}
		@Override
		public String toString() {
			return "Data [goodsID=" + goodsId + ", "
					+ (goodsName != null ? "goodsName=" + goodsName + ", " : "")
					+ "marketPrice=" + marketPrice + ", promotePrice="
					+ promotePrice + ", "
					+ (goodsThumb != null ? "goodsThumb=" + goodsThumb + ", "
							: "") + "salesNumber=" + salesNumber
					+ ", reviewsNumber=" + reviewsNumber + "]";
		}
		
		
		
	}

}
