/*
 * Holds one goods' review as it is being written. The goods id, the text and the hasPic flag can
 * only be set. The goods and post ranks can be both set and read back, so the screen can show the
 * ratings it stored.
 */
package com.eltalin.xys.model.newEntry;

/**
 * The review of one goods being written on the review screen.
 */
public class OrderComment {
	private int goodsId;
	private String content;
	private int goodsRank;
	private int postRank;
	private int hasPic;

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getGoodsRank() {
		return goodsRank;
	}

	public void setGoodsRank(int goodsRank) {
		this.goodsRank = goodsRank;
	}

	public int getPostRank() {
		return postRank;
	}

	public void setPostRank(int postRank) {
		this.postRank = postRank;
	}

	public void setHasPic(int hasPic) {
		this.hasPic = hasPic;
	}
}
