/*
 * Holds the address query reply: a status, a message text and a list of AddressQuery entries. Each
 * entry nests the same Province, City and District objects that the address pickers use.
 */
package com.eltalin.xys.model.entry;

import com.eltalin.xys.entry.City;
import com.eltalin.xys.entry.District;
import com.eltalin.xys.entry.Province;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of the address query: the user's shipping addresses.
 */
public class AddressQueryResult {
	private int status;
	private String content;
	private List<AddressQuery> data;

	public int getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Returns the list object held by this reply rather than a copy, so any change a caller makes
	 * is seen by anyone else holding the reply.
	 */
	public List<AddressQuery> getData() {
		return data;
	}

	/**
	 * One shipping address; passed to the edit screen as a Serializable extra.
	 */
	public static class AddressQuery implements Serializable {
		private int address_id;
		private String consignee;
		private String tel;
		private String address;
		private int default1;	// 1 the default address
		private Province province;
		private City city;
		private District district;

		public int getAddress_id() {
			return address_id;
		}

		public String getConsignee() {
			return consignee;
		}

		public String getTel() {
			return tel;
		}

		public String getAddress() {
			return address;
		}

		public int getDefault1() {
			return default1;
		}

		public Province getProvince() {
			return province;
		}

		public City getCity() {
			return city;
		}

		public District getDistrict() {
			return district;
		}
	}
}
