/*
 * Models a goods detail reply: prices, sales and review counts, picture strings, one latest
 * review, property names and option groups. Specification and its Values are the only Parcelable
 * parts. A Specification writes its values with writeTypedList and reads them back with
 * createTypedArrayList(Values.CREATOR), so each Values goes out as id, label, price and must come
 * back in that order.
 */
package com.eltalin.xys.model.entry;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Reply of a goods' details.
 */
public class GoodDetailResult {
	private int status;
	private GoodData data;

	public int getStatus() {
		return status;
	}

	public GoodData getData() {
		return data;
	}

	/**
	 * The goods shown on its detail page.
	 */
	public static class GoodData {
		private int goodsId;
		private String goodsName;
		private String goodsThumb;
		private String goodsDesc;
		/**
		 * Market, shop and promote prices are kept side by side, and the class does not choose
		 * between them.
		 */
		private float marketPrice;
		private float shopPrice;
		private float promotePrice;
		private String promoteEnd;
		private int salesNumber;
		private int reviewsNumber;
		/**
		 * An int, not a boolean, and its values are not interpreted here.
		 */
		private int isCollect;
		private List<String> pictures;
		private Comment comment;
		private List<Properties> properties;
		private List<Specification> specification;

		public int getGoodsId() {
			return goodsId;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public String getGoodsThumb() {
			return goodsThumb;
		}

		public String getGoodsDesc() {
			return goodsDesc;
		}

		public float getMarketPrice() {
			return marketPrice;
		}

		public float getShopPrice() {
			return shopPrice;
		}

		public float getPromotePrice() {
			return promotePrice;
		}

		public String getPromoteEnd() {
			return promoteEnd;
		}

		public int getSalesNumber() {
			return salesNumber;
		}

		public int getReviewsNumber() {
			return reviewsNumber;
		}

		public int getIsCollect() {
			return isCollect;
		}

		public List<String> getPictures() {
			return pictures;
		}

		public Comment getComment() {
			return comment;
		}

		public List<Properties> getProperties() {
			return properties;
		}

		public List<Specification> getSpecification() {
			return specification;
		}

		/**
		 * The latest review shown on the detail page.
		 */
		public static class Comment {
			private String userName;
			private String addTime;
			private String content;

			public String getUserName() {
				return userName;
			}

			public String getAddTime() {
				return addTime;
			}

			public String getContent() {
				return content;
			}
		}

		/**
		 * One property name of the goods.
		 */
		public static class Properties {
			private String name;

			public String getName() {
				return name;
			}
		}

		/**
		 * One option group of the goods; Parcelable, as it goes to the option screen.
		 */
		public static class Specification implements Parcelable {
			private List<Values> values;

			public List<Values> getValues() {
				return values;
			}

			/**
			 * Rebuilds a Specification from the typed list that writeToParcel wrote, setting the
			 * private field directly because the class has no setter.
			 */
			public static final Creator<Specification> CREATOR = new Creator<Specification>() {
				@Override
				public Specification createFromParcel(Parcel in) {
					Specification specification = new Specification();
					// Each element is built through Values.CREATOR. The result is a new ArrayList,
					// so a parcel round trip yields a copy, and a list written as null comes back
					// as null.
					specification.values = in.createTypedArrayList(Values.CREATOR);
					return specification;
				}

				@Override
				public Specification[] newArray(int size) {
					return new Specification[size];
				}
			};

			@Override
			public int describeContents() {
				// Returns 0 because only ints, strings and floats are written, with no file
				// descriptors.
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// Writes the list size and then each element through Values.writeToParcel, the one
				// write that the single read in createFromParcel matches.
				dest.writeTypedList(values);
			}

			/**
			 * One choice of an option group with its price.
			 */
			public static class Values implements Parcelable {
				private int id;
				private String label;
				private float price;

				public int getId() {
					return id;
				}

				public String getLabel() {
					return label;
				}

				public float getPrice() {
					return price;
				}

				public static final Creator<Values> CREATOR = new Creator<Values>() {
					@Override
					public Values createFromParcel(Parcel in) {
						Values value = new Values();
						// Reads follow the write order int, string, float. For example, id 3,
						// label "Red" and price 12.5 are written and read in exactly that order,
						// and swapping any two would misread every later field.
						value.id = in.readInt();
						value.label = in.readString();
						value.price = in.readFloat();
						return value;
					}

					@Override
					public Values[] newArray(int size) {
						return new Values[size];
					}
				};

				@Override
				public int describeContents() {
					return 0;
				}

				@Override
				public void writeToParcel(Parcel dest, int flags) {
					// This order is the contract with createFromParcel above.
					dest.writeInt(id);
					dest.writeString(label);
					dest.writeFloat(price);
				}
			}
		}
	}
}
