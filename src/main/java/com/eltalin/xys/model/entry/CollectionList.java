/*
 * Models a result holding an int status, a content string and a list of goods entries. Each entry
 * has two int ids, an add-time string, an int flag, a name, two float prices, a thumbnail and two
 * int counts. Neither class declares a constructor, so instances start with zeros and nulls and
 * are filled only through setters.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

public class CollectionList {
	private int status;
	private String content;
	private List<CollectionGoods> data;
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
	public List<CollectionGoods> getData() {
		return data;
	}
	public void setData(List<CollectionGoods> data) {
		this.data = data;
	}
	@Override
	public String toString() {
		// Unlike the inner toString, this one prints null content or data as "null" rather than
		// skipping them.
		return "CollectionList [status=" + status + ", content=" + content
				+ ", data=" + data + "]";
	}
	
	/**
	 * A non-static inner class, so each instance needs an enclosing CollectionList and is made
	 * from outside as list.new CollectionGoods().
	 */
	public class CollectionGoods {
		private int goodsId;
		private int recId;
		private String addTime;
		/**
		 * Kept as an int, not a boolean, so the setter accepts any number and toString prints it
		 * as stored.
		 */
		private int isAttention;
		private String goodsName;
		private float marketPrice;
		private float promotePrice;
		private String goodsThumb;
		private int salesNumber;
		private int reviewsNumber;
		
		public int getGoodsId() {
			return goodsId;
		}
		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
		}
		public int getRecId() {
			return recId;
		}
		public void setRecId(int recId) {
			this.recId = recId;
		}
		public String getAddTime() {
			return addTime;
		}
		public void setAddTime(String addTime) {
			this.addTime = addTime;
		}
		public int getIsAttention() {
			return isAttention;
		}
		public void setIsAttention(int isAttention) {
			this.isAttention = isAttention;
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
			// The text begins with "Data [". Null strings are skipped while every number prints,
			// so an unset entry shows goodsId=0, recId=0, isAttention=0 and so on.
			return "Data [goodsId=" + goodsId + ", recId=" + recId + ", "
					+ (addTime != null ? "addTime=" + addTime + ", " : "")
					+ "isAttention=" + isAttention + ", "
					+ (goodsName != null ? "goodsName=" + goodsName + ", " : "")
					+ "marketPrice=" + marketPrice + ", promotePrice="
					+ promotePrice + ", "
					+ (goodsThumb != null ? "goodsThumb=" + goodsThumb + ", "
							: "") + "salesNumber=" + salesNumber
					+ ", reviewsNumber=" + reviewsNumber + "]";
		}
		
		
	}

}
