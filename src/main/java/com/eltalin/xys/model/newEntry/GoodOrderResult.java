/*
 * Carries the goods of an order awaiting review, and the same objects also hold the screen's
 * working state. The reply fields of each GoodOrder (id, name, image, attributes, price) have
 * getters only. Word, both ratings, imageId, position and the image list have setters, so the
 * review screen writes its input straight into the objects it got from the reply.
 */
package com.eltalin.xys.model.newEntry;

import java.util.List;

/**
 * Reply of the goods of an order to review; the review state is kept on each goods.
 */
public class GoodOrderResult {
	private int status;
	private String content;
	private List<GoodOrder> goods;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<GoodOrder> getGoods() {
		return goods;
	}

	/**
	 * One goods to review with the review being written.
	 */
	public static class GoodOrder {
		private int goodsId;
		private String goodsName;
		private String goodsImg;
		private String goodsAttr;
		private float goodsPrice;
		private String word;
		private int goodRating;
		private int deliveryRating;
		private int imageId;
		private int position;
		private List<String> evaluationImages;
		private OrderComment mOrderComment;	// a review the goods already carries

		public int getGoodsId() {
			return goodsId;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public String getGoodsImg() {
			return goodsImg;
		}

		public String getGoodsAttr() {
			return goodsAttr;
		}

		public float getGoodsPrice() {
			return goodsPrice;
		}

		public String getWord() {
			return word;
		}

		public void setWord(String word) {
			this.word = word;
		}

		public int getGoodRating() {
			return goodRating;
		}

		public void setGoodRating(int goodRating) {
			this.goodRating = goodRating;
		}

		public int getDeliveryRating() {
			return deliveryRating;
		}

		public void setDeliveryRating(int deliveryRating) {
			this.deliveryRating = deliveryRating;
		}

		public int getImageId() {
			return imageId;
		}

		public void setImageId(int imageId) {
			this.imageId = imageId;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public List<String> getEvaluationImages() {
			return evaluationImages;
		}

		/**
		 * Stores the caller's list reference, not a copy, so later changes to that list show up
		 * here too.
		 */
		public void setEvaluationImages(List<String> evaluationImages) {
			this.evaluationImages = evaluationImages;
		}

		/**
		 * Nothing in this class sets mOrderComment, so it keeps whatever value it was given from
		 * outside, or null.
		 */
		public OrderComment getmOrderComment() {
			return mOrderComment;
		}
	}
}
