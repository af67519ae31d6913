/*
 * Holds the response listing a user's saved posts: a status, a text message and a list of
 * PostCollection entries. Each entry carries ids, message text, a date string, a name string and
 * attachment strings. Neither class declares a constructor, so new instances start with 0 and null
 * fields and are filled through setters. Both toString methods skip null fields and print at most
 * the first ten list elements.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * 查看用户收藏的帖子列表 
 */
public class PostCollectionResult {
	private int status;
	
	private String content;
	
	/**
	 * getFavlist returns this same reference, so changes made through it affect this object.
	 */
	private List<PostCollection> favlist;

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

	public List<PostCollection> getFavlist() {
		return favlist;
	}

	public void setFavlist(List<PostCollection> favlist) {
		this.favlist = favlist;
	}

	@Override
	public String toString() {
		// Math.min caps the sublist: a list of 25 prints items 0 to 9, a list of 3 prints all 3,
		// and an empty list prints [].
		return "PostCollectionResult [status=" + status + ", "
				+ (content != null ? "content=" + content + ", " : "")
				+ (favlist != null ? "favlist=" + favlist.subList(0, Math.min(favlist.size(), 10)) : "")
				+ "]";
	}


	/**
	 * Inner class, so an entry needs an enclosing result, as in result.new PostCollection().
	 */
	public class PostCollection{
		
		private int tid;
		
		private String message;
		
		private int invisible;
		
		private int favid;
		
		/**
		 * Kept as text; no date parsing happens here.
		 */
		private String dateline;
		
		private String fidname;
		
		private int authorid;
		
		private List<String> attachmentL;

		public int getTid() {
			return tid;
		}

		public void setTid(int tid) {
			this.tid = tid;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public int getInvisible() {
			return invisible;
		}

		public void setInvisible(int invisible) {
			this.invisible = invisible;
		}

		public int getFavid() {
			return favid;
		}

		public void setFavid(int favid) {
			this.favid = favid;
		}

		public String getDateline() {
			return dateline;
		}

		public void setDateline(String dateline) {
			this.dateline = dateline;
		}

		public String getFidname() {
			return fidname;
		}

		public void setFidname(String fidname) {
			this.fidname = fidname;
		}

		public int getAuthorid() {
			return authorid;
		}

		public void setAuthorid(int authorid) {
			this.authorid = authorid;
		}

		public List<String> getAttachmentL() {
			return attachmentL;
		}

		public void setAttachmentL(List<String> attachmentL) {
			this.attachmentL = attachmentL;
		}

		@Override
		public String toString() {
			// Uses the same ten-element cap as the outer list, so long attachment lists stay short
			// in logs.
			return "PostCollection [tid=" + tid + ", "
					+ (message != null ? "message=" + message + ", " : "")
					+ "invisible=" + invisible
					+ ", favid=" + favid + ", "
					+ (dateline != null ? "dateline=" + dateline + ", " : "")
					+ (fidname != null ? "fidname=" + fidname + ", " : "")
					+ "authorid=" + authorid + ", "
					+ (attachmentL != null ? "attachmentL=" + attachmentL.subList(0, Math.min(attachmentL.size(), 10)) : "")
					+ "]";
		}
		
	}
}
