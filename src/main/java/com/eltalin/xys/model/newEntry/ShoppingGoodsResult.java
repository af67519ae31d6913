/*
 * Carries a quick-purchase reply: a status code and one ShoppingGood with name, attribute text,
 * image string, float price and number. It also holds the order total, shipping fee and discount
 * as doubles; the discount getter is named getDicount. Everything is read through getters.
 */
package com.eltalin.xys.model.newEntry;

/**
 * Reply of a quick purchase: the goods and the totals.
 */
public class ShoppingGoodsResult {
	private int status;
	private ShoppingGood goods;
	private double total;
	private double shippingFee;
	private double dicount;

	public int getStatus() {
		return status;
	}

	public ShoppingGood getGoods() {
		return goods;
	}

	public double getTotal() {
		return total;
	}

	public double getShippingFee() {
		return shippingFee;
	}

	public double getDicount() {
		return dicount;
	}

	/**
	 * The goods bought.
	 */
	public static class ShoppingGood {
		private String name;
		private String attr;
		private String images;
		private float price;
		private int number;

		public String getName() {
			return name;
		}

		public String getAttr() {
			return attr;
		}

		public String getImages() {
			return images;
		}

		public float getPrice() {
			return price;
		}

		public int getNumber() {
			return number;
		}
	}
}
