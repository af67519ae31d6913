/*
 * Wraps a response made of a status code, a text message and a UMessage holding two int amounts,
 * assetsU and money. UMessage is a non-static inner class, so it is built through an existing
 * result, as in result.new UMessage(a, b). Both classes simply store what they are given.
 */
package com.eltalin.xys.model.entry;

public class PersonalUmoneyResult {
	private int status;		//          1-成功
	private String content; //简单的文字说明
	/**
	 * May be null; toString then prints message=null.
	 */
	private UMessage message;
	
	public PersonalUmoneyResult(int status, String content, UMessage message) {
		super();
		this.status = status;
		this.content = content;
		this.message = message;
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
	public UMessage getMessage() {
		return message;
	}
	public void setMessage(UMessage message) {
		this.message = message;
	}
	@Override
	public String toString() {
		return "PersonalUmoneyResult [status=" + status + ", content="
				+ content + ", message=" + message + "]";
	}



	/**
	 * Both amounts are plain ints, stored without range checks; negative or fractional values are
	 * not handled here.
	 */
	public class UMessage{
		private int assetsU;
		private int money;
		
		public UMessage(int assetsU, int money) {
			super();
			this.assetsU = assetsU;
			this.money = money;
		}
		public int getAssetsU() {
			return assetsU;
		}
		public void setAssetsU(int assetsU) {
			this.assetsU = assetsU;
		}
		public int getMoney() {
			return money;
		}
		public void setMoney(int money) {
			this.money = money;
		}
		@Override
		public String toString() {
			return "UMessage [assetsU=" + assetsU + ", money=" + money + "]";
		}
	}
}
