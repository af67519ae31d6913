/*
 * Holds the cart reply: a status, a message text and the cart lines. Each CartGoods is Parcelable:
 * writeToParcel writes its eight fields in a fixed order, and CREATOR reads them back in that same
 * order into a new instance. That is how the chosen lines reach another screen.
 */
package com.eltalin.xys.model.entry;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Reply of the cart list: the goods in the cart.
 */
public class CartListResult {
	private int status;
	private String content;
	private List<CartGoods> data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public List<CartGoods> getData() {
		return data;
	}

	/**
	 * One cart line; editable and selected are the cart screen's own state. Parcelable, as the cart
	 * passes the chosen lines to the order screen.
	 */
	public static class CartGoods implements Parcelable {
		private int itemId;
		private String name;
		private String attr;
		private String images;
		private float price;
		private int num;
		private boolean editable;
		private boolean selected;

		public int getItemId() {
			return itemId;
		}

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

		public int getNum() {
			return num;
		}

		/**
		 * Only num, editable and selected have setters; the other fields are only ever filled from
		 * the reply or from a parcel.
		 */
		public void setNum(int num) {
			this.num = num;
		}

		public boolean isEditable() {
			return editable;
		}

		public void setEditable(boolean editable) {
			this.editable = editable;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		/**
		 * Reads fields in exactly the order writeToParcel writes them. A field added to one side
		 * must go in the same place on the other, or every later read is shifted onto the wrong
		 * field.
		 */
		public static final Creator<CartGoods> CREATOR = new Creator<CartGoods>() {
			@Override
			public CartGoods createFromParcel(Parcel in) {
				// Built with the implicit no-arg constructor and filled through its private
				// fields, which is allowed because this anonymous class sits inside CartGoods.
				CartGoods goods = new CartGoods();
				goods.itemId = in.readInt();
				goods.name = in.readString();
				goods.attr = in.readString();
				goods.images = in.readString();
				goods.price = in.readFloat();
				goods.num = in.readInt();
				// A boolean crosses the parcel as an int. It is written as 1 or 0, and any
				// non-zero value is read back as true.
				goods.editable = in.readInt() != 0;
				goods.selected = in.readInt() != 0;
				return goods;
			}

			@Override
			public CartGoods[] newArray(int size) {
				return new CartGoods[size];
			}
		};

		@Override
		public int describeContents() {
			// Returns 0 because the parcel holds only ints, strings and a float, and no file
			// descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(itemId);
			dest.writeString(name);
			dest.writeString(attr);
			dest.writeString(images);
			dest.writeFloat(price);
			dest.writeInt(num);
			dest.writeInt(editable ? 1 : 0);
			dest.writeInt(selected ? 1 : 0);
		}
	}
}
