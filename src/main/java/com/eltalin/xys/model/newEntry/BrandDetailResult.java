/*
 * Carries a brand sale reply in two levels. The top object holds a status code, one Brand with
 * name, description, banner and logo, and a list of BrandData goods. Each BrandData holds a goods
 * id, name, image, float shop price and sales count. All three types expose getters only.
 */
package com.eltalin.xys.model.newEntry;

import java.util.List;

/**
 * Reply of a brand sale: the brand and its goods.
 */
public class BrandDetailResult {
	private int status;
	private Brand brand;
	private List<BrandData> data;

	public int getStatus() {
		return status;
	}

	public Brand getBrand() {
		return brand;
	}

	public List<BrandData> getData() {
		return data;
	}

	/**
	 * The brand.
	 */
	public static class Brand {
		private String name;
		private String desc;
		private String banner;
		private String logo;

		public String getName() {
			return name;
		}

		public String getDesc() {
			return desc;
		}

		public String getBanner() {
			return banner;
		}

		public String getLogo() {
			return logo;
		}
	}

	/**
	 * One goods of the brand sale.
	 */
	public static class BrandData {
		private int goodsId;
		private String goodsName;
		private String goodsImg;
		private float shopPrice;
		private int salesNumber;

		public int getGoodsId() {
			return goodsId;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public String getGoodsImg() {
			return goodsImg;
		}

		public float getShopPrice() {
			return shopPrice;
		}

		public int getSalesNumber() {
			return salesNumber;
		}
	}
}
